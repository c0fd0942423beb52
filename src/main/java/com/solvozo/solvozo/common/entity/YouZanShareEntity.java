package com.solvozo.solvozo.common.entity;

/**
 * Share data of a Youzan goods page, read from the SDK's share model JSON.
 */
public class YouZanShareEntity {

    private String title;
    private String desc;
    private String link;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImg_url() {
        return img_url;
    }
}
