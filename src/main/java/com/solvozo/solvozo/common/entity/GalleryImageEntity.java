/*
 * Serializable description of one gallery image: an id, a name, a path, a parent path name, and a
 * thumbnail flag that defaults to false. It is a plain holder whose setters store values
 * unchecked, and GalleryVo keeps lists of it.
 */
package com.solvozo.solvozo.common.entity;

import java.io.Serializable;

/**
 * 照片view
 */
public class GalleryImageEntity implements Serializable {
    //图片的id
    private long image_Id;

    //图片的名称
    private String image_t;

    //图片的路径
    private String image_path;

    /**
     * Stored and returned as given, with no link to image_path enforced by this class.
     */
    private String parentPathName;

    /**
     * 是否存在缩略图
     * 默认false
     */
    private boolean hasThum = false;

    public long getImage_Id() {
        return image_Id;
    }

    public void setImage_Id(long image_Id) {
        this.image_Id = image_Id;
    }

    public String getImage_t() {
        return image_t;
    }

    public void setImage_t(String image_t) {
        this.image_t = image_t;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getParentPathName() {
        return parentPathName;
    }

    public void setParentPathName(String parentPathName) {
        this.parentPathName = parentPathName;
    }

    public boolean isHasThum() {
        return hasThum;
    }

    /**
     * The setter stores the flag without checking for a thumbnail file.
     */
    public void setHasThum(boolean hasThum) {
        this.hasThum = hasThum;
    }
}
