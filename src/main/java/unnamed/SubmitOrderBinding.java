/*
 * Binds the order submission screen to four variables: a presenter, an order entity, a contact and
 * a verified flag. Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then turns the dirty bits into text, visibility and click-listener updates on the mapped views.
 * The order entity is also observed, so changes to its fields 0, 30 and 31 set narrower bits and
 * refresh only the matching texts, while bit 0x80 from invalidateAll is part of every mask and
 * redraws everything. Three nested listener classes forward clicks to the presenter, and the
 * included title bar and real-name bindings run after the local updates.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.common.entity.SubmitOrderShowEntity;

public class SubmitOrderBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts includes;
  
  private static final SparseIntArray viewIdMap;
  
  static {
    // The array has 28 slots, and the two include tags under the root go to slots 19 and 20.
    includes = new ViewDataBinding.IncludedLayouts(28);
    includes.setIncludes(0, 
      new String[] {"top_title_bar", "layout_top_real_name"},
      new int[] {19, 20},
      new int[] {R.layout.top_title_bar, R.layout.layout_top_real_name});
    // Plain views with ids fill slots 21 to 27; slots 1 to 18 are the views that take bound
    // values, and the constructor clears their tags after mapping.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.certificate, 27);
    viewIdMap.put(R.id.container, 25);
    viewIdMap.put(R.id.order_product_select, 22);
    viewIdMap.put(R.id.order_product_select_iv, 24);
    viewIdMap.put(R.id.product_image, 23);
    viewIdMap.put(R.id.next, 21);
    viewIdMap.put(R.id.upload_layout, 26);
  }
  // views
  public final android.widget.ImageView certificateImage;
  public final android.widget.LinearLayout container;
  public final android.widget.RelativeLayout nextLayout;
  public final LayoutTopRealNameBinding realNameLayout;
  public final android.widget.TextView resultText;
  public final android.widget.TextView minPriceText;
  // variables
  private OrderSubmitPresenter mPresenter;
  private SubmitOrderShowEntity mOrderEntity;
  private Contact mContact;
  private Boolean mIsVerified;
  // listeners
  private OnClickListenerImpl mPresenterOnPicFileChooseAndroidViewViewOnClickListener;
  private TopTitleBarBinding titleBar;
  private LinearLayout rootLayout;
  private RelativeLayout stockLayout;
  /**
   * Each listener is created once in executeBindings and reused afterwards, with setValue pointing
   * it at whatever presenter is current.
   */
  private OrderSubmitPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener mPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener;
  private LinearLayout stockInfoLayout;
  private TextView totalCountText;
  private TextView totalPriceText;
  private LinearLayout agentLayout;
  private TextView realNameHint;
  private LinearLayout contactLayout;
  private TextView contactNameText;
  private TextView contactPhoneText;
  private TextView contactAddressText;
  private RelativeLayout productLayout;
  public final android.widget.ImageView productIconLeft;
  public final android.widget.RelativeLayout productSelectLayout;
  public final android.widget.ImageView productSelectIcon;
  public final android.widget.ImageView productImage;
  public final android.widget.TextView productNameText;
  public final android.widget.TextView submitButtonLayout;
  private OnClickListenerImpl2 mPresenterOnSubmitAndroidViewViewOnClickListener;
  public final android.widget.TextView priceText;
  public final android.widget.TextView stockInfoText;
  public final android.widget.LinearLayout uploadLayout;
  // runtime flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
    // onFieldChange treats observed slot 0 as the real-name include and slot 1 as the order
    // entity, which setOrderEntity registers.
    super(bindingComponent, root, 2);
    Object[] bindings = mapBindings(bindingComponent, root, 28, includes, viewIdMap);
    this.certificateImage = (android.widget.ImageView) bindings[27];
    this.container = (android.widget.LinearLayout) bindings[25];
    this.nextLayout = (android.widget.RelativeLayout) bindings[15];
    this.nextLayout.setTag(null);
    this.realNameLayout = (LayoutTopRealNameBinding) bindings[20];
    setContainedBinding(this.realNameLayout);
    this.resultText = (android.widget.TextView) bindings[17];
    this.resultText.setTag(null);
    this.minPriceText = (android.widget.TextView) bindings[9];
    this.minPriceText.setTag(null);
    this.titleBar = (TopTitleBarBinding) bindings[19];
    setContainedBinding(this.titleBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.stockLayout = (RelativeLayout) bindings[1];
    this.stockLayout.setTag(null);
    this.stockInfoLayout = (LinearLayout) bindings[11];
    this.stockInfoLayout.setTag(null);
    this.totalCountText = (TextView) bindings[12];
    this.totalCountText.setTag(null);
    this.totalPriceText = (TextView) bindings[13];
    this.totalPriceText.setTag(null);
    this.agentLayout = (LinearLayout) bindings[14];
    this.agentLayout.setTag(null);
    this.realNameHint = (TextView) bindings[2];
    this.realNameHint.setTag(null);
    this.contactLayout = (LinearLayout) bindings[3];
    this.contactLayout.setTag(null);
    this.contactNameText = (TextView) bindings[4];
    this.contactNameText.setTag(null);
    this.contactPhoneText = (TextView) bindings[5];
    this.contactPhoneText.setTag(null);
    this.contactAddressText = (TextView) bindings[6];
    this.contactAddressText.setTag(null);
    this.productLayout = (RelativeLayout) bindings[8];
    this.productLayout.setTag(null);
    this.productIconLeft = (android.widget.ImageView) bindings[21];
    this.productSelectLayout = (android.widget.RelativeLayout) bindings[22];
    this.productSelectIcon = (android.widget.ImageView) bindings[24];
    this.productImage = (android.widget.ImageView) bindings[23];
    this.productNameText = (android.widget.TextView) bindings[7];
    this.productNameText.setTag(null);
    this.submitButtonLayout = (android.widget.TextView) bindings[18];
    this.submitButtonLayout.setTag(null);
    this.priceText = (android.widget.TextView) bindings[10];
    this.priceText.setTag(null);
    this.stockInfoText = (android.widget.TextView) bindings[16];
    this.stockInfoText.setTag(null);
    this.uploadLayout = (android.widget.LinearLayout) bindings[26];
    setRootTag(root);
    // Sets the 0x80 bit and requests a rebind, so the first executeBindings applies every
    // expression before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is contained in every mask tested in executeBindings (0xe2, 0xc2, 0xa2, 0x84, 0x88,
        // 0x82, 0x90), so this one bit forces every view update.
        mDirtyFlags = 0x80L;
    }
    titleBar.invalidateAll();
    realNameLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 18, 4, 2 and 23 select the presenter, order entity, contact and verified flag. A value
    // of the wrong type throws ClassCastException, and any other id returns false and changes
    // nothing.
    switch (variableId) {
        case 18 :
            setPresenter((OrderSubmitPresenter) variable);
            break;
        case 4 :
            setOrderEntity((SubmitOrderShowEntity) variable);
            break;
        case 2 :
            setContact((Contact) variable);
            break;
        case 23 :
            setIsVerified((Boolean) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }
  public void setOrderEntity(SubmitOrderShowEntity OrderEntity) {
    // Registering on slot 1 makes later field changes on the new entity reach onChangeOrderEntity,
    // in place of the previously registered one.
    updateRegistration(1, OrderEntity);
    this.mOrderEntity = OrderEntity;
    synchronized(this) {
        // Bit 0x2 is part of every entity mask (0xe2, 0xc2, 0xa2, 0x82), so setting a new entity
        // refreshes every view that shows entity data.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public SubmitOrderShowEntity getOrderEntity() {
    return mOrderEntity;
  }
  public void setContact(Contact Contact) {
    // The contact is not registered for observation, so edits to its fields show only after
    // setContact or invalidateAll runs again.
    this.mContact = Contact;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public Contact getContact() {
    return mContact;
  }
  public void setPresenter(OrderSubmitPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  public OrderSubmitPresenter getPresenter() {
    return mPresenter;
  }
  public void setIsVerified(Boolean IsVerified) {
    // A null flag is read as false in executeBindings through safeUnbox.
    this.mIsVerified = IsVerified;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  public Boolean getIsVerified() {
    return mIsVerified;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 goes to the real-name include and slot 1 to the order entity; any other slot reports
    // no change.
    switch (localFieldId) {
      case 0 :
        return onChangeRealNameLayout((LayoutTopRealNameBinding) object, fieldId);
      case 1 :
        return onChangeOrderEntity((SubmitOrderShowEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRealNameLayout(LayoutTopRealNameBinding RealNameLayout, int fieldId) {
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
   * Field 0 sets 0x2 and redraws all entity views. Field 30 sets 0x40, which only masks 0xe2 and
   * 0xc2 test, so only the total count text is reset. Field 31 sets 0x20, which 0xe2 and 0xa2
   * test, so only the two price texts are reset. Other fields return false.
   */
  private boolean onChangeOrderEntity(SubmitOrderShowEntity OrderEntity, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
      }
      case 30: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
        return true;
      }
      case 31: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        // Taking and clearing the flags under one lock means a setter running during this pass
        // sets bits for the next pass instead of having them wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Every local starts as null, 0 or false, and these defaults reach the views when a source is
    // null. For example, a null entity leaves type 0, so "not 2" is true and the product row shows
    // while the stock rows are hidden.
    String orderEntityProductNameJavaLangString = null;
    final SubmitOrderShowEntity orderEntity = mOrderEntity;
    final Contact contact = mContact;
    String orderEntityMinPriceJavaLangString = null;
    java.lang.String myContactName = null;
    java.lang.String orderEntityTotalCountJavaLangString = null;
    int orderEntityTypeInt0 = 0;
    java.lang.String myContactAddress = null;
    String orderEntityMinPriceJavaLangStringResourcesGetStringRAttrStringOrderResultOrderEntityAgentNameJavaLangString = null;
    java.lang.String orderEntityAgentNameJavaLangString = null;
    boolean orderEntityTypeIntNot2 = false;
    boolean orderEntityTypeInt2 = false;
    boolean orderEntityTypeInt1 = false;
    int orderEntityTypeIntNot2ViewVISIBLEViewGONE = 0;
    int orderEntityTypeInt2ViewVISIBLEViewGONE = 0;
    int orderEntityTypeInt1ViewVISIBLEViewGONE = 0;
    java.lang.String myContactCityName = null;
    java.lang.String orderEntityTotalPriceJavaLangString = null;
    java.lang.String myContactPhone = null;
    OrderSubmitPresenter presenter = mPresenter;
    OnClickListenerImpl presenterOnPicClickListener = null;
    OrderSubmitPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener presenterOnAddressClickListener = null;
    OnClickListenerImpl2 presenterOnSubmitClickListener = null;
    java.lang.String orderEntityStockInfoJavaLangString = null;
    java.lang.Boolean isVerified = mIsVerified;
    boolean isVerifiedSafeUnbox = false;
    int isVerifiedViewGONEViewVISIBLE = 0;
    int isVerifiedViewVISIBLEViewGONE = 0;
    java.lang.String myContactProvinceName = null;
    java.lang.String myContactAreaName = null;
    java.lang.String myContactProvinceNameMyContactCityName = null;
    java.lang.String myContactProvinceNameMyContactCityNameMyContactAreaName = null;
    java.lang.String myContactProvinceNameMyContactCityNameMyContactAreaNameMyContactAddress = null;

    // The outer mask is the union of the two inner ones, 0xc2 | 0xa2 = 0xe2, so it only lets
    // through passes where an inner check can succeed.
    if ((dirtyFlags & 0xe2L) != 0) {

        if ((dirtyFlags & 0xc2L) != 0) {

                if (orderEntity != null) {
                    // read orderEntity.totalCount
                    orderEntityTotalCountJavaLangString = orderEntity.getTotalCount();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

                if (orderEntity != null) {
                    // read orderEntity.totalPrice
                    orderEntityTotalPriceJavaLangString = orderEntity.getTotalPrice();
                }
        }
    }
    // Bit 0x4 from setContact, or 0x80, rereads all six contact fields; when the contact is null,
    // all of them stay null.
    if ((dirtyFlags & 0x84L) != 0) {

        if (contact != null) {
            // read contact.phone
            myContactPhone = contact.getPhone();
            // read contact.address
            myContactAddress = contact.getAddress();
            // read contact.name
            myContactName = contact.getName();
            // read contact.provinceName
            myContactProvinceName = contact.getProvinceName();
            // read contact.cityName
            myContactCityName = contact.getCityName();
            // read contact.areaName
            myContactAreaName = contact.getAreaName();
        }

        // A null part is joined as empty text, and a null contact leaves the address null. Province "A", city "B", area
        // "C" and address "D" give "ABCD".
        if((dirtyFlags & 0x84L) != 0 && contact != null) {
            // read contact.provinceName + contact.cityName
            myContactProvinceNameMyContactCityName = StringUtil.emptyIfNull(myContactProvinceName) + StringUtil.emptyIfNull(myContactCityName);
            // read (contact.provinceName + contact.cityName) + contact.areaName
            myContactProvinceNameMyContactCityNameMyContactAreaName = (myContactProvinceNameMyContactCityName) + StringUtil.emptyIfNull(myContactAreaName);
            // read ((contact.provinceName + contact.cityName) + contact.areaName) + contact.address
            myContactProvinceNameMyContactCityNameMyContactAreaNameMyContactAddress = (myContactProvinceNameMyContactCityNameMyContactAreaName) + StringUtil.emptyIfNull(myContactAddress);
        }
    }
    // With presenter bit 0x8 set and a null presenter, the three listener locals stay null, which
    // clears the click handlers applied further down.
    if ((dirtyFlags & 0x88L) != 0) {

            if (presenter != null) {
                // read presenter::onPicClick
                presenterOnPicClickListener = (((mPresenterOnPicFileChooseAndroidViewViewOnClickListener == null) ? (mPresenterOnPicFileChooseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnPicFileChooseAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onAddressClick
                presenterOnAddressClickListener = (((mPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener == null) ? (mPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener = new OrderSubmitPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener()) : mPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onSubmitClick
                presenterOnSubmitClickListener = (((mPresenterOnSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnSubmitAndroidViewViewOnClickListener).setValue(presenter));
            }
    }
    // Bit 0x2 or 0x80 rereads the entity's display fields, and the integer type decides which
    // groups of rows are shown.
    if ((dirtyFlags & 0x82L) != 0) {

            if (orderEntity != null) {
                // read orderEntity.minPrice
                orderEntityMinPriceJavaLangString = orderEntity.getMinPrice();
                // read orderEntity.agentName
                orderEntityAgentNameJavaLangString = orderEntity.getAgentName();
                // read orderEntity.type
                orderEntityTypeInt0 = orderEntity.getType();
                // read orderEntity.productName
                orderEntityProductNameJavaLangString = orderEntity.getProductName();
                // read orderEntity.stockInfo
                orderEntityStockInfoJavaLangString = orderEntity.getStockInfo();
            }

        // Example with type 1: "not 2" is true, "== 2" is false and "== 1" is true, so the product
        // row and the result text become visible and the stock rows are hidden.
        if((dirtyFlags & 0x82L) != 0) {
            // read orderEntity.type != 2
            orderEntityTypeIntNot2 = (orderEntityTypeInt0) != (2);
            // read orderEntity.type == 2
            orderEntityTypeInt2 = (orderEntityTypeInt0) == (2);
            // read orderEntity.type == 1
            orderEntityTypeInt1 = (orderEntityTypeInt0) == (1);
        }
        // The agent name is filled into the order_result resource string, read through
        // resultText's resources.
        if((dirtyFlags & 0x82L) != 0) {
            // read @string/order_result with orderEntity.agentName
            orderEntityMinPriceJavaLangStringResourcesGetStringRAttrStringOrderResultOrderEntityAgentNameJavaLangString = resultText.getResources().getString(R.string.order_result, orderEntityAgentNameJavaLangString);
        }
        if((dirtyFlags & 0x82L) != 0) {
            if(orderEntityTypeIntNot2) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if(orderEntityTypeInt2) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if(orderEntityTypeInt1) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Each of the three type tests becomes a VISIBLE or GONE value used by the visibility
        // calls below.
        if((dirtyFlags & 0x82L) != 0) {
            // read orderEntity.type != 2 ? View.VISIBLE : View.GONE
            orderEntityTypeIntNot2ViewVISIBLEViewGONE = ((orderEntityTypeIntNot2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read orderEntity.type == 2 ? View.VISIBLE : View.GONE
            orderEntityTypeInt2ViewVISIBLEViewGONE = ((orderEntityTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read orderEntity.type == 1 ? View.VISIBLE : View.GONE
            orderEntityTypeInt1ViewVISIBLEViewGONE = ((orderEntityTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }

    // Bit 0x10 or 0x80 recomputes verification. A null or false flag shows the real-name hint and
    // hides the contact rows, and true does the opposite.
    if ((dirtyFlags & 0x90L) != 0) {

            // read safeUnbox(isVerified)
            isVerifiedSafeUnbox = DynamicUtil.safeUnbox(isVerified);
        if((dirtyFlags & 0x90L) != 0) {
            if(isVerifiedSafeUnbox) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }

            // read isVerified ? View.GONE : View.VISIBLE
            isVerifiedViewGONEViewVISIBLE = ((isVerifiedSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isVerified ? View.VISIBLE : View.GONE
            isVerifiedViewVISIBLEViewGONE = ((isVerifiedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // nextLayout gets the picture-click listener, stockLayout the address listener and the submit
    // text the submit listener.
    if ((dirtyFlags & 0x88L) != 0) {

        this.nextLayout.setOnClickListener(presenterOnPicClickListener);
        this.stockLayout.setOnClickListener(presenterOnAddressClickListener);
        this.submitButtonLayout.setOnClickListener(presenterOnSubmitClickListener);
    }
    // With type 2, stockLayout, stockInfoLayout and agentLayout show while productLayout and
    // stockInfoText are hidden; any other type reverses this, and resultText shows only for type
    // 1.
    if ((dirtyFlags & 0x82L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, orderEntityMinPriceJavaLangStringResourcesGetStringRAttrStringOrderResultOrderEntityAgentNameJavaLangString);
        this.resultText.setVisibility(orderEntityTypeInt1ViewVISIBLEViewGONE);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.minPriceText, orderEntityMinPriceJavaLangString);
        this.stockLayout.setVisibility(orderEntityTypeInt2ViewVISIBLEViewGONE);
        this.stockInfoLayout.setVisibility(orderEntityTypeInt2ViewVISIBLEViewGONE);
        this.agentLayout.setVisibility(orderEntityTypeInt2ViewVISIBLEViewGONE);
        this.productLayout.setVisibility(orderEntityTypeIntNot2ViewVISIBLEViewGONE);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, orderEntityProductNameJavaLangString);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.stockInfoText, orderEntityStockInfoJavaLangString);
        this.stockInfoText.setVisibility(orderEntityTypeIntNot2ViewVISIBLEViewGONE);
    }
    // Runs for 0x40, 0x2 or 0x80, so a change to entity field 30 resets only this text.
    if ((dirtyFlags & 0xc2L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.totalCountText, orderEntityTotalCountJavaLangString);
    }
    // The total price feeds both totalPriceText and priceText, so one field 31 change updates both
    // views.
    if ((dirtyFlags & 0xa2L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, orderEntityTotalPriceJavaLangString);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, orderEntityTotalPriceJavaLangString);
    }
    if ((dirtyFlags & 0x90L) != 0) {

        this.realNameHint.setVisibility(isVerifiedViewGONEViewVISIBLE);
        this.contactLayout.setVisibility(isVerifiedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x84L) != 0) {

        // Name and phone are shown as read, and the address view gets the joined province, city,
        // area and address string.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contactNameText, myContactName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contactPhoneText, myContactPhone);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contactAddressText, myContactProvinceNameMyContactCityNameMyContactAreaNameMyContactAddress);
    }
    // The included bindings run last, after this screen's own views are updated.
    executeBindingsOn(titleBar);
    executeBindingsOn(realNameLayout);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OrderSubmitPresenter value;
    /**
     * Returns null for a null presenter, so the caller gets no listener object rather than one
     * with nothing to forward to.
     */
    public OnClickListenerImpl setValue(OrderSubmitPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onPicClick(arg0); 
    }
}
/**
 * Forwards clicks to the presenter's onAddressClick; executeBindings installs it on stockLayout.
 */
public static class OrderSubmitPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener implements android.view.View.OnClickListener{
    private OrderSubmitPresenter value;
    public OrderSubmitPresenterOnAddressClickViewonChooseAddress2AndroidViewViewOnClickListener setValue(OrderSubmitPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onAddressClick(arg0); 
    }
}
/**
 * Forwards clicks to the presenter's onSubmitClick; executeBindings installs it on
 * submitButtonLayout.
 */
public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private OrderSubmitPresenter value;
    public OnClickListenerImpl2 setValue(OrderSubmitPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onSubmitClick(arg0); 
    }
}
  public static SubmitOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static SubmitOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class registered for R.layout.activity_submit_order, so
    // the cast holds only while that layout maps to this class.
    return (SubmitOrderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_submit_order, root, attachToRoot, bindingComponent);
  }
  public static SubmitOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static SubmitOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent and goes straight to bind, where the tag check still applies.
    return bind(inflater.inflate(R.layout.activity_submit_order, null, false), bindingComponent);
  }
  public static SubmitOrderBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SubmitOrderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root's tag must name this layout's default variant; a different tag or no tag at all
    // throws a RuntimeException that shows the tag found.
    if (!"layout/activity_submit_order_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SubmitOrderBinding(bindingComponent, view);
  }
}
