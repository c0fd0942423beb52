package com.solvozo.solvozo.common.network.httprsp;

import unnamed.ResultCode;

/**
 * Envelope every response shares: the server state and its message. Subclasses add the content.
 */
public class BaseRsp {
    /**
     * 200 means success; any other value is an error or a forced-logout state.
     */
    private int state;
    /**
     * Text shown to the user when the state is not a success.
     */
    private String msg;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return state == ResultCode.Success.getCode();
    }
}
