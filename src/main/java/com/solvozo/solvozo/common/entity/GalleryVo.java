/*
 * Serializable pair of lists, holding images and image folders, passed in together through the
 * constructor or swapped one at a time by the setters. The getters return the stored lists
 * themselves.
 */
package com.solvozo.solvozo.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryVo implements Serializable {
    /**
     * Fixed at 1, so serialized forms stay compatible as long as this value is left unchanged.
     */
    private static final long serialVersionUID = 1L;

    private List<GalleryImageEntity> mImgs = new ArrayList<>();

    private List<GalleryImageFloderEntity> mImageFloders = new ArrayList<>();

    public GalleryVo(List<GalleryImageEntity> mImgs, List<GalleryImageFloderEntity> mImageFloders) {
        // Replaces the empty ArrayList initializers with the arguments, so passing null here
        // leaves that list null despite the initializers.
        this.mImgs = mImgs;
        this.mImageFloders = mImageFloders;
    }

    public List<GalleryImageEntity> getImgs() {
        return mImgs;
    }

    public void setImgs(List<GalleryImageEntity> mImgs) {
        this.mImgs = mImgs;
    }

    public List<GalleryImageFloderEntity> getImageFloders() {
        return mImageFloders;
    }

    public void setImageFloders(List<GalleryImageFloderEntity> mImageFloders) {
        this.mImageFloders = mImageFloders;
    }
}
