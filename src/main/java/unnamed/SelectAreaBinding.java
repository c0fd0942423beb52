/*
 * Turns the inflated area-selection layout into typed fields: a header, a divider, a list and the
 * included title bar binding. The constructor fills a five-slot array from the view tree and marks
 * the binding dirty. There are no variables, so each rebind pass only clears the flags and
 * forwards to the title bar. The static inflate and bind factories create instances, and bind
 * rejects a root without this layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class SelectAreaBinding extends ViewDataBinding {

  /**
   * Five slots: 0 is the root, 1 is the included title bar, and 2 to 4 are the header, divider and
   * list.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include under root slot 0 is stored in slot 1 as a nested binding.
    sIncludes.setIncludes(0, new String[] {"top_title_bar"}, new int[] {1}, new int[] {R.layout.top_title_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.list, 4);
  }
  // views
  public final android.view.View divider;
  public final android.widget.TextView header;
  public final android.widget.ListView listView;
  private final TopTitleBarBinding topTitleBar;
  private final android.widget.LinearLayout rootLayout;

  public SelectAreaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The casts below depend on these slot numbers; the divider in slot 3 is kept as a plain View.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.divider = (android.view.View) bindings[3];
    this.header = (android.widget.TextView) bindings[2];
    this.listView = (android.widget.ListView) bindings[4];
    this.topTitleBar = (TopTitleBarBinding) bindings[1];
    // The title bar is registered as contained, so its rebind requests go through this binding.
    setContainedBinding(this.topTitleBar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The dirty field starts with every bit set; this call narrows it to 0x1 and requests the
    // first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    topTitleBar.invalidateAll();
    // The title bar is invalidated first, so the first pass refreshes the included layout as well.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending title bar also makes this binding report pending work.
    if (topTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change during the pass is kept for
        // a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Forwarding to the title bar is the whole of each pass.
    executeBindingsOn(topTitleBar);
  }

  public static SelectAreaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SelectAreaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates the layout and builds this binding type.
    return (SelectAreaBinding) DataBindingUtil.inflate(inflater, R.layout.activity_select_area, root, attachToRoot, bindingComponent);
  }

  public static SelectAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SelectAreaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates unattached with no parent, then validates the tag in bind.
    return bind(inflater.inflate(R.layout.activity_select_area, null, false), bindingComponent);
  }

  public static SelectAreaBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectAreaBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry this layout's variant-0 tag; a null or different tag throws and reports
    // the tag it found.
    if (!"layout/activity_select_area_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SelectAreaBinding(bindingComponent, view);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
