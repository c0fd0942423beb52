package com.solvozo.solvozo.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A standard of a retail sale: stock (num), weight, default price and price tiers. count and
 * currentPrice are the client's selection and are not sent by the server.
 */
public class RetailSaleProductStandardPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String standardId;
    private String standardName;
    private double defaultPrice;
    private int num;
    private int weight;
    /**
     * Price tiers; null or empty means the default price always applies.
     */
    private List<StandardSellPrice> list;
    private int count;
    private double currentPrice;

    public String getStandardId() {
        return standardId;
    }

    public String getStandardName() {
        return standardName;
    }

    public double getDefaultPrice() {
        return defaultPrice;
    }

    public int getNum() {
        return num;
    }

    public int getWeight() {
        return weight;
    }

    public List<StandardSellPrice> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }
}
