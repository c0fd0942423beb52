package com.solvozo.solvozo.common.entity;

/**
 * App version check result (app/upgrade). Status 0 means current, 1 means an update is available.
 */
public class AppUpgradeEntity {

    private int versionCode;
    private int status;
    private String downUrl;
    /**
     * The text may hold the literal characters \r\n, which callers turn into a line break.
     */
    private String versionComment;

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatus() {
        return status;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getVersionComment() {
        return versionComment;
    }
}
