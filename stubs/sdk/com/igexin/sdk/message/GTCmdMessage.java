/*
 * Stand-in for com.igexin.sdk.message.GTCmdMessage of the Getui push SDK, which Maven Central does not serve: the
 * result of a command (set tag, bind alias…) handed to GTIntentService.onReceiveCommandResult.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    /**
     * Which command this is the result of, e.g. 10009 for set tag.
     */
    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + "}";
    }
}
