package com.solvozo.solvozo.common.network.httprsp;

import com.solvozo.solvozo.common.entity.User;

/**
 * Response of login/login on the Retrofit path; its content is the logged-in User.
 */
public class LoginRsp extends BaseRsp {
    private User content;

    public User getContent() {
        return content;
    }

    public void setContent(User content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "LoginRsp{" +
                "content=" + content +
                '}';
    }
}
