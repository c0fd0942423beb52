/*
 * BaseRsp wrapper for a list of CourseListEntity items, plus a flag telling callers whether more
 * may follow.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.CourseListEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class CourseListRsp extends BaseRsp {
    private List<CourseListEntity> content;

    private boolean hasMoreData = true;

    /**
     * Null content or fewer than 20 items clears the flag: 5 items give false, 20 give true. A
     * cleared flag stays false even if setContent later supplies more.
     */
    public boolean isHasMoreData() {
        if (null == content || content.size() < 20) {
            hasMoreData = false;
        }
        return hasMoreData;
    }

    public List<CourseListEntity> getContent() {
        return content;
    }

    public void setContent(List<CourseListEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CourseListRsp{" +
                "content=" + content +
                '}';
    }
}
