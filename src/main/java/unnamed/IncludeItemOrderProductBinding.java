/*
 * Binds an order-line product row to an OrderDetailItem and a Boolean hidden flag. The setters
 * store a value, set its dirty bit, notify listeners and request a rebind. executeBindings then
 * takes the accumulated bits under a lock and updates only the views those bits cover. Item bits
 * drive the four text views: name, specification, formatted price and count. Hidden bits drive
 * only the divider's visibility. Any other id passed to setVariable is ignored.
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
import com.solvozo.solvozo.common.entity.OrderDetailItem;

public class IncludeItemOrderProductBinding extends ViewDataBinding {

    public final TextView countText;
    public final View divider;
    private final LinearLayout rootLayout;
    public final LinearLayout middleLayout;
    public final TextView priceText;
    public final ImageView productImage;
    public final TextView nameText;
    public final RelativeLayout rightLayout;
    public final TextView specificationText;
    /**
     * Read once per pass into a local copy, so a setter running mid-pass does not change what that
     * pass binds.
     */
    private OrderDetailItem item;
    private Boolean hidden;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only three views are found by id, in slots 6 to 8. Slots 1 to 5 are filled from binding
        // tags in the layout, which is why those views have their tags cleared in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 6);
        sViewsWithIds.put(R.id.middle_layout, 7);
        sViewsWithIds.put(R.id.right_layout, 8);
    }

    public IncludeItemOrderProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The nine slots cover the root in slot 0, the five tag-mapped views and the three
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.middleLayout = (LinearLayout) bindings[7];
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.productImage = (ImageView) bindings[6];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[8];
        this.specificationText = (TextView) bindings[2];
        this.specificationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending item or hidden bits are folded into the full
            // rebind. Bit 0x4 matches both masks in executeBindings.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // Routes variable id 9 to setItem and id 7 to setHidden. A value of the wrong type
            // fails the cast with a ClassCastException.
            case 9:
                setItem((OrderDetailItem) variable);
                return true;
            case 7:
                setHidden((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setItem(OrderDetailItem item) {
        // The field is stored before the dirty bit is set, so the pass that the rebind request
        // triggers sees the new value.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that id 9 changed, then schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public OrderDetailItem getItem() {
        return item;
    }
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public Boolean getHidden() {
        return hidden;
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
        // Locals start at neutral values. A branch whose bits are clear leaves them unused, and
        // the matching view update below is skipped as well.
        String itemCountText = null;
        double itemUintPrice = 0;
        Integer itemNum = null;
        String itemProductName = null;
        String itemPriceText = null;
        String itemStandardName = null;
        Double itemUintPriceObject = null;
        boolean hiddenBoolean = false;
        int hiddenViewGONEViewVISIBLE = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailItem item = this.item;
        Boolean hidden = this.hidden;

        // dirty bits: 0x1 item, 0x2 hidden, 0x4 full rebind
        if ((dirtyFlags & 0x5) != 0) {
            // When item is null the four reads are skipped. The price then unboxes to 0, and null
            // is passed as the count argument to the format string.
            if (item != null) {
                // read item.uintPrice
                itemUintPriceObject = item.getUintPrice();
                // read item.num
                itemNum = item.getNum();
                // read item.productName
                itemProductName = item.getProductName();
                // read item.standardName
                itemStandardName = item.getStandardName();
            }

            // safeUnbox turns a null Double into 0.0, so a missing price still produces a
            // formatted string instead of throwing.
            itemUintPrice = DynamicUtil.safeUnbox(itemUintPriceObject);
            itemCountText = countText.getResources().getString(R.string.order_count, itemNum);
            // Formats to the two-decimal text given by NumberUtil, which is then placed into the
            // order_price resource string.
            String formattedPrice = NumberUtil.formatDoubleX2(itemUintPrice);
            itemPriceText = priceText.getResources().getString(R.string.order_price, formattedPrice);
        }
        // Bit 0x2 comes from setHidden and bit 0x4 from a full rebind. For example, after
        // setHidden(true) alone the flags are 0x2: the text branch is skipped and only the divider
        // becomes GONE.
        if ((dirtyFlags & 0x6) != 0) {
            // A null hidden unboxes to false, so the divider stays VISIBLE until a true value is
            // set.
            hiddenBoolean = DynamicUtil.safeUnbox(hidden);
            if ((dirtyFlags & 0x6) != 0) {
                if (hiddenBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read hidden ? View.GONE : View.VISIBLE
            hiddenViewGONEViewVISIBLE = hiddenBoolean ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5) != 0) {
            // Runs only for the item or full-rebind bits. After setItem alone, the flags 0x1
            // refresh all four texts and leave the divider's visibility untouched.
            TextViewBindingAdapter.setText(this.countText, itemCountText);
            TextViewBindingAdapter.setText(this.priceText, itemPriceText);
            TextViewBindingAdapter.setText(this.nameText, itemProductName);
            TextViewBindingAdapter.setText(this.specificationText, itemStandardName);
        }
        if ((dirtyFlags & 0x6) != 0) {
            this.divider.setVisibility(hiddenViewGONEViewVISIBLE);
        }
    }

    public static IncludeItemOrderProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeItemOrderProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeItemOrderProductBinding>inflate(inflater, R.layout.include_item_order_product, root, attachToRoot, bindingComponent);
    }

    public static IncludeItemOrderProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeItemOrderProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_item_order_product, null, false), bindingComponent);
    }

    public static IncludeItemOrderProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeItemOrderProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this exact root tag. Any other value, including null, throws with
        // the tag that was found.
        if (!"layout/include_item_order_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeItemOrderProductBinding(bindingComponent, view);
    }

}
