package com.solvozo.solvozo.common.entity;

import java.io.Serializable;

/**
 * A retail price tier: uintPrice applies to counts from minNum to maxNum, both inclusive.
 */
public class StandardSellPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private int minNum;
    private int maxNum;
    private double uintPrice;

    public int getMinNum() {
        return minNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public double getUintPrice() {
        return uintPrice;
    }
}
