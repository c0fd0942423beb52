/*
 * Read-only holder of the WeChat Pay request fields, with no setters, so its values come from
 * deserialization. success is a primitive boolean, so it reads false when the key is missing.
 */
package com.solvozo.solvozo.common.entity;

/**
 * WeChat Pay request data answered by trade/retail. success false means no payment is to be made.
 */
public class WXPayInfoEntity {

    private boolean success;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String pkg;
    private String nonceStr;
    /**
     * Kept as text, so it is neither parsed nor range-checked here.
     */
    private String timeStamp;
    private String paySign;

    public boolean isSuccess() {
        return success;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPkg() {
        return pkg;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
