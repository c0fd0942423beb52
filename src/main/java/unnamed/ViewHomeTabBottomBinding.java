/*
 * Binds the bottom home tab bar layout. The static table gives the home, mall and user icons slots
 * 1 to 3, and mapBindings fills a four-slot array whose slot 0 is the root LinearLayout. The
 * constructor casts the slots into fields, clears the root tag and marks the binding dirty. The
 * layout has no variables, so dirty flags are cleared without applying anything, and setVariable
 * refuses every id. The static inflate overloads end in DataBindingUtil.inflate or in bind, which
 * rejects views whose tag does not name this layout.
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

public class ViewHomeTabBottomBinding extends ViewDataBinding  {

    /**
     * Null because mapBindings needs no included layouts here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3; slot 0 is the root, giving the array size of 4.
        sViewsWithIds.put(R.id.home_bottom_home, 1);
        sViewsWithIds.put(R.id.home_bottom_mall, 2);
        sViewsWithIds.put(R.id.home_bottom_user, 3);
    }

    // views
    public final android.widget.ImageView homeIcon;
    public final android.widget.ImageView mallIcon;
    public final android.widget.ImageView userIcon;
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 sets every bit, so a pending rebind is reported from the start.
     */
    private long mDirtyFlags = -1;

    public ViewHomeTabBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.homeIcon = (android.widget.ImageView) bindings[1];
        this.mallIcon = (android.widget.ImageView) bindings[2];
        this.userIcon = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this, the root's tag no longer matches, so bind on the same view throws.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this layout's only dirty bit.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist, so no id is accepted.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are ignored.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Only clears the flags; no view properties depend on expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewHomeTabBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHomeTabBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Cast is valid only for this layout resource.
        return (ViewHomeTabBottomBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvozo.solvozo.R.layout.view_home_tab_bottom, root, attachToRoot, bindingComponent);
    }
    public static ViewHomeTabBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHomeTabBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent container, then passed to bind for the tag check.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.view_home_tab_bottom, null, false), bindingComponent);
    }
    public static ViewHomeTabBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHomeTabBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails here before any fields are assigned.
        if (!"layout/view_home_tab_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHomeTabBottomBinding(bindingComponent, view);
    }
}
