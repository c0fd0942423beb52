package com.solvozo.solvozo.common.entity;

/**
 * One team member row (agent/teamDetail). The id of the last row is the paging cursor.
 */
public class AgentTeamDetailEntity {

    private String id;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
