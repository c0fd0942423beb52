/*
 * Binds a home-grid cell layout that declares no variables. It only looks up its views and exposes
 * them as public fields for callers to fill. The constructor maps the views, clears the root tag
 * and marks a full refresh, but executeBindings merely clears mDirtyFlags and writes nothing.
 * Instances come from the inflate and bind factories, which check the root's layout tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ItemHomeGridBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four child views are found by resource id rather than by binding tag. Each id gets a
     * slot in the five-entry bindings array, and slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViews = new android.util.SparseIntArray();
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.Space spacer;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleText;
    public final android.widget.TextView numText;

    static {
        sViews.put(R.id.item_home_grid_center, 1);
        sViews.put(R.id.item_home_grid_iv, 2);
        sViews.put(R.id.item_home_grid_tv, 3);
        sViews.put(R.id.item_home_grid_num, 4);
    }

    private long mDirtyFlags = -1L;
    public ItemHomeGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViews);
        this.spacer = (android.widget.Space) bindings[1];
        this.icon = (android.widget.ImageView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[4];
        this.numText = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root carried a binding tag. The id-mapped children keep whatever tags they
        // already have.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it just makes hasPendingBindings return true until
                // the next executeBindings pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected and false is returned.
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset. No view is written, so the public view fields keep whatever
        // callers have set on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemHomeGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemHomeGridBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvozo.solvozo.R.layout.item_home_grid, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeGridBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the tag in bind, as the other overloads do.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_home_grid, null, false), bindingComponent);
    }
    public static ItemHomeGridBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeGridBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged as this layout's root raises a RuntimeException that shows the tag it
        // carries.
        if (!"layout/item_home_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeGridBinding(bindingComponent, view);
    }
}
