package com.solvozo.solvozo.common.entity;

/**
 * One product in the performance picker (achievement/info): product id and name, and the user's
 * level in it, which decides the performance tabs.
 */
public class AchievementInfoEntity {

    private long pid;
    private String pname;
    private int level;
    private String levelName;

    public long getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }
}
