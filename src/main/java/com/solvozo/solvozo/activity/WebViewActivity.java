/*
 * Hosts a BaseWebView for the URL passed in the "url" extra, with an optional "title" extra for
 * the header. startWithTitle prefixes the given path with a fixed base address, while start passes
 * its URL through as given. onCreate closes the screen with a toast when the URL is empty, and
 * otherwise sets up the title and the web view. The lifecycle callbacks forward pause, resume and
 * destroy to the web view.
 */
package com.solvozo.solvozo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.view.BaseWebView;

import unnamed.BaseActivity;
import unnamed.ToastManager;

public class WebViewActivity extends BaseActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();
    private BaseWebView webView;
    private String url;
    private TextView titleText;
    /**
     * Set in initTitle. When true, titles reported by the web view replace the header text.
     */
    private boolean shouldUpdateTitle = true;

    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://web.example:8445/" + url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");

        if (StringUtil.isEmpty(url)) {
            ToastManager.INSTANCE.showTextToast("网址为空");
            finish();
        }
        // Calling finish() does not stop the rest of onCreate from running, so this check keeps
        // the layout and web view from being set up when the URL is empty.
        if (!isFinishing()) {
            setContentView(R.layout.activity_web_view);
            initTitle(getIntent().getStringExtra("title"));
            initWebView();
        }

    }

    private void initTitle(String title) {

        // Without a given title, the page's own title is shown once loaded
        shouldUpdateTitle = StringUtil.isEmpty(title);
        titleText = (TextView) findViewById(R.id.top_title_text);
        setTopTitle(title);

    }

    private void initWebView() {
        webView = (BaseWebView) findViewById(R.id.baseWebView);
        webView.setUrl(url);
        webView.setListener(new BaseWebView.OnTitleChangeListener() {
            @Override
            public void onTitleChanged(String title) {
                if(null != titleText && shouldUpdateTitle) {
                    titleText.setText(title);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the web view suspend and restart its own work along
        // with the activity.
        webView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back leaves the screen only when canExit returns true. Otherwise the press is
        // consumed here.
        if(webView.canExit()) {
            super.onBackPressed();
        }
    }
}
