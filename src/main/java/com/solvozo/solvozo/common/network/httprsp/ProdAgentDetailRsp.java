/*
 * Response type that holds one AgentLevel object in content, alongside what it inherits from
 * BaseRsp, with a getter, a setter and a toString that prints content.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.AgentLevel;

public class ProdAgentDetailRsp extends BaseRsp {

    private AgentLevel content;

    public AgentLevel getContent() {
        return content;
    }

    public void setContent(AgentLevel content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProdAgentDetailRsp{" +
                "content=" + content +
                '}';
    }
}
