/*
 * Response type whose content is a list of OrderRequest items, alongside what it inherits from
 * BaseRsp; toString prints the list, or null if content was never set.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.OrderRequest;

import java.util.List;

public class OrderSalesRsp extends BaseRsp {

    private List<OrderRequest> content;

    public List<OrderRequest> getContent() {
        return content;
    }

    public void setContent(List<OrderRequest> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "OrderSalesRsp{" +
                "content=" + content +
                '}';
    }
}
