/*
 * Display model for the submit-order screen, bound through Android data binding. Every field
 * except type is text, so numbers are formatted before they are set. Most setters change only the
 * field. setTotalCount and setTotalPrice also notify bound views, so the totals refresh without
 * binding the entity again.
 */
package com.solvozo.solvozo.common.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 提交订单展示 vo.Entity
 */
public class SubmitOrderShowEntity extends BaseObservable {

    private int type;//订单类型，0进货，1升级，2零售

    private String typeName;

    private String productName;

    private String picUrl;

    private String agentName;//代理等级名

    private String minPrice;

    private String stockInfo;

    private String totalCount;

    private String totalPrice;

    /**
     * The setter stores any int, with no check against the three known codes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(String stockInfo) {
        this.stockInfo = stockInfo;
    }

    @Bindable
    public String getTotalCount() {
        return totalCount;
    }

    // Raw ids are the generated data binding BR field ids
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
        // Only totalCount and totalPrice notify bound views. The other fields reach the view when
        // the entity is set on the binding again.
        notifyPropertyChanged(30);
    }

    @Bindable
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        // 30 and 31 must equal the generated BR ids of totalCount and totalPrice. Any other id
        // refreshes a different property or none.
        notifyPropertyChanged(31);
    }
}
