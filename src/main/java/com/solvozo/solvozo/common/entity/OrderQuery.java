package com.solvozo.solvozo.common.entity;

/**
 * One row of my orders (order/lists). Type 1 purchase, 2 wholesale, 3 retail; status 3 success,
 * 4 to 6 failed, 0 and 1 actionable. typeText and statusText are set by the list adapter.
 */
public class OrderQuery {

    private String orderId;
    private Integer type;
    private Integer status;
    private int sources;
    private String logoUrl;
    private String productName;
    private Integer num;
    private Double amount;
    private String typeText;
    private String statusText;

    public String getOrderId() {
        return orderId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public int getSources() {
        return sources;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getNum() {
        return num;
    }

    public Double getAmount() {
        return amount;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
