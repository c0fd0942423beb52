package com.solvozo.solvozo.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A product the user is not an agent of, as a row of the product manager list. It always reports
 * item type 2, the non-agent layout of ProductManageAdapter.
 */
public class ProdNoAgentProductManagerEntity implements MultiItemEntity {

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
