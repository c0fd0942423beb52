/*
 * Response type that holds one OrderDetail object in content, alongside what it inherits from
 * BaseRsp, with a getter, a setter and a toString that prints content.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.OrderDetail;

public class OrderDetailRsp extends BaseRsp {
    private OrderDetail content;

    public OrderDetail getContent() {
        return content;
    }

    public void setContent(OrderDetail content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "OrderDetailRsp{" +
                "content=" + content +
                '}';
    }
}
