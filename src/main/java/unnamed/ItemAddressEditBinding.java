/*
 * Binds the editable-address row. mapBindings fills four slots, with the root in slot 0 and the
 * name text, address text and edit icon in slots 1 to 3 by resource id, and the constructor copies
 * them into typed fields. There are no variables, so the dirty flag only marks that one empty
 * binding pass is still due.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ItemAddressEditBinding extends ViewDataBinding {

    public final TextView address;
    public final ImageView edit;
    private final LinearLayout rootLayout;
    public final TextView name;
    /**
     * Starts at -1, which reports pending. The constructor's invalidateAll then narrows it to 0x1,
     * and executeBindings clears it back to zero.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry pairs a resource id with an array slot. The slot numbers must match the
        // indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.edit, 3);
    }

    public ItemAddressEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[2];
        this.edit = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared so setRootTag can attach this binding to it for later lookup
        // from the view.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[1];
        setRootTag(root);
        // Schedules one pass. Since no expressions exist, it only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for every id because the layout declares no variables.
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
        // The flag is read and reset under the same lock the invalidate path holds. The local copy
        // is not used further.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemAddressEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAddressEditBinding>inflate(inflater, R.layout.item_address_edit, root, attachToRoot, bindingComponent);
    }

    public static ItemAddressEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and delegates to bind, which checks the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.item_address_edit, null, false), bindingComponent);
    }

    public static ItemAddressEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact string, so a view from another layout, or one with
        // a null tag, raises a RuntimeException.
        if (!"layout/item_address_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressEditBinding(bindingComponent, view);
    }

}
