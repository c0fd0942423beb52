package com.solvozo.solvozo.common.entity;

/**
 * A product of the user (home/product_list), used by the product pickers and the push tags.
 */
public class HomeProductListEntity {

    private String id;
    private String name;
    private String pic;
    private String levelId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLevelId() {
        return levelId;
    }
}
