/*
 * Carries the recruiter's identity details: a name, an ID card number and URLs for the back and
 * front ID card photos. There is no logic, only plain getters and setters that accept null.
 * toString prints all four values, including the ID card number, so passing an instance to a log
 * writes that number out.
 */
package com.solvozo.solvozo.common.entity;

public class RecruitAuthInfoEntity {

    /**
     * agentName (string, optional): 招募人姓名 ,
     * idcardCode (string, optional): 招募人身份证号 ,
     * idcardPhotoBackUrl (string, optional): 招募人身份证背面照 ,
     * idcardPhotoFrontUrl (string, optional): 招募人身份证正面照
     */

    private String agentName;
    /**
     * Stored as text, so a value with leading zeros or a trailing letter is kept exactly as given.
     */
    private String idcardCode;
    private String idcardPhotoBackUrl;
    private String idcardPhotoFrontUrl;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getIdcardCode() {
        return idcardCode;
    }

    public void setIdcardCode(String idcardCode) {
        this.idcardCode = idcardCode;
    }

    public String getIdcardPhotoBackUrl() {
        return idcardPhotoBackUrl;
    }

    public void setIdcardPhotoBackUrl(String idcardPhotoBackUrl) {
        this.idcardPhotoBackUrl = idcardPhotoBackUrl;
    }

    public String getIdcardPhotoFrontUrl() {
        return idcardPhotoFrontUrl;
    }

    public void setIdcardPhotoFrontUrl(String idcardPhotoFrontUrl) {
        this.idcardPhotoFrontUrl = idcardPhotoFrontUrl;
    }

    @Override
    public String toString() {
        return "RecruitAuthInfoEntity{" +
                "agentName='" + agentName + '\'' +
                ", idcardCode='" + idcardCode + '\'' +
                ", idcardPhotoBackUrl='" + idcardPhotoBackUrl + '\'' +
                ", idcardPhotoFrontUrl='" + idcardPhotoFrontUrl + '\'' +
                '}';
    }
}
