/*
 * Read-only holder of a standard's name and its current stock count.
 */
package com.solvozo.solvozo.common.entity;

/**
 * Current stock of one standard.
 */
public class StockCurrentDetail {

    private String standardName;
    /**
     * Stays 0 when the value is never filled in.
     */
    private int num;

    public String getStandardName() {
        return standardName;
    }

    public int getNum() {
        return num;
    }
}
