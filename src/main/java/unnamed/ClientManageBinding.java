/*
 * Wraps the inflated client-management layout so callers reach its views through typed fields
 * instead of lookups. The static tables tell mapBindings where each view lands in the bindings
 * array: the root at slot 0, the included title bar at slot 1 and the id-bearing views at slots 2
 * to 9. The constructor maps the views, registers the title bar as a contained binding and marks
 * everything dirty. This layout declares no variables, so executeBindings only cascades into the
 * title bar. The static inflate and bind factories end either at DataBindingUtil or at the
 * tag-checked bind method.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class ClientManageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 10 is the length of the bindings array: one slot for each index used here, 0 through
        // 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title bar is registered as an include under the root at index 0 and is placed in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a fixed slot in the bindings array. The constructor's casts
        // read the same slots, so changing only one side yields the wrong view or a
        // ClassCastException.
        sViewsWithIds.put(R.id.product_select_view, 2);
        sViewsWithIds.put(R.id.client_manage_time_layout, 3);
        sViewsWithIds.put(R.id.client_manage_time_tv, 4);
        sViewsWithIds.put(R.id.client_manage_count_layout, 5);
        sViewsWithIds.put(R.id.client_manage_count_tv, 6);
        sViewsWithIds.put(R.id.loadingLayout, 7);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    /**
     * Begins with every bit set. The constructor's invalidateAll replaces it with 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.FrameLayout countLayout;
    public final android.widget.CheckedTextView countText;
    public final android.widget.FrameLayout timeLayout;
    public final android.widget.CheckedTextView timeText;
    public final com.solvozo.solvozo.common.view.LoadingProgressLayout loadingLayout;
    private final TopTitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;
    public final com.solvozo.solvozo.common.view.ProductSelectView productSelectView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    public ClientManageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns the views in the slots set up by the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.countLayout = (android.widget.FrameLayout) bindings[5];
        this.countText = (android.widget.CheckedTextView) bindings[6];
        this.timeLayout = (android.widget.FrameLayout) bindings[3];
        this.timeText = (android.widget.CheckedTextView) bindings[4];
        this.loadingLayout = (com.solvozo.solvozo.common.view.LoadingProgressLayout) bindings[7];
        this.titleBar = (TopTitleBarBinding) bindings[1];
        // Registering the title bar lets this binding drive its invalidation and execution as a
        // child.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped; bind() checked that tag before
        // construction.
        this.rootLayout.setTag(null);
        this.productSelectView = (com.solvozo.solvozo.common.view.ProductSelectView) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        setRootTag(root);
        // Marks both this layout and the title bar dirty so that the first pass binds both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidation replaces any bits already set.
            mDirtyFlags = 0x1L;
        }
        // Invalidation must also reach the included title bar, or it would keep its old bound
        // values.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's flags or the title bar's pending state is
        // set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the same lock invalidateAll uses, so a change that
            // arrives during a pass sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work here is cascading to the title bar.
        executeBindingsOn(titleBar);
    }

    public static ClientManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClientManageBinding inflate(android.view.LayoutInflater inflater,
                                              android.view.ViewGroup root, boolean attachToRoot,
                                              android.databinding.DataBindingComponent bindingComponent) {
        return (ClientManageBinding) android.databinding.DataBindingUtil.<ClientManageBinding>inflate(inflater, R.layout.activity_client_manage, root, attachToRoot, bindingComponent);
    }

    public static ClientManageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClientManageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_client_manage, null, false), bindingComponent);
    }

    public static ClientManageBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClientManageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including no tag at all, is rejected because the slot layout would not
        // match. The exception message includes the tag that was found.
        if (!"layout/activity_client_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClientManageBinding(bindingComponent, view);
    }
}
