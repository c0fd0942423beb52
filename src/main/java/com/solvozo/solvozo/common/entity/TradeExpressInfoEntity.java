/*
 * Holds the shipping fee parameters for an order. There are two sets of first-weight and
 * continued-weight quantities with their prices, the second set marked for box delivery, and a
 * whole-number weight linked to the number of boxes the user picks. Nothing here computes a fee or
 * chooses between the two sets; callers read the values through plain getters. Unset doubles and
 * the int read as 0.
 */
package com.solvozo.solvozo.common.entity;

public class TradeExpressInfoEntity {

    private double firstNum;//首重重量

    private double firstAmount;//首重价格

    private double continueNum;//续重重量

    private double continueAmount;//续重价格

    /**
     * A parallel set of the same four values; the choice between this set and the first is made
     * outside this class.
     */
    private double firstNum2;//首重重量(箱送专用)

    private double firstAmount2;//首重价格(箱送专用)

    private double continueNum2;//续重重量(箱送专用)

    private double continueAmount2;//续重价格(箱送专用)

    /**
     * Kept as an int, so a fractional weight cannot be stored here. For example, a value of 2.5
     * must be rounded or cut by the caller.
     */
    private int weight;//与用户选择箱数相关

    public double getFirstNum() {
        return firstNum;
    }

    public void setFirstNum(double firstNum) {
        this.firstNum = firstNum;
    }

    public double getFirstAmount() {
        return firstAmount;
    }

    public void setFirstAmount(double firstAmount) {
        this.firstAmount = firstAmount;
    }

    public double getContinueNum() {
        return continueNum;
    }

    public void setContinueNum(double continueNum) {
        this.continueNum = continueNum;
    }

    public double getContinueAmount() {
        return continueAmount;
    }

    public void setContinueAmount(double continueAmount) {
        this.continueAmount = continueAmount;
    }

    public double getFirstNum2() {
        return firstNum2;
    }

    public void setFirstNum2(double firstNum2) {
        this.firstNum2 = firstNum2;
    }

    public double getFirstAmount2() {
        return firstAmount2;
    }

    public void setFirstAmount2(double firstAmount2) {
        this.firstAmount2 = firstAmount2;
    }

    public double getContinueNum2() {
        return continueNum2;
    }

    public void setContinueNum2(double continueNum2) {
        this.continueNum2 = continueNum2;
    }

    public double getContinueAmount2() {
        return continueAmount2;
    }

    public void setContinueAmount2(double continueAmount2) {
        this.continueAmount2 = continueAmount2;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
