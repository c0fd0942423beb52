/*
 * Holds a stock summary: current, inbound, outbound, wholesale and retail quantities, plus a list
 * of current stock detail rows. All quantities are kept as Strings although the doc comment calls
 * them numbers. Any arithmetic or comparison therefore needs a parse first, and an unset field is
 * null rather than zero. There is no logic beyond getters, setters and toString.
 */
package com.solvozo.solvozo.common.entity;

import java.util.List;

public class Stock {
    /**
     * currentNum (number, optional): 当前库存量 ,
     * inNum (number, optional): 入库数量 ,
     * outNum (number, optional): 出库数量 ,
     * wholesaleNum (number, optional): 向下批发数量 ,
     * retailNum (number, optional): 零售数量 ,
     * currentStocklist (Array[Stockcurrentdetail], optional)
     */
    private String currentNum;
    private String inNum;
    private String outNum;
    private String wholesaleNum;
    private String retailNum;
    /**
     * Null until set, and returned as the same list object, not a copy.
     */
    private List<StockCurrentDetail> currentStocklist;


    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getInNum() {
        return inNum;
    }

    public void setInNum(String inNum) {
        this.inNum = inNum;
    }

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }

    public String getWholesaleNum() {
        return wholesaleNum;
    }

    public void setWholesaleNum(String wholesaleNum) {
        this.wholesaleNum = wholesaleNum;
    }

    public String getRetailNum() {
        return retailNum;
    }

    public void setRetailNum(String retailNum) {
        this.retailNum = retailNum;
    }

    public List<StockCurrentDetail> getCurrentStocklist() {
        return currentStocklist;
    }

    public void setCurrentStocklist(List<StockCurrentDetail> currentStocklist) {
        this.currentStocklist = currentStocklist;
    }

    @Override
    public String toString() {
        // The quantities are printed in quotes because they are strings, and the detail list
        // through each element's toString.
        return "Stock{" +
                "currentNum='" + currentNum + '\'' +
                ", inNum='" + inNum + '\'' +
                ", outNum='" + outNum + '\'' +
                ", wholesaleNum='" + wholesaleNum + '\'' +
                ", retailNum='" + retailNum + '\'' +
                ", currentStocklist=" + currentStocklist +
                '}';
    }
}
