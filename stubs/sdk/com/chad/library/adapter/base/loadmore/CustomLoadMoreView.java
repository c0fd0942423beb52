/*
 * Stand-in for CustomLoadMoreView of the BaseRecyclerViewAdapterHelper 2.x fork (com.chad.library), which Maven
 * Central does not serve: a load-more row whose end-of-list text is given by the caller.
 */
package com.chad.library.adapter.base.loadmore;

public class CustomLoadMoreView extends LoadMoreView {
    private final String endText;

    public CustomLoadMoreView(String endText) {
        this.endText = endText;
    }

    @Override
    protected String getLoadEndText() {
        return endText;
    }
}
