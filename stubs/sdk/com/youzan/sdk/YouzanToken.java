/*
 * Stand-in for com.youzan.sdk.YouzanToken (Youzan shop SDK), which Maven Central does not serve: the shop-login
 * token the app's server returns (access_token plus the cookie the shop pages expect).
 */
package com.youzan.sdk;

import org.json.JSONObject;

public class YouzanToken {
    private final String accessToken;
    private final String cookieKey;
    private final String cookieValue;

    public YouzanToken(JSONObject json) {
        this.accessToken = json.optString("access_token");
        this.cookieKey = json.optString("cookie_key");
        this.cookieValue = json.optString("cookie_value");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
