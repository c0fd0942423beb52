/*
 * Read-only holder for one seller-side order row, with a getter per field and no setters. The
 * boxed fields num and createTime stay null when missing.
 */
package com.solvozo.solvozo.common.entity;

/**
 * One order the user has to handle as seller (order/allSales).
 */
public class OrderRequest {

    private String orderId;
    private String productName;
    private String logoUrl;
    private String agentName;
    private String agentLevelName;
    /**
     * Integer rather than int, so a missing count is null; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer num;
    /**
     * Milliseconds; null when absent.
     */
    private Long createTime;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public Integer getNum() {
        return num;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
