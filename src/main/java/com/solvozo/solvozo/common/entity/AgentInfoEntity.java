/*
 * Holds an agent name and an int status for ID-card authentication, with plain accessors and a
 * toString that prints both.
 */
package com.solvozo.solvozo.common.entity;

public class AgentInfoEntity {
    private String name;

    /**
     * 用户代理身份证认证状态
     */
    private int authIdcardStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuthIdcardStatus() {
        return authIdcardStatus;
    }

    public void setAuthIdcardStatus(int authIdcardStatus) {
        this.authIdcardStatus = authIdcardStatus;
    }

    @Override
    public String toString() {
        return "AgentInfoEntity{" +
                "authIdcardStatus=" + authIdcardStatus +
                ", name='" + name + '\'' +
                '}';
    }
}
