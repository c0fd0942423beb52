/*
 * BaseRsp subclass whose content is a List of CityRegion entries. toString embeds the list's
 * string form, or null when nothing was set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.CityRegion;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class RegionsCityRsp extends BaseRsp {
    private List<CityRegion> content;

    public List<CityRegion> getContent() {
        return content;
    }

    public void setContent(List<CityRegion> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RegionsCityRsp{" +
                "content=" + content +
                '}';
    }
}
