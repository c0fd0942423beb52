package com.solvozo.solvozo.common.entity;

/**
 * A product in the team screen's product picker, with the user's level name in it.
 */
public class AgentTeamProductEntity {

    private String pid;
    private String pname;
    private String levelName;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getLevelName() {
        return levelName;
    }
}
