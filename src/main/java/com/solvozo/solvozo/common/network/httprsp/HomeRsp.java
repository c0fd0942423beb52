/*
 * Response type that holds one Home object in content, alongside what it inherits from BaseRsp,
 * with a getter, a setter and a toString.
 */
package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.Home;

public class HomeRsp extends BaseRsp {
    private Home content;

    public Home getContent() {
        return content;
    }

    public void setContent(Home content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "HomeRsp{" +
                "content=" + content +
                '}';
    }
}
