/*
 * Wraps the product selection item layout: an image, a name label and a selection icon inside a
 * root LinearLayout, all exposed publicly for callers to fill in. There are no variables, so
 * setVariable always returns false and executeBindings only clears the dirty flag. The static
 * inflateView and bindView methods build the binding, and the view-based path first checks the
 * root's tag.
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

public class ProductSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the image, name and selection icon ids to slots 1, 2 and 3.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView productImage;
    public final TextView nameText;
    public final LinearLayout rootLayout;
    public final ImageView selectIcon;

    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.product_image, 1);
        viewIdMap.put(R.id.product_name, 2);
        viewIdMap.put(R.id.stock_product_select_iv, 3);
    }

    public ProductSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots; slot 0 is the root layout, which, unlike the other wrappers' roots, is
        // public.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.productImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        this.selectIcon = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag bit; it marks the one pending rebind.
            dirtyFlags = 0x1L;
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
        // No bindable variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the pending flag under the lock; there is no view update to perform.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ProductSelectBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProductSelectBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProductSelectBinding inflateView(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check.
        return inflateView(inflater.inflate(R.layout.layout_product_select, null, false), bindingComponent);
    }

    public static ProductSelectBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProductSelectBinding) DataBindingUtil.inflate(inflater, R.layout.layout_product_select, root, attachToRoot, bindingComponent);
    }

    public static ProductSelectBinding bindView(View view) {
        return inflateView(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProductSelectBinding inflateView(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException reports the
        // tag found.
        if (!"layout/layout_product_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductSelectBinding(bindingComponent, view);
    }
}
