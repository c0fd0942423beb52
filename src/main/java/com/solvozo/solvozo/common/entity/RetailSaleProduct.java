/*
 * Holds a store retail sale response: the product name and logo URL, a list of standard-price
 * entries, the store's auth status, and the agent level name and id. It only stores and returns
 * values. As a Serializable object it can be passed whole, but serializing succeeds only if the
 * list implementation and every RetailSaleProductStandardPrice in it are serializable too.
 */
package com.solvozo.solvozo.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 门店零售销售返回的Entity
 */
public class RetailSaleProduct implements Serializable {

    /**
     * list (Array[RetailSaleProductStandardPrice], optional),
     * authStatus (integer, optional): 门店审核状态 整型，0：待审核，1：已通过，2：未通过，-1：代表未提交门店认证
     */

    private String productName;
    private String logoUrl;
    /**
     * Null until set. getList then returns null, and toString prints "list=null".
     */
    private List<RetailSaleProductStandardPrice> list;
    /**
     * Codes per the doc comment above. An int starts at 0, so an object whose status was never set
     * reads as 0, the pending code.
     */
    private int authStatus;
    private String agentLevelName;
    private String agentLevelId;

    public RetailSaleProduct() {
        super();
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<RetailSaleProductStandardPrice> getList() {
        // Returns the list itself, not a copy, so a caller who adds or removes entries changes
        // this object.
        return list;
    }

    public void setList(List<RetailSaleProductStandardPrice> list) {
        this.list = list;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public String getAgentLevelId() {
        return agentLevelId;
    }

    public void setAgentLevelId(String agentLevelId) {
        this.agentLevelId = agentLevelId;
    }

    @Override
    public String toString() {
        // The list part is printed through each element's own toString.
        return "RetailSaleProduct{" +
                "productName='" + productName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", list=" + list +
                ", authStatus=" + authStatus +
                ", agentLevelName='" + agentLevelName + '\'' +
                ", agentLevelId='" + agentLevelId + '\'' +
                '}';
    }
}
