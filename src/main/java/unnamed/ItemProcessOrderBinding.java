/*
 * Fills one processing-order row from an OrderRequest: its creation time, count and product name.
 * The constructor maps the inflated row into view fields and requests a full refresh.
 * setOrderRequest stores the request and raises bit 0x1. executeBindings snapshots and clears the
 * bits under the lock and writes the three text views when bit 0x1 or 0x2 is set. The static
 * inflate and bind methods create the binding for a new or existing row view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.OrderRequest;

public class ItemProcessOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views map to slots 4 to 9; slots 1 to 3 are the tagged time, count and name views
     * the bindings write.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail_Layout, 4);
        sViewsWithIds.put(R.id.time_icon, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.product_image, 7);
        sViewsWithIds.put(R.id.agent, 8);
        sViewsWithIds.put(R.id.deal, 9);
    }

    // views
    public final TextView agentText;
    public final TextView countText;
    public final TextView dealText;
    public final RelativeLayout detailLayout;
    private final LinearLayout rootLayout;
    public final ImageView productImage;
    public final TextView productNameText;
    public final TextView statusText;
    public final TextView timeText;
    public final ImageView timeIcon;
    // variables
    private OrderRequest orderRequest;

    public ItemProcessOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots. Only the root and the bound views at 1 to 3 have their tags cleared;
        // statusText, agentText and the other id-only views are never written by the bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.agentText = (TextView) bindings[8];
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.dealText = (TextView) bindings[9];
        this.detailLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImage = (ImageView) bindings[7];
        this.productNameText = (TextView) bindings[3];
        this.productNameText.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.timeIcon = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full refresh; it passes the 0x3 test on its own.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        switch (variableId) {
            // Only id 9 is accepted; any other id returns false.
            case 9:
                setOrderRequest((OrderRequest) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 marks the request as changed, and the following rebind re-reads all three getters.
     */
    public void setOrderRequest(OrderRequest orderRequest) {
        this.orderRequest = orderRequest;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public OrderRequest getOrderRequest() {
        return orderRequest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        java.lang.Long orderRequestCreateTime = null;
        java.lang.String timeTextGetTimeOrderRequestCreateTime = null;
        long dirtyFlags = 0;
        // Clearing the flags inside the lock lets a setter called during the pass schedule a new
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderRequest orderRequest = this.orderRequest;
        java.lang.String orderRequestProductName;
        java.lang.String countString;

        // With a null request the create time stays null, and safeUnbox passes 0 to
        // TimeUtil.getTime, so the time view still gets whatever getTime returns for 0.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer orderRequestNum;
            if (orderRequest != null) {
                orderRequestNum = orderRequest.getNum();
                orderRequestProductName = orderRequest.getProductName();
                orderRequestCreateTime = orderRequest.getCreateTime();
            } else {
                orderRequestProductName = null;
                orderRequestNum = null;
            }
            countString = countText.getResources().getString(R.string.order_count, orderRequestNum);
            timeTextGetTimeOrderRequestCreateTime = TimeUtil.getTime(DynamicUtil.safeUnbox(orderRequestCreateTime));
        } else {
            orderRequestProductName = null;
            countString = null;
        }

        // All three texts are written together, and only when bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, countString);
            TextViewBindingAdapter.setText(this.productNameText, orderRequestProductName);
            TextViewBindingAdapter.setText(this.timeText, timeTextGetTimeOrderRequestCreateTime);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemProcessOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProcessOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemProcessOrderBinding) DataBindingUtil.<ItemProcessOrderBinding>inflate(inflater, com.solvozo.solvozo.R.layout.item_process_order, root, attachToRoot, bindingComponent);
    }

    public static ItemProcessOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProcessOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like any other view.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_process_order, null, false), bindingComponent);
    }

    public static ItemProcessOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemProcessOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's binding tag throws, with the tag it found in the message.
        if (!"layout/item_process_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProcessOrderBinding(bindingComponent, view);
    }
}
