/*
 * Response wrapper extending BaseRsp whose content is a List of StockCurrentDetail entries.
 * Accessors pass the list through unchanged. toString prints it, or null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.StockCurrentDetail;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class StockCurrentDetailRsp extends BaseRsp {
    private List<StockCurrentDetail> content;

    public List<StockCurrentDetail> getContent() {
        return content;
    }

    public void setContent(List<StockCurrentDetail> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "StockCurrentDetailRsp{" +
                "content=" + content +
                '}';
    }
}
