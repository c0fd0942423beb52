package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;

import java.util.List;

/**
 * Response whose content is one page of the user's addresses; toString prints that list.
 */
public class ContactGetContactsRsp extends BaseRsp {
    private List<Contact> content;

    public List<Contact> getContent() {
        return content;
    }

    public void setContent(List<Contact> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ContactGetContactsRsp{" +
                "content=" + content +
                '}';
    }
}
