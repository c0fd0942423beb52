/*
 * Carries a product's id, name, logo and description links, level, stock count, status and nested
 * upgrade details, and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * by position. CREATOR is what the platform calls to rebuild an instance from a Parcel or to make
 * an array of them.
 */
package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {
    private String productId;
    private String productName;
    private String logoUrl;
    private String levelId;
    private String levelName;
    private int stockCount;
    /**
     * Boxed Integer so it can be null; writeValue and readValue carry that null across the parcel,
     * which writeInt could not do.
     */
    private Integer status;
    private String descUrl;
    private boolean showUpgrade;

    private UpgradeInfoVoEntity upgradeInfoVo;

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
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

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public boolean isShowUpgrade() {
        return showUpgrade;
    }

    public void setShowUpgrade(boolean showUpgrade) {
        this.showUpgrade = showUpgrade;
    }

    public UpgradeInfoVoEntity getUpgradeInfoVo() {
        return upgradeInfoVo;
    }

    public void setUpgradeInfoVo(UpgradeInfoVoEntity upgradeInfoVo) {
        this.upgradeInfoVo = upgradeInfoVo;
    }

    @Override
    public String toString() {
        return "Product{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", levelId='" + levelId + '\'' +
                ", levelName='" + levelName + '\'' +
                ", stockCount=" + stockCount +
                ", status=" + status +
                ", descUrl='" + descUrl + '\'' +
                ", showUpgrade=" + showUpgrade +
                ", upgradeInfoVo=" + upgradeInfoVo +
                '}';
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is productId, productName, logoUrl, levelId, levelName, stockCount, status,
     * descUrl, showUpgrade, upgradeInfoVo; a new field has to go at the same position both here
     * and in Product(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.logoUrl);
        dest.writeString(this.levelId);
        dest.writeString(this.levelName);
        dest.writeInt(this.stockCount);
        dest.writeValue(this.status);
        dest.writeString(this.descUrl);
        // Parcel has no boolean write here, so the flag goes out as a byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.showUpgrade ? (byte) 1 : (byte) 0);
        // Nested upgrade details go through writeParcelable, so UpgradeInfoVoEntity has to be
        // Parcelable itself; they are read back using that class's class loader.
        dest.writeParcelable(this.upgradeInfoVo, flags);
    }

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public Product() {
    }

    protected Product(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.logoUrl = in.readString();
        this.levelId = in.readString();
        this.levelName = in.readString();
        this.stockCount = in.readInt();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.descUrl = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 written above.
        this.showUpgrade = in.readByte() != 0;
        this.upgradeInfoVo = in.readParcelable(UpgradeInfoVoEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
