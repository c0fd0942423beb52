/*
 * Wraps the my-orders layout, which holds an included title bar, a tab layout and a view pager.
 * Its only binding work is the title bar's, and it observes no fields of its own. invalidateAll
 * and the constructor mark it dirty; executeBindings clears the flag and runs the title bar's
 * bindings. Instances come from the static inflate and bind factories, which require the root view
 * to carry this layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;

public class ActivityMyOrdersBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is set by invalidateAll; the starting value of -1 makes the binding pending until
     * the first pass.
     */
    private long mDirtyFlags = -1;
    /**
     * Kept private, so callers reach the tabs and pager but not the title bar binding.
     */
    private final TopTitleBarBinding topTitleBar;
    private final LinearLayout rootLayout;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    static {
        // Four slots: 0 is the root, 1 is the included title bar, and 2 and 3 are the views found
        // by id.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"top_title_bar"}, new int[]{1}, new int[]{R.layout.top_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public ActivityMyOrdersBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.topTitleBar = (TopTitleBarBinding) bindings[1];
        setContainedBinding(this.topTitleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabs = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        topTitleBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar also makes this binding report pending.
        if (topTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields were registered.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock; the title bar's bindings then run.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitleBar);
    }

    public static ActivityMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyOrdersBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_orders, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyOrdersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_my_orders, null, false), bindingComponent);
    }

    public static ActivityMyOrdersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyOrdersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, raises a RuntimeException.
        if ("layout/activity_my_orders_0".equals(view.getTag())) {
            return new ActivityMyOrdersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
