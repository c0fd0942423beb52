package com.solvozo.solvozo.common.entity;

/**
 * A level that an invitation link of a product can offer.
 */
public class ProductReferrerLevelVosEntity {

    private String levelId;
    private String levelName;

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }
}
