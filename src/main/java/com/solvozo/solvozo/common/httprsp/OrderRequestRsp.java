/*
 * BaseRsp subclass whose content is declared as an ArrayList of OrderRequest, not a general List.
 * toString prints that list, or null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.OrderRequest;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class OrderRequestRsp extends BaseRsp {
    private ArrayList<OrderRequest> content;

    public ArrayList<OrderRequest> getContent() {
        return content;
    }

    public void setContent(ArrayList<OrderRequest> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "OrderRequestRsp{" +
                "content=" + content +
                '}';
    }
}
