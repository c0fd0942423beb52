/*
 * Mutable holder for one product's agent-home figures: activation status, a new-agent count, the
 * total request count, and the product's ID and name. The numbers are primitive ints, so an unset
 * status reads 0, the 未激活 code, and unset counts read 0 rather than null. toString prints the ints
 * bare and the two strings in quotes.
 */
package com.solvozo.solvozo.common.entity;

/**
 * 代理首页
 */

public class HomePageEntity {
    /**
     * 0:未激活 ，1：已激活
     */
    private int activatedStatus;

    /**
     *产品下的数量
     */
    private int newAgentNum;

    /**
     *求购的总数量
     */
    private int requestNum;

    /**
     * 该产品ID
     */
    private String productId ;

    /**
     * 该产品名称
     */
    private String productName;


    public int getActivatedStatus() {
        return activatedStatus;
    }

    /**
     * No range check: any int, not only 0 or 1, is stored as given.
     */
    public void setActivatedStatus(int activatedStatus) {
        this.activatedStatus = activatedStatus;
    }

    public int getNewAgentNum() {
        return newAgentNum;
    }

    public void setNewAgentNum(int newAgentNum) {
        this.newAgentNum = newAgentNum;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "HomePageEntity{" +
                "activatedStatus=" + activatedStatus +
                ", newAgentNum=" + newAgentNum +
                ", requestNum=" + requestNum +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
