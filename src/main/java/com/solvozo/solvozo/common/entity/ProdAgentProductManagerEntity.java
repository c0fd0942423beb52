/*
 * Holds one agent product entry (product, level, stock, status, upgrade flags and nested upgrade
 * details) for a multi-item list adapter. It is plain state: every getter returns the field as
 * set, with no defaults or conversion, and getItemType always returns 1, so each instance is drawn
 * with the adapter's type-1 layout.
 */
package com.solvozo.solvozo.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProdAgentProductManagerEntity implements MultiItemEntity {

    public ProdAgentProductManagerEntity() {}

    private String productId;
    private String productName;
    private String levelId;
    private String pic;
    /**
     * enableUpgrade and showUpgrade are separate flags with no link between them in this class;
     * each is false until set.
     */
    private boolean enableUpgrade;
    /**
     * Stock count is kept as a string here, unlike the int stockCount in Product, so callers parse
     * it themselves if they need a number.
     */
    private String stockCount;
    private String levelName;
    private int status;
    private boolean showUpgrade;

    private UpgradeInfoVoEntity upgradeInfoVo;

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

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isEnableUpgrade() {
        return enableUpgrade;
    }

    public void setEnableUpgrade(boolean enableUpgrade) {
        this.enableUpgrade = enableUpgrade;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Joins every field into one string, calling upgradeInfoVo's own toString; null fields print
     * as "null".
     */
    @Override
    public String toString() {
        return "ProdAgentProductManagerEntity{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", levelId='" + levelId + '\'' +
                ", pic='" + pic + '\'' +
                ", enableUpgrade=" + enableUpgrade +
                ", stockCount='" + stockCount + '\'' +
                ", levelName='" + levelName + '\'' +
                ", status=" + status +
                ", showUpgrade=" + showUpgrade +
                ", upgradeInfoVo=" + upgradeInfoVo +
                '}';
    }


    /**
     * Constant 1: the type does not depend on any field, so all rows of this class share one
     * layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
