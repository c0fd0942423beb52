package com.solvozo.solvozo.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹
 */
public class GalleryImageFloderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    //文件夹的名称
    private String name;

    //第一张图片的路径
    private String firstImagePath;

    /**
     * Starts as an empty list, so images can be added right after construction. setFileList keeps
     * the caller's list, not a copy.
     */
    private List<GalleryImageEntity> fileList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public List<GalleryImageEntity> getFileList() {
        return fileList;
    }

    public void setFileList(List<GalleryImageEntity> fileList) {
        this.fileList = fileList;
    }

    /**
     * Number of images in the folder, taken from the file list; 0 when the list is null.
     */
    public int getCount() {
        return fileList == null ? 0 : fileList.size();
    }
}
