package com.solvozo.solvozo.common.network.httprsp;

import java.util.List;

/**
 * Paged list response whose server says itself whether another page exists (hasMoreData). A
 * response without the key reads as the last page.
 */
public class BaseListRsp<T> extends BaseRsp {
    private List<T> content;
    private boolean hasMoreData;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public String toString() {
        return "BaseListRsp{" +
                "content=" + content +
                ", hasMoreData=" + hasMoreData +
                '}';
    }
}
