/*
 * Carries one page of PerformanceDataEntity rows along with count and month strings, and works out
 * whether more pages may follow. It decides this from the size of the list it was given rather
 * than from a stored answer.
 */
package com.solvozo.solvozo.common.entity;

import java.util.List;

public class AchievementTeamAndPersonListEntity {
    private String count;
    private String month;
    private List<PerformanceDataEntity> list;

    /**
     * Starts true and can only be lowered: isHasMoreData writes false here, and no setter exists
     * to raise it again.
     */
    private boolean hasMoreData = true;

    public boolean isHasMoreData() {
        // A null list or one with fewer than 20 entries marks the last page; for example, 19 rows
        // give false and 20 rows return the stored value. Because the getter writes the field,
        // toString shows false only after this check has run.
        if (list == null || list.size() < 20){
            hasMoreData = false;
        }
        return hasMoreData;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<PerformanceDataEntity> getList() {
        return list;
    }

    public void setList(List<PerformanceDataEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AchievementTeamAndPersonListEntity{" +
                "count='" + count + '\'' +
                ", month='" + month + '\'' +
                ", list=" + list +
                ", hasMoreData=" + hasMoreData +
                '}';
    }
}
