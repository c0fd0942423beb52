/*
 * Receives WeChat SDK callbacks after a share by handing the launching intent to the WeChat API.
 * Each response is rebroadcast locally with its error code and shown as a toast, and then the
 * activity finishes. A request from WeChat opens the home screen instead. onNewIntent repeats the
 * handling for intents sent to an existing instance, and onDestroy detaches the API.
 */
package com.solvozo.solvozo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastManager;
import unnamed.WXConstants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Local broadcast action that carries the share result, with BaseResp.errCode stored under
     * WX_SHARE_CODE.
     */
    public final static String ACTION_WX_SHARE_RESPONSE = "action_wx_share_response";

    public final static String WX_SHARE_CODE = "wx_share_code";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID, false);
        wxApi.registerApp(WXConstants.APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the latest delivery rather than the first one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, baseResp.toString());
        Intent intent = new Intent();
        intent.setAction(ACTION_WX_SHARE_RESPONSE);
        intent.putExtra(WX_SHARE_CODE, baseResp.errCode);
        // The broadcast goes out before the toast and finish(), so listeners learn every result
        // code, including those that only get the generic toast.
        LocalBroadcastManager.getInstance(HKApplication.getInstance()).sendBroadcast(intent);
        // Success, user cancel and auth denied each have their own toast text, and any other code
        // shows a generic one.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastManager.INSTANCE.showTextToast("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastManager.INSTANCE.showTextToast("分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastManager.INSTANCE.showTextToast("分享被拒绝");
                break;
            default:
                ToastManager.INSTANCE.showTextToast("分享返回");
                break;
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        try {
            Log.d("WXDebug", "-----------------3");
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed;
            // any failure is only printed, and this activity is not finished here.
            Intent intent = new Intent(HKApplication.getInstance(), HKHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HKApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (wxApi != null) {
            // Detaches the API and drops the reference when the activity is destroyed.
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }
}
