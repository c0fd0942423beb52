package com.solvozo.solvozo.common.entity;

import java.util.List;

/**
 * A city of regions/city. Its areas come nested in regionsList, so no separate area call exists.
 */
public class CityRegion {

    private String id;
    private String parentId;
    private String name;
    private int level;
    /**
     * Null when the server sends no areas.
     */
    private List<Region> regionsList;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public List<Region> getRegionsList() {
        return regionsList;
    }
}
