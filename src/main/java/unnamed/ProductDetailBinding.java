/*
 * Maps the inflated product-detail layout onto typed view fields: a title bar made of plain views,
 * a web view and a progress bar. It has no included layouts and no variables, so a rebind pass
 * only takes and clears the dirty flags. The constructor fills a nine-slot array from the view
 * tree and marks the binding dirty. The static inflate and bind factories are the entry points,
 * and bind accepts only a root that carries this layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ProductDetailBinding extends ViewDataBinding {

  /**
   * With no includes, every title bar view is a direct child view reached by id, not a nested
   * binding.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These ids fill slots 1 to 8, and slot 0 is the root. That gives the nine slots passed to
    // mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.top_title_bar, 1);
    sViewsWithIds.put(R.id.top_title_left, 2);
    sViewsWithIds.put(R.id.top_title_left_img, 3);
    sViewsWithIds.put(R.id.top_title_text, 4);
    sViewsWithIds.put(R.id.top_title_right, 5);
    sViewsWithIds.put(R.id.top_title_right_text, 6);
    sViewsWithIds.put(R.id.web_view_adv, 7);
    sViewsWithIds.put(R.id.web_progress, 8);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  public final android.widget.RelativeLayout topTitleBar;
  public final android.widget.FrameLayout topTitleLeft;
  public final android.widget.ImageView topTitleLeftImg;
  public final android.widget.FrameLayout topTitleRight;
  public final android.widget.TextView topTitleRightText;
  public final android.widget.TextView topTitleText;
  public final com.solvozo.solvozo.common.view.WebProgressBar webProgress;
  public final android.webkit.WebView webViewAdv;

  public ProductDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Each cast below depends on the slot numbers in the id table. For example, slot 7 is the web
    // view and slot 8 is the progress bar.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's layout tag is cleared once mapping is done; setRootTag then ties the root view to
    // this binding.
    this.rootLayout.setTag(null);
    this.topTitleBar = (android.widget.RelativeLayout) bindings[1];
    this.topTitleLeft = (android.widget.FrameLayout) bindings[2];
    this.topTitleLeftImg = (android.widget.ImageView) bindings[3];
    this.topTitleRight = (android.widget.FrameLayout) bindings[5];
    this.topTitleRightText = (android.widget.TextView) bindings[6];
    this.topTitleText = (android.widget.TextView) bindings[4];
    this.webProgress = (com.solvozo.solvozo.common.view.WebProgressBar) bindings[8];
    this.webViewAdv = (android.webkit.WebView) bindings[7];
    setRootTag(root);
    // Replaces the all-ones start value of the dirty field with the single bit 0x1 and requests
    // the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is nested here, so pending work depends only on this binding's own flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared together under the lock, so a pass always leaves the binding
    // marked as bound.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates the layout and builds this binding type for it.
    return (ProductDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates unattached with no parent, then checks the tag through bind.
    return bind(inflater.inflate(R.layout.activity_product_detail, null, false), bindingComponent);
  }

  public static ProductDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProductDetailBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the variant-0 tag of this layout; otherwise a RuntimeException reports
    // whatever tag was found, including null.
    if (!"layout/activity_product_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProductDetailBinding(bindingComponent, view);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
