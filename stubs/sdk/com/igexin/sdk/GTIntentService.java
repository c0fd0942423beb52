/*
 * Stand-in for com.igexin.sdk.GTIntentService of the Getui push SDK, which Maven Central does not serve: the app's
 * receiver of push events. The real push service delivers them; it is a device/host service that is not rebuilt,
 * and there is no Getui server: PushManager's stand-in starts this service for the client id and command results,
 * and a pushed message arrives only if something starts it with an intent in the form below. The callbacks run on
 * the IntentService worker thread.
 *   extra "action" (int): 10001 message ("message": GTTransmitMessage), 10002 client id ("clientid": String),
 *   any other value: command result ("message": GTCmdMessage).
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public static final int ACTION_MESSAGE_DATA = 10001;
    public static final int ACTION_CLIENT_ID = 10002;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        int action = intent.getIntExtra("action", 0);
        switch (action) {
            case ACTION_MESSAGE_DATA:
                onReceiveMessageData(context, (GTTransmitMessage) intent.getSerializableExtra("message"));
                break;
            case ACTION_CLIENT_ID:
                onReceiveClientId(context, intent.getStringExtra("clientid"));
                break;
            default:
                if (intent.getSerializableExtra("message") instanceof GTCmdMessage) {
                    onReceiveCommandResult(context, (GTCmdMessage) intent.getSerializableExtra("message"));
                }
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
