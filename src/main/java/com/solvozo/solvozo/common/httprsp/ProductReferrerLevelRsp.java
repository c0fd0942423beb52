/*
 * Response wrapper extending BaseRsp whose content is an ArrayList of ProductReferrerLevel items.
 * Accessors pass that list through unchanged. toString prints it, or null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.ProductReferrerLevel;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class ProductReferrerLevelRsp extends BaseRsp {
    private ArrayList<ProductReferrerLevel> content;

    public ArrayList<ProductReferrerLevel> getContent() {
        return content;
    }

    public void setContent(ArrayList<ProductReferrerLevel> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProductReferrerLevelRsp{" +
                "content=" + content +
                '}';
    }
}
