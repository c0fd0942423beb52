/*
 * Holds one performance check result for a product upgrade: a numeric type code, a violation flag,
 * an amount, a period code and a cycle value. All five fields are set and read through plain
 * accessors with no checks, so any int or double is accepted, including codes outside the lists in
 * the field comments. The class is Serializable, so the whole record can be stored or passed as
 * one serialized object.
 */
package com.solvozo.solvozo.common.entity;

/**
 * 产品升级业绩详情vo.Entity
 */
public class ProductUpgradeAchievementVosEntity implements java.io.Serializable {

    private int type;//etshop对应的业绩类型,1：业绩类型,2：季度考核,3：流向,4：串货,5、6、7：鲲鹏考核(小代直升),8 ：串货退货,9：周期直升 10周期流向 11 周期串货，12 应收款，13：月直升，14：月流向

    private boolean satisfaction;//业绩是否违约

    private double amount;//业绩数量

    private int statstype;//考核周期 0：周1：月2：季度3：半年4：年

    /**
     * Holds whatever int it is given.
     */
    private int cycle;

    public ProductUpgradeAchievementVosEntity() {
        super();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(boolean satisfaction) {
        this.satisfaction = satisfaction;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatstype() {
        return statstype;
    }

    public void setStatstype(int statstype) {
        this.statstype = statstype;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public String toString() {
        // Prints all five fields, with amount in Java's default double format, for example 12.0
        // rather than 12.
        return "ProductUpgradeAchievementVosEntity{" +
                "type=" + type +
                ", satisfaction=" + satisfaction +
                ", amount=" + amount +
                ", statstype=" + statstype +
                ", cycle=" + cycle +
                '}';
    }
}
