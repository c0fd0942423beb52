/*
 * Keeps one order row's views in step with an OrderQuery. The constructor maps the inflated row
 * into view fields and marks everything dirty. setOrderQuery stores the order and raises a dirty
 * bit, and executeBindings later takes and clears the bits under the instance lock. When a bit is
 * set, it writes the type, status text and colour, product name, count and price into the row. The
 * static inflate and bind methods build an instance from a new or an already inflated row view.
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
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.entity.OrderQuery;

public class ItemMyOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs views the layout marks only by id with their slot in the mapBindings array; slots 0 to
     * 5 hold the root and the five tagged text views the bound values go to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.middle_layout, 7);
        sViewsWithIds.put(R.id.right_layout, 8);
        sViewsWithIds.put(R.id.deal_layout, 9);
        sViewsWithIds.put(R.id.deal, 10);
    }

    // views
    public final TextView countText;
    public final TextView dealText;
    public final RelativeLayout dealLayout;
    public final ImageView image;
    private final RelativeLayout rootLayout;
    public final LinearLayout middleLayout;
    public final TextView priceText;
    public final TextView productNameText;
    public final RelativeLayout rightLayout;
    public final TextView statusText;
    public final TextView typeText;
    // variables
    private OrderQuery orderQuery;

    public ItemMyOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: root at 0, bound text views at 1 to 5, id-only views at 6 to 10. Only
        // slots 0 to 5 get their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.dealText = (TextView) bindings[10];
        this.dealLayout = (RelativeLayout) bindings[9];
        this.image = (ImageView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.middleLayout = (LinearLayout) bindings[7];
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.productNameText = (TextView) bindings[3];
        this.productNameText.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[8];
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.typeText = (TextView) bindings[1];
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case 9:
                setOrderQuery((OrderQuery) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock is taken; bit 0x1 then makes the next pass re-read
     * every getter of the new order.
     */
    public void setOrderQuery(OrderQuery orderQuery) {
        this.orderQuery = orderQuery;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public OrderQuery getOrderQuery() {
        return orderQuery;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so only setOrderQuery or invalidateAll
        // can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter running during this pass raises fresh
        // bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderQuery orderQuery = this.orderQuery;
        String orderQueryTypeText = null;
        Integer orderQueryNum = null;
        Integer orderQueryStatus = null;
        String orderQueryProductName = null;
        String orderQueryStatusText = null;
        Double orderQueryAmount = null;
        String countString;
        int status;
        boolean statusIsFour;
        String priceString;

        // Either bit 0x1 or 0x2 rebuilds every derived value. With a null order the boxed values
        // stay null, and safeUnbox turns them into status 0 and amount 0.0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orderQuery != null) {
                orderQueryTypeText = orderQuery.getTypeText();
                orderQueryNum = orderQuery.getNum();
                orderQueryStatus = orderQuery.getStatus();
                orderQueryProductName = orderQuery.getProductName();
                orderQueryStatusText = orderQuery.getStatusText();
                orderQueryAmount = orderQuery.getAmount();
            }
            countString = countText.getResources().getString(R.string.order_count, orderQueryNum);
            status = DynamicUtil.safeUnbox(orderQueryStatus);
            double amount = DynamicUtil.safeUnbox(orderQueryAmount);
            statusIsFour = status == 4;
            String amountText = NumberUtil.formatDoubleX2(amount);
            // Bits above 0x3 live only in this local copy. They record which branch of the status
            // test was taken and never reach mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusIsFour) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            priceString = priceText.getResources().getString(R.string.order_price, amountText);
        } else {
            statusIsFour = false;
            countString = null;
            priceString = null;
            status = 0;
        }

        boolean statusIsFourOrFive;
        if ((dirtyFlags & 0x4L) != 0) {
            statusIsFourOrFive = status == 5;
        } else {
            statusIsFourOrFive = false;
        }
        // After this, statusIsFourOrFive is true for status 4 or 5. Bit 0x10 means neither, and
        // only it lets the status 6 test run.
        if ((dirtyFlags & 0x3L) != 0) {
            if (statusIsFour) {
                statusIsFourOrFive = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusIsFourOrFive) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            statusIsFourOrFive = false;
        }

        boolean statusIsFourFiveOrSix;
        // Example: status 6 gives statusIsFour false (0x4), status == 5 false (0x10), then true
        // here. Status 2 stays false throughout.
        if ((dirtyFlags & 0x10L) != 0) {
            statusIsFourFiveOrSix = status == 6;
        } else {
            statusIsFourFiveOrSix = false;
        }

        // status 4, 5 or 6 shows the light text colour, any other the yellow one
        int statusTextColor;
        // Example: status 5 sets 0x4, then statusIsFourOrFive and 0x20, so the 0x10 test is
        // skipped and the flag becomes true here, giving the light colour. A null order gives
        // status 0 and yellow.
        if ((dirtyFlags & 0x3L) != 0) {
            if (statusIsFourOrFive) {
                statusIsFourFiveOrSix = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusIsFourFiveOrSix) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            statusTextColor = statusIsFourFiveOrSix ? getColorFromResource(statusText, R.color.text_color_light)
                    : getColorFromResource(statusText, R.color.common_yellow);
        } else {
            statusTextColor = 0;
        }

        // Views are written only after every value is derived; status text and its colour are
        // always set together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, countString);
            TextViewBindingAdapter.setText(this.priceText, priceString);
            TextViewBindingAdapter.setText(this.productNameText, orderQueryProductName);
            TextViewBindingAdapter.setText(this.statusText, orderQueryStatusText);
            this.statusText.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.typeText, orderQueryTypeText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemMyOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMyOrderBinding) DataBindingUtil.<ItemMyOrderBinding>inflate(inflater, com.solvozo.solvozo.R.layout.item_my_order, root, attachToRoot, bindingComponent);
    }

    public static ItemMyOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.item_my_order, null, false), bindingComponent);
    }

    public static ItemMyOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including an untagged
        // one, throws with the tag it found in the message.
        if (!"layout/item_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyOrderBinding(bindingComponent, view);
    }
}
