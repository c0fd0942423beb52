/*
 * Stand-in for MultiItemEntity of the BaseRecyclerViewAdapterHelper 2.x fork (com.chad.library), which Maven
 * Central does not serve: an item that tells a multi-type adapter which of its layouts to use.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /**
     * The view type registered with addItemType on the adapter.
     */
    int getItemType();
}
