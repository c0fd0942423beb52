/*
 * Order submission data for a shipping and payment flow: the buying agent, the trading store, the
 * order and stock types, amounts in fen, the goods list, the upgrade type, a deposit and a logo
 * URL. The class is Parcelable so a filled instance can be handed between Android components.
 * writeToParcel writes sixteen values in a fixed sequence, and the protected Parcel constructor
 * must read them back in exactly that sequence. Boxed Long, Integer and Double fields go through
 * writeValue and readValue, so an unset value stays null after the trip instead of becoming zero.
 */
package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货付款提交订单信息Entity
 */
public class SubmitOrderStockEntity implements Parcelable {

    /**
     * agentId (number, optional): 代理商编号 ,
     * agentName (string, optional): 代理商姓名 ,
     * agentLevelId (number, optional): 代理商等级id ,
     * agentLevelName (string, optional): 代理商级别名称 ,
     * tradeAgentId (string, optional): 对方门店id ,
     * tradeAgentName (string, optional): 对方门店名称 ,
     * tradeAgentPhone (string, optional): 门店手机号 ,
     * tradeAgentLevelId (string, optional): 代理商级别id ,
     * tradeAgentLevelName (string, optional): 对方门店级别名称 ,
     * type (integer, optional): 订单类型(1：零售,2：批发,3：升级) ,
     * subType (integer, optional): 进货类型(1:代理商) ,
     * amount (number, optional): 金额(1代表1分钱) ,
     * list (Array[OrderGoods], optional): 商品清单 ,
     * upgradeType (integer, optional): 升级类型 ,
     * depositAmount (number, optional): 解约金(1代表1分钱)
     * logoUrl (string, optional): 商品图标
     */

    private Long agentId;

    private String agentName;

    /**
     * Agent ids here are Long while the trade agent's ids below are Strings, so comparing one side
     * with the other needs a conversion.
     */
    private Long agentLevelId;

    private String agentLevelName;

    private String tradeAgentId;

    private String tradeAgentName;

    private String tradeAgentPhone;

    private String tradeAgentLevelId;

    private String tradeAgentLevelName;

    /**
     * Boxed so it can be null. writeValue keeps that null across a parcel, which writeInt could
     * not.
     */
    private Integer type;

    private Integer subType;

    /**
     * In fen per the doc comment, so 12500.0 stands for 125 yuan, and 1.0 is the smallest whole
     * unit.
     */
    private Double amount;

    /**
     * The goods list. After unparcelling it is always an ArrayList, whatever list type was set
     * before sending.
     */
    private List<ProductStandardAndPrice> list;

    private Integer upgradeType;

    /**
     * Uses the same fen unit as amount, so 50000.0 stands for 500 yuan.
     */
    private Double depositAmount;

    private String logoUrl;

    public SubmitOrderStockEntity() {
        super();
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Long getAgentLevelId() {
        return agentLevelId;
    }

    public void setAgentLevelId(Long agentLevelId) {
        this.agentLevelId = agentLevelId;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public String getTradeAgentId() {
        return tradeAgentId;
    }

    public void setTradeAgentId(String tradeAgentId) {
        this.tradeAgentId = tradeAgentId;
    }

    public String getTradeAgentName() {
        return tradeAgentName;
    }

    public void setTradeAgentName(String tradeAgentName) {
        this.tradeAgentName = tradeAgentName;
    }

    public String getTradeAgentPhone() {
        return tradeAgentPhone;
    }

    public void setTradeAgentPhone(String tradeAgentPhone) {
        this.tradeAgentPhone = tradeAgentPhone;
    }

    public String getTradeAgentLevelId() {
        return tradeAgentLevelId;
    }

    public void setTradeAgentLevelId(String tradeAgentLevelId) {
        this.tradeAgentLevelId = tradeAgentLevelId;
    }

    public String getTradeAgentLevelName() {
        return tradeAgentLevelName;
    }

    public void setTradeAgentLevelName(String tradeAgentLevelName) {
        this.tradeAgentLevelName = tradeAgentLevelName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    /**
     * Returns the boxed value. Unboxing it into a double throws NullPointerException when amount
     * was never set.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public List<ProductStandardAndPrice> getList() {
        // Returns the list itself, not a copy.
        return list;
    }

    public void setList(List<ProductStandardAndPrice> list) {
        this.list = list;
    }

    public Integer getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(Integer upgradeType) {
        this.upgradeType = upgradeType;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        return "SubmitOrderStockEntity{" +
                "agentId=" + agentId +
                ", agentName='" + agentName + '\'' +
                ", agentLevelId=" + agentLevelId +
                ", agentLevelName='" + agentLevelName + '\'' +
                ", tradeAgentId='" + tradeAgentId + '\'' +
                ", tradeAgentName='" + tradeAgentName + '\'' +
                ", tradeAgentPhone='" + tradeAgentPhone + '\'' +
                ", tradeAgentLevelId='" + tradeAgentLevelId + '\'' +
                ", tradeAgentLevelName='" + tradeAgentLevelName + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", amount=" + amount +
                ", list=" + list +
                ", upgradeType=" + upgradeType +
                ", depositAmount=" + depositAmount +
                ", logoUrl='" + logoUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence is the wire format. The Parcel constructor reads the same sixteen fields
        // in the same order, so any field added, removed or moved must change in both places.
        parcel.writeValue(agentId);
        parcel.writeString(agentName);
        parcel.writeValue(agentLevelId);
        parcel.writeString(agentLevelName);
        parcel.writeString(tradeAgentId);
        parcel.writeString(tradeAgentName);
        parcel.writeString(tradeAgentPhone);
        parcel.writeString(tradeAgentLevelId);
        parcel.writeString(tradeAgentLevelName);
        parcel.writeValue(type);
        parcel.writeValue(subType);
        parcel.writeValue(amount);
        // writeList writes each element with writeValue, so every ProductStandardAndPrice must be
        // a type Parcel can marshal, or writing throws at runtime.
        parcel.writeList(list);
        parcel.writeValue(upgradeType);
        parcel.writeValue(depositAmount);
        parcel.writeString(logoUrl);
    }

    /**
     * Android finds this through the name CREATOR; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SubmitOrderStockEntity> CREATOR = new Parcelable.Creator<SubmitOrderStockEntity>() {
        @Override
        public SubmitOrderStockEntity createFromParcel(Parcel parcel) {
            return new SubmitOrderStockEntity(parcel);
        }

        @Override
        public SubmitOrderStockEntity[] newArray(int i) {
            return new SubmitOrderStockEntity[i];
        }
    };

    protected SubmitOrderStockEntity(Parcel parcel) {
        // readValue returns whatever type writeValue tagged, or null. The cast holds only while
        // the field is a Long on both sides, so a type change must be made in both methods.
        this.agentId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.agentName = parcel.readString();
        this.agentLevelId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.agentLevelName = parcel.readString();
        this.tradeAgentId = parcel.readString();
        this.tradeAgentName = parcel.readString();
        this.tradeAgentPhone = parcel.readString();
        this.tradeAgentLevelId = parcel.readString();
        this.tradeAgentLevelName = parcel.readString();
        this.type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.subType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.amount = (Double) parcel.readValue(Double.class.getClassLoader());
        // A fresh list is created before readList fills it, so the list is never null after
        // unparcelling, even if none was set when sending.
        this.list = new ArrayList<>();
        // This class loader is used to rebuild each ProductStandardAndPrice element in the list.
        parcel.readList(this.list, ProductStandardAndPrice.class.getClassLoader());
        this.upgradeType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.depositAmount = (Double) parcel.readValue(Double.class.getClassLoader());
        this.logoUrl = parcel.readString();
    }
}
