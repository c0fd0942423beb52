/*
 * Binds the specifications row layout. The constructor maps its eight slots into typed fields for
 * the price and specification texts, the stock text, the count editor and its minus and add
 * buttons. The layout declares no variables, so binding only clears the dirty flag, and the views
 * are left for calling code to fill and wire up.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class IncludeItemSpecificationsBinding extends ViewDataBinding {

    public final ImageView addButton;
    public final EditText countEdit;
    private final FrameLayout rootLayout;
    public final ImageView minusButton;
    public final TextView price;
    public final TextView specifications;
    public final TextView stock;
    public final LinearLayout writeCountLayout;
    /**
     * Starts as all ones so the binding reads as pending. The constructor's invalidateAll then
     * sets it to the single bit 0x1, and each executeBindings call clears it.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every child view is located by resource id, in slots 1 to 7. Note that R.id.minus maps
        // to minusButton in slot 4 and R.id.add maps to addButton in slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.specifications, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.write_count_layout, 3);
        sViewsWithIds.put(R.id.minus, 4);
        sViewsWithIds.put(R.id.count_edit, 5);
        sViewsWithIds.put(R.id.add, 6);
        sViewsWithIds.put(R.id.stock, 7);
    }

    public IncludeItemSpecificationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 is one root slot plus the seven id slots. A slot that is absent from the
        // inflated tree would make the matching field null and fail when it is first used.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addButton = (ImageView) bindings[6];
        this.countEdit = (EditText) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared here, so setRootTag can record this binding on it. The
        // id-mapped children keep their own tags.
        this.rootLayout.setTag(null);
        this.minusButton = (ImageView) bindings[4];
        this.price = (TextView) bindings[2];
        this.specifications = (TextView) bindings[1];
        this.stock = (TextView) bindings[7];
        this.writeCountLayout = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only meaningful bit. Setting it just makes
            // hasPendingBindings true until the next pass.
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
        // No variable ids exist for this layout, so every call returns false.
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
        synchronized (this) {
            // The copy is taken under the lock so flag state stays consistent, but no expression
            // reads it afterwards. The pass therefore only clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static IncludeItemSpecificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeItemSpecificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeItemSpecificationsBinding>inflate(inflater, R.layout.include_item_specifications, root, attachToRoot, bindingComponent);
    }

    public static IncludeItemSpecificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the root-tag check still applies.
     */
    public static IncludeItemSpecificationsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_item_specifications, null, false), bindingComponent);
    }

    public static IncludeItemSpecificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeItemSpecificationsBinding bind(View view, DataBindingComponent bindingComponent) {
        // This rejects any view not inflated from include_item_specifications: the tag must equal
        // this string exactly, and null fails too.
        if (!"layout/include_item_specifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeItemSpecificationsBinding(bindingComponent, view);
    }

}
