/*
 * Holds a team total along with product and team lists, both returned as given. The total getter
 * turns an empty value into "0" and stores it, so callers receive a numeric-looking string.
 */
package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.common.Util.StringUtil;

import java.util.List;

public class AgentTeamInfoEntity {
    private String allTeamNum;

    private List<AgentTeamProductEntity> productList;

    public List<AgentTeamTeamEntity> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<AgentTeamTeamEntity> teamList) {
        this.teamList = teamList;
    }

    /**
     * Declared after its accessors; the lists may be null, and neither getter substitutes an empty
     * list.
     */
    private List<AgentTeamTeamEntity> teamList;

    public String getAllTeamNum() {
        // Whatever StringUtil.isEmpty counts as empty becomes "0" in the field itself, so toString
        // also shows "0" once this getter has run.
        if (StringUtil.isEmpty(allTeamNum)){
            allTeamNum = "0";
        }
        return allTeamNum;
    }

    public void setAllTeamNum(String allTeamNum) {
        this.allTeamNum = allTeamNum;
    }

    public List<AgentTeamProductEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<AgentTeamProductEntity> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "AgentTeamInfoEntity{" +
                "allTeamNum='" + allTeamNum + '\'' +
                ", productList=" + productList +
                ", teamList=" + teamList +
                '}';
    }
}
