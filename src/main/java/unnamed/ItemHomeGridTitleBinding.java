/*
 * Binds a home-grid header that includes the layout_top_real_name layout as a child binding, next
 * to a banner pager, stock, deliver and request areas and a spacer view. The header declares no
 * variables of its own. It forwards invalidateAll, pending checks and executeBindings to the
 * included binding, and it watches that binding through the single observed slot reserved in the
 * constructor. Views are exposed as public fields for callers to configure.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;

public class ItemHomeGridTitleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViews;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.FrameLayout stockLayout;
    public final android.view.View recyclerSpace;
    public final android.widget.TextView requestButton;
    public final android.widget.RelativeLayout requestLayout;
    public final android.widget.TextView requestNumText;
    public final android.widget.FrameLayout deliverLayout;
    public final LayoutTopRealNameBinding deliverStockLayout;
    public final com.solvozo.solvozo.common.view.banner.UltraViewPager bannerPager;

    static {
        // There are nine slots in total. The include goes into slot 1 under the root at index 0,
        // and the seven ids below take slots 2 through 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_top_real_name"},
            new int[] {1},
            new int[] {R.layout.layout_top_real_name});
        sViews = new android.util.SparseIntArray();
        sViews.put(R.id.home_banner, 2);
        sViews.put(R.id.home_stock_layout, 3);
        sViews.put(R.id.home_deliver_layout, 4);
        sViews.put(R.id.home_request_layout, 5);
        sViews.put(R.id.home_request, 6);
        sViews.put(R.id.home_request_num, 7);
        sViews.put(R.id.home_recycler_space, 8);
    }

    private long mDirtyFlags = -1L;
    public ItemHomeGridTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field. onFieldChange treats that field, local id 0, as the
        // included LayoutTopRealNameBinding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViews);
        this.stockLayout = (android.widget.FrameLayout) bindings[3];
        this.recyclerSpace = (android.view.View) bindings[8];
        this.requestButton = (android.widget.TextView) bindings[6];
        this.requestLayout = (android.widget.RelativeLayout) bindings[5];
        this.requestNumText = (android.widget.TextView) bindings[7];
        this.deliverLayout = (android.widget.FrameLayout) bindings[4];
        this.deliverStockLayout = (LayoutTopRealNameBinding) bindings[1];
        // Marks deliverStockLayout as contained by this binding, so that its bindings run through
        // the executeBindingsOn call in executeBindings below.
        setContainedBinding(this.deliverStockLayout);
        this.bannerPager = (com.solvozo.solvozo.common.view.banner.UltraViewPager) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 is set only by onChangeDeliverStockLayout.
                // The child is invalidated as well, so that its own views are refreshed on the
                // same pass.
                mDirtyFlags = 0x2L;
        }
        deliverStockLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the header, so a caller
        // waiting on hasPendingBindings also waits for the child.
        if (deliverStockLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the only observed field. Any other id falls through and returns false.
            case 0 :
                return onChangeDeliverStockLayout((LayoutTopRealNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliverStockLayout(LayoutTopRealNameBinding DeliverStockLayout, int fieldId) {
        // Only field id 0 of the child sets bit 0x1 and reports the change as handled. Other field
        // ids return false without touching the flags.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared but no view of the header itself is written. The only work done is
        // running the included binding's pending bindings.
        executeBindingsOn(deliverStockLayout);
    }

    public static ItemHomeGridTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeGridTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemHomeGridTitleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_home_grid_title, root, attachToRoot, bindingComponent);
    }
    public static ItemHomeGridTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeGridTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result to bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.item_home_grid_title, null, false), bindingComponent);
    }
    public static ItemHomeGridTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeGridTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root is rejected with a RuntimeException that shows
        // the tag found.
        if (!"layout/item_home_grid_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeGridTitleBinding(bindingComponent, view);
    }
}
