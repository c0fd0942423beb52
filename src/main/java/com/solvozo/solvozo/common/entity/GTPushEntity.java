/*
 * Carries two string fields and a nested GTPushPayloadEntity, with plain getters and setters, no
 * defaults and no logic.
 */
package com.solvozo.solvozo.common.entity;

public class GTPushEntity {
    private String c;
    private String tid;
    private GTPushPayloadEntity payload;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public GTPushPayloadEntity getPayload() {
        return payload;
    }

    public void setPayload(GTPushPayloadEntity payload) {
        this.payload = payload;
    }
}
