/*
 * Plain holder for a contact name, an int count, a long creation time and a long contact id; the
 * primitives read as 0 until they are set, and no toString is defined.
 */
package com.solvozo.solvozo.common.entity;

public class ClientManageEntity {
    private String contactName;
    private int num;
    private long gmtCreatedTime;
    private long contactId;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getGmtCreatedTime() {
        return gmtCreatedTime;
    }

    public void setGmtCreatedTime(long gmtCreatedTime) {
        this.gmtCreatedTime = gmtCreatedTime;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }
}
