/*
 * Stand-in for com.igexin.sdk.message.GTTransmitMessage of the Getui push SDK, which Maven Central does not serve:
 * a pass-through message whose payload is the bytes the app's server pushed.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
