/*
 * Binds the views of the fragment_product_manage layout to typed fields so callers can reach the
 * swipe-refresh container, the list and the bottom bar with its three text views without looking
 * them up. A static inflate or bind call creates the binding, and bind first checks the root's
 * layout tag. The constructor fills the fields from the slots that the shared viewsWithIds table
 * assigns. The layout declares no variables, so setVariable refuses every id and a rebind only
 * clears the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

public class ProductManageBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * these six ids fill slots 1 through 6.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.swipeRefreshLayout, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.product_manage_bottom, 3);
        viewsWithIds.put(R.id.product_manage_bottom_1, 4);
        viewsWithIds.put(R.id.product_manage_bottom_2, 5);
        viewsWithIds.put(R.id.product_manage_bottom_3, 6);
    }

    public final LinearLayout productManageBottom;
    public final TextView productManageBottom1;
    public final TextView productManageBottom2;
    public final TextView productManageBottom3;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Nonzero while a rebind is pending; invalidateAll sets it to 1 and executeBindings clears it.
     */
    private long dirtyFlags;

    public ProductManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set so a rebind counts as pending before invalidateAll narrows the
        // flags to 1.
        this.dirtyFlags = -1;
        // The count 7 must cover the highest slot in viewsWithIds, which is 6, or the reads below
        // go out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been captured.
        this.rootLayout.setTag(null);
        this.productManageBottom = (LinearLayout) bindings[3];
        this.productManageBottom1 = (TextView) bindings[4];
        this.productManageBottom2 = (TextView) bindings[5];
        this.productManageBottom3 = (TextView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Queues the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock; with no variables there is nothing to apply,
        // so the only effect is that hasPendingBindings returns false afterwards.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ProductManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProductManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and attaches the view to root
        // only when attachToRoot is true.
        return (ProductManageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_product_manage, root, attachToRoot, bindingComponent);
    }

    public static ProductManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProductManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind receives the layout root with its tag still in place.
        return bind(inflater.inflate(R.layout.fragment_product_manage, null, false), bindingComponent);
    }

    public static ProductManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProductManageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_product_manage carries this tag; any other tag, null
        // included, ends in the exception below.
        if ("layout/fragment_product_manage_0".equals(view.getTag())) {
            return new ProductManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
