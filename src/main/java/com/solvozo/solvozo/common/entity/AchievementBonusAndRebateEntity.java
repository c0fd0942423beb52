/*
 * Holds two PerformanceDataEntity records, cur and last, together with a next-level name, as a
 * plain data holder whose getters and setters have no logic and whose toString prints all three
 * fields.
 */
package com.solvozo.solvozo.common.entity;

public class AchievementBonusAndRebateEntity {
    private PerformanceDataEntity cur;
    private PerformanceDataEntity last;
    /**
     * Starts as the placeholder "- -", so a reader sees that text until a name is set; the setter
     * stores whatever it gets, null included.
     */
    private String nextLevelName = "- -";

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

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    @Override
    public String toString() {
        return "AchievementBonusAndRebateEntity{" +
                "cur=" + cur +
                ", last=" + last +
                ", nextLevelName='" + nextLevelName + '\'' +
                '}';
    }
}
