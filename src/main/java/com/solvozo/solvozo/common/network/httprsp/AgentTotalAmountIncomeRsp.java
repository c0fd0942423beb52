/*
 * Response type that holds one AgentTotalAmountIncome object in content, alongside whatever it
 * inherits from BaseRsp, with a getter, a setter and a toString that prints only content.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.AgentTotalAmountIncome;

public class AgentTotalAmountIncomeRsp extends BaseRsp {
    private AgentTotalAmountIncome content;

    public AgentTotalAmountIncome getContent() {
        return content;
    }

    public void setContent(AgentTotalAmountIncome content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "AgentTotalAmountIncomeRsp{" +
                "content=" + content +
                '}';
    }
}
