/*
 * Response wrapper extending BaseRsp whose content is an ArrayList of
 * ProdAgentProductManagerEntity items. Getter and setter pass the list through unchanged. toString
 * embeds its string form, or null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.ProdAgentProductManagerEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.ArrayList;

public class ProdAgentProductManagerRsp extends BaseRsp {
    private ArrayList<ProdAgentProductManagerEntity> content;

    public ArrayList<ProdAgentProductManagerEntity> getContent() {
        return content;
    }

    public void setContent(ArrayList<ProdAgentProductManagerEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProdAgentProductManagerRsp{" +
                "content=" + content +
                '}';
    }
}
