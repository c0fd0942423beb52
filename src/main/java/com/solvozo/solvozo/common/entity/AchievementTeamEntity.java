/*
 * Groups a level name, an AchievementTeamNextRewardEntity and two PerformanceDataEntity records
 * named cur and last. It is a plain holder: getters and setters pass values through unchanged, and
 * toString prints every field, including the nested objects' own toString output.
 */
package com.solvozo.solvozo.common.entity;

public class AchievementTeamEntity {
    /**
     * Defaults to the placeholder "- -" so a display has text before a level name arrives; the
     * setter can still replace it with null.
     */
    private String levelName = "- -";
    private AchievementTeamNextRewardEntity nextReward;
    private PerformanceDataEntity cur;
    private PerformanceDataEntity last;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public AchievementTeamNextRewardEntity getNextReward() {
        return nextReward;
    }

    public void setNextReward(AchievementTeamNextRewardEntity nextReward) {
        this.nextReward = nextReward;
    }

    public PerformanceDataEntity getCur() {
        return cur;
    }

    public void setCur(PerformanceDataEntity cur) {
        this.cur = cur;
    }

    public PerformanceDataEntity getLast() {
        return last;
    }

    public void setLast(PerformanceDataEntity last) {
        this.last = last;
    }

    @Override
    public String toString() {
        return "AchievementTeamEntity{" +
                "levelName='" + levelName + '\'' +
                ", nextReward=" + nextReward +
                ", cur=" + cur +
                ", last=" + last +
                '}';
    }
}
