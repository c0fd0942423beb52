/*
 * BaseRsp subclass whose content is declared as an ArrayList of OrderQuery rather than a List.
 * toString shows content=null when nothing was set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.OrderQuery;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class OrderQueryRsp extends BaseRsp {
    private ArrayList<OrderQuery> content;

    public ArrayList<OrderQuery> getContent() {
        return content;
    }

    public void setContent(ArrayList<OrderQuery> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "OrderQueryRsp{" +
                "content=" + content +
                '}';
    }
}
