/*
 * Binds the home fragment layout, whose root holds an included top title bar with its own binding,
 * a swipe-refresh layout and a recycler view. It has no variables of its own. Its job is to keep
 * the included binding in step: it forwards invalidateAll, folds the child's pending state into
 * hasPendingBindings and runs the child's bindings from executeBindings. A change to the child's
 * field 0 marks this binding dirty through onFieldChange. Every static inflate and bind path ends
 * in the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class HomeFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout uses four binding slots. Slot 0, the root, includes top_title_bar, and that
        // layout's binding object is placed in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_bar"},
            new int[] {1},
            new int[] {com.solvozo.solvozo.R.layout.top_title_bar});
        // The swipe-refresh layout and recycler view are found by id into slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.solvozo.solvozo.common.view.VpSwipeRefreshLayout swipeRefreshLayout;
    public final TopTitleBarBinding topTitleBar;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public HomeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which setContainedBinding below fills
        // with the title bar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.swipeRefreshLayout = (com.solvozo.solvozo.common.view.VpSwipeRefreshLayout) bindings[2];
        this.topTitleBar = (TopTitleBarBinding) bindings[1];
        // Registers the child binding as local field 0, so a change reported by it reaches
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.topTitleBar);
        setRootTag(root);
        // invalidate after setting the tag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. The child is invalidated as well, so it also
                // redoes its own bindings.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts as pending for this one.
        if (topTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitleBar((TopTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change. Any other field id returns false without
     * marking anything.
     */
    private boolean onChangeTopTitleBar(TopTitleBarBinding TopTitleBar, int fieldId) {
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
        // The flags are only cleared because this layout has no expressions of its own.
        // executeBindingsOn runs the child's pending bindings on each pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitleBar);
    }

    public static HomeFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HomeFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static HomeFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.fragment_home, null, false), bindingComponent);
    }
    public static HomeFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Requires the tag "layout/fragment_home_0". A null or different tag throws RuntimeException.
     */
    public static HomeFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
