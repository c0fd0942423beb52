/*
 * Response wrapper extending BaseRsp whose content is a list of AchievementInfoEntity items.
 * toString prints that list through the list's own toString, or content=null when nothing was set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.AchievementInfoEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class AchievementInfoRsp extends BaseRsp {
    private List<AchievementInfoEntity> content;

    public List<AchievementInfoEntity> getContent() {
        return content;
    }

    public void setContent(List<AchievementInfoEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "AchievementInfoRsp{" +
                "content=" + content +
                '}';
    }
}
