/*
 * Stand-in for com.igexin.sdk.PushService of the Getui push SDK, which Maven Central does not serve: the base of the
 * app's push service (the one passed to PushManager.initialize). The real one runs Getui's long-lived connection to
 * its server; that service is not rebuilt and there is no server, so this one holds no connection and does not
 * ask to be restarted.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
