/*
 * BaseRsp subclass holding a List of ProdChoseNewAgentLevelEntity items as content. Accessors pass
 * the list through unchanged, and toString shows content=null when no list was set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.ProdChoseNewAgentLevelEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class ProdChoseNewAgentLevelRsp extends BaseRsp {
    private List<ProdChoseNewAgentLevelEntity> content;

    public List<ProdChoseNewAgentLevelEntity> getContent() {
        return content;
    }

    public void setContent(List<ProdChoseNewAgentLevelEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProdChoseNewAgentLevelRsp{" +
                "content=" + content +
                '}';
    }
}
