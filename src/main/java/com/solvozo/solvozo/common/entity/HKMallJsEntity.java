/*
 * Holds six independent strings as shared content: a title, description, link and image URL, plus
 * a second title and description pair suffixed Pyq. Setters store each value as given and getters
 * return it unchanged, with no defaults or checks, so any field reads null until set. toString
 * concatenates all six in declaration order, quoting each and printing an unset one as 'null'.
 */
package com.solvozo.solvozo.common.entity;

/**
 * 分享内容
 */
public class HKMallJsEntity {

    private String hkhTitle;

    private String hkhDesc;

    private String hkhLink;

    private String hkhImgurl;

    /**
     * Kept separate from hkhTitle; setting one never changes the other.
     */
    private String hkhTitlePyq;

    private String hkhDescPyq;

    public String getHkhTitle() {
        return hkhTitle;
    }

    public void setHkhTitle(String hkhTitle) {
        this.hkhTitle = hkhTitle;
    }

    public String getHkhDesc() {
        return hkhDesc;
    }

    public void setHkhDesc(String hkhDesc) {
        this.hkhDesc = hkhDesc;
    }

    public String getHkhLink() {
        return hkhLink;
    }

    public void setHkhLink(String hkhLink) {
        this.hkhLink = hkhLink;
    }

    public String getHkhImgurl() {
        return hkhImgurl;
    }

    public void setHkhImgurl(String hkhImgurl) {
        this.hkhImgurl = hkhImgurl;
    }

    public String getHkhTitlePyq() {
        return hkhTitlePyq;
    }

    public void setHkhTitlePyq(String hkhTitlePyq) {
        this.hkhTitlePyq = hkhTitlePyq;
    }

    public String getHkhDescPyq() {
        return hkhDescPyq;
    }

    public void setHkhDescPyq(String hkhDescPyq) {
        this.hkhDescPyq = hkhDescPyq;
    }

    @Override
    public String toString() {
        return "HKMallJsEntity{" +
                "hkhTitle='" + hkhTitle + '\'' +
                ", hkhDesc='" + hkhDesc + '\'' +
                ", hkhLink='" + hkhLink + '\'' +
                ", hkhImgurl='" + hkhImgurl + '\'' +
                ", hkhTitlePyq='" + hkhTitlePyq + '\'' +
                ", hkhDescPyq='" + hkhDescPyq + '\'' +
                '}';
    }
}
