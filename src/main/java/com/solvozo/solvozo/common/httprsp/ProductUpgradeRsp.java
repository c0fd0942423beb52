/*
 * BaseRsp subclass whose content is an ArrayList of ProductUpgrade items. Getter and setter pass
 * it through unchanged, and toString embeds its string form or null.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.ProductUpgrade;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class ProductUpgradeRsp extends BaseRsp {
    private ArrayList<ProductUpgrade> content;

    public ArrayList<ProductUpgrade> getContent() {
        return content;
    }

    public void setContent(ArrayList<ProductUpgrade> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProductUpgradeRsp{" +
                "content=" + content +
                '}';
    }
}
