/*
 * Exposes the views of the save dialog: a title, a spacer, a message, an image and a cancel
 * button. The constructor maps them by id from one tree walk and stores them in final fields.
 * Nothing is bound to data, so each rebind only resets the dirty flag, and setVariable rejects
 * every id. Callers get an instance from inflate, which can attach to a parent, or from bind on a
 * root already tagged for this layout.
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
import android.widget.Space;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class DialogMaterialSaveBinding extends ViewDataBinding {

    /**
     * This layout has no includes, so null is passed to mapBindings.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps the five child ids to slots 1 to 5. Slot 0, the root, is not in this table.
     */
    private static final SparseIntArray VIEW_IDS;

    public final TextView cancelButton;

    public final ImageView saveImage;

    public final Space space;

    public final TextView titleText;

    public final TextView messageText;

    private final LinearLayout rootLayout;

    /**
     * Starts at all ones; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.dialog_material_save_text1, 1);
        VIEW_IDS.put(R.id.dialog_material_save_space, 2);
        VIEW_IDS.put(R.id.dialog_material_save_text2, 3);
        VIEW_IDS.put(R.id.dialog_material_save_img, 4);
        VIEW_IDS.put(R.id.dialog_material_save_cancel, 5);
    }

    public DialogMaterialSaveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Produces six slots, and each cast below assumes the view type that the layout declares
        // at that id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                INCLUDED_LAYOUTS, VIEW_IDS);
        this.cancelButton = (TextView) bindings[5];
        this.saveImage = (ImageView) bindings[4];
        this.space = (Space) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared once the binding has found it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues a pass; since executeBindings only zeroes the flags, no view changes as a result.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero only between an invalidateAll and the pass that follows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so this always returns false whatever the id.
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
            // Reading and resetting happen under one lock so that the check in hasPendingBindings
            // sees a consistent value.
            mDirtyFlags = 0;
        }
    }

    public static DialogMaterialSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMaterialSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; the returned binding wraps the inflated
        // layout root.
        return (DialogMaterialSaveBinding)DataBindingUtil.<DialogMaterialSaveBinding>inflate(inflater, R.layout.dialog_material_save, root, attachToRoot, bindingComponent);
    }

    public static DialogMaterialSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMaterialSaveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing a null parent with false keeps the new view detached, and the View overload then
        // checks its tag.
        return inflate(inflater.inflate(R.layout.dialog_material_save, null, false), bindingComponent);
    }

    public static DialogMaterialSaveBinding bind(View view) {
        // Uses the default component and goes through inflate(View, DataBindingComponent).
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMaterialSaveBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The tag check comes before construction, so a view with a mismatched or null tag never
        // reaches mapBindings.
        if (!"layout/dialog_material_save_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMaterialSaveBinding(bindingComponent, view);
    }
}
