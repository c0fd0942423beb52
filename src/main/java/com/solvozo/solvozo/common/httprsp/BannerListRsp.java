/*
 * BaseRsp wrapper whose content is a list of BannerListEntity items, exposed through a plain
 * getter and setter. toString shows content=null when no list was set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.BannerListEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class BannerListRsp extends BaseRsp{
    private List<BannerListEntity> content;

    public List<BannerListEntity> getContent() {
        return content;
    }

    public void setContent(List<BannerListEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BannerListRsp{" +
                "content=" + content +
                '}';
    }
}
