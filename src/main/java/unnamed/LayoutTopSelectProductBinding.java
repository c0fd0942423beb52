/*
 * Binds the product-selection header layout to two public text views. The static table gives the
 * name view slot 1 and the level view slot 2. mapBindings fills a three-slot array that the
 * constructor casts into fields. Its dirty flags only record that a rebind is pending, since the
 * layout has no variables or expressions. Every inflate overload either inflates through
 * DataBindingUtil or inflates the layout itself and passes the result to bind, which checks the
 * root view's tag first.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class LayoutTopSelectProductBinding extends ViewDataBinding  {

    /**
     * Left null because mapBindings needs no included-layout table here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root RelativeLayout, so the array passed to mapBindings has 3
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_select_product_name, 1);
        sViewsWithIds.put(R.id.top_select_product_level, 2);
    }

    /**
     * -1 has every bit set, so the binding reports pending work from construction onward.
     */
    private long mDirtyFlags = -1;
    public final android.widget.TextView tvLevel;
    public final android.widget.TextView tvName;
    private final android.widget.RelativeLayout mboundView0;

    public LayoutTopSelectProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removing the root tag means a second bind on this view is rejected by the tag check.
        this.mboundView0.setTag(null);
        this.tvLevel = (android.widget.TextView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[1];
        // Attaches this binding to the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used; it means rebind everything.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so any variable id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes are never handled here.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock ends the pending state; nothing else is applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutTopSelectProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopSelectProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the layout resource belonging to this binding class.
        return (LayoutTopSelectProductBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.layout_top_select_product, root, attachToRoot, bindingComponent);
    }
    public static LayoutTopSelectProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopSelectProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and attachToRoot false, so the view stays detached until the
        // caller adds it.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.layout_top_select_product, null, false), bindingComponent);
    }
    public static LayoutTopSelectProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopSelectProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes; any other tag, including null, throws.
        if (!"layout/layout_top_select_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTopSelectProductBinding(bindingComponent, view);
    }
}
