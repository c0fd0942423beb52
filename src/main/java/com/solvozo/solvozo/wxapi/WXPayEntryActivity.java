/*
 * Receives the WeChat payment result by passing the launching or new intent to the WeChat API. The
 * response is rebroadcast locally under ACTION_WXPAY_DONE with its error code and message, and
 * then the activity finishes. It sets no layout and ignores incoming requests.
 */
package com.solvozo.solvozo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solvozo.solvozo.HKApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WXConstants;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Extra keys on the ACTION_WXPAY_DONE broadcast: the int errCode and the errStr text.
     */
    public static final String WX_ERROR_CODE = "wx_error_code";

    public final static String WX_ERROR_MESSAGE = "wx_error_message";
    public final static String ACTION_WXPAY_DONE = "action_wxpay_done";
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the share entry, this one does not register the app id; the API here only handles
        // the incoming intent.
        wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored on this entry.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent(ACTION_WXPAY_DONE);
        intent.putExtra(WX_ERROR_CODE, baseResp.errCode);
        intent.putExtra(WX_ERROR_MESSAGE, baseResp.errStr);
        LocalBroadcastManager.getInstance(HKApplication.getInstance()).sendBroadcast(intent);
        // Finishes right after the broadcast, so callers read the outcome only from that
        // broadcast.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }
}
