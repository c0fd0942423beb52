/*
 * Binds the agent-query screen and drives it from two variables: a presenter that supplies click
 * handling and an Integer type that switches between two visual modes. Each setter sets its own
 * dirty bit (presenter 0x1, type 0x2), and invalidateAll sets 0x4. executeBindings reads the
 * snapshot through masks 0x5 and 0x6, so only the affected views are touched. Click listeners are
 * small reusable objects that hold the current presenter and forward clicks to it. Instances come
 * from the inflate and bind factories.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class QueryAgentsBinding extends ViewDataBinding {

  /**
   * Eleven slots: 0 is the root, 1 to 3 are bound views, 4 is the included title bar, and 5 to 10
   * come from the id table.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include inside the root is stored in slot 4 as a nested binding.
    sIncludes.setIncludes(0, new String[] {"top_title_bar"}, new int[] {4}, new int[] {R.layout.top_title_bar});
    // Slots 1 to 3 are absent from this table, so mapBindings finds those views by their layout
    // tags, and the constructor clears those tags afterwards.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.query_agents_search_edit, 5);
    sViewsWithIds.put(R.id.query_agents_search_layout, 6);
    sViewsWithIds.put(R.id.query_agents_search_text, 7);
    sViewsWithIds.put(R.id.query_empty_text, 8);
    sViewsWithIds.put(R.id.query_empty_img, 9);
    sViewsWithIds.put(R.id.xlistview, 10);
  }
  // views
  private final TopTitleBarBinding topTitleBar;
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.LinearLayout clearLayout;
  private final android.widget.TextView cancelButton;
  public final android.widget.TextView searchButton;
  public final android.widget.EditText searchEdit;
  public final android.widget.RelativeLayout searchLayout;
  public final android.widget.TextView searchHint;
  public final android.widget.LinearLayout emptyImageLayout;
  public final android.widget.TextView emptyText;
  public final view.XListView listView;
  // variables
  private AgentListPresenter presenter;
  /**
   * Boxed, so it can be null; a pass treats null like 0.
   */
  private Integer type;
  // listeners
  private QueryAgentsSearchClickListener searchListener;
  /**
   * Created lazily on the first pass with a presenter and reused after that. The presenter inside
   * is replaced on each pass.
   */
  private QueryAgentsCancelClickListener cancelListener;

  public QueryAgentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Every cast below depends on the slot layout of the static tables. For example, slot 3 is the
    // search button and slot 10 is the list.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.topTitleBar = (TopTitleBarBinding) bindings[4];
    setContainedBinding(this.topTitleBar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.clearLayout = (android.widget.LinearLayout) bindings[1];
    this.clearLayout.setTag(null);
    this.cancelButton = (android.widget.TextView) bindings[2];
    this.cancelButton.setTag(null);
    this.searchButton = (android.widget.TextView) bindings[3];
    this.searchButton.setTag(null);
    this.searchEdit = (android.widget.EditText) bindings[5];
    this.searchLayout = (android.widget.RelativeLayout) bindings[6];
    this.searchHint = (android.widget.TextView) bindings[7];
    this.emptyImageLayout = (android.widget.LinearLayout) bindings[9];
    this.emptyText = (android.widget.TextView) bindings[8];
    this.listView = (view.XListView) bindings[10];
    setRootTag(root);
    // The dirty field starts with every bit set; this call narrows it to 0x4, which every mask in
    // executeBindings includes, and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The title bar is invalidated too, so the first pass also refreshes the included layout.
    topTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (topTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 18 routes to setPresenter and id 32 to setType; any other id returns false. A variable of
    // the wrong type throws ClassCastException here.
    switch(variableId) {
        case 18 :
            setPresenter((AgentListPresenter) variable);
            return true;
        case 32 :
            setType((Integer) variable);
            return true;
        }
    return false;
  }

  public void setPresenter(AgentListPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
        // Bit 0x1 makes the next pass rebuild the click listeners without touching visibility.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  public AgentListPresenter getPresenter() {
    return presenter;
  }
  public void setType(Integer type) {
    this.type = type;
    synchronized(this) {
        // Bit 0x2 makes the next pass recompute visibility without touching the listeners.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  public Integer getType() {
    return type;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are snapshotted and cleared under the lock, so a setter that runs during the
        // pass sets its bit again for a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener presenterOnSearchButtonClickAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener presenterOnBackClickAndroidViewViewOnClickListener = null;
    AgentListPresenter presenter = this.presenter;
    java.lang.Integer typeInt = this.type;
    int typeViewGONEViewVISIBLE = 0;
    int typeViewVISIBLEViewGONE = 0;

    // Runs for a presenter change or a full invalidate. If the presenter is null, both listener
    // locals stay null, and the listeners are then removed from the buttons.
    if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
        // listener instances are created once and reused
        if (searchListener == null) {
            searchListener = new QueryAgentsSearchClickListener();
        }
        // setValue returns the listener itself for a non-null presenter, so the same object is
        // reinstalled with the new target.
        presenterOnSearchButtonClickAndroidViewViewOnClickListener = searchListener.setValue(presenter);
        if (cancelListener == null) {
            cancelListener = new QueryAgentsCancelClickListener();
        }
        presenterOnBackClickAndroidViewViewOnClickListener = cancelListener.setValue(presenter);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // safeUnbox turns a null type into 0. For example, with type null or 0 the check is true;
        // with type 2 it is false.
        boolean typeInt0 = (DynamicUtil.safeUnbox(typeInt) == 0);
        if((dirtyFlags & 0x6L) != 0) {
            if(typeInt0) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        // Type 0 hides the clear layout and shows the title bar and search button; any other type
        // does the opposite.
        typeViewGONEViewVISIBLE = ((typeInt0) ? (View.GONE) : (View.VISIBLE));
        typeViewVISIBLEViewGONE = ((typeInt0) ? (View.VISIBLE) : (View.GONE));
    }
    // Visibility is written only when the type bit or the invalidate bit is set. A presenter-only
    // change (flags 0x1 gives 0x1 & 0x6 = 0) leaves the views as they are.
    if ((dirtyFlags & 0x6L) != 0) {
        this.topTitleBar.getRoot().setVisibility(typeViewVISIBLEViewGONE);
        this.clearLayout.setVisibility(typeViewGONEViewVISIBLE);
        this.searchButton.setVisibility(typeViewVISIBLEViewGONE);
    }
    // Installing a null listener here removes the earlier one, so a null presenter leaves both
    // buttons without click handling.
    if ((dirtyFlags & 0x5L) != 0) {
        this.cancelButton.setOnClickListener(presenterOnBackClickAndroidViewViewOnClickListener);
        this.searchButton.setOnClickListener(presenterOnSearchButtonClickAndroidViewViewOnClickListener);
    }
    // The title bar binds last, in the same pass.
    executeBindingsOn(topTitleBar);
  }

  public static QueryAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QueryAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates and constructs this binding for the layout.
    return (QueryAgentsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_query_agents, root, attachToRoot, bindingComponent);
  }

  public static QueryAgentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static QueryAgentsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates unattached with no parent, then applies the tag check in bind.
    return bind(inflater.inflate(R.layout.activity_query_agents, null, false), bindingComponent);
  }

  public static QueryAgentsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QueryAgentsBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root tagged with this layout's variant-0 tag is accepted; any other tag, or null,
    // throws.
    if (!"layout/activity_query_agents_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new QueryAgentsBinding(bindingComponent, view);
  }

  // Listener Stub Implementations
  public static class QueryAgentsCancelClickListener implements android.view.View.OnClickListener{
        private AgentListPresenter value;
        /**
         * Returns null for a null presenter so the caller installs no listener; otherwise it
         * returns itself, now pointing at the new presenter.
         */
        public QueryAgentsCancelClickListener setValue(AgentListPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null presenter, because it is only installed
            // in that case.
            this.value.onBackClick(arg0);
        }
    }
    public static class QueryAgentsSearchClickListener implements android.view.View.OnClickListener{
        private AgentListPresenter value;
        public QueryAgentsSearchClickListener setValue(AgentListPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The search button's clicks are forwarded to the presenter's query handler together
            // with the clicked view.
            this.value.onQueryAgentsClick(arg0);
        }
    }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
