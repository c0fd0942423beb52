/*
 * Stores a proxy on/off flag taken from the broadcast in shared preferences, then posts a
 * persistent notification. Tapping the notification sends this same receiver the opposite flag, so
 * each tap flips the stored state and redraws the notification. The flag is saved under the
 * extra's own key string.
 */
package com.solvozo.solvozo.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;

public class VirtualServerReceiver extends BroadcastReceiver {

    private static final String TAG = VirtualServerReceiver.class.getSimpleName();

    public static final String proxyEnabledExtra = "VirtualServerReceiver.101";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as off, so a broadcast without it stores false and shows "已关闭".
        boolean currentEnabled = intent.getBooleanExtra(proxyEnabledExtra, false);
        // The value 1000 is both the notification id and the PendingIntent request code, so each
        // post replaces the previous notification and reuses the same PendingIntent slot.
        int notificationId = 1000;
        Log.d(TAG, "--REPLACE_MARK--" + currentEnabled);
        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(proxyEnabledExtra, currentEnabled);

        Intent proxyServerIntent = new Intent(context, VirtualServerReceiver.class);
        // The flag is inverted for the next tap: with currentEnabled true, the tap sends false,
        // which stores false and shows "已关闭".
        proxyServerIntent.putExtra(proxyEnabledExtra, !currentEnabled);

        // Intents that differ only in extras match the same PendingIntent. FLAG_UPDATE_CURRENT
        // replaces the stored extras, so the flipped flag takes effect; without it the old value
        // would be sent again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, proxyServerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("HTTP代理服务器")
                .setContentText("点击切换状态!")
                .setContentInfo(currentEnabled ? "已开启" : "已关闭")
                .setTicker("HTTP代理服务器, 点击切换状态！")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setAutoCancel(false);

        Notification show = builder.build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(notificationId, show);
    }

}
