/*
 * Binds a MaterialListEntity onto the item_material_management row. Only the product name and
 * content text views receive values from the entity. The button, button layout, image, time,
 * standard and recycler views are exposed as public fields, and this class never writes to them.
 * setMaterial raises bit 0x1 and invalidateAll sets 0x2, and executeBindings refreshes both text
 * views whenever either bit is present.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.MaterialListEntity;

public class MaterialManagementBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array. For example,
        // item_material_manage_standard is slot 3, which goes to standardView, and
        // item_material_manage_time is slot 4, which goes to timeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_material_manage_standard, 3);
        sViewsWithIds.put(R.id.item_material_manage_time, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.item_material_manage_img, 6);
        sViewsWithIds.put(R.id.item_material_manage_btn_layout, 7);
        sViewsWithIds.put(R.id.item_material_manage_btn, 8);
    }

    // views
    public final android.widget.TextView manageButton;
    public final android.widget.FrameLayout manageButtonLayout;
    public final android.widget.TextView contentView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView timeView;
    public final android.widget.TextView standardView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView productNameView;
    // variables
    private MaterialListEntity material;

    private long dirtyFlags = -1;

    public MaterialManagementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots. Slots 3 to 8 are filled through sViewsWithIds. Only the root, product name
        // and content views, which this class writes to, have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.manageButton = (android.widget.TextView) bindings[8];
        this.manageButtonLayout = (android.widget.FrameLayout) bindings[7];
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[6];
        this.timeView = (android.widget.TextView) bindings[4];
        this.standardView = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameView = (android.widget.TextView) bindings[1];
        this.productNameView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit here. setMaterial uses 0x1, and the 0x3 mask in
            // executeBindings matches either one.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted and routed to setMaterial. Other ids return false, and a value
        // that is not a MaterialListEntity fails at the cast.
        switch (variableId) {
            case 4:
                setMaterial((MaterialListEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMaterial(MaterialListEntity material) {
        // The field is stored before bit 0x1 is set, so the rebind that follows reads the new
        // material.
        this.material = material;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public MaterialListEntity getMaterial() {
        return material;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the entity itself are not picked up
        // until setMaterial or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so an update made during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String materialContent = null;
        com.solvozo.solvozo.common.entity.MaterialListEntity material = this.material;
        java.lang.String materialProductName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null material both strings stay null, and the two text views are still
            // written with those nulls.
            if (material != null) {
                // read material.content
                materialContent = material.getContent();
                // read material.productName
                materialProductName = material.getProductName();
            }
        }
        // Uses the same 0x3 test as the read block, so the two text views are written exactly when
        // their values were re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.contentView, materialContent);
            TextViewBindingAdapter.setText(this.productNameView, materialProductName);
        }
    }

    public static MaterialManagementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MaterialManagementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MaterialManagementBinding>inflate(inflater, R.layout.item_material_management, root, attachToRoot, bindingComponent);
    }

    public static MaterialManagementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MaterialManagementBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_material_management, null, false), bindingComponent);
    }

    public static MaterialManagementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MaterialManagementBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_material_management carries this tag; any other view,
        // including one with a null tag, throws here.
        if (!"layout/item_material_management_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MaterialManagementBinding(bindingComponent, view);
    }
}
