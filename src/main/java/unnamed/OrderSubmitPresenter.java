/*
 * Drives an order submission screen in three modes set by the "order_type" intent extra. Modes 0
 * and 1 build a stock purchase from counts per standard plus a payment-voucher image, and mode 2
 * builds a retail shipment that is charged freight and paid through WXPayActivity. restoreState
 * reads the extras and any saved draft; loadData then fetches product data, and the bind methods
 * inflate one counter row per standard. Each row's text watcher keeps the price list,
 * purchaseOrder and the shared submitShowEntity in step. onSubmitClick validates the counts and
 * calls submitOrder, and success finishes the activity after opening SubmitOrderSuccessActivity,
 * either directly or through onPayResult.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.activity.ImagePagerActivity;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesContactUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.entity.OrderPurchaseEntity;
import com.solvozo.solvozo.common.entity.OrderSelectData;
import com.solvozo.solvozo.common.entity.ProductStandardAndPrice;
import com.solvozo.solvozo.common.entity.RetailSaleProduct;
import com.solvozo.solvozo.common.entity.RetailSaleProductStandardPrice;
import com.solvozo.solvozo.common.entity.StandardSellPrice;
import com.solvozo.solvozo.common.entity.SubmitOrderShowEntity;
import com.solvozo.solvozo.common.entity.SubmitOrderStockEntity;
import com.solvozo.solvozo.common.entity.TradeExpressInfoEntity;
import com.solvozo.solvozo.common.entity.WXPayInfoEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.mvp.home.home.product.SubmitOrderSuccessActivity;
import com.solvozo.solvozo.mvp.home.user.address.addressmanager.AddressManagerActivity;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderSubmitPresenter implements OrderSubmitContract.Presenter, WXPayActivity.PayResultListener {
    /**
     * Request code passed to AddressManagerActivity, both from the address button and from the
     * freight-error dialog.
     */
    public static final int REQUEST_ADDRESS = 100;
    /**
     * Request code used when the retail submit is blocked because authStatus is 0 and the
     * real-name screen is opened.
     */
    public static final int REQUEST_REAL_NAME = 101;

    private static final String TAG = OrderSubmitPresenter.class.getSimpleName();
    /**
     * Upper bound for a stock count row: the text watcher clamps typed values to it, and the add
     * button is disabled once a row reaches it.
     */
    private static final int maxCount = 100000;

    /**
     * Selects the branch in loadData, onSubmitClick and submitOrder (0, 1 or 2); it stays 0 until
     * restoreState reads it from the intent.
     */
    private int orderType;
    private String productId;
    private String productName;
    private String picPath;
    private String uploadPic;
    private List<HomeProductListEntity> productList;
    /**
     * When true, a stock submit is refused until uploadPic, the deposit image passed in the
     * intent, is non-empty.
     */
    private boolean needDeposit;
    private String toLevelId;
    private OrderRepository repository;
    private SubmitOrderStockEntity stockEntity;
    private TradeExpressInfoEntity expressInfo;
    private RetailSaleProduct retailProduct;
    /**
     * Order being edited, rebuilt on each bind with one OrderSelectData per standard in list
     * order, so index i here matches index i in the price lists.
     */
    private OrderPurchaseEntity purchaseOrder;
    /**
     * Draft restored from savedInstanceState; the bind methods copy its counts back into matching
     * rows only when its pid equals the current productId.
     */
    private OrderPurchaseEntity savedPurchaseOrder;
    private OrderSubmitContract.View view;
    private DisplayImageOptions imageOptions;
    private SubmitOrderShowEntity submitShowEntity;
    private Contact contact;
    /**
     * Created lazily by showFreightError and reused, so repeated freight failures never stack
     * dialogs.
     */
    private ConfirmDialog freightDialog;
    /**
     * Position in productList of the chosen product, also sent to the view so its product picker
     * can mark it.
     */
    private int selectedIndex;

    /**
     * Holds the same entries as stockEntity.getList() after bindStandardItems, with counts written
     * by the row watchers; getStockTotalPrice relies on that shared index order.
     */
    private List<ProductStandardAndPrice> standardPrices = new ArrayList<>();
    /**
     * Retail counterpart of standardPrices, whose entries also carry the tier-resolved current
     * price used by getRetailTotalPrice.
     */
    private List<RetailSaleProductStandardPrice> retailStandardPrices = new ArrayList<>();

    /**
     * The view's context must be a WXPayActivity, because it is cast here to register this
     * presenter for payment results; the other casts in this class also treat it as an Activity.
     */
    public OrderSubmitPresenter(OrderSubmitContract.View view) {
        selectedIndex = 0;
        this.view = view;
        repository = new OrderRepository();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.common_yellow)
                .showImageForEmptyUri(R.color.common_yellow)
                .showImageOnFail(R.color.common_yellow)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .build();
        submitShowEntity = new SubmitOrderShowEntity();
        // A missing saved contact leaves this null, which blocks retail submits and skips the
        // initial freight fetch.
        contact = SharedPreferencesContactUtil.getInstance(this.view.getContext()).loadContact();
        ((WXPayActivity) this.view.getContext()).setPayResultListener(this);
    }

    @Override
    public OrderPurchaseEntity getPurchaseOrder() {
        return purchaseOrder;
    }

    @Override
    public void showPurchaseOrder(OrderPurchaseEntity result) {
        purchaseOrder = result;
    }

    @Override
    public OrderPurchaseEntity getPurchaseOrderDraft() {
        return savedPurchaseOrder;
    }

    @Override
    public void setPicPath(String path) {
        this.picPath = path;
    }

    /**
     * Despite its name, this refetches freight rules for the current product and contact, then
     * writes the freight total into submitShowEntity. It needs contact to be non-null, which
     * loadRetailProduct checks before calling it.
     */
    @Override
    public void clearSelection() {
        view.addDisposable(
                repository.getTradeExpress(productId, contact.getId())
                        .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<TradeExpressInfoEntity>() {
                            @Override
                            public void accept(TradeExpressInfoEntity expressInfoEntity) throws Exception {
                                onExpressInfoLoaded(expressInfoEntity);
                            }

                            public void onExpressInfoLoaded(TradeExpressInfoEntity entity) throws Exception {
                                expressInfo = entity;
                                // calculateFreight runs only after expressInfo is set on the line
                                // above, since it reads the tier fields from it.
                                submitShowEntity.setTotalPrice(view.getContext().getString(R.string.order_total_freight, NumberUtil.formatDoubleX2(calculateFreight())));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // On failure expressInfo keeps whatever value it had; after
                                // loadRetailProduct this is null, so a later submit ends in
                                // showFreightError again.
                                showFreightError();
                            }
                        }));
    }

    @Override
    public void showExpressInfo(TradeExpressInfoEntity result) {
        expressInfo = result;
    }

    @Override
    public RetailSaleProduct getRetailProduct() {
        return retailProduct;
    }

    /**
     * Requires productList to be loaded, because index is read from it directly; loadData then
     * refetches using the new productId.
     */
    @Override
    public void selectProduct(int index) {
        selectedIndex = index;
        productId = productList.get(selectedIndex).getId();
        productName = productList.get(selectedIndex).getName();
        loadData();
    }

    @Override
    public int getType() {
        return orderType;
    }

    public void onPicClick(View view) {
        // With no voucher chosen yet, this opens the gallery for a single pick; otherwise it
        // previews the current picture in ImagePagerActivity with request code 1.
        if (StringUtil.isNullOrEmpty(picPath)) {
            GalleryActivity.launchSingle(this.view.getContext(), 0);
        } else {
            Intent intent = new Intent(this.view.getContext(), ImagePagerActivity.class);
            intent.putExtra("image_urls", new String[]{picPath});
            intent.putExtra("image_index", 0);
            intent.putExtra("image_type", 1);
            intent.putExtra("image_show_title", true);
            ((Activity) this.view.getContext()).startActivityForResult(intent, 1);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so only one message shows
     * per tap; submitOrder runs only when every check passes.
     */
    public void onSubmitClick(View view) {
        switch (orderType) {
            // Retail needs a contact, loaded freight info and at least one unit across all rows,
            // because submitOrder sends contact.getId() and calculateFreight reads expressInfo.
            case 2:
                if (contact == null) {
                    ToastManager.INSTANCE.showTextToast("请填写地址");
                } else if (expressInfo == null) {
                    showFreightError();
                } else if (getRetailTotalCount() == 0) {
                    ToastManager.INSTANCE.showTextToast("请选择发货数量");
                } else {
                    submitOrder();
                }
                break;
            default:
                // Modes 0 and 1 share these checks: a non-zero total count, the deposit image when
                // needDeposit is set, a voucher picture, and the order total measured against
                // stockEntity.getAmount().
                if (getStockTotalCount() == 0) {
                    ToastManager.INSTANCE.showTextToast("请选择购买数量");
                } else if (needDeposit && StringUtil.isNullOrEmpty(uploadPic)) {
                    ToastManager.INSTANCE.showTextToast("请返回上一页面上传保证金图片");
                } else if (StringUtil.isNullOrEmpty(picPath)) {
                    ToastManager.INSTANCE.showTextToast("请上传付款凭证");
                } else if (!NumberUtil.doubleCompareLessEqual(stockEntity.getAmount(), getStockTotalPrice())) {
                    ToastManager.INSTANCE.showTextToast(orderType == 1 ? "不能少于最低进货额" : "不能少于最低补货额");
                } else {
                    submitOrder();
                }
                break;
        }
    }

    public void onAddressClick(View view) {
        AddressManagerActivity.startForResult(this.view.getContext(), REQUEST_ADDRESS);
    }

    @Override
    public DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    @Override
    public Contact getContact() {
        return contact;
    }

    @Override
    public void showContact(Contact result) {
        contact = result;
    }

    @Override
    public void loadData() {
        // Modes 0 and 2 fetch the product list first when no product_id came in the intent, then
        // continue with the product chosen there; mode 1 always has a productId (restoreState
        // enforces it) and fetches stock for it together with toLevelId.
        switch (orderType) {
            case 0:
                if (StringUtil.isNotEmpty(productId)) {
                    loadStockProduct();
                } else {
                    loadProductList();
                }
                break;
            case 1:
                view.addDisposable(
                        repository.getOrderStockByKey(productId, toLevelId)
                                .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        view.showLoading2();
                                    }

                                    @Override
                                    public void onTerminate() {
                                        view.hideLoading();
                                    }
                                }))
                                .subscribe(new Consumer<SubmitOrderStockEntity>() {
                                    @Override
                                    public void accept(SubmitOrderStockEntity submitOrderStockEntity) throws Exception {
                                        onStockLoaded(submitOrderStockEntity);
                                    }

                                    public void onStockLoaded(SubmitOrderStockEntity result) throws Exception {
                                        bindStockProduct(result);
                                    }
                                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
                break;
            case 2:
                if (StringUtil.isNotEmpty(productId)) {
                    loadRetailProduct();
                } else {
                    loadProductList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the product list, picks a product and chains into the matching detail load; an empty
     * or missing list shows a toast and finishes the activity.
     */
    private void loadProductList() {
        view.addDisposable(
                ServerApi.getHomeProductList()
                        .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            // The loading indicator is left up here; the detail load that follows
                            // shows it again and its onTerminate hides it.
                            @Override
                            public void onTerminate() {
                            }
                        }))
                        .subscribe(new Consumer<HomeProductListRsp>() {
                            @Override
                            public void accept(@NonNull HomeProductListRsp homeProductListRsp) throws Exception {
                                onProductListLoaded(homeProductListRsp);
                            }

                            public void onProductListLoaded(@NonNull HomeProductListRsp rsp) throws Exception {
                                if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                                    productList = rsp.getContent();
                                    // The preference key is built from the user id plus "stock"
                                    // for mode 0 or "deliver" otherwise, matching the keys saved
                                    // by bindStockProduct and loadRetailProduct.
                                    String tag = orderType == 0 ? "stock" : "deliver";
                                    String pid = SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference(HKApplication.getInstance().getUser_2().getId() + "_" + tag + "_select_product_id");
                                    // If the saved id is absent or not in the list, selectedIndex
                                    // keeps its current value, which is 0 on first load.
                                    if (StringUtil.isNotEmpty(pid)) {
                                        for (int i = 0; i < productList.size(); i++) {
                                            if (productList.get(i).getId().equals(pid)) {
                                                selectedIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                    productId = productList.get(selectedIndex).getId();
                                    productName = productList.get(selectedIndex).getName();
                                    view.showProductList(rsp, selectedIndex);
                                    if (orderType == 0) {
                                        loadStockProduct();
                                    } else {
                                        loadRetailProduct();
                                    }
                                } else {
                                    ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                                    ((Activity) view.getContext()).finish();
                                }
                            }
                        }, new ErrorConsumers(view.getContext()).finishErrorHandler));
    }

    /**
     * Loads retail standards for productId and resets the form. A product whose standard list is
     * null or empty finishes the activity instead.
     */
    private void loadRetailProduct() {
        view.addDisposable(
                repository.getRetailProduct(productId)
                        .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<RetailSaleProduct>() {
                            @Override
                            public void accept(RetailSaleProduct retailSaleProduct) throws Exception {
                                onRetailProductLoaded(retailSaleProduct);
                            }

                            public void onRetailProductLoaded(RetailSaleProduct result) throws Exception {
                                if (result != null && result.getList() != null && result.getList().size() != 0) {
                                    retailProduct = result;
                                    // Old freight rules are cleared so that a submit made before
                                    // the new ones arrive is stopped by the expressInfo check in
                                    // onSubmitClick.
                                    expressInfo = null;
                                    if (contact != null) {
                                        // This only starts the freight request; when the response
                                        // arrives after the zero-freight text set below, its
                                        // handler replaces that text with the real freight.
                                        clearSelection();
                                    }
                                    submitShowEntity.setType(orderType);
                                    submitShowEntity.setTypeName("零售");
                                    submitShowEntity.setProductName(productName);
                                    submitShowEntity.setPicUrl(result.getLogoUrl());
                                    // A fresh order is created before bindRetailItems, which
                                    // appends one entry per standard to its list.
                                    purchaseOrder = new OrderPurchaseEntity();
                                    purchaseOrder.setPid(productId);
                                    bindRetailItems(result.getList());
                                    submitShowEntity.setTotalCount(view.getContext().getString(R.string.order_total_count, String.valueOf(getRetailTotalCount())));
                                    submitShowEntity.setTotalPrice(view.getContext().getString(R.string.order_total_freight, NumberUtil.formatDoubleX2(0.0)));
                                    view.showSubmitOrder(submitShowEntity);
                                    view.showRetailProduct(result);
                                    view.setProductIndex(selectedIndex);
                                    SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(HKApplication.getInstance().getUser_2().getId() + "_deliver_select_product_id", productId);
                                } else {
                                    ((Activity) view.getContext()).finish();
                                }
                            }
                        }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * Mode 0 detail load; binding is shared with mode 1 through bindStockProduct.
     */
    private void loadStockProduct() {
        view.addDisposable(
                repository.getOrderStock(productId)
                        .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<SubmitOrderStockEntity>() {
                            @Override
                            public void accept(SubmitOrderStockEntity submitOrderStockEntity) throws Exception {
                                onStockLoaded(submitOrderStockEntity);
                            }

                            public void onStockLoaded(SubmitOrderStockEntity result) throws Exception {
                                bindStockProduct(result);
                            }
                        }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * Modes 0 and 1 first upload images, then create the order from the returned URLs in flatMap;
     * mode 2 requests payment parameters instead.
     */
    private void submitOrder() {
        switch (orderType) {
            case 0:
                view.addDisposable(
                        ServerApi.uploadImages(
                                new String[]{picPath},
                                false, new int[]{2})
                                .flatMap(new Function<String[], ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(String[] strings) throws Exception {
                                        // strings[0] is the uploaded voucher URL, taken from the
                                        // single-element array passed to uploadImages above.
                                        return createOrder(strings);
                                    }

                                    public ObservableSource<String> createOrder(String[] strings) throws Exception {
                                        return repository.submitOrderStock(productId, strings[0], HKApplication.getInstance().getUser_2().getId(), getStockTotalPrice(), standardPrices);
                                    }
                                })
                                .onTerminateDetach()
                                .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        view.showLoading2();
                                    }

                                    @Override
                                    public void onTerminate() {
                                        view.hideLoading();
                                    }
                                }))
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        handleOrderId(s);
                                    }

                                    public void handleOrderId(String orderId) throws Exception {
                                        onOrderSuccess(orderId);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        if (throwable instanceof ApiException) {
                                            // State 603 opens AppDialogs.showOrderActiveDialog
                                            // instead of a toast. Errors other than ApiException
                                            // show the data_error toast.
                                            if (((ApiException) throwable).getState() == 603) {
                                                AppDialogs.showOrderActiveDialog(view.getContext(), productId, productName, true);
                                            } else {
                                                ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                                            }
                                        } else {
                                            ToastManager.INSTANCE.showTextToast(R.string.data_error);
                                        }
                                    }
                                }));
                break;
            // Two images are uploaded in order, voucher then deposit, so strings[0] and strings[1]
            // below are their URLs in that order.
            case 1:
                view.addDisposable(
                        ServerApi.uploadImages(
                                new String[]{picPath, uploadPic},
                                false, new int[]{2, 1})
                                .flatMap(new Function<String[], ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(String[] strings) throws Exception {
                                        return createOrder(strings);
                                    }

                                    public ObservableSource<String> createOrder(String[] strings) throws Exception {
                                        return repository.submitOrderStockWithSpec(productId, strings[0], HKApplication.getInstance().getUser_2().getId(), getStockTotalPrice(), toLevelId, strings[1], standardPrices);
                                    }
                                })
                                .onTerminateDetach()
                                .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        view.showLoading2();
                                    }

                                    @Override
                                    public void onTerminate() {
                                        view.hideLoading();
                                    }
                                }))
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        handleOrderId(s);
                                    }

                                    public void handleOrderId(String orderId) throws Exception {
                                        ((Activity) view.getContext()).setResult(Activity.RESULT_OK, new Intent());
                                        onOrderSuccess(orderId);
                                    }
                                }, ErrorConsumers.submitErrorHandler));
                break;
            case 2:
                // An authStatus of 0 blocks payment and offers the real-name screen; the order is
                // not sent, so the user has to tap submit again after returning.
                if (retailProduct.getAuthStatus() == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(view.getContext(), view.getContext().getString(R.string.layout_real_name_dialog_text),
                            view.getContext().getString(R.string.cancel),
                            view.getContext().getString(R.string.layout_real_name_dialog_go), true);
                    dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RealNameActivity.startForResult(view.getContext(), REQUEST_REAL_NAME);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Sends product, user, agent level, the tier-priced retail total, the
                    // per-standard rows, the contact id and the freight; a successful response is
                    // handed to WXPayActivity.pay, and the outcome comes back through onPayResult.
                    view.addDisposable(
                            repository.requestWxPay(productId, HKApplication.getInstance().getUser_2().getId(), retailProduct.getAgentLevelId(),
                                    getRetailTotalPrice(), retailStandardPrices, contact.getId(), calculateFreight())
                                    .compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            view.showLoading2();
                                        }

                                        @Override
                                        public void onTerminate() {
                                            view.hideLoading();
                                        }
                                    }))
                                    .subscribe(new Consumer<WXPayInfoEntity>() {
                                        @Override
                                        public void accept(WXPayInfoEntity wxPayInfoEntity) throws Exception {
                                            onWxPayInfo(wxPayInfoEntity);
                                        }

                                        public void onWxPayInfo(WXPayInfoEntity result) throws Exception {
                                            if (result.isSuccess()) {
                                                ((WXPayActivity) view.getContext()).pay(result);
                                            } else {
                                                ToastManager.INSTANCE.showTextToast("支付失败");
                                            }
                                        }
                                    }, ErrorConsumers.submitErrorHandler));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the displayed freight to zero and offers to pick a new address, since freight rules
     * are fetched for the current contact.
     */
    private void showFreightError() {
        submitShowEntity.setTotalPrice(view.getContext().getString(R.string.order_total_freight, NumberUtil.formatDoubleX2(0.0)));
        if (freightDialog == null) {
            freightDialog = new ConfirmDialog(view.getContext(),
                    "未获取到运费信息，重新选择地址试试",
                    view.getContext().getString(R.string.cancel),
                    view.getContext().getString(R.string.right), true);
            freightDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AddressManagerActivity.startForResult(view.getContext(), REQUEST_ADDRESS);
                }
            });
            freightDialog.setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // The isShowing check keeps a second failure from calling show again on a dialog already
        // on screen.
        if (!freightDialog.isShowing()) {
            freightDialog.show();
        }
    }

    /**
     * Opens the success screen with the new order id and mode, then closes this screen with
     * RESULT_OK.
     */
    private void onOrderSuccess(String orderId) {
        SubmitOrderSuccessActivity.start(view.getContext(), orderId, orderType);
        ((Activity) view.getContext()).setResult(Activity.RESULT_OK);
        ((Activity) view.getContext()).finish();
    }

    /**
     * Type, type name and product name are always written, but the rest of the form, the view
     * refresh and the saved product choice happen only when the stock entity has at least one
     * standard.
     */
    private void bindStockProduct(SubmitOrderStockEntity result) {
        submitShowEntity.setType(orderType);
        submitShowEntity.setTypeName("进货");
        submitShowEntity.setProductName(productName);
        if (result != null && result.getList() != null && result.getList().size() != 0) {
            submitShowEntity.setPicUrl(result.getLogoUrl());
            // stockEntity must be set before bindStandardItems, because the row watchers call
            // getStockTotalPrice, which reads unit prices from it.
            stockEntity = result;
            purchaseOrder = new OrderPurchaseEntity();
            purchaseOrder.setPid(productId);
            bindStandardItems(result.getList());
            submitShowEntity.setTotalPrice(view.getContext().
                    getString(R.string.order_total_price, NumberUtil.formatDoubleX2(getStockTotalPrice())));
            // The minimum amount shown here is the same value onSubmitClick checks against the
            // order total.
            submitShowEntity.setMinPrice(
                    view.getContext().getString(
                            R.string.order_lowest_price,
                            NumberUtil.formatDoubleX2(result.getAmount().doubleValue()
                            )
                    )
            );

            submitShowEntity.setStockInfo(
                    result.getTradeAgentId().equals("-1") ?
                            view.getContext().getString(R.string.order_stock, "公司") :
                            view.getContext().getString(
                                    R.string.order_stock, result.getTradeAgentName() +
                                            "/" + result.getTradeAgentLevelName() + "   " + result.getTradeAgentPhone()
                            )
            );
            submitShowEntity.setAgentName(result.getAgentLevelName());
            view.showSubmitOrder(submitShowEntity);
            view.setProductIndex(selectedIndex);
            SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(
                    HKApplication.getInstance().getUser_2().getId() + "_" + "stock" + "_select_product_id",
                    productId);
        }
    }

    /**
     * Builds one counter row per standard and keeps three lists aligned by index: standardPrices,
     * purchaseOrder.getList() and stockEntity.getList(). Counts start at 0 unless the saved draft
     * holds a count for the same standard of the same product.
     */
    private void bindStandardItems(List<ProductStandardAndPrice> result) {
        standardPrices.clear();
        standardPrices.addAll(result);
        // Rows from any earlier product are removed before the new ones are added, so the
        // container always mirrors standardPrices.
        view.getContainer().removeAllViews();
        for (int i = 0; i < result.size(); i++) {
            OrderSelectData selectData = new OrderSelectData();
            selectData.setId(result.get(i).getStandardId());
            purchaseOrder.getList().add(selectData);

            // Counts are reset so that a reload never carries over counts from the last fetch;
            // only the draft can restore them.
            standardPrices.get(i).setCount(0);
            final int index = i;
            final ProductStandardAndPrice standard = result.get(i);
            final IncludeItemSpecificationsBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(view.getContext()),
                            R.layout.include_item_specifications,
                            null,
                            false);
            binding.specifications.setText(standard.getStandardName());
            binding.price.setText(view.getContext().getString(R.string.order_price, String.valueOf(standard.getUnitPrice())));

            // The draft is matched by pid first, then each saved entry by standard id, so
            // standards added or removed since saving are skipped.
            if (savedPurchaseOrder != null && savedPurchaseOrder.getPid().equals(productId)) {
                OrderSelectData saveSelectData;
                Iterator<OrderSelectData> iterator = savedPurchaseOrder.getList().iterator();
                while (iterator.hasNext()) {
                    saveSelectData = iterator.next();
                    if (saveSelectData.getId().equals(standard.getStandardId())) {
                        int count = saveSelectData.getCount();
                        // This setText runs before the watcher is attached below, so it only fills
                        // the field and does not trigger a recount.
                        binding.countEdit.setText(String.valueOf(count));
                        purchaseOrder.getList().get(i).setCount(count);
                    }
                }
            }
            OrderSelectData selectData1 = purchaseOrder.getList().get(index);
            // Copies the restored or zero count into the price list, which drives
            // getStockTotalCount and getStockTotalPrice.
            standardPrices.get(index).setCount(selectData1.getCount());

            binding.minusButton.setEnabled(selectData1.getCount() > 0);
            binding.addButton.setEnabled(selectData1.getCount() != maxCount);
            binding.minusButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button only writes the new value into the field; the text
                            // watcher then clamps it and updates all state. It is disabled at 0,
                            // so it cannot go below zero.
                            int minusCount = standardPrices.get(index).getCount() - 1;
                            binding.countEdit.setText(String.valueOf(minusCount));
                        }
                    }
            );

            binding.addButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int addCount = standardPrices.get(index).getCount() + 1;
                            binding.countEdit.setText(String.valueOf(addCount));
                        }
                    }
            );

            binding.countEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The watcher detaches itself while it rewrites the field, otherwise its own
                    // setText calls would re-enter this method; it is added back at the end.
                    binding.countEdit.removeTextChangedListener(this);
                    String number = editable.toString().trim();

                    // An empty field counts as 0 and is shown as "0", so clearing the box
                    // deselects the standard.
                    if (StringUtil.isNullOrEmpty(number)) {
                        number = "0";
                        binding.countEdit.setText("0");
                    }

                    int realNumber = Integer.parseInt(number);

                    // Values above maxCount are clamped: typing 150000 shows 100000, stores 100000
                    // and disables the add button.
                    if (Integer.parseInt(number) > maxCount) {
                        binding.countEdit.setText(String.valueOf(maxCount));
                        number = String.valueOf(maxCount);
                        realNumber = maxCount;
                    }
                    // The cursor is moved to the end of the possibly rewritten text; at 0 the
                    // whole text is selected so that the next digit typed replaces it.
                    binding.countEdit.setSelection(number.length());
                    binding.addButton.setEnabled(realNumber != maxCount);
                    binding.minusButton.setEnabled(realNumber != 0);
                    if (realNumber == 0) {
                        binding.countEdit.selectAll();
                    }

                    // The same count goes into both lists so that totals, submission and the saved
                    // draft stay equal. Example: counts 3 and 2 at unit prices 10.0 and 25.0 give
                    // a displayed total of 80.00.
                    standardPrices.get(index).setCount(realNumber);
                    purchaseOrder.getList().get(index).setCount(realNumber);
                    submitShowEntity.setTotalPrice(view.getContext().
                            getString(R.string.order_total_price, NumberUtil.formatDoubleX2(getStockTotalPrice())));
                    binding.countEdit.addTextChangedListener(this);
                }
            });
            view.getContainer().addView(binding.getRoot());
        }
    }

    /**
     * Retail version of bindStandardItems: rows have no price text, counts are capped by stock
     * (getNum), and each row's current price follows the quantity tiers through resolveUnitPrice.
     */
    private void bindRetailItems(List<RetailSaleProductStandardPrice> result) {
        retailStandardPrices.clear();
        retailStandardPrices.addAll(result);
        view.getContainer().removeAllViews();
        for (int i = 0; i < retailStandardPrices.size(); i++) {
            // purchaseOrder is normally already set by loadRetailProduct; this creates it only if
            // it is null.
            if (purchaseOrder == null) {
                purchaseOrder = new OrderPurchaseEntity();
            }
            OrderSelectData selectData = new OrderSelectData();
            selectData.setId(retailStandardPrices.get(i).getStandardId());
            // Every row starts at the default price, which the draft or a later count change may
            // replace.
            selectData.setCurrentPrice(retailStandardPrices.get(i).getDefaultPrice());
            purchaseOrder.getList().add(selectData);

            retailStandardPrices.get(i).setCurrentPrice(retailStandardPrices.get(i).getDefaultPrice());
            final int index = i;
            final RetailSaleProductStandardPrice standard = result.get(i);
            final IncludeItemSpecificationsBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(view.getContext()),
                            R.layout.include_item_specifications,
                            null,
                            false);
            binding.specifications.setText(standard.getStandardName());
            binding.price.setVisibility(View.GONE);

            if (savedPurchaseOrder != null && savedPurchaseOrder.getPid().equals(productId)) {
                OrderSelectData saveSelectData;
                Iterator<OrderSelectData> iterator = savedPurchaseOrder.getList().iterator();
                while (iterator.hasNext()) {
                    saveSelectData = iterator.next();
                    if (saveSelectData.getId().equals(standard.getStandardId())) {
                        int count = saveSelectData.getCount();
                        binding.countEdit.setText(String.valueOf(count));
                        purchaseOrder.getList().get(i).setCount(count);
                        // The draft also restores the tier price that applied when it was saved.
                        purchaseOrder.getList().get(i).setCurrentPrice(saveSelectData.getCurrentPrice());
                    }
                }
            }
            OrderSelectData selectData1 = purchaseOrder.getList().get(index);
            retailStandardPrices.get(index).setCount(selectData1.getCount());
            retailStandardPrices.get(index).setCurrentPrice(selectData1.getCurrentPrice());
            // The stock label shows what remains after the current count, for example stock 50 and
            // count 12 shows 38.
            binding.stock.setText(
                    view.getContext()
                            .getString(
                                    R.string.order_repertory,
                                    String.valueOf(standard.getNum() - selectData1.getCount())
                            )
            );

            // Add is disabled when there is no stock or when the count already equals the stock.
            binding.addButton.setEnabled(standard.getNum() != 0 && standard.getNum() != selectData1.getCount());
            binding.minusButton.setEnabled(selectData1.getCount() > 0);
            binding.minusButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int minusCount = retailStandardPrices.get(index).getCount() - 1;
                            binding.countEdit.setText(String.valueOf(minusCount));
                        }
                    }
            );

            binding.addButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int addCount = retailStandardPrices.get(index).getCount() + 1;
                            binding.countEdit.setText(String.valueOf(addCount));
                        }
                    }
            );

            binding.countEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    binding.countEdit.removeTextChangedListener(this);
                    String number = editable.toString().trim();

                    if (StringUtil.isNullOrEmpty(number)) {
                        number = "0";
                        binding.countEdit.setText("0");
                    }

                    // Typed values are clamped to the row's stock: with stock 50, typing 60 shows
                    // 50, leaves 0 remaining and disables add.
                    int realNumber = Integer.parseInt(number);
                    int stockNumber = retailStandardPrices.get(index).getNum();

                    if (Integer.parseInt(number) > stockNumber) {
                        binding.countEdit.setText(String.valueOf(stockNumber));
                        number = String.valueOf(stockNumber);
                        realNumber = stockNumber;
                    }
                    binding.countEdit.setSelection(number.length());
                    binding.addButton.setEnabled(realNumber != retailStandardPrices.get(index).getNum());
                    binding.minusButton.setEnabled(realNumber != 0);
                    if (realNumber == 0) {
                        binding.countEdit.selectAll();
                    }

                    retailStandardPrices.get(index).setCount(realNumber);
                    // The unit price is re-resolved on every change, because crossing a tier
                    // boundary changes the price of every unit in this row.
                    retailStandardPrices.get(index).setCurrentPrice(resolveUnitPrice(retailStandardPrices.get(index), realNumber));

                    purchaseOrder.getList().get(index).setCount(realNumber);
                    purchaseOrder.getList().get(index).setCurrentPrice(retailStandardPrices.get(index).getCurrentPrice());
                    binding.stock.setText(
                            view.getContext()
                                    .getString(
                                            R.string.order_repertory,
                                            String.valueOf(standard.getNum() - realNumber)
                                    )
                    );
                    submitShowEntity.setTotalCount(view.getContext().
                            getString(R.string.order_total_count, String.valueOf(getRetailTotalCount())));
                    // Freight is recalculated only once rules have loaded, since calculateFreight
                    // reads expressInfo; until then the freight text keeps its last value.
                    if (expressInfo != null) {
                        submitShowEntity.setTotalPrice(view.getContext().
                                getString(R.string.order_total_freight, NumberUtil.formatDoubleX2(calculateFreight())));
                    }
                    binding.countEdit.addTextChangedListener(this);
                }
            });
            view.getContainer().addView(binding.getRoot());
        }
    }

    /**
     * Sum of counts over all stock rows, used by onSubmitClick to refuse an empty order.
     */
    private int getStockTotalCount() {
        int count = 0;
        for (int i = 0; i < standardPrices.size(); i++) {
            count += standardPrices.get(i).getCount();
        }
        return count;
    }

    /**
     * Multiplies each row's count by the unit price at the same index in stockEntity.getList(), so
     * stockEntity must be set and the two lists must keep the same order.
     */
    private double getStockTotalPrice() {
        double price = 0;
        for (int i = 0; i < standardPrices.size(); i++) {
            price += ((double) standardPrices.get(i).getCount() * stockEntity.getList().get(i).getUnitPrice());
        }
        return price;
    }

    /**
     * Total weight is the sum of count times weight over all retail rows. A total at or above
     * expressInfo.getWeight() uses the tier-2 rule fields; a smaller non-zero total uses tier 1,
     * and a smaller total of zero returns 0. Requires expressInfo to be non-null.
     */
    private double calculateFreight() {
        double freight = 0;
        int result = 0;
        int count;
        for (int i = 0; i < retailStandardPrices.size(); i++) {
            count = retailStandardPrices.get(i).getCount();
            result += count * retailStandardPrices.get(i).getWeight();
        }

        // the second freight tier applies once the total weight reaches the threshold
        if (result >= expressInfo.getWeight()) {
            // Continuation charges apply only above the first-weight allowance and only when the
            // step size is non-zero; the product of Math.ceil over the excess-to-step quotient and
            // the step amount is increased by 0.0001 before the base amount is added.
            if (result > expressInfo.getFirstNum2()) {
                if (expressInfo.getContinueNum2() != 0) {
                    freight = Math.ceil((result - expressInfo.getFirstNum2()) / expressInfo.getContinueNum2()) * expressInfo.getContinueAmount2() + 0.0001;
                }
            }
            // The base amount is charged whenever this tier applies, even with no excess weight.
            freight += expressInfo.getFirstAmount2();
        } else if (result != 0) {
            if (result > expressInfo.getFirstNum()) {
                if (expressInfo.getContinueNum() != 0) {
                    freight = Math.ceil((result - expressInfo.getFirstNum()) / expressInfo.getContinueNum()) * expressInfo.getContinueAmount() + 0.0001;
                }
            }
            freight += expressInfo.getFirstAmount();
        }
        return freight;
    }

    /**
     * Sum of counts over all retail rows; onSubmitClick requires it to be non-zero and it is shown
     * as the total count.
     */
    private int getRetailTotalCount() {
        int count = 0;
        for (int i = 0; i < retailStandardPrices.size(); i++) {
            count += retailStandardPrices.get(i).getCount();
        }
        return count;
    }

    /**
     * Each row's count times its tier-resolved current price; this is the amount sent to
     * requestWxPay, and freight is passed separately.
     */
    private double getRetailTotalPrice() {
        double price = 0;
        for (int i = 0; i < retailStandardPrices.size(); i++) {
            price += (double) retailStandardPrices.get(i).getCount() * retailStandardPrices.get(i).getCurrentPrice();
        }
        return price;
    }

    /**
     * Returns the unit price of the first tier whose inclusive range minNum to maxNum contains
     * count, otherwise the default price. Example: tiers 1–9 at 20 and 10–99 at 18 give 18 for a
     * count of 12 and the default price for a count of 0.
     */
    private double resolveUnitPrice(RetailSaleProductStandardPrice standardPrice, int count) {
        if (standardPrice.getList() != null && standardPrice.getList().size() != 0) {
            StandardSellPrice sellPrice;
            for (int j = 0; j < standardPrice.getList().size(); j++) {
                sellPrice = standardPrice.getList().get(j);
                if (count >= sellPrice.getMinNum() && count <= sellPrice.getMaxNum()) {
                    return sellPrice.getUintPrice();
                }
            }
            return standardPrice.getDefaultPrice();
        } else {
            return standardPrice.getDefaultPrice();
        }
    }

    /**
     * Called by WXPayActivity through the listener registered in the constructor; requestCode is
     * ignored and only resultCode selects the branch.
     */
    @Override
    public void onPayResult(int requestCode, int resultCode) {
        switch (resultCode) {
            case -1:
                ToastManager.INSTANCE.showTextToast("支付失败");
                break;
            case 1:
                // Success is skipped if the activity is already finishing; otherwise it sends two
                // refresh broadcasts, opens the success screen without an order id and closes this
                // screen.
                if (!((Activity) view.getContext()).isFinishing()) {
                    ToastManager.INSTANCE.showTextToast("支付成功");
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("product_manage_refresh"));
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("stock_detail_refresh"));
                    SubmitOrderSuccessActivity.startWithType(view.getContext(), orderType);
                    ((Activity) view.getContext()).finish();
                }
                break;
            case 2:
                ToastManager.INSTANCE.showTextToast("支付取消");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the mode and product details from the intent extras, not from savedInstanceState,
     * which only supplies the draft order. It must run before loadData, which branches on
     * orderType.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        Bundle bundle = ((Activity) view.getContext()).getIntent().getExtras();
        // A missing order_type gives -1, which matches no mode and therefore finishes the activity
        // in the check below.
        orderType = bundle.getInt("order_type", -1);
        productId = bundle.getString("product_id");
        productName = bundle.getString("product_name");
        toLevelId = bundle.getString("to_level_id");
        needDeposit = bundle.getBoolean("need_deposit");
        uploadPic = bundle.getString("upload_pic");

        if (savedInstanceState != null) {
            savedPurchaseOrder = savedInstanceState.getParcelable("save_select_data");
        }

        // The screen stays open only for mode 0, mode 2, or mode 1 with both product_id and
        // product_name non-empty; any other case shows a toast and finishes.
        if (orderType != 0 && orderType != 2 &&
                (orderType != 1 || !StringUtil.isNotEmpty(productId) || !StringUtil.isNotEmpty(productName))) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current order with its counts and retail prices is saved under "save_select_data",
        // the key restoreState reads back into savedPurchaseOrder.
        outState.putParcelable("save_select_data", purchaseOrder);
    }
}
