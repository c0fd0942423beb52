/*
 * Binds the level performance layout only to look up its views. The eight non-root views (an app
 * bar, five text views, a loading layout and a recycler view) are public fields that callers fill
 * in directly. Nothing is data-bound: setVariable rejects every id, onFieldChange never reacts,
 * and executeBindings only clears the dirty flag. The static inflate and bind methods check the
 * root tag and construct through the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solvozo.solvozo.R;

public class LevelPerformanceFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 are all found by id. Only slot 0, the CoordinatorLayout root, is found by
        // its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.this_month, 2);
        sViewsWithIds.put(R.id.last_month, 3);
        sViewsWithIds.put(R.id.level_performance_num, 4);
        sViewsWithIds.put(R.id.level_performance_text, 5);
        sViewsWithIds.put(R.id.level_performance_change, 6);
        sViewsWithIds.put(R.id.loadingLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.widget.TextView lastMonthText;
    public final android.widget.TextView levelPerformanceChangeText;
    public final android.widget.TextView levelPerformanceNumText;
    public final android.widget.TextView levelPerformanceText;
    public final com.solvozo.solvozo.common.view.LoadingProgressLayout loadingLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView thisMonthText;
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LevelPerformanceFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.lastMonthText = (android.widget.TextView) bindings[3];
        this.levelPerformanceChangeText = (android.widget.TextView) bindings[6];
        this.levelPerformanceNumText = (android.widget.TextView) bindings[4];
        this.levelPerformanceText = (android.widget.TextView) bindings[5];
        this.loadingLayout = (com.solvozo.solvozo.common.view.LoadingProgressLayout) bindings[7];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose tag is cleared.
        this.coordinatorLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.thisMonthText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // invalidate after setting the tag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 just records that a pass is pending. Nothing reads it beyond
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, the pass only zeroes the flags, after which hasPendingBindings
        // reports false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LevelPerformanceFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LevelPerformanceFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LevelPerformanceFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.fragment_level_performance, root, attachToRoot, bindingComponent);
    }
    public static LevelPerformanceFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LevelPerformanceFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root-tag check still applies.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.fragment_level_performance, null, false), bindingComponent);
    }
    public static LevelPerformanceFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Requires the tag "layout/fragment_level_performance_0". A null or different tag throws
     * RuntimeException.
     */
    public static LevelPerformanceFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_level_performance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LevelPerformanceFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
