/*
 * Wraps the stock detail header layout and exposes its product selector, separator line, detail
 * container and show/hide label as public fields that callers operate directly. It declares no
 * variables, so a rebind does nothing but clear the single dirty bit set by invalidateAll.
 * Instances are created by the static inflateView overloads, or by bindView for an already
 * inflated root whose tag must match.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.view.ProductSelectView;

public class StockDetailHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final ProductSelectView productSelectView;
    public final LinearLayout detailLayout;
    public final TextView showHideText;
    public final View selectLine;

    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.product_select_view, 1);
        viewIdMap.put(R.id.stock_product_select_line, 2);
        viewIdMap.put(R.id.stock_detail_product_layout, 3);
        viewIdMap.put(R.id.stock_detail_show_hide, 4);
    }

    public StockDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots; slot 0 is the root LinearLayout, kept private.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.productSelectView = (ProductSelectView) bindings[1];
        this.detailLayout = (LinearLayout) bindings[3];
        this.showHideText = (TextView) bindings[4];
        this.selectLine = (View) bindings[2];
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only state executeBindings ever consumes.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until the next rebind resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, because the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered observables there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags inside one lock; nothing is bound afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static StockDetailHeaderBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StockDetailHeaderBinding inflateView(LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StockDetailHeaderBinding inflateView(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then hands the root to the tag-checking overload.
        return inflateView(inflater.inflate(R.layout.layout_stock_detail_header, null, false), bindingComponent);
    }

    public static StockDetailHeaderBinding inflateView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StockDetailHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.layout_stock_detail_header, root, attachToRoot, bindingComponent);
    }

    public static StockDetailHeaderBinding bindView(View view) {
        return inflateView(view, DataBindingUtil.getDefaultComponent());
    }

    public static StockDetailHeaderBinding inflateView(View view, DataBindingComponent bindingComponent) {
        // A root lacking this layout's tag is rejected with RuntimeException.
        if (!"layout/layout_stock_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StockDetailHeaderBinding(bindingComponent, view);
    }
}
