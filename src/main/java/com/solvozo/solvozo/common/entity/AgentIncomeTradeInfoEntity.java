/*
 * Holds one income trade record and derives display text from its raw fields. The derived getters
 * for the agent, the time and the two amounts compute a new string on every call from the base
 * getters; they never read the same-named string fields.
 */
package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.TimeUtil;

public class AgentIncomeTradeInfoEntity{
    private String tradeId;//流水Id
    private String productName;//产品简称
    private String standardDesc;//标准描述
    private String tradeCode;//交易流水号
    private long gmtCreateTime;//交易时间
    private String agentName;//代理人姓名
    private String agentLevelName;//代理人层级
    private double orderAmount;//业绩
    private String subtypeStr;//佣金来源
    private double amount;//佣金
    private String agentAchievementId;//流水单Id
    private String agentStr;
    private String timeStr;
    private String orderAmountStr;
    private String amountStr;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStandardDesc() {
        return standardDesc;
    }

    public void setStandardDesc(String standardDesc) {
        this.standardDesc = standardDesc;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public long getGmtCreateTime() {
        return gmtCreateTime;
    }

    public void setGmtCreateTime(long gmtCreateTime) {
        this.gmtCreateTime = gmtCreateTime;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSubtypeStr() {
        return subtypeStr;
    }

    public void setSubtypeStr(String subtypeStr) {
        this.subtypeStr = subtypeStr;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Joins the name and the level name with " / "; Java string concatenation turns a null part
     * into the text "null", for example a null level gives "Name / null".
     */
    public String getAgentStr(){
        return this.getAgentName() + " / " + this.getAgentLevelName();
    }

    public String getTimeStr(){
        // Formats the stored long through TimeUtil.longToString with the pattern yyyy-MM-dd
        // HH:mm:ss; the unit the long must be in is set by that helper.
        return TimeUtil.longToString(this.getGmtCreateTime(),"yyyy-MM-dd HH:mm:ss");
    }

    public String getOrderAmountStr(){
        // Formats the double with NumberUtil.formatDoubleX2 and then appends the "(元)" suffix; the
        // same steps are applied to amount in getAmountStr.
        return NumberUtil.formatDoubleX2(this.getOrderAmount()) + "(元)";
    }

    public String getAmountStr(){
        return NumberUtil.formatDoubleX2(this.getAmount()) + "(元)";
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getAgentAchievementId() {
        return agentAchievementId;
    }

    public void setAgentAchievementId(String agentAchievementId) {
        this.agentAchievementId = agentAchievementId;
    }
}
