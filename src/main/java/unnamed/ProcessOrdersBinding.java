/*
 * Turns the inflated process-orders layout into typed view fields and keeps them in step with a
 * dirty-flag rebind cycle. The constructor maps the view tree into a five-slot array and keeps the
 * root, the included title bar binding, the refresh container, the list and the empty-state
 * layout. It then marks itself dirty. The screen has no variables of its own, so each rebind pass
 * only forwards to the title bar binding. Instances come from the static inflate and bind
 * factories, and bind rejects any view that lacks this layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ProcessOrdersBinding extends ViewDataBinding {

  /**
   * The size of 5 matches the slot count passed to mapBindings: slot 0 is the root, slot 1 is the
   * included title bar, and slots 2 to 4 come from the id table below.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include under root slot 0 is stored in slot 1 as a nested binding, not as a plain view.
    sIncludes.setIncludes(0, new String[] {"top_title_bar"}, new int[] {1}, new int[] {R.layout.top_title_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    // Each view id is paired with the array slot that the constructor later casts.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    sViewsWithIds.put(R.id.xlistview, 3);
    sViewsWithIds.put(R.id.empty_layout, 4);
  }
  // views
  public final android.widget.LinearLayout emptyLayout;
  private final TopTitleBarBinding topTitleBar;
  private final android.widget.LinearLayout rootLayout;
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
  public final view.XListView listView;

  public ProcessOrdersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Every view lands at its slot index, so each cast below depends on the index-to-type pairs in
    // the static tables.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.emptyLayout = (android.widget.LinearLayout) bindings[4];
    this.topTitleBar = (TopTitleBarBinding) bindings[1];
    // The title bar is registered as contained so that its rebind requests go through this
    // binding.
    setContainedBinding(this.topTitleBar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
    this.listView = (view.XListView) bindings[3];
    setRootTag(root);
    // The field starts with every bit set; this call narrows it to the single bit 0x1 and
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    topTitleBar.invalidateAll();
    // The title bar is invalidated before the rebind request, so it is already pending when this
    // pass calls executeBindingsOn.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included title bar also counts as pending for this screen.
    if (topTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused with false.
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
        // The flags are copied and cleared under the lock, so a flag set during the pass survives
        // for the next pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // This is the only work of a pass, because this binding has nothing of its own to set.
    executeBindingsOn(topTitleBar);
  }

  public static ProcessOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ProcessOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent, inflation goes through DataBindingUtil, which builds this binding for the
    // layout and may attach it to root.
    return (ProcessOrdersBinding) DataBindingUtil.inflate(inflater, R.layout.activity_process_orders, root, attachToRoot, bindingComponent);
  }

  public static ProcessOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProcessOrdersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then hands the result to bind for the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_process_orders, null, false), bindingComponent);
  }

  public static ProcessOrdersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProcessOrdersBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the variant-0 tag of this layout. A null or different tag throws, and
    // the message includes the tag text.
    if (!"layout/activity_process_orders_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProcessOrdersBinding(bindingComponent, view);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
