/*
 * Shows a product's detail page in a WebView, with a header whose right button leads to agent
 * detail or level selection. Two launchers set agent type 1 (agent, with a level name) or 2
 * (customer); onCreate reads the extras, finishes if product id or name is missing, and otherwise
 * binds the layout, sets the header and loads the product page. The WebView clients drive a
 * progress bar: a page start shows and starts it, progress updates feed it, 100 finishes it and
 * its end listener hides it. onPause and onResume pair the WebView's lifecycle and timer calls.
 */
package com.solvozo.solvozo.mvp.home.home.product;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.view.WebProgressBar;
import com.solvozo.solvozo.mvp.home.home.product.agentdetail.AgentDetailActivity;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;

import unnamed.BaseActivity;
import unnamed.ProductDetailBinding;
import unnamed.ToastManager;

public class ProductDetailActivity extends BaseActivity {

    private static final String PRODUCT_ID_KEY = "product_id";
    private static final String AGENT_TYPE_KEY = "agent_type";
    private static final String AGENT_ACTIVE_KEY = "agent_active";
    private static final String PRODUCT_NAME_KEY = "product_name";
    private static final String LEVEL_NAME_KEY = "level_name";

    private static final String TAG = ProductDetailActivity.class.getSimpleName();

    private ProductDetailBinding binding;

    private String productId;
    private String productName;
    private String levelName;
    private boolean agentActive;
    private int agentType;

    /**
     * Type 1 also carries the level name, which is forwarded to AgentDetailActivity.
     */
    public static void startAsAgent(Context context, String productId, String productName, String levelName, boolean agentActive) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(AGENT_TYPE_KEY, 1);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        intent.putExtra(LEVEL_NAME_KEY, levelName);
        intent.putExtra(AGENT_ACTIVE_KEY, agentActive);
        context.startActivity(intent);
    }

    /**
     * Type 2 puts no level name, so levelName reads back as null.
     */
    public static void startAsCustomer(Context context, String productId, String productName, boolean agentActive) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(AGENT_TYPE_KEY, 2);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        intent.putExtra(AGENT_ACTIVE_KEY, agentActive);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras(savedInstanceState);
        if(!isFinishing()){
            binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
            initTitle();
            initWebView();
        }
    }

    /**
     * Values always come from the launching intent; the saved-state bundle is not consulted.
     */
    private void readExtras(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString(PRODUCT_ID_KEY);
        productName = bundle.getString(PRODUCT_NAME_KEY);
        levelName = bundle.getString(LEVEL_NAME_KEY);
        agentType = bundle.getInt(AGENT_TYPE_KEY);
        agentActive = bundle.getBoolean(AGENT_ACTIVE_KEY);
        // Product id and name must both be non-empty; levelName is not checked because the
        // customer launch never supplies it.
        if(!StringUtil.isNotEmpty(productId)
                || !StringUtil.isNotEmpty(productName)){
            ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
            finish();
        }
    }

    private void initTitle() {
        // The right button appears only for an active agent; type 1 gets the second text with the
        // first icon, any other type the first text with the second icon.
        if(!agentActive){
            binding.topTitleRight.setVisibility(View.GONE);
        }else {
            binding.topTitleRight.setVisibility(View.VISIBLE);
            if(agentType == 1){
                binding.topTitleRightText.setText(getString(R.string.product_detail_text2));
                binding.topTitleRightText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_shouquan, 0,0,0);
            }else {
                binding.topTitleRightText.setText(getString(R.string.product_detail_text1));
                binding.topTitleRightText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_agent, 0,0,0);
            }
        }
        binding.topTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.topTitleText.setText(productName);
        binding.topTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens agent detail with the level name; any other type opens level
                // selection with 1 as its first argument.
                if (agentType == 1) {
                    AgentDetailActivity.start(getContext(), productId, productName, levelName);
                } else
                    SelectLevelActivity.start(getContext(), 1, productId, productName);
            }
        });
    }

    private void initWebView() {
        // The bar hides itself only when its finishing run ends, so it stays visible until the
        // finish started at 100 percent completes.
        binding.webProgress.setOnEndListener(new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                binding.webProgress.setVisibility(View.GONE);
            }
        });

        WebSettings webSetting = binding.webViewAdv.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, hence the guard; compatibility mode lets a
        // secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webViewAdv.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        binding.webViewAdv.setBackgroundColor(Color.TRANSPARENT);
        // The product id is appended as the only query parameter.
        String url = "https://web.example:8445/prod_detail?productId=" + productId;
        binding.webViewAdv.loadUrl(url);
        Log.d(TAG, "url===" + url);

        binding.webViewAdv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: " + newProgress);
                binding.webProgress.setNormalProgress(newProgress);
                // 100 means the page has loaded; finishProgress leads to onEnd, which hides the
                // bar.
                if(newProgress == 100){
                    binding.webProgress.finishProgress();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the header title with the page title unless it is empty or the blank
                // page, whose title would otherwise appear when onPause loads it, or the inherited
                // header layout is absent.
                if (StringUtil.isNotEmpty(title)
                        && !title.equals(getString(R.string.about_blank))
                        && mHeaderLayout != null)
                    mHeaderLayout.setDefaultTitle(title);
            }
        });
        binding.webViewAdv.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 显示进度条
                binding.webProgress.setVisibility(View.VISIBLE);
                // Restarts the bar on every navigation, including links followed inside the page.
                binding.webProgress.startProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps every navigation inside this
                // WebView instead of letting the system hand it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The WebView is hidden on a load error, leaving only the toast as feedback.
                binding.webViewAdv.setVisibility(View.GONE);
                ToastManager.INSTANCE.showTextToast("加载失败");
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when leaving for good: pauseTimers affects every WebView in the process, and
        // loading the blank page stops the current page's activity.
        if(isFinishing()){
            binding.webViewAdv.pauseTimers(); // 全局暂停
            binding.webViewAdv.loadUrl(getString(R.string.about_blank));// 设置为空白页
        }
        // Runs on every pause; onResume restarts the global timers and this view each time.
        binding.webViewAdv.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webViewAdv.resumeTimers(); // 全局恢复
        binding.webViewAdv.onResume();
    }
}
