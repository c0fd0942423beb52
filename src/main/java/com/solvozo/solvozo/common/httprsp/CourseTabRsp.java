/*
 * BaseRsp subclass carrying a list of CourseTabEntity items as content. toString embeds the list's
 * own string form, or null when the list is unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.CourseTabEntity;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

public class CourseTabRsp extends BaseRsp {
    private List<CourseTabEntity> content;

    public List<CourseTabEntity> getContent() {
        return content;
    }

    public void setContent(List<CourseTabEntity> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CourseTabRsp{" +
                "content=" + content +
                '}';
    }
}
