/*
 * Drives the order detail screen. restoreState must run first, since it reads order_id from the
 * activity intent and every request uses it. loadOrderDetail fetches the order, stores it in
 * orderDetail, fills its display texts in fillOrderDetail, passes it to the view and rebuilds the
 * product rows. onCancelClick confirms, cancels the order and then reloads it. onSubmitSuccess
 * sends the order action: on success it broadcasts refresh intents and moves to the success
 * screen, and on error code 604 it offers a dialog that uses the product from the loaded
 * orderDetail.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.ThreadPoolUtil;
import com.solvozo.solvozo.common.entity.OrderDetail;
import com.solvozo.solvozo.common.entity.OrderDetailItem;
import com.solvozo.solvozo.mvp.home.home.product.SubmitOrderSuccessActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    private OrderDetailContract.View view;

    private OrderDetailModel model;

    /**
     * Set only by restoreState from the intent extra. It is never empty once set, because an empty
     * value finishes the activity instead.
     */
    private String orderId;
    /**
     * Null until loadOrderDetail succeeds. showGoToDeliveryDialog reads it, so that dialog depends
     * on a completed load.
     */
    private OrderDetail orderDetail;

    private DisplayImageOptions imageOptions;
    /**
     * Sent through LocalBroadcastManager by onSubmitSuccess once the order action succeeds.
     */
    public final static String SUBMIT_ORDER_SUCCESS_ACTION = "submit_order_success";

    public OrderDetailPresenter(OrderDetailContract.View view) {
        this.view = view;
        this.model = new OrderDetailModel();
        initImageOptions();
    }

    private void initImageOptions() {
        // Built once in the constructor and reused for every product row image; getImageOptions
        // also returns it.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.common_yellow) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.color.common_yellow)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.common_yellow) // 设置图片加载/解码过程中错误时候显示的图片
                .imageScaleType(ImageScaleType.EXACTLY) //设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2.0F))) // 设置成圆角图片
                .build(); // 构建完成
    }

    public void onCancelClick(View v) {
        // The positive button, labelled with R.string.yes, runs the cancel request. The negative
        // button only dismisses the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(view.getContext(),
                view.getContext().getString(R.string.order_cancel),
                view.getContext().getString(R.string.no),
                view.getContext().getString(R.string.yes),true);
        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.addDisposable(model.cancelOrder(HKApplication.getInstance().getUser_2().getId(), orderId)
                        .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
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
                                onCancelled(s);
                            }

                            public void onCancelled(String rsp) throws Exception {
                                // Reloads the detail so the screen shows the new status, then
                                // sends cancel_action and home_data_refresh so other screens can
                                // refresh.
                                loadOrderDetail();
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("cancel_action"));
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("home_data_refresh"));
                            }
                        }, ErrorConsumers.toastErrorHandler));
            }
        });
        confirmDialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void loadOrderDetail() {
        view.addDisposable(model.fetchOrderDetail(HKApplication.getInstance().getUser_2().getId(), String.valueOf(orderId))
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(OrderDetail orderDetail) throws Exception {
                        onDetailLoaded(orderDetail);
                    }

                    public void onDetailLoaded(OrderDetail rsp) throws Exception {
                        // A null detail closes the screen. Otherwise it is stored before being
                        // filled, so later handlers can read it.
                        if (rsp == null) {
                            ((Activity) view.getContext()).finish();
                        } else {
                            orderDetail = rsp;
                            fillOrderDetail(rsp);
                        }
                    }
                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
    }

    private void fillOrderDetail(OrderDetail orderDetail) {
        // Sets the display texts on the object it receives before passing it to the view. Types 1,
        // 2 and 3 each get their own label, and any other type leaves typeText unset.
        int orderType = orderDetail.getType();
        switch (orderType) {
            case 1:
                orderDetail.setTypeText("进货");
                break;
            case 2:
                orderDetail.setTypeText("批发");
                break;
            case 3:
                orderDetail.setTypeText("零售");
                break;
        }

        // Status 2 and every unlisted status get the same in-progress text. Statuses 4, 5 and 6
        // share the failure text and also get a reason line.
        switch (orderDetail.getStatus()) {
            case 2:
                orderDetail.setStatusText("进行中");
                break;
            case 3:
                orderDetail.setStatusText("交易成功");
                break;
            case 4:
            case 5:
            case 6:
                orderDetail.setStatusText("交易失败");
                SpannableStringBuilder ssb = new SpannableStringBuilder("交易失败：" + orderDetail.getAuditOption());
                // Span 0 to 5 covers exactly the five-character prefix, four characters plus the
                // full-width colon, so only that prefix turns red. The getAuditOption text after
                // it keeps the default color.
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.text_color_red)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                orderDetail.setReasonText(ssb);
                break;
            default:
                orderDetail.setStatusText("进行中");
                break;
        }

        // The count is the sum of item quantities and the amount is the sum of quantity times unit
        // price, formatted by NumberUtil.formatDoubleX2. Both come from the helpers below.
        orderDetail.setCountText(view.getContext().getString(R.string.order_total_count, String.valueOf(countItems(orderDetail.getList()))));
        orderDetail.setAmountText(view.getContext().getString(R.string.order_total_price, NumberUtil.formatDoubleX2(totalPrice(orderDetail.getList()))));
        // Type 1 gets the first prefix and every other type gets the second, followed by the trade
        // agent name and level name joined by " / ".
        orderDetail.setAgentText((orderType == 1 ? "卖家：" : "买家：") + orderDetail.getTradeAgentName() + " / " + orderDetail.getTradeLevelName());
        view.showOrderDetail(orderDetail, orderType);
        // Rows are built after the header has been shown and use the same orderType to decide
        // whether prices are visible.
        addProductViews(orderDetail.getList(), orderType);
    }

    private void addProductViews(List<OrderDetailItem> orderDetailItems, int orderType) {
        // Clearing first means a reload after a cancel does not stack a second set of rows. A null
        // or empty list leaves the container empty.
        view.getProductContainer().removeAllViews();
        if (orderDetailItems == null || orderDetailItems.size() == 0) {
            return;
        }
        for (int i = 0; i < orderDetailItems.size(); i++) {
            OrderDetailItem item = orderDetailItems.get(i);
            IncludeItemOrderProductBinding productBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.include_item_order_product, null, false);
            productBinding.setItem(item);
            // Order type 3 hides each row's price, and every other type shows it.
            if (orderType==3){
                productBinding.priceText.setVisibility(View.GONE);
            }else {
                productBinding.priceText.setVisibility(View.VISIBLE);
            }
            // The image URL is the fixed host prefix followed by the item's logo path.
            ImageLoader.getInstance().displayImage("http://img.example/" + orderDetailItems.get(i).getLogoUrl(), productBinding.productImage, imageOptions);
            // Only the last row gets true. With 3 items, index 2 is hidden and indexes 0 and 1 are
            // not.
            productBinding.setHidden(i == (orderDetailItems.size() - 1));
            view.getProductContainer().addView(productBinding.getRoot());
        }
    }

    /**
     * 订单提交成功事件处理
     * 1.进入submitOrderSuccess页面
     * 2.发送 首页刷新通知
     * 3.发送 提交成功广播
     * 4.商品管理刷新
     * 5.库存明细刷新
     */
    @Override
    public void onSubmitSuccess() {
        // Uses fetchOrderStatus, which sends the request built by ServerApi.passOrder for this
        // orderId.
        view.addDisposable(model.fetchOrderStatus(HKApplication.getInstance().getUser_2().getId(),orderId)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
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
                        onSubmitted(s);
                    }
                    public void onSubmitted(String rsp) throws Exception {
                        // home_data_refresh goes out from a pool thread about one second later,
                        // while the other three broadcasts and the navigation happen at once. An
                        // interrupted sleep is ignored and the broadcast is still sent.
                        ThreadPoolUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {

                                }
                                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("home_data_refresh"));
                            }
                        });
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent(SUBMIT_ORDER_SUCCESS_ACTION));
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("product_manage_refresh"));
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("stock_detail_refresh"));
                        // Opens the success screen for this order, then closes the detail screen.
                        SubmitOrderSuccessActivity.startWithOrderId(view.getContext(), orderId);
                        ((Activity) view.getContext()).finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException){
                            // ApiException code 604 opens the dialog and any other code shows a
                            // toast; other errors show the data_error toast.
                            int errorCode = ((ApiException) e).getState();
                            String msg = ((ApiException) e).getErrorMsg();
                            //弹出去进货窗口
                            if (errorCode == 604){
                                showGoToDeliveryDialog(msg);
                            }else
                                ToastManager.INSTANCE.showTextToast(msg);
                        } else {
                            // Any error that is not an ApiException shows the generic data_error
                            // text.
                            ToastManager.INSTANCE.showTextToast(R.string.data_error);
                        }
                    }
                }));
    }

    private void showGoToDeliveryDialog(String msg){
        ConfirmDialog confirmDialog = new ConfirmDialog(view.getContext(), msg, view.getContext().getString(R.string.cancel), "去进货", true);
        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Needs orderDetail from an earlier load. It opens SubmitOrderActivity with
                // request code 13 only when both the product name and id are non-empty, and
                // otherwise shows the get_extra_fail text.
                if (!StringUtil.isEmpty(orderDetail.getProName())&&!StringUtil.isEmpty(orderDetail.getProId())){
                    SubmitOrderActivity.startForResult(view.getContext(),orderDetail.getProName(),orderDetail.getProId(),13);
                }else {
                    ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                }
            }
        });
        confirmDialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public DisplayImageOptions getImageOptions() {
        return this.imageOptions;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    //总数量
    private int countItems(List<OrderDetailItem> orderDetailItems) {
        // Sums getNum over the items, and a null list counts as 0. Example: quantities 2 and 3
        // give 5.
        int countItems = 0;
        if (orderDetailItems != null) {
            for (int i = 0; i < orderDetailItems.size(); i++) {
                countItems += orderDetailItems.get(i).getNum();
            }
        }
        return countItems;
    }

    //总价格
    private double totalPrice(List<OrderDetailItem> orderDetailItems) {
        // Adds quantity times getUintPrice for each item, and a null list gives 0. Example: 2 ×
        // 1.5 + 3 × 2.0 = 9.0.
        double totalPrice = 0;
        if (orderDetailItems != null) {
            for (int i = 0; i < orderDetailItems.size(); i++) {
                totalPrice += (orderDetailItems.get(i).getNum() * orderDetailItems.get(i).getUintPrice());
            }
        }
        return totalPrice;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Ignores savedInstanceState and reads the order id from the launching intent's extras
        // every time.
        Bundle bundle = ((Activity) view.getContext()).getIntent().getExtras();
        String orderId = bundle.getString("order_id");
        if (StringUtil.isNotEmpty(orderId)) {
            this.orderId = orderId;
        } else {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
