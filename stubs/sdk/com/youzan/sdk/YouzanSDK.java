/*
 * Stand-in for com.youzan.sdk.YouzanSDK (Youzan shop SDK), which Maven Central does not serve. The shop pages and
 * their login live on Youzan's servers, which are not part of this build: the SDK keeps the client id and the
 * shop-login token synced into the browser (in memory and as a WebView cookie), and logout drops both.
 */
package com.youzan.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public final class YouzanSDK {
    private static final String COOKIE_URL = "https://youzan.com";

    private static String clientId;
    private static YouzanToken token;

    private YouzanSDK() {
    }

    public static void init(Context context, String youzanClientId) {
        clientId = youzanClientId;
    }

    /**
     * Forgets the shop login and expires its cookie, so the next shop page is opened as a guest.
     */
    public static synchronized void userLogout(Context context) {
        if (token != null && token.getCookieKey().length() > 0) {
            CookieManager.getInstance().setCookie(COOKIE_URL,
                    token.getCookieKey() + "=; Max-Age=0; Domain=.youzan.com; Path=/");
        }
        token = null;
    }

    /**
     * Used by YouzanBrowser.sync: keeps the login and sets its cookie for the Youzan domain.
     */
    public static synchronized void syncToken(YouzanToken youzanToken) {
        token = youzanToken;
        if (token.getCookieKey().length() > 0) {
            CookieManager.getInstance().setCookie(COOKIE_URL,
                    token.getCookieKey() + "=" + token.getCookieValue() + "; Domain=.youzan.com; Path=/");
        }
    }
}
