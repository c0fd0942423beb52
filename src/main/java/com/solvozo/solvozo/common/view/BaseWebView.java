/*
 * Wraps a WebView and a WebProgressBar from the inflated binding and ties them together. The web
 * view client starts the bar when a page starts, the chrome client feeds it the real progress and
 * finishes it at 100, and the bar's end callback hides it again. onPause, onResume and destroy
 * only pass straight through to the web view, so the host screen has to call them from its own
 * lifecycle, and it has to route the back key through canExit.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import unnamed.BaseWebviewBinding;

/**
 * A web view with a load progress bar on top (layout_base_webview). Links open inside it, the
 * page title is reported to an OnTitleChangeListener, and back steps through the page history
 * before the screen may close.
 */
public class BaseWebView extends FrameLayout {
    private BaseWebviewBinding binding;
    private OnTitleChangeListener listener;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // gets MATCH_PARENT params and fills this frame.
        binding = BaseWebviewBinding.inflateView(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // This runs once finishProgress has played its animation to the end; onPageStarted makes
        // the bar visible again for the next page.
        binding.progressBar.setOnEndListener(new WebProgressBar.OnEndListener() {
            @Override
            public void onEnd() {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

        // Scripts and DOM storage are on and file access is off; the wide viewport with overview
        // mode fits the page width to the view.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.progressBar.setNormalProgress(newProgress);
                // Progress first goes through setNormalProgress, which only raises the bar; at 100
                // the short finish animation runs, and its end hides the bar through the listener
                // set above.
                if (newProgress == 100) {
                    binding.progressBar.finishProgress();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The listener may be unset, and titles that arrive before setListener are
                // dropped, not replayed.
                if (listener != null) {
                    listener.onTitleChanged(title);
                }
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including links loaded below, resets the bar to 0 and restarts
                // its creep towards 80.
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.startProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same web view, and returning true tells the WebView
                // that the app has handled it, so no outside browser is asked.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void setUrl(String url) {
        binding.webView.loadUrl(url);
    }

    public void setListener(OnTitleChangeListener listener) {
        this.listener = listener;
    }

    public void onPause() {
        binding.webView.onPause();
    }

    public void onResume() {
        binding.webView.onResume();
    }

    public void destroy() {
        binding.webView.destroy();
    }

    /**
     * For the back key: steps one page back and returns false while there is history, otherwise
     * returns true so the screen can close.
     */
    public boolean canExit() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return false;
        }
        return true;
    }

    public interface OnTitleChangeListener {
        void onTitleChanged(String title);
    }
}
