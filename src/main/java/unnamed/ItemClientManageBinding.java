/*
 * Binds a client-management list item. mapBindings fills five slots, holding the root plus the
 * name, number and time texts and a divider line found by resource id, and the constructor copies
 * them into typed fields. With no variables, a binding pass only clears the dirty bit that
 * invalidateAll set, and the texts are filled by calling code.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ItemClientManageBinding extends ViewDataBinding {

    public final View line;
    public final TextView name;
    public final TextView num;
    private final RelativeLayout rootLayout;
    public final TextView time;
    /**
     * Begins as -1 so the binding counts as pending. It is narrowed to 0x1 by the constructor and
     * reset to zero by each pass.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps item_client_manage_name to slot 1, _num to slot 2, _time to slot 3 and _line to
        // slot 4. These are the slots the constructor casts to name, num, time and line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_client_manage_name, 1);
        sViewsWithIds.put(R.id.item_client_manage_num, 2);
        sViewsWithIds.put(R.id.item_client_manage_time, 3);
        sViewsWithIds.put(R.id.item_client_manage_line, 4);
    }

    public ItemClientManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 5 must cover the highest slot, 4, plus the root slot, 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.line = (View) bindings[4];
        this.name = (TextView) bindings[1];
        this.num = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root tag is cleared, so setRootTag can tie this binding to the root view.
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 marks one pass as due. requestRebind then schedules it.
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
        // The layout has no variables, so every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flag under the lock. The copy is not read afterwards because there
        // are no expressions to bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemClientManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemClientManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemClientManageBinding>inflate(inflater, R.layout.item_client_manage, root, attachToRoot, bindingComponent);
    }

    public static ItemClientManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemClientManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_client_manage, null, false), bindingComponent);
    }

    public static ItemClientManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemClientManageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this string, or is null, is rejected with a
        // RuntimeException that reports the tag that was found.
        if (!"layout/item_client_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClientManageBinding(bindingComponent, view);
    }

}
