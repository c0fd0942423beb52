/*
 * Response wrapper extending BaseRsp holding a List of Region entries as content. toString prints
 * that list, or content=null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.Region;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class RegionsProvinceRsp extends BaseRsp {
    private List<Region> content;

    public List<Region> getContent() {
        return content;
    }

    public void setContent(List<Region> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RegionsProvinceRsp{" +
                "content=" + content +
                '}';
    }
}
