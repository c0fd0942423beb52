/*
 * Stand-in for com.youzan.sdk.web.plugin.YouzanBrowser (Youzan shop SDK), which Maven Central does not serve: the
 * WebView that shows Youzan shop pages. Shop pages talk to the app through a JavaScript bridge ("YouzanJSBridge",
 * doAction(action, json)): "login" calls the subscribed AbsAuthEvents, "share" the AbsShareEvents. The pages are on
 * Youzan's servers, which are not part of this build, so these events come only if a loaded page sends them.
 */
package com.youzan.sdk.web.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<AbsAuthEvent> authEvents = new ArrayList<>();
    private final List<AbsShareEvent> shareEvents = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "YouzanJSBridge");
    }

    public void subscribe(AbsAuthEvent event) {
        authEvents.add(event);
    }

    public void subscribe(AbsShareEvent event) {
        shareEvents.add(event);
    }

    /**
     * Logs the shop pages in with this token: its cookie is set for the Youzan domain and the current page reloads.
     */
    public void sync(YouzanToken token) {
        YouzanSDK.syncToken(token);
        reload();
    }

    /**
     * Goes back one page if there is one. Returns false when already on the first page.
     */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    private class Bridge {
        @JavascriptInterface
        public void doAction(final String action, final String json) {
            post(new Runnable() {
                @Override
                public void run() {
                    if ("login".equals(action)) {
                        for (AbsAuthEvent event : authEvents) {
                            event.call(YouzanBrowser.this, true);
                        }
                    } else if ("share".equals(action)) {
                        GoodsShareModel model;
                        try {
                            model = new GoodsShareModel(new JSONObject(json));
                        } catch (JSONException e) {
                            return;
                        }
                        for (AbsShareEvent event : shareEvents) {
                            event.call(YouzanBrowser.this, model);
                        }
                    }
                }
            });
        }
    }
}
