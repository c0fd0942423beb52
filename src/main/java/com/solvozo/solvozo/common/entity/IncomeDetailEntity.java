/*
 * Holds one income-detail row, with getters that normalize what they return. getAgentName and
 * getAgentLevelName rewrite their own fields: the first swaps in 我的团队 when subType is 5, and both
 * replace whatever StringUtil.isEmpty counts as empty with "". getAmountStr formats amount through
 * NumberUtil.formatDouble on each call.
 */
package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.StringUtil;

/**
 * 收入明细实体（全部）
 */
public class IncomeDetailEntity {
    private String agentName;
    private String agentLevelName;
    private String subTypeStr;
    private double amount;
    private String agentAvatar;
    private long createTime;
    private long agentBalanceDetailId;
    private long tradeId;
    private int subType;
    private String amountStr;

    /**
     * The subType check runs first and overwrites the stored name, so the change persists: after
     * subType moves away from 5, this still returns 我的团队 until setAgentName is called. For subType
     * 5 the empty check that follows then has nothing to replace.
     */
    public String getAgentName() {
        if (getSubType() == 5) {
            agentName = "我的团队";
        }
        if (StringUtil.isEmpty(agentName)) {
            agentName = "";
        }
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentLevelName() {
        if (StringUtil.isEmpty(agentLevelName)) {
            agentLevelName = "";
        }
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public String getSubTypeStr() {
        return subTypeStr;
    }

    public void setSubTypeStr(String subTypeStr) {
        this.subTypeStr = subTypeStr;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public void setAgentAvatar(String agentAvatar) {
        this.agentAvatar = agentAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAgentBalanceDetailId() {
        return agentBalanceDetailId;
    }

    public void setAgentBalanceDetailId(long agentBalanceDetailId) {
        this.agentBalanceDetailId = agentBalanceDetailId;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }



    /**
     * Derived from amount on each call; the amountStr field is not read here and has no setter.
     */
    public String getAmountStr() {
        return NumberUtil.formatDouble(getAmount());
    }

}
