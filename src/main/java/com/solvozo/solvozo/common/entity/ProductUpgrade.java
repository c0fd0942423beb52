/*
 * Describes one upgrade option for an agent's product: the target level, upgrade type, amounts and
 * deposit requirement, the outcome flag, and the agent and achievement types after upgrading, with
 * two nested lists of detail entities. It implements Serializable, so Java serialization writes
 * all of its fields, including both lists. A non-empty list must then hold serializable elements,
 * or writing fails with NotSerializableException. Every accessor returns or stores the field as
 * is, with no checks or defaults.
 */
package com.solvozo.solvozo.common.entity;

import java.io.Serializable;
import java.util.List;

public class ProductUpgrade implements Serializable {
    public ProductUpgrade() {
    }

    private String productUpgradeId;
    private String levelId;
    private String levelName;
    /**
     * upgradeType, amount and depositAmount are boxed, so they can be null when nothing was set;
     * unboxing one of those nulls into a primitive throws NullPointerException.
     */
    private Integer upgradeType;
    /**
     * needDeposit and success are primitive booleans and read as false until set.
     */
    private boolean needDeposit;
    private Double amount;
    private Double depositAmount;
    private boolean success;
    private int agentType;// （升级后）代理商类型 1 个人代理商 2 合作代理商。
    private int achievementType;// （升级后）代理商业绩类型 1 个人业绩 2 团队业绩 3 二者都有。
    private List<ProductUpgradeAgentVosEntity> productUpgradeAgentVos;
    private List<ProductUpgradeAchievementVosEntity> productUpgradeAchievementVos;

    public String getProductUpgradeId() {
        return productUpgradeId;
    }

    public void setProductUpgradeId(String productUpgradeId) {
        this.productUpgradeId = productUpgradeId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(Integer upgradeType) {
        this.upgradeType = upgradeType;
    }

    public boolean isNeedDeposit() {
        return needDeposit;
    }

    public void setNeedDeposit(boolean needDeposit) {
        this.needDeposit = needDeposit;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the raw code with no range check; 0 is the default when nothing was set, outside the
     * 1 and 2 codes noted on the field.
     */
    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public int getAchievementType() {
        return achievementType;
    }

    public void setAchievementType(int achievementType) {
        this.achievementType = achievementType;
    }

    public List<ProductUpgradeAgentVosEntity> getProductUpgradeAgentVos() {
        return productUpgradeAgentVos;
    }

    public void setProductUpgradeAgentVos(List<ProductUpgradeAgentVosEntity> productUpgradeAgentVos) {
        this.productUpgradeAgentVos = productUpgradeAgentVos;
    }

    public List<ProductUpgradeAchievementVosEntity> getProductUpgradeAchievementVos() {
        return productUpgradeAchievementVos;
    }

    public void setProductUpgradeAchievementVos(List<ProductUpgradeAchievementVosEntity> productUpgradeAchievementVos) {
        this.productUpgradeAchievementVos = productUpgradeAchievementVos;
    }

    /**
     * Prints both lists through their own toString, so the nested entities' toString output
     * appears inline; amounts print as "null" when absent.
     */
    @Override
    public String toString() {
        return "ProductUpgrade{" +
                "productUpgradeId='" + productUpgradeId + '\'' +
                ", levelId='" + levelId + '\'' +
                ", levelName='" + levelName + '\'' +
                ", upgradeType=" + upgradeType +
                ", needDeposit=" + needDeposit +
                ", amount=" + amount +
                ", depositAmount=" + depositAmount +
                ", success=" + success +
                ", agentType=" + agentType +
                ", achievementType=" + achievementType +
                ", productUpgradeAgentVos=" + productUpgradeAgentVos +
                ", productUpgradeAchievementVos=" + productUpgradeAchievementVos +
                '}';
    }
}
