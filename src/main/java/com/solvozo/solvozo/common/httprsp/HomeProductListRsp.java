/*
 * BaseRsp subclass holding a list of HomeProductListEntity items as its content. It adds only
 * accessors and a toString that embeds the list's string form, or null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class HomeProductListRsp extends BaseRsp {
    private List<HomeProductListEntity> content;

    public List<HomeProductListEntity> getContent() {
        return content;
    }

    public void setContent(List<HomeProductListEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "HomeProductListRsp{" +
                "content=" + content +
                '}';
    }
}
