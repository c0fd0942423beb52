package com.solvozo.solvozo.common.entity;

/**
 * A splash screen ad (home/adv). start and end are epoch seconds; img is an absolute URL.
 */
public class HomeAdvEntity {

    private String img;
    private String url;
    private int type;
    private long start;
    private long end;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
