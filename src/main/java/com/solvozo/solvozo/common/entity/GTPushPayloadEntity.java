/*
 * Push payload holding an int type, a GTPayloadContentEntity content and a string id. isForAll()
 * derives its answer from type on each call rather than from a stored flag.
 */
package com.solvozo.solvozo.common.entity;

public class GTPushPayloadEntity {
    private int type;
    private GTPayloadContentEntity content;
    private String fid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GTPayloadContentEntity getContent() {
        return content;
    }

    public void setContent(GTPayloadContentEntity content) {
        this.content = content;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    private boolean isForAll = false;
    public boolean isForAll(){
        // True only for type 3 or 4; for example, type 2 gives false. No other field affects the
        // result.
        return (type == 3 || type == 4);
    }


    @Override
    public String toString() {
        return "GTPushPayloadEntity{" +
                "type=" + type +
                ", content=" + content +
                ", fid='" + fid + '\'' +
                ", isForAll=" + isForAll +
                '}';
    }
}
