package com.solvozo.solvozo.common.entity;

/**
 * Content of a Getui push payload. The short keys are the wire names: c text, p recruit id, o order
 * id, id course or banner id, at course append type, t link or course type, url link, ut 1 when
 * the user id is appended to the url.
 */
public class GTPayloadContentEntity {

    private String c;
    private String p;
    private String o;
    private String id;
    private int at;
    private String t;
    private String url;
    private int ut;

    public String getC() {
        return c;
    }

    public String getP() {
        return p;
    }

    public String getO() {
        return o;
    }

    public String getId() {
        return id;
    }

    public int getAt() {
        return at;
    }

    public String getT() {
        return t;
    }

    public String getUrl() {
        return url;
    }

    public int getUt() {
        return ut;
    }
}
