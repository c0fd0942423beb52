/*
 * BaseRsp wrapper for a list of IncomeDetailEntity items, with a flag telling callers whether more
 * items may follow.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.IncomeDetailEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class AgentIncomeDetailRsp extends BaseRsp {
    private List<IncomeDetailEntity> content;

    private boolean hasMoreData = true;

    /**
     * A null list or one with fewer than 20 items clears the flag: 7 items give false, 20 give
     * true. Once cleared, the flag never resets for this object.
     */
    public boolean isHasMoreData() {
        if (null == content || content.size() < 20) {
            hasMoreData = false;
        }
        return hasMoreData;
    }

    public List<IncomeDetailEntity> getContent() {
        return content;
    }

    public void setContent(List<IncomeDetailEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "AgentIncomeDetailRsp{" +
                "content=" + content +
                '}';
    }
}
