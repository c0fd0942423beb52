package com.solvozo.solvozo.mvp.home.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.AppConfig;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.entity.HKMallJsEntity;
import com.solvozo.solvozo.common.entity.User;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import unnamed.WXShareActivity;
import unnamed.ToastManager;

/**
 * 商城页面（WebView）
 */

public class MallFragment extends BaseFragment{
    private static final String TAG = MallFragment.class.getSimpleName();
    /**
     * Shared by the lifecycle methods, the broadcast receiver and goBack; it stays null until
     * initView runs.
     */
    private WebView web_view_adv;
    private String mUrl;
    private ProgressBar loading;
    private Gson gson;


    /**
     * Sets no arguments; the user data is read later, in onViewCreated.
     */
    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Usex：性别（0 → 2 女，1 → 1 男，其他 → 3 未知）
        User user = HKApplication.getInstance().getUser_2();
        try {
            // Only phone and name are URL-encoded (a space becomes "+"); Userid is appended as is,
            // and Uimg is added with the image host prefix only when the photo URL is non-empty.
            mUrl = "https://api.mall.example/appindex.html?Userid="
                    + user.getId()
                    + "&Utel="
                    + URLEncoder.encode(String.valueOf(user.getPhone()), "UTF-8")
                    + "&Uname="
                    + URLEncoder.encode(String.valueOf(user.getName()), "UTF-8")
                    + "&Usex="
                    + (user.getSex() == 0? 2 : (user.getSex() == 1 ? 1: 3))
                    + (StringUtil.isEmpty(user.getPhotoUrl())? "" : "&Uimg=http://img.photos.example/"+user.getPhotoUrl())
                    + "&UseV=1";

            Log.d(TAG, mUrl);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Must come after mUrl is assigned, because initView loads mUrl.
        initView(savedInstanceState);
        initBroadcast();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the back/forward history lets initView restore the page after recreation instead
        // of reloading mUrl.
        if (web_view_adv != null) {
            web_view_adv.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver calls loadUrl on web_view_adv, so it is removed before the view is
        // destroyed.
        if(mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        if (web_view_adv != null) {
            web_view_adv.destroy();
        }
        super.onDestroy();
    }

    private void initView(Bundle savedInstanceState) {
        loading = (ProgressBar) findViewById(R.id.loading);
        web_view_adv = (WebView) findViewById(R.id.web_view_adv);

        // 设置WebView的一些参数
        web_view_adv.getSettings().setJavaScriptEnabled(true); // 支持js
        // Combined with the next line, pinch zoom works while the on-screen zoom buttons stay
        // hidden.
        web_view_adv.getSettings().setDisplayZoomControls(false); // 去掉缩放按钮
        web_view_adv.getSettings().setBuiltInZoomControls(true); //启用内置缩放
        web_view_adv.getSettings().setDomStorageEnabled(true);

        web_view_adv.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view_adv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 背景色透明
        web_view_adv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web_view_adv.setBackgroundColor(Color.TRANSPARENT);
        web_view_adv.getSettings().setAllowFileAccess(true);

        // Short-circuit: restoreState is tried only when a bundle exists, and mUrl is loaded on a
        // fresh start or when restoreState returns null because nothing was restored.
        if (savedInstanceState == null || web_view_adv.restoreState(savedInstanceState) == null) {
            web_view_adv.loadUrl(mUrl);
        }

        //设置 WebChromeClient
        web_view_adv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only 0 and 100 change the bar; intermediate progress such as 40 leaves it as it
                // is.
                if (newProgress == 100) {
                    loading.setVisibility(View.GONE);
                }else if (newProgress == 0){
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // 设置WebViewClient
        web_view_adv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // If decoding fails, the raw url is kept, so the startsWith check below still
                // works on the undecoded text.
                String decodedUrl = url;
                try {
                    decodedUrl = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "mallFragment shouldOverrideUrlLoading --> url --" + url);

                handleProtocol(decodedUrl.startsWith("hekai://") ? decodedUrl : url, view);

                // Always true: the WebView never navigates by itself, and handleProtocol reloads
                // ordinary links with view.loadUrl.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The whole WebView is hidden on a load error rather than showing the error page.
                web_view_adv.setVisibility(View.GONE);
                ToastManager.INSTANCE.showTextToast("加载失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });

    }

    /**
     * 处理 hekai:// 协议：其后为分享信息的 JSON，其他链接直接加载
     */
    private void handleProtocol(String url, WebView view) {
        if(url.startsWith("hekai://")) {
            String strJson = url.substring("hekai://".length(), url.length());
            Log.json(TAG, strJson);

            if (gson == null) {
                gson = new Gson();
            }
            HKMallJsEntity msg = null;
            // Malformed JSON is caught, a toast is shown, and msg stays null, so no dialog opens.
            try {
                msg = gson.fromJson(strJson, HKMallJsEntity.class);
            }catch (Exception e) {
                e.printStackTrace();
                ToastManager.INSTANCE.showTextToast("分享信息错误");
            }
            // The host activity must be a WXShareActivity, or the cast throws ClassCastException.
            if(msg!=null) {
                ((WXShareActivity)getActivity()).showShareDialog(msg.getHkhTitle(), msg.getHkhDesc(), msg.getHkhLink(), msg.getHkhImgurl(), msg.getHkhTitlePyq(), msg.getHkhDescPyq());
            }
        }else {
            view.loadUrl(url);
        }
    }

    /**
     * Set together in initBroadcast; a non-null mReceiver marks that registration has already
     * happened.
     */
    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;

    private void initBroadcast() {
        // initBroadcast runs on every onViewCreated; this guard keeps a single registration per
        // fragment instance.
        if (mReceiver != null) {
            return;
        }
        mManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_wx_share_response");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast is handled only when the stored app_share_activity_key equals the
                // decimal string of HKHomeActivity.class.hashCode().
                if (intent.getAction().equals("action_wx_share_response") && AppConfig.getAppConfig().get("app_share_activity_key").equals(HKHomeActivity.class.hashCode() + "")) {
                    // A missing extra defaults to 1, which falls to the default branch and gives
                    // type 0.
                    int result = intent.getIntExtra("wx_share_code", 1);
                    int type = 1;
                    // Maps share codes to page codes, for example -2 gives type 2, so the page
                    // receives shareResultAn(2).
                    switch (result) {
                        case 0://成功
                            type = 1;
                            break;
                        case -4://失败
                            type = 0;
                            break;
                        case -2://取消
                            type = 2;
                            break;
                        default:
                            type = 0;
                            break;
                    }
                    Log.d(TAG, "分享后，返回给 js 的 type --> " + type);
                    web_view_adv.loadUrl("javascript:shareResultAn(" + type + ")");

                }
            }
        };
        mManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 处理返回事件
     * @return true 表示拦截，不再往上执行返回操作
     */
    public boolean goBack(){
        // Steps back one entry in the page history; returns false when there is no history, so the
        // caller handles the back press itself.
        if (web_view_adv != null && web_view_adv.canGoBack()) {
            web_view_adv.goBack();
            return true;
        }else {
            return false;
        }
    }

}
