/*
 * Hosts a YouzanBrowser on a fixed shop homepage inside a WXShareActivity. onCreate loads the
 * page, attaches title, auth and share listeners, then requests a login token. refreshToken gets a
 * token string from ServerApi.loginYouzan, parses it into a YouzanToken and syncs it into the
 * browser. This runs at startup and again on every cancelable auth event. Share events turn the
 * SDK's goods model into JSON, then into a YouZanShareEntity that fills the share dialog. Pause,
 * resume and destroy are forwarded to the browser.
 */
package com.solvozo.solvozo.mvp.home.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.entity.YouZanShareEntity;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.youzan.sdk.web.plugin.YouzanChromeClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import unnamed.BaseApiPresenter;
import unnamed.WXShareActivity;
import unnamed.ServerApi;
import unnamed.ToastManager;
import unnamed.ErrorConsumers;
import unnamed.LoadingTransformer;

public class YouZanActivity extends WXShareActivity {
    private static final String TAG = YouZanActivity.class.getSimpleName();
    private YouzanBrowser youzanBrowser;
    private TextView titleView;

    private Gson gson;

    /**
     * Adds no extras; the page is fixed inside onCreate.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, YouZanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youzan);

        youzanBrowser = (YouzanBrowser) findViewById(R.id.youzanBrowser);
        String localAlias = "https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS";
        // The load starts before any listener is attached; the listeners are added further down in
        // onCreate.
        youzanBrowser.loadUrl(localAlias);


        initTitle();
        initBrowserListeners();

        // The token request runs last, after the auth listener exists, so a later auth event can
        // trigger another refresh.
        refreshToken();
    }

    private void initTitle() {
        setTopTitle("");
        titleView = (TextView) findViewById(R.id.top_title_text);
    }

    private void initBrowserListeners() {
        // Created here because only the share listener below uses it.
        gson = new Gson();

        youzanBrowser.setWebChromeClient(new YouzanChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

                // When StringUtil.isNotEmpty rejects the page title, a fixed fallback title is
                // shown instead.
                if(!StringUtil.isNotEmpty(s)) {
                    s = "精选好物";
                }
                titleView.setText(s);
            }
        });

        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(View view, boolean cancelable) {
                Log.d(TAG, "---AbsAuthEvent----" + cancelable);
                // Only cancelable auth events fetch a new token; other auth events are just
                // logged.
                if (cancelable) {
                    refreshToken();
                }
            }
        });

        youzanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(View view, GoodsShareModel goodsShareModel) {
                Log.json(TAG, goodsShareModel.toJson());
                YouZanShareEntity msg = null;
                try {
                    // A parse failure shows a toast and leaves msg null, so no dialog opens.
                    msg = gson.fromJson(goodsShareModel.toJson(), YouZanShareEntity.class);
                }catch (Exception e) {
                    e.printStackTrace();
                    ToastManager.INSTANCE.showTextToast("分享信息错误");
                }
                if(msg!=null) {
                    showSimpleShareDialog(msg.getTitle(), msg.getDesc(), msg.getLink(), msg.getImg_url());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this browser.
        youzanBrowser.resumeTimers();
        youzanBrowser.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        youzanBrowser.pauseTimers();
        youzanBrowser.onPause();
    }

    @Override
    public void onBackPressed() {
        // pageGoBack returns false when there is no page history left, and only then does the
        // activity handle back normally.
        if (!youzanBrowser.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The browser is destroyed before the base activity finishes its own teardown.
        youzanBrowser.destroy();
        super.onDestroy();
    }


    /**
     * 获取有赞登录 token 并同步到浏览器
     */
    private void refreshToken() {
        // The subscription is handed to addDisposable; any error, including one thrown inside
        // accept, goes to ErrorConsumers.emptyErrorHandler, so syncToken runs only on a successful
        // response.
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                BaseApiPresenter.emitResponse(emitter, ServerApi.loginYouzan(), null, false, true);
            }
        }).compose(LoadingTransformer.<String>transformer())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        syncToken(s);
                    }

                    public void syncToken(@NonNull String tokenString) throws Exception {
                        // The response must be JSON object text; otherwise JSONObject throws, and
                        // the error handler receives the exception instead of the browser being
                        // synced.
                        YouzanToken youzanToken = new YouzanToken(new JSONObject(tokenString));
                        youzanBrowser.sync(youzanToken);

                    }
                }, ErrorConsumers.emptyErrorHandler));
    }
}
