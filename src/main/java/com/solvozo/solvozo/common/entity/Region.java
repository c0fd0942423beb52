package com.solvozo.solvozo.common.entity;

/**
 * A province, city or area of the region picker (regions/province, and the areas nested in
 * regions/city).
 */
public class Region {
    private String id;
    private String parentId;
    private String name;
    private int level;

    public Region() {
    }

    public Region(String id, String parentId, String name, int level) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
