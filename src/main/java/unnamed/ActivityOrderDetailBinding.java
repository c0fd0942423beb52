/*
 * Binds the order detail screen to an OrderDetail, an order type, three Boolean flags and an
 * OrderDetailPresenter. Each setter stores its value, sets its own bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes those bits under the lock and rewrites only the views
 * whose inputs are marked dirty, then runs the two included bindings. The constructor maps the
 * inflated view tree into fixed slots, and the static inflate and bind methods build it. The
 * action button's clicks pass through a reusable listener that forwards them to the presenter.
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

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.entity.OrderDetail;

/**
 * Dirty bits: 0x1 real-name layout changed, 0x2 view model, 0x4 type, 0x8 canRefund, 0x10
 * canConfirm, 0x20 order detail, 0x40 paid, 0x80 full invalidation. Every mask tested in
 * executeBindings pairs one variable bit with 0x80, so invalidateAll refreshes every group of
 * views.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding  {

    /**
     * Tells mapBindings which included layouts sit under which parent slot, so those slots come
     * back as binding objects that the constructor can cast.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no binding expression; mapBindings uses
     * it to place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 35 slots, matching the count passed to mapBindings. The two included
        // layouts sit under the root (slot 0) and take slots 27 and 28, which the constructor
        // casts to their binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_bar", "layout_top_real_name"},
            new int[] {27,28},
            new int[] {com.solvozo.solvozo.R.layout.top_title_bar,
                com.solvozo.solvozo.R.layout.layout_top_real_name});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvozo.solvozo.R.id.order_time, 29);
        sViewsWithIds.put(com.solvozo.solvozo.R.id.container, 30);
        sViewsWithIds.put(com.solvozo.solvozo.R.id.order_deposit, 31);
        sViewsWithIds.put(com.solvozo.solvozo.R.id.customer_service_layout, 32);
        sViewsWithIds.put(com.solvozo.solvozo.R.id.pass, 33);
    }
    // views
    public final android.widget.TextView addressText;
    public final android.widget.TextView agentText;
    public final android.widget.TextView amountText;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView countText;
    public final android.widget.RelativeLayout customerServiceLayout;
    public final android.widget.RelativeLayout confirmLayout;
    /**
     * Included binding in slot 28; it is the only observed local field (id 0), so its change
     * callbacks reach onFieldChange.
     */
    public final LayoutTopRealNameBinding realNameLayout;
    private final TopTitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout contactLayout;
    private final android.widget.TextView contactName;
    private final android.widget.TextView contactPhone;
    private final android.widget.LinearLayout paidLayout;
    private final android.view.View sourceDivider;
    public final android.widget.TextView sourceLabel;
    private final android.widget.RelativeLayout refundLayout;
    private final android.widget.TextView actionButton;
    private final android.widget.RelativeLayout amountLayout;
    private final android.widget.LinearLayout deliveryLayout;
    private final android.widget.TextView deliveryCountText;
    private final android.widget.TextView freightText;
    public final android.widget.TextView agentPhone;
    public final android.widget.TextView sourceText;
    public final android.widget.TextView orderCode;
    public final android.widget.RelativeLayout depositLayout;
    public final android.widget.TextView orderTime;
    public final android.widget.TextView orderCountText;
    public final android.widget.TextView pass;
    public final android.widget.RelativeLayout selfPickupLayout;
    public final android.widget.TextView reasonText;
    public final android.widget.LinearLayout cancelLayout;
    public final android.widget.TextView statusText;
    public final android.widget.TextView typeText;
    // Tagged binding_34 with no expression; only OrderDetailActivity sets its click listener.
    public final android.widget.TextView expressText;
    // variables
    private OrderDetail mOrderDetail;
    /**
     * A null type unboxes to 0 in executeBindings, which counts as not 3.
     */
    private Integer mType;
    private OrderDetailPresenter mViewModel;
    /**
     * Null flags unbox to false in executeBindings, which hides the layout each one controls.
     */
    private Boolean mCanConfirm;
    private Boolean mCanRefund;
    private Boolean mPaid;
    // listeners
    private ViewModelClickListener mViewModelSubmAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind; the
     * constructor then narrows it to 0x80 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The last super argument (1) is the number of observed local fields, here only
     * realNameLayout. The slot indexes below must match those in sIncludes, sViewsWithIds and the
     * layout's tags, or the casts throw ClassCastException.
     */
    public ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.addressText = (android.widget.TextView) bindings[14];
        // Clearing the tag removes the binding marker from views that carry expressions; views
        // found by id through sViewsWithIds, such as container or orderTime, are not cleared here.
        this.addressText.setTag(null);
        this.agentText = (android.widget.TextView) bindings[18];
        this.agentText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[5];
        this.amountText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[30];
        this.countText = (android.widget.TextView) bindings[6];
        this.countText.setTag(null);
        this.customerServiceLayout = (android.widget.RelativeLayout) bindings[32];
        this.confirmLayout = (android.widget.RelativeLayout) bindings[22];
        this.confirmLayout.setTag(null);
        this.realNameLayout = (LayoutTopRealNameBinding) bindings[28];
        setContainedBinding(this.realNameLayout);
        this.titleBar = (TopTitleBarBinding) bindings[27];
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactLayout = (android.widget.LinearLayout) bindings[11];
        this.contactLayout.setTag(null);
        this.contactName = (android.widget.TextView) bindings[12];
        this.contactName.setTag(null);
        this.contactPhone = (android.widget.TextView) bindings[13];
        this.contactPhone.setTag(null);
        this.paidLayout = (android.widget.LinearLayout) bindings[17];
        this.paidLayout.setTag(null);
        this.sourceDivider = (android.view.View) bindings[20];
        this.sourceDivider.setTag(null);
        this.sourceLabel = (android.widget.TextView) bindings[21];
        this.sourceLabel.setTag(null);
        this.refundLayout = (android.widget.RelativeLayout) bindings[25];
        this.refundLayout.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[26];
        this.actionButton.setTag(null);
        this.amountLayout = (android.widget.RelativeLayout) bindings[4];
        this.amountLayout.setTag(null);
        this.deliveryLayout = (android.widget.LinearLayout) bindings[7];
        this.deliveryLayout.setTag(null);
        this.deliveryCountText = (android.widget.TextView) bindings[8];
        this.deliveryCountText.setTag(null);
        this.freightText = (android.widget.TextView) bindings[9];
        this.freightText.setTag(null);
        this.agentPhone = (android.widget.TextView) bindings[19];
        this.agentPhone.setTag(null);
        this.sourceText = (android.widget.TextView) bindings[23];
        this.sourceText.setTag(null);
        this.orderCode = (android.widget.TextView) bindings[1];
        this.orderCode.setTag(null);
        this.depositLayout = (android.widget.RelativeLayout) bindings[31];
        this.orderTime = (android.widget.TextView) bindings[29];
        this.orderCountText = (android.widget.TextView) bindings[24];
        this.orderCountText.setTag(null);
        this.pass = (android.widget.TextView) bindings[33];
        this.selfPickupLayout = (android.widget.RelativeLayout) bindings[10];
        this.selfPickupLayout.setTag(null);
        this.reasonText = (android.widget.TextView) bindings[16];
        this.reasonText.setTag(null);
        this.cancelLayout = (android.widget.LinearLayout) bindings[15];
        this.cancelLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[2];
        this.typeText.setTag(null);
        this.expressText = (android.widget.TextView) bindings[34];
        this.expressText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Sets only the 0x80 bit, which every mask in executeBindings includes, then invalidates both
     * included bindings before scheduling one rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        titleBar.invalidateAll();
        realNameLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or either included binding has unapplied changes; this binding's flags
     * are read under the same lock the setters use.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (realNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type throws ClassCastException at the cast; null is accepted
     * and passed on.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (15 == variableId) {
                setOrderDetail((OrderDetail) variable);
            }
            else if (32 == variableId) {
                setType((Integer) variable);
            }
            else if (18 == variableId) {
                setViewModel((OrderDetailPresenter) variable);
            }
            else if (8 == variableId) {
                setCanConfirm((Boolean) variable);
            }
            else if (25 == variableId) {
                setCanRefund((Boolean) variable);
            }
            else if (24 == variableId) {
                setPaid((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, OR its bit into mDirtyFlags under the
     * lock, notify observers with the same id used in setVariable, then request a rebind. Bit 0x20
     * here feeds the text, source, freight and status groups.
     */
    public void setOrderDetail(OrderDetail OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public OrderDetail getOrderDetail() {
        return mOrderDetail;
    }
    /**
     * Bit 0x4 drives the four visibility swaps between type 3 and every other type.
     */
    public void setType(Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public Integer getType() {
        return mType;
    }
    /**
     * Bit 0x2 makes executeBindings rebuild the action button's click listener.
     */
    public void setViewModel(OrderDetailPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public OrderDetailPresenter getViewModel() {
        return mViewModel;
    }
    /**
     * Bit 0x10 only controls confirmLayout's visibility.
     */
    public void setCanConfirm(Boolean CanConfirm) {
        this.mCanConfirm = CanConfirm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public Boolean getCanConfirm() {
        return mCanConfirm;
    }
    /**
     * Bit 0x8 only controls refundLayout's visibility.
     */
    public void setCanRefund(Boolean CanRefund) {
        this.mCanRefund = CanRefund;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public Boolean getCanRefund() {
        return mCanRefund;
    }
    /**
     * Bit 0x40 only controls paidLayout's visibility.
     */
    public void setPaid(Boolean Paid) {
        this.mPaid = Paid;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public Boolean getPaid() {
        return mPaid;
    }

    /**
     * Called when an observed field reports a change; local field 0 is realNameLayout, and any
     * other id is ignored with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRealNameLayout((LayoutTopRealNameBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 of the included binding sets bit 0x1 and returns true, which makes the framework
     * schedule a rebind; other field ids return false.
     */
    private boolean onChangeRealNameLayout(LayoutTopRealNameBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a setter that runs during the bind marks a
     * fresh pass instead of being lost. Each value group is then computed only when its mask is
     * dirty, and the views are written in a second pass. Variables are read once into locals, so
     * all the writes use one snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailPresenter viewModel = mViewModel;
        Integer type = mType;
        Boolean canRefund = mCanRefund;
        Boolean canConfirm = mCanConfirm;
        String orderDetailCode = null;
        String orderDetailStatusText = null;
        OrderDetail orderDetail = mOrderDetail;
        String orderDetailContactName = null;
        String orderDetailAgentText = null;
        String orderDetailContactPhone = null;
        String orderDetailContactAddress = null;
        Boolean paid = mPaid;
        android.view.View.OnClickListener viewModelSubmAndroidViewViewOnClickListener = null;

        // With no view model the listener stays null and the button's listener is cleared below.
        // Otherwise the cached ViewModelClickListener is created on first use, then reused and
        // pointed at the current presenter.
        if ((dirtyFlags & 0x82L) != 0 && viewModel != null) {
            viewModelSubmAndroidViewViewOnClickListener = (mViewModelSubmAndroidViewViewOnClickListener == null) ? (mViewModelSubmAndroidViewViewOnClickListener = new ViewModelClickListener()).setValue(viewModel) : mViewModelSubmAndroidViewViewOnClickListener.setValue(viewModel);
        }

        // type 3 swaps which groups of rows are shown
        int typeThreeVisibility = 0;
        int otherTypeVisibility = 0;
        // Example: type 3 makes contactLayout and deliveryLayout VISIBLE and amountLayout and
        // selfPickupLayout GONE; type 1 or null gives the reverse.
        if ((dirtyFlags & 0x84L) != 0) {
            boolean isTypeThree = DynamicUtil.safeUnbox(type) == 3;
            if ((dirtyFlags & 0x84L) != 0) {
                if (isTypeThree) {
                    // Bits set only on the local copy record which branch was taken; of these,
                    // only 0x4000000 and 0x10000000 are read later, to gate the status 5 and
                    // status 6 tests.
                    dirtyFlags |= 0x800L | 0x20000L;
                } else {
                    dirtyFlags |= 0x400L | 0x10000L;
                }
            }
            typeThreeVisibility = isTypeThree ? View.VISIBLE : View.GONE;
            otherTypeVisibility = isTypeThree ? View.GONE : View.VISIBLE;
        }

        int refundVisibility = 0;
        if ((dirtyFlags & 0x88L) != 0) {
            // A null canRefund unboxes to false, so refundLayout stays hidden until true is set.
            boolean canRefundValue = DynamicUtil.safeUnbox(canRefund);
            if ((dirtyFlags & 0x88L) != 0) {
                if (canRefundValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            refundVisibility = canRefundValue ? View.VISIBLE : View.GONE;
        }

        int confirmVisibility = 0;
        if ((dirtyFlags & 0x90L) != 0) {
            boolean canConfirmValue = DynamicUtil.safeUnbox(canConfirm);
            if ((dirtyFlags & 0x90L) != 0) {
                if (canConfirmValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            confirmVisibility = canConfirmValue ? View.VISIBLE : View.GONE;
        }

        int sourceZeroVisibility = 0;
        int sourceOneVisibility = 0;
        String orderDetailAmountText = null;
        String orderDetailTypeText = null;
        String orderDetailCountText = null;
        int status = 0;
        String freightString = null;
        CharSequence orderDetailReasonText = null;
        String orderDetailTradeAgentPhone = null;
        boolean isStatusFour = false;
        // With a null orderDetail the texts stay null, the source is 0, the fee 0.0 and the status
        // 0. Source 0 then shows sourceText, and status 0 picks the yellow colour with the cancel
        // block hidden.
        if ((dirtyFlags & 0xa0L) != 0) {
            int sources = 0;
            double expressFee = 0.0;
            Integer orderStatus = null;
            if (orderDetail != null) {
                orderDetailAmountText = orderDetail.getAmountText();
                sources = orderDetail.getSources();
                orderDetailCountText = orderDetail.getCountText();
                orderDetailTypeText = orderDetail.getTypeText();
                orderDetailTradeAgentPhone = orderDetail.getTradeAgentPhone();
                orderDetailReasonText = orderDetail.getReasonText();
                expressFee = orderDetail.getExpressFee();
                orderDetailCode = orderDetail.getCode();
                orderStatus = orderDetail.getStatus();
                orderDetailStatusText = orderDetail.getStatusText();
                orderDetailContactName = orderDetail.getContactName();
                orderDetailAgentText = orderDetail.getAgentText();
                orderDetailContactPhone = orderDetail.getContactPhone();
                orderDetailContactAddress = orderDetail.getContactAddress();
            }
            // Source 0 shows sourceText; source 1 shows sourceDivider, sourceLabel and
            // orderCountText; any other value hides all four.
            boolean isSourceZero = sources == 0;
            boolean isSourceOne = sources == 1;
            // The fee is formatted by NumberUtil before being placed into the
            // order_pay_done_freight string, which is read through freightText's resources.
            String formattedExpressFee = NumberUtil.formatDoubleX2(expressFee);
            // A null status unboxes to 0.
            status = DynamicUtil.safeUnbox(orderStatus);
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isSourceZero) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isSourceOne) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            sourceZeroVisibility = isSourceZero ? View.VISIBLE : View.GONE;
            sourceOneVisibility = isSourceOne ? View.VISIBLE : View.GONE;
            freightString = freightText.getResources().getString(R.string.order_pay_done_freight, formattedExpressFee);
            // Bit 0x4000000 is set only when the status is not 4, so the status 5 test below runs
            // just for those orders.
            isStatusFour = status == 4;
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isStatusFour) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }

        int paidVisibility = 0;
        if ((dirtyFlags & 0xc0L) != 0) {
            boolean paidValue = DynamicUtil.safeUnbox(paid);
            if ((dirtyFlags & 0xc0L) != 0) {
                if (paidValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            paidVisibility = paidValue ? View.VISIBLE : View.GONE;
        }

        // statuses 4, 5 and 6 show the cancel block and the light status colour
        boolean isStatusFourOrFive = false;
        // Trace for status 5: bit 0x4000000 is set, so this gives true and bit 0x20000000 follows.
        // 0x10000000 is then not set, so the status 6 test is skipped, but the flag is still
        // carried into isStatusFourToSix, giving the light colour and a visible cancel block. For
        // status 7 every test fails and the colour stays yellow.
        if ((dirtyFlags & 0x4000000L) != 0) {
            isStatusFourOrFive = status == 5;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if (isStatusFour) {
                isStatusFourOrFive = true;
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isStatusFourOrFive) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            // When the order detail is not dirty, the status results are unused, because the
            // writes that read them are gated by the same mask.
            isStatusFourOrFive = false;
        }

        boolean isStatusFourToSix = false;
        if ((dirtyFlags & 0x10000000L) != 0) {
            isStatusFourToSix = status == 6;
        }
        int statusColor = 0;
        int cancelVisibility = 0;
        if ((dirtyFlags & 0xa0L) != 0) {
            if (isStatusFourOrFive) {
                isStatusFourToSix = true;
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isStatusFourToSix) {
                    dirtyFlags |= 0x80000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x100000L;
                }
            }
            // getColorFromResource resolves the colour through statusText's context.
            statusColor = isStatusFourToSix ? getColorFromResource(statusText, R.color.text_color_light)
                    : getColorFromResource(statusText, R.color.common_yellow);
            cancelVisibility = isStatusFourToSix ? View.VISIBLE : View.GONE;
        }

        // Each block writes only when its own mask is dirty, so views whose inputs did not change
        // keep what they currently show.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, orderDetailContactAddress);
            TextViewBindingAdapter.setText(this.agentText, orderDetailAgentText);
            TextViewBindingAdapter.setText(this.amountText, orderDetailAmountText);
            TextViewBindingAdapter.setText(this.countText, orderDetailCountText);
            TextViewBindingAdapter.setText(this.contactName, orderDetailContactName);
            TextViewBindingAdapter.setText(this.contactPhone, orderDetailContactPhone);
            this.sourceDivider.setVisibility(sourceOneVisibility);
            this.sourceLabel.setVisibility(sourceOneVisibility);
            // deliveryCountText gets the same count string as countText.
            TextViewBindingAdapter.setText(this.deliveryCountText, orderDetailCountText);
            TextViewBindingAdapter.setText(this.freightText, freightString);
            TextViewBindingAdapter.setText(this.agentPhone, orderDetailTradeAgentPhone);
            this.sourceText.setVisibility(sourceZeroVisibility);
            TextViewBindingAdapter.setText(this.orderCode, orderDetailCode);
            this.orderCountText.setVisibility(sourceOneVisibility);
            TextViewBindingAdapter.setText(this.reasonText, orderDetailReasonText);
            this.cancelLayout.setVisibility(cancelVisibility);
            TextViewBindingAdapter.setText(this.statusText, orderDetailStatusText);
            this.statusText.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.typeText, orderDetailTypeText);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.confirmLayout.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.contactLayout.setVisibility(typeThreeVisibility);
            this.amountLayout.setVisibility(otherTypeVisibility);
            this.deliveryLayout.setVisibility(typeThreeVisibility);
            this.selfPickupLayout.setVisibility(otherTypeVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.paidLayout.setVisibility(paidVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.refundLayout.setVisibility(refundVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Passing null removes any listener set on an earlier pass.
            this.actionButton.setOnClickListener(viewModelSubmAndroidViewViewOnClickListener);
        }
        // Included layouts are bound last, in the same pass as this binding's own views.
        executeBindingsOn(titleBar);
        executeBindingsOn(realNameLayout);
    }

    /**
     * Uses the app's default DataBindingComponent.
     */
    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil, which inflates activity_order_detail and builds this binding
     * for it; attachToRoot decides whether the view is added to root.
     */
    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOrderDetailBinding)DataBindingUtil.inflate(inflater, com.solvozo.solvozo.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params are applied, then binds the result
     * through the tag check in bind.
     */
    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvozo.solvozo.R.layout.activity_order_detail, null, false), bindingComponent);
    }

    public static ActivityOrderDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged with the activity_order_detail layout marker; any other view,
     * including one with no tag, raises RuntimeException with the tag in the message.
     */
    public static ActivityOrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_order_detail_0".equals(view.getTag())) {
            return new ActivityOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Reusable click adapter that forwards clicks to the presenter's onCancelClick. setValue
     * returns null for a null presenter, so the caller gets no listener, and otherwise returns
     * itself so it can be assigned inline.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private OrderDetailPresenter value;
        public ViewModelClickListener setValue(OrderDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is whatever the last setValue stored; executeBindings installs this listener
            // only after a setValue with a non-null presenter.
            this.value.onCancelClick(arg0);
        }
    }
}
