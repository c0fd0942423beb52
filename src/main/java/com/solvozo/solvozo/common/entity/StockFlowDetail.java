package com.solvozo.solvozo.common.entity;

/**
 * One stock movement: type 1 in, 2 wholesale out, 3 retail out. num is shown as sent, so it is text.
 */
public class StockFlowDetail {

    private int type;
    private String num;
    private long tradeDate;
    private String standardName;

    public int getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public String getStandardName() {
        return standardName;
    }
}
