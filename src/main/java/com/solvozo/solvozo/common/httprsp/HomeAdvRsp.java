/*
 * Response wrapper extending BaseRsp whose content is a list of HomeAdvEntity items. toString
 * prints content=null until a list is set.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.HomeAdvEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class HomeAdvRsp extends BaseRsp {

    private List<HomeAdvEntity> content;

    public List<HomeAdvEntity> getContent() {
        return content;
    }

    public void setContent(List<HomeAdvEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "HomeAdvRsp{" +
                "content=" + content +
                '}';
    }
}
