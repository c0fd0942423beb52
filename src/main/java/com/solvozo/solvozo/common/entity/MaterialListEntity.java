package com.solvozo.solvozo.common.entity;

/**
 * One marketing material: text, image keys and the product and standard it belongs to.
 */
public class MaterialListEntity {

    private String standardName;
    private String content;
    /**
     * Image keys; null or empty when the material has no image.
     */
    private String[] imgs;
    private long gmtModifiedTime;
    private String productName;

    public String getStandardName() {
        return standardName;
    }

    public String getContent() {
        return content;
    }

    public String[] getImgs() {
        return imgs;
    }

    public long getGmtModifiedTime() {
        return gmtModifiedTime;
    }

    public String getProductName() {
        return productName;
    }
}
