/*
 * Agent authorization and level record that can cross Android component boundaries as a
 * Parcelable. writeToParcel emits every field in a fixed order, and the Parcel constructor reads
 * them back in that same order; CREATOR is the hook Android uses to rebuild instances. A
 * no-argument constructor plus setters serves callers that build the object field by field.
 */
package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentLevel implements Parcelable{

    private String companyId;
    private String productId;
    private String agentName;
    private String agentPhone;
    private String authorizationCertificate;
    private String authorizationCode;
    private String authorizationDate;
    private String levelId;
    private String levelName;
    /**
     * A boolean has no Parcel string form, so it travels as a single byte, with 1 for true and 0
     * for false.
     */
    private boolean upgrade;
    private String stockAgentId;
    private String stockAgentName;
    private String stockLevelId;
    private String stockLevelName;
    private String stockAgentPhone;
    private String stockAgentWX;
    /**
     * Boxed Integer, so it may be null; that is why it is written with writeValue rather than
     * writeInt.
     */
    private Integer status;
    /**
     * A primitive long, so it is 0 until it is set, and it is parcelled with writeLong.
     */
    private long agentId;
    private String productName;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Declared after its accessors, but it is still part of the parcel and sits at the very end of
     * the write and read sequences.
     */
    private String statusText;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public String getAuthorizationCertificate() {
        return authorizationCertificate;
    }

    public void setAuthorizationCertificate(String authorizationCertificate) {
        this.authorizationCertificate = authorizationCertificate;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationDate() {
        return authorizationDate;
    }

    public void setAuthorizationDate(String authorizationDate) {
        this.authorizationDate = authorizationDate;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getStockAgentId() {
        return stockAgentId;
    }

    public void setStockAgentId(String stockAgentId) {
        this.stockAgentId = stockAgentId;
    }

    public String getStockAgentName() {
        return stockAgentName;
    }

    public void setStockAgentName(String stockAgentName) {
        this.stockAgentName = stockAgentName;
    }

    public String getStockLevelId() {
        return stockLevelId;
    }

    public void setStockLevelId(String stockLevelId) {
        this.stockLevelId = stockLevelId;
    }

    public String getStockLevelName() {
        return stockLevelName;
    }

    public void setStockLevelName(String stockLevelName) {
        this.stockLevelName = stockLevelName;
    }

    public String getStockAgentPhone() {
        return stockAgentPhone;
    }

    public void setStockAgentPhone(String stockAgentPhone) {
        this.stockAgentPhone = stockAgentPhone;
    }

    public String getStockAgentWX() {
        return stockAgentWX;
    }

    public void setStockAgentWX(String stockAgentWX) {
        this.stockAgentWX = stockAgentWX;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "AgentLevel{" +
                "companyId='" + companyId + '\'' +
                ", productId='" + productId + '\'' +
                ", agentName='" + agentName + '\'' +
                ", agentPhone='" + agentPhone + '\'' +
                ", authorizationCertificate='" + authorizationCertificate + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                ", authorizationDate='" + authorizationDate + '\'' +
                ", levelId='" + levelId + '\'' +
                ", levelName='" + levelName + '\'' +
                ", upgrade=" + upgrade +
                ", stockAgentId='" + stockAgentId + '\'' +
                ", stockAgentName='" + stockAgentName + '\'' +
                ", stockLevelId='" + stockLevelId + '\'' +
                ", stockLevelName='" + stockLevelName + '\'' +
                ", stockAgentPhone='" + stockAgentPhone + '\'' +
                ", stockAgentWX='" + stockAgentWX + '\'' +
                ", status=" + status +
                ", agentId=" + agentId +
                ", productName='" + productName + '\'' +
                ", statusText='" + statusText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or any other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must keep exact step with the read in the Parcel constructor; adding,
        // removing or reordering a field on one side only shifts every later value into the wrong
        // field.
        dest.writeString(this.companyId);
        dest.writeString(this.productId);
        dest.writeString(this.agentName);
        dest.writeString(this.agentPhone);
        dest.writeString(this.authorizationCertificate);
        dest.writeString(this.authorizationCode);
        dest.writeString(this.authorizationDate);
        dest.writeString(this.levelId);
        dest.writeString(this.levelName);
        // Paired with in.readByte() != 0, so any nonzero byte reads back as true.
        dest.writeByte(upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.stockAgentId);
        dest.writeString(this.stockAgentName);
        dest.writeString(this.stockLevelId);
        dest.writeString(this.stockLevelName);
        dest.writeString(this.stockAgentPhone);
        dest.writeString(this.stockAgentWX);
        // writeValue records a type tag with the value, so null survives the round trip, which
        // writeInt could not do.
        dest.writeValue(this.status);
        // Pairs with readLong on the read side; the 8-byte width has to match, or every field
        // after it reads misaligned.
        dest.writeLong(this.agentId);
        dest.writeString(this.productName);
        dest.writeString(this.statusText);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor.
     */
    public AgentLevel() {
    }

    /**
     * Protected so that Android rebuilds instances through CREATOR, while subclasses can still
     * chain to it.
     */
    protected AgentLevel(Parcel in) {
        this.companyId = in.readString();
        this.productId = in.readString();
        this.agentName = in.readString();
        this.agentPhone = in.readString();
        this.authorizationCertificate = in.readString();
        this.authorizationCode = in.readString();
        this.authorizationDate = in.readString();
        this.levelId = in.readString();
        this.levelName = in.readString();
        this.upgrade = in.readByte() != 0;
        this.stockAgentId = in.readString();
        this.stockAgentName = in.readString();
        this.stockLevelId = in.readString();
        this.stockLevelName = in.readString();
        this.stockAgentPhone = in.readString();
        this.stockAgentWX = in.readString();
        // Casts the result of readValue back to Integer, giving null when null was written; the
        // class loader comes from Integer, which is a platform class.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.agentId = in.readLong();
        this.productName = in.readString();
        this.statusText = in.readString();
    }

    /**
     * Android locates this public static CREATOR field by name to unparcel AgentLevel objects, and
     * the field is required for any Parcelable.
     */
    public static final Creator<AgentLevel> CREATOR = new Creator<AgentLevel>() {
        @Override
        public AgentLevel createFromParcel(Parcel source) {
            return new AgentLevel(source);
        }

        @Override
        public AgentLevel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which Parcel uses when
            // it reads typed arrays.
            return new AgentLevel[size];
        }
    };
}
