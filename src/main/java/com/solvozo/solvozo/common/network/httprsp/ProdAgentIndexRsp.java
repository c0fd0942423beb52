/*
 * Response type that holds one Product object in content, alongside what it inherits from BaseRsp,
 * with a getter, a setter and a toString that prints content.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.Product;

public class ProdAgentIndexRsp extends BaseRsp{
    private Product content;

    public Product getContent() {
        return content;
    }

    public void setContent(Product content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProdAgentIndexRsp{" +
                "content=" + content +
                '}';
    }
}
