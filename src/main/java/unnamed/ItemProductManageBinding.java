/*
 * Holds references to the views of a product-management row and binds no data to them. The
 * constructor looks up six child views by id and exposes them as fields. executeBindings only
 * clears the dirty flags, so all content and listeners must be set by callers through those
 * fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ItemProductManageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six child views are located by id, in slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.product_level, 3);
        sViewsWithIds.put(R.id.product_stock, 4);
        sViewsWithIds.put(R.id.item_product_manage_to_upgrade, 5);
        sViewsWithIds.put(R.id.item_product_manage_to_agency, 6);
    }

    // views
    public final TextView agencyText;
    public final TextView upgradeText;
    private final RelativeLayout rootLayout;
    public final ImageView productImage;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView stockText;

    public ItemProductManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the id views at 1 to 6. Only the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.agencyText = (TextView) bindings[6];
        this.upgradeText = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.levelText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[2];
        this.stockText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit; it keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 1;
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags is the whole pass; with nothing bound, no view is touched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemProductManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProductManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemProductManageBinding) DataBindingUtil.<ItemProductManageBinding>inflate(inflater, com.solvozo.solvozo.R.layout.item_product_manage, root, attachToRoot, bindingComponent);
    }

    public static ItemProductManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProductManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation still goes through the tag check in bind.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_product_manage, null, false), bindingComponent);
    }

    public static ItemProductManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProductManageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag isn't this layout's binding tag, naming the tag it found.
        if (!"layout/item_product_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductManageBinding(bindingComponent, view);
    }
}
