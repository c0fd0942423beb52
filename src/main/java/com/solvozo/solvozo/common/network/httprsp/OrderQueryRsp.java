/*
 * Response type whose content is a list of OrderQuery items, alongside what it inherits from
 * BaseRsp; toString prints the list, or null if content was never set.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.OrderQuery;

import java.util.List;

public class OrderQueryRsp extends BaseRsp{

    private List<OrderQuery> content;

    public List<OrderQuery> getContent() {
        return content;
    }

    public void setContent(List<OrderQuery> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "OrderQueryRsp{" +
                "content=" + content +
                        '}';
    }
}
