/*
 * BaseRsp subclass whose content is an ArrayList of ScanProductListAnalysisStringEntity items.
 * Getter and setter hand the same list reference in and out. toString embeds its string form, or
 * null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.ScanProductListAnalysisStringEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class ScanProductListAnalysisStringRsp extends BaseRsp {
    private ArrayList<ScanProductListAnalysisStringEntity> content;

    public ArrayList<ScanProductListAnalysisStringEntity> getContent() {
        return content;
    }

    public void setContent(ArrayList<ScanProductListAnalysisStringEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ScanProductListAnalysisStringRsp{" +
                "content=" + content +
                '}';
    }
}
