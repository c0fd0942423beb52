/*
 * Binds the team manager screen's views without any bound variables. The static tables tell
 * mapBindings which slot in a 6-entry array each view or included layout lands in, and the
 * constructor casts those slots into fields. invalidateAll, hasPendingBindings and executeBindings
 * pass dirty state down to the two included bindings, so a rebind only asks the title bar and
 * product selector to run their own bindings. Every inflate overload and bind ends in the
 * constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;

public class ActivityTeamManagerBinding extends ViewDataBinding {
  
  /**
   * Slot 0, the root, holds two include tags, and their bindings go to slots 1 and 2 in the same
   * order as the layout names and layout ids listed after them.
   */
  private static final ViewDataBinding.IncludedLayouts includes;
  
  /**
   * Maps the ids of plain views to slots 3 to 5, so the constructor can pick them out of the array
   * that mapBindings returns.
   */
  private static final SparseIntArray viewIdMap;
  
  static {
    includes = new ViewDataBinding.IncludedLayouts(6);
    includes.setIncludes(0, 
      new String[] {"top_title_bar", "layout_top_select_product"},
      new int[] {1, 2},
      new int[] {R.layout.top_title_bar, R.layout.layout_top_select_product});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.team_layout, 5);
    viewIdMap.put(R.id.swipeRefreshLayout, 3);
    viewIdMap.put(R.id.team_total_num, 4);
  }
  // views
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
  public final android.widget.LinearLayout teamLayout;
  public final LayoutTopSelectProductBinding selectProductLayout;
  public final android.widget.TextView teamTotalNumText;
  private TopTitleBarBinding titleBar;
  private LinearLayout rootLayout;
  // runtime flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The 1 passed up is the number of observed local fields; onFieldChange treats its only slot, 0,
   * as the product selector include.
   */
  public ActivityTeamManagerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
    this.titleBar = (TopTitleBarBinding) bindings[1];
    setContainedBinding(this.titleBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
    this.teamLayout = (android.widget.LinearLayout) bindings[5];
    this.selectProductLayout = (LayoutTopSelectProductBinding) bindings[2];
    setContainedBinding(this.selectProductLayout);
    this.teamTotalNumText = (android.widget.TextView) bindings[4];
    setRootTag(root);
    // Queues the first rebind for this binding and both included ones, so the included layouts get
    // bound without any setter being called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with the single invalidate bit; the only other bit
        // used here, 0x1, comes from onChangeSelectProductLayout.
        mDirtyFlags = 0x2L;
    }
    titleBar.invalidateAll();
    selectProductLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The screen still counts as pending when either included binding has work, even if no local
    // flag is set.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    if (selectProductLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variable id is accepted, so callers that set a variable by id always get false and
      // nothing changes.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is handled; any other slot reports no change, so no rebind follows from
    // it.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectProductLayout((LayoutTopSelectProductBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field 0 of the product selector sets bit 0x1 and returns true, which tells the data binding
   * library to schedule a rebind; other field ids return false.
   */
  private boolean onChangeSelectProductLayout(LayoutTopSelectProductBinding SelectProductLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing the flags under the same lock means a change arriving while this
        // pass runs sets bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The title bar binds before the product selector.
    executeBindingsOn(titleBar);
    executeBindingsOn(selectProductLayout);
  }
  public static ActivityTeamManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTeamManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil looks up the binding class registered for R.layout.activity_team_manager, so
    // the cast holds only while that layout maps to this class.
    return (ActivityTeamManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_team_manager, root, attachToRoot, bindingComponent);
  }
  public static ActivityTeamManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTeamManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent and goes straight to bind, so the tag check there still applies.
    return bind(inflater.inflate(R.layout.activity_team_manager, null, false), bindingComponent);
  }
  public static ActivityTeamManagerBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTeamManagerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root's tag must name this layout's default variant; a different tag or no tag at all
    // throws a RuntimeException that shows the tag found.
    if (!"layout/activity_team_manager_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTeamManagerBinding(bindingComponent, view);
  }
}
