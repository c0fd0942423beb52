/*
 * Binds the performance management screen, which holds a title bar and a product selection bar as
 * included layouts, plus a view pager and a bottom tab view. It declares no variables, so
 * setVariable rejects every id, and executeBindings only clears the dirty flags and runs the two
 * included bindings. A change reported by either included binding marks this binding dirty through
 * onFieldChange, so pending checks and rebinds cover the whole screen.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dirty bits: 0x1 title bar changed, 0x2 product selection bar changed, 0x4 full invalidation.
 */
public class ActivityPerformanceManageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, included bars 1 and 2, and the views found by id in 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_bar", "layout_top_select_product"},
            new int[] {1,2},
            new int[] {com.solvozo.solvozo.R.layout.top_title_bar,
                com.solvozo.solvozo.R.layout.layout_top_select_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvozo.solvozo.R.id.viewpager, 3);
        sViewsWithIds.put(com.solvozo.solvozo.R.id.performance_manage_bottom_bar, 4);
    }
    // views
    public final com.solvozo.solvozo.common.view.PerformanceTabBottomView performanceManageBottomBar;
    public final com.solvozo.solvozo.common.controls.NoScrollViewPager viewpager;
    public final LayoutTopSelectProductBinding selectProductBar;
    public final TopTitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;
    /**
     * All bits are set at first, so the binding counts as pending before its first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPerformanceManageBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: titleBar as 0 and selectProductBar as 1, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root has its tag cleared; the pager and bottom bar are found by id and keep
        // theirs.
        this.rootLayout.setTag(null);
        this.performanceManageBottomBar = (com.solvozo.solvozo.common.view.PerformanceTabBottomView) bindings[4];
        this.selectProductBar = (LayoutTopSelectProductBinding) bindings[2];
        setContainedBinding(this.selectProductBar);
        this.titleBar = (TopTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.viewpager = (com.solvozo.solvozo.common.controls.NoScrollViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x4 and invalidates both bars, so the next pass rebinds them too.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        selectProductBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (selectProductBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * Routes change callbacks by local field id; unknown ids return false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TopTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeSelectProductBar((LayoutTopSelectProductBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 of the title bar sets bit 0x1 and returns true to request a rebind; other ids are
     * ignored.
     */
    private boolean onChangeTitleBar(TopTitleBarBinding TopTitleBarBinding, int fieldId) {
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
    /**
     * Same rule for the product selection bar, using bit 0x2.
     */
    private boolean onChangeSelectProductBar(LayoutTopSelectProductBinding LayoutTopSelectProductBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are taken and cleared under the lock even though no view here reads them, so
     * hasPendingBindings turns false after the pass unless an included bar is still pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        executeBindingsOn(titleBar);
        executeBindingsOn(selectProductBar);
    }

    public static ActivityPerformanceManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPerformanceManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPerformanceManageBinding)DataBindingUtil.inflate(inflater, com.solvozo.solvozo.R.layout.activity_performance_manage, root, attachToRoot, bindingComponent);
    }

    public static ActivityPerformanceManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then binds through the tag check in bind.
     */
    public static ActivityPerformanceManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.activity_performance_manage, null, false), bindingComponent);
    }

    public static ActivityPerformanceManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged with this layout's marker; otherwise throws RuntimeException
     * naming the tag found.
     */
    public static ActivityPerformanceManageBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_performance_manage_0".equals(view.getTag())) {
            return new ActivityPerformanceManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
