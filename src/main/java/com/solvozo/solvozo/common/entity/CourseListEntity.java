/*
 * Read-only course item with no setters or value constructor, so its fields are filled only by
 * deserialization and read back through the getters.
 */
package com.solvozo.solvozo.common.entity;

/**
 * One business college course. appendType 1 means the course has audio.
 */
public class CourseListEntity {

    private long id;
    private String title;
    /**
     * Primitive long, so it stays 0 when the value is never filled in.
     */
    private long gmtIssuedTime;
    private String coverUrl;
    private int appendType;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getGmtIssuedTime() {
        return gmtIssuedTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getAppendType() {
        return appendType;
    }
}
