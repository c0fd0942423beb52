/*
 * Stand-in for com.youzan.sdk.model.goods.GoodsShareModel (Youzan shop SDK), which Maven Central does not serve: the
 * product a shop page wants shared, as the page sent it (title, desc, link, img_url).
 */
package com.youzan.sdk.model.goods;

import org.json.JSONObject;

public class GoodsShareModel {
    private final JSONObject json;

    public GoodsShareModel(JSONObject json) {
        this.json = json;
    }

    public String toJson() {
        return json.toString();
    }
}
