/*
 * BaseRsp subclass whose content is declared as an ArrayList of StockFlowDetail entries. toString
 * embeds that list's string form, or content=null when no list was set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.StockFlowDetail;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class StockFlowDetailRsp  extends BaseRsp{
    private ArrayList<StockFlowDetail> content;

    public ArrayList<StockFlowDetail> getContent() {
        return content;
    }

    public void setContent(ArrayList<StockFlowDetail> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "StockFlowDetailRsp{" +
                "content=" + content +
                '}';
    }
}
