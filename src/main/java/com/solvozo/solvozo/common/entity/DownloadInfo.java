/*
 * Plain holder for download progress: a float value and two strings for the total and current
 * amounts, each stored without conversion or range checks.
 */
package com.solvozo.solvozo.common.entity;

public class DownloadInfo {
    /**
     * 进度
     */
    private float progress;
    /**
     * 总进度
     */
    private String totalSchedule;
    /**
     * 当前下载进度
     */
    private String curSchedule;

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public String getTotalSchedule() {
        return totalSchedule;
    }

    public void setTotalSchedule(String totalSchedule) {
        this.totalSchedule = totalSchedule;
    }

    public String getCurSchedule() {
        return curSchedule;
    }

    public void setCurSchedule(String curSchedule) {
        this.curSchedule = curSchedule;
    }
}
