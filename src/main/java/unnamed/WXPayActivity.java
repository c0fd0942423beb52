/*
 * Base activity that sends WeChat payment requests and turns the outcome into a listener callback.
 * onCreate builds the SDK API and registers a local broadcast receiver. pay fills a PayReq from
 * the entity and sends it; the result comes back later as an action_wxpay_done broadcast that
 * carries wx_error_code. The receiver maps that code onto the RESULT constants and hands it to the
 * listener set through setPayResultListener. onDestroy unregisters the receiver and detaches the
 * API.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.entity.WXPayInfoEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayActivity extends BaseActivity {
    public static final int TYPE_WECHAT_PAY = 1;

    /**
     * Result codes passed to PayResultListener. The receiver maps the SDK codes 0, -1 and -2 onto
     * them.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = 2;
    public static final int RESULT_ERROR = -1;

    private static final String TAG = WXPayActivity.class.getSimpleName();
    /**
     * Created in onCreate, recreated by pay if null, and detached and cleared in onDestroy.
     */
    private IWXAPI wxApi = null;
    private LocalBroadcastManager mManager;
    private BroadcastReceiver payResultReceiver;

    /**
     * Optional; results are dropped while it is null.
     */
    private PayResultListener payResultListener = null;

    public interface PayResultListener {
        void onPayResult(int payType, int resultCode);
    }

    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        registerPayReceiver();
    }

    /**
     * 请求微信支付
     */
    public void pay(final WXPayInfoEntity entity) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        }
        // When WeChat is not installed, only a toast appears and no listener callback fires.
        if (!wxApi.isWXAppInstalled()) {
            ToastManager.INSTANCE.showTextToast("没有安装微信");
        } else {
            if (entity == null) {
                Log.e(TAG, "微信支付失败");
                ToastManager.INSTANCE.showTextToast("微信支付失败");
                return;
            }
            PayReq req = new PayReq();
            // Every field is copied unchanged from the entity; extData is a fixed string.
            req.appId = entity.getAppId();

            req.partnerId = entity.getPartnerId();
            req.prepayId = entity.getPrepayId();
            req.packageValue = entity.getPkg();
            req.nonceStr = entity.getNonceStr();
            req.timeStamp = entity.getTimeStamp();
            req.sign = entity.getPaySign();
            req.extData = "app data"; // optional
            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            wxApi.registerApp(WXConstants.APP_ID);
            wxApi.sendReq(req);
        }
    }

    private void registerPayReceiver() {
        mManager = LocalBroadcastManager.getInstance(this);
        IntentFilter payFilter = new IntentFilter();
        payFilter.addAction("action_wxpay_done");
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("action_wxpay_done")) {
                    Log.d(TAG, "WXPayDoneReceiver: " + intent.toString());
                    int errCode = intent.getExtras().getInt("wx_error_code");
                    String errMessage = intent.getExtras().getString("wx_error_message");
                    Log.d(TAG, "errMessage: " + errMessage);
                    // For example, errCode -2 becomes RESULT_CANCEL. Codes other than 0, -1 and -2
                    // produce no callback.
                    switch (errCode) {
                        case 0:
                            notifyPayResult(TYPE_WECHAT_PAY, RESULT_SUCCESS);
                            break;
                        case -1:
                            notifyPayResult(TYPE_WECHAT_PAY, RESULT_ERROR);
                            break;
                        case -2:
                            notifyPayResult(TYPE_WECHAT_PAY, RESULT_CANCEL);
                            break;
                    }
                }
            }
        };
        mManager.registerReceiver(payResultReceiver, payFilter);
    }

    @Override
    protected void onDestroy() {
        if (mManager != null) {
            // The receiver is unregistered before super.onDestroy, so no result reaches the
            // listener once teardown starts.
            mManager.unregisterReceiver(payResultReceiver);
        }
        wxApi.detach();
        wxApi = null;
        super.onDestroy();
    }

    private void notifyPayResult(int type, int result) {
        if (payResultListener != null) {
            payResultListener.onPayResult(type, result);
        }
    }
}
