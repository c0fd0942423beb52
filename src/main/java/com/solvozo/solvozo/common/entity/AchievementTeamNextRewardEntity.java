/*
 * Describes the next reward step with three display strings and two numeric settings. Each string
 * getter swaps an empty value for "- -" and stores the swap, so later reads and toString see the
 * placeholder too.
 */
package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.common.Util.StringUtil;

public class AchievementTeamNextRewardEntity {
    private String reward;
    private String achievement;
    private String rate;

    /**
     * Both numbers have preset defaults, 0 and 10, and their getters return them unchanged, with
     * no range checks in either direction.
     */
    private float curscale = 0f;
    private int scheduleLength = 10;

    public String getReward() {
        // Whatever StringUtil.isEmpty treats as empty is overwritten with "- -" in the field
        // itself, so calling toString before this getter shows the raw value, and calling it
        // afterwards shows the placeholder.
        if (StringUtil.isEmpty(reward)){
            reward = "- -";
        }
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAchievement() {
        if (StringUtil.isEmpty(achievement)){
            achievement = "- -";
        }
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getRate() {
        if (StringUtil.isEmpty(rate)){
            rate = "- -";
        }
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public float getCurscale() {
        return curscale;
    }

    public void setCurscale(float curscale) {
        this.curscale = curscale;
    }

    public int getScheduleLength() {
        return scheduleLength;
    }

    public void setScheduleLength(int scheduleLength) {
        this.scheduleLength = scheduleLength;
    }

    @Override
    public String toString() {
        return "AchievementTeamNextRewardEntity{" +
                "reward='" + reward + '\'' +
                ", achievement='" + achievement + '\'' +
                ", rate='" + rate + '\'' +
                ", curscale=" + curscale +
                ", scheduleLength=" + scheduleLength +
                '}';
    }
}
