/*
 * Wraps the business college layout, a pull-to-refresh container holding a list, and exposes both
 * as fields found by id. The binding carries no variables, so its dirty flag only records that the
 * initial pass is still due, and executeBindings clears it. Instances come from inflate, which
 * builds the layout, or from bind on a root already tagged for this layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;

public class FragmentBusinessCollegeBinding extends ViewDataBinding {

    /**
     * No includes here, so mapBindings gets null.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Two entries: slot 1 for the refresh container and slot 2 for the list.
     */
    private static final SparseIntArray VIEW_IDS;

    private final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Every bit is set at first, then the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipeRefreshLayout, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
    }

    public FragmentBusinessCollegeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots come back: 0 is the root, 1 is the refresh container, and 2 is the list.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDED_LAYOUTS, VIEW_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag after mapBindings has used it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings true until the queued pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, this returns false for every id.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the flag reset happens; no view is touched during the pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBusinessCollegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBusinessCollegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through the library's layout lookup, and the cast expects this class back for
        // fragment_business_college.
        return (FragmentBusinessCollegeBinding)DataBindingUtil.<FragmentBusinessCollegeBinding>inflate(inflater, R.layout.fragment_business_college, root, attachToRoot, bindingComponent);
    }

    public static FragmentBusinessCollegeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBusinessCollegeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached, with no parent, before the View overload checks the tag.
        return inflate(inflater.inflate(R.layout.fragment_business_college, null, false), bindingComponent);
    }

    public static FragmentBusinessCollegeBinding bind(View view) {
        // Adds the default component and reuses inflate(View, DataBindingComponent) for the tag
        // check.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBusinessCollegeBinding inflate(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is null or belongs to another layout triggers a RuntimeException and no
        // binding is created.
        if (!"layout/fragment_business_college_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBusinessCollegeBinding(bindingComponent, view);
    }
}
