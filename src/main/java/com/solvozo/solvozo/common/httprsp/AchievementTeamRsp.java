/*
 * Response wrapper extending BaseRsp that carries a single AchievementTeamEntity rather than a
 * list as its content. Its toString prints that entity, or null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.AchievementTeamEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

public class AchievementTeamRsp extends BaseRsp {
    private AchievementTeamEntity content;

    public AchievementTeamEntity getContent() {
        return content;
    }

    public void setContent(AchievementTeamEntity content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "AchievementTeamRsp{" +
                "content=" + content +
                '}';
    }
}
