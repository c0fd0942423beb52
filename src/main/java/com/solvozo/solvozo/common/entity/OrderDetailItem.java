package com.solvozo.solvozo.common.entity;

import java.io.Serializable;

/**
 * One product line of an order detail. The boxed types stay null when the server leaves a key out.
 */
public class OrderDetailItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productName;
    private String standardName;
    private String logoUrl;
    private Integer num;
    private Double uintPrice;

    public String getProductName() {
        return productName;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getNum() {
        return num;
    }

    public Double getUintPrice() {
        return uintPrice;
    }
}
