/*
 * BaseRsp wrapper for a list of RecruitListEntity items, plus a flag telling callers whether more
 * items may follow.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.RecruitListEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class RecruitListEntityRsp extends BaseRsp {
    private List<RecruitListEntity> content;

    private boolean hasMoreData = true;

    /**
     * A null list or fewer than 20 items clears the flag: 12 items give false, 20 give true. Once
     * false, it stays false for this object even after setContent.
     */
    public boolean isHasMoreData() {
        if (content == null || content.size() < 20) {
            hasMoreData = false;
        }
        return hasMoreData;
    }

    public List<RecruitListEntity> getContent() {
        return content;
    }

    public void setContent(List<RecruitListEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RecruitListEntityRsp{" +
                "content=" + content +
                '}';
    }
}
