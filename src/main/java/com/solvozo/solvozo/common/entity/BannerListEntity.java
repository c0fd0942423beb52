package com.solvozo.solvozo.common.entity;

/**
 * One home banner. Type 1: url is absolute; 2: no click; otherwise url is a path on the web host.
 */
public class BannerListEntity {

    private String img;
    private int type;
    private String url;

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
