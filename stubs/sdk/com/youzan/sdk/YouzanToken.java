/*
 * Stand-in for com.youzan.sdk.YouzanToken (Youzan shop SDK), which Maven Central does not serve: the shop-login
 * token the app's server returns, of which the shop pages need only the cookie.
 */
package com.youzan.sdk;

import org.json.JSONObject;

public class YouzanToken {
    private final String cookieKey;
    private final String cookieValue;

    public YouzanToken(JSONObject json) {
        this.cookieKey = json.optString("cookie_key");
        this.cookieValue = json.optString("cookie_value");
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
