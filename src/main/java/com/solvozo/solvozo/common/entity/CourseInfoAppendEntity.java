/*
 * Course record whose getters for the video address and the duration transform the stored values
 * on each read, while the setters store raw input. Callers therefore get converted values out, but
 * must pass raw values in.
 */
package com.solvozo.solvozo.common.entity;

public class CourseInfoAppendEntity {

    /**
     * 课程id
     */
    private long id;

    /**
     * 课程类型
     */
    private int type;

    /**
     * 课程名称
     */
    private String voideTitle;

    /**
     * 视频时长秒.使用时请转成毫秒
     */
    private long voideDuration;
    /**
     * 视频地址
     */
    private String voideUrl;

    public long getAgentCourseId() {
        return agentCourseId;
    }

    public void setAgentCourseId(long agentCourseId) {
        this.agentCourseId = agentCourseId;
    }

    /**
     * Declared after its accessors; as a primitive long it reads 0 until it is set.
     */
    private long agentCourseId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoideUrl() {
        // Prefixes a fixed base address to the stored path on each call; a null path yields the
        // prefix followed by "null".
        return "http://img.media.example/" + voideUrl;
    }

    public void setVoideUrl(String voideUrl) {
        this.voideUrl = voideUrl;
    }

    public long getVoideDuration() {
        // Converts the stored seconds at read time, so a stored 90 reads back as 90000; passing
        // this result back into the setter would multiply it again.
        return voideDuration * 1000;
    }

    public void setVoideDuration(long voideDuration) {
        this.voideDuration = voideDuration;
    }

    public String getVoideTitle() {
        return voideTitle;
    }

    public void setVoideTitle(String voideTitle) {
        this.voideTitle = voideTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
