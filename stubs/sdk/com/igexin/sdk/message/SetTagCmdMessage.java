/*
 * Stand-in for com.igexin.sdk.message.SetTagCmdMessage of the Getui push SDK, which Maven Central does not serve:
 * the result of PushManager.setTag, with the caller's serial number and Getui's result code ("0" = success).
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code, int action) {
        super(action);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
