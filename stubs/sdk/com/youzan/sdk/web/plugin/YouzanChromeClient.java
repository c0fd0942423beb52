/*
 * Stand-in for com.youzan.sdk.web.plugin.YouzanChromeClient (Youzan shop SDK), which Maven Central does not serve:
 * the WebChromeClient set on a YouzanBrowser. The app only overrides onReceivedTitle, so WebChromeClient's own
 * behaviour is all it needs.
 */
package com.youzan.sdk.web.plugin;

import android.webkit.WebChromeClient;

public class YouzanChromeClient extends WebChromeClient {
}
