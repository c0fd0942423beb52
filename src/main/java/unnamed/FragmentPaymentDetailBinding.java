/*
 * Connects the inflated payment-detail layout to typed view references and otherwise does no
 * binding work, because the binding has no variables. A constructor finds the root, the
 * swipe-refresh layout, the list and the empty layout in one pass and then marks the binding
 * dirty. A later executeBindings call only clears that flag. The static inflate and bind methods
 * all end in the constructor, either directly or through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvozo.solvozo.R;

import view.XListView;

public class FragmentPaymentDetailBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array: slot 1 for the swipe-refresh layout, 2
        // for the list and 3 for the empty layout. Slot 0 is left for the root, which is found by
        // its tag instead of by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.xlistview, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Kept private because it is the root view, which callers already get from getRoot().
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final XListView xlistview;

    public FragmentPaymentDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 4 must cover the highest slot index, 3, plus one; a smaller array would make
        // the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag from the root once it has been matched, so the tag does not stay
        // on the view.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.xlistview = (view.XListView) bindings[2];
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings reports true from construction until the
        // first executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flag rather than OR-ing it in, replacing the initial -1 with the single
        // invalidate-all bit.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns false for every id, since this layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return false;
    }


    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change made during a bind
        // sets the flags again, rather than being lost. With no expressions to apply, clearing
        // them is the whole bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPaymentDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_payment_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_payment_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPaymentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view's tag differs from the expected layout tag, for
     * example a view inflated from another layout.
     */
    @NonNull
    public static FragmentPaymentDetailBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_payment_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
