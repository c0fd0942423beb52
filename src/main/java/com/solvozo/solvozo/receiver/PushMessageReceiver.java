/*
 * Handles a tap on a push notification, whose PendingIntent carries the raw push payload in the
 * "push_message" extra. If AppManager reports no live activity, the app's launcher intent is
 * started in a new task with the payload attached. Otherwise the existing task is moved to the
 * front and the payload goes to HKPushUtil along with the top activity. Any exception in either
 * path is caught and logged, so the receiver always returns normally.
 */
package com.solvozo.solvozo.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solvozo.solvozo.common.Util.AppManager;
import com.solvozo.solvozo.common.Util.HKPushUtil;
import com.solvozo.solvozo.common.Util.log.Log;

public class PushMessageReceiver extends BroadcastReceiver {


    private static final String TAG = PushMessageReceiver.class.getSimpleName();

    public static final String pushMessageExtra = "push_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is null when the extra is absent and is passed on unchanged.
        String pushMessage = intent.getStringExtra(pushMessageExtra);
        Log.d(TAG, "通知点击进来获取到的内容---" + pushMessage);
        try {
            Activity topActivity = AppManager.getAppManager().currentActivity();
            if (topActivity == null) {       //没有存活的 Activity，启动 App
                Log.v(TAG, "启动 App");
                // 获取启动 Activity
                PackageManager pm = context.getPackageManager();
                String packageNameStr = context.getPackageName();

                Intent launchIntent = pm.getLaunchIntentForPackage(packageNameStr);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK or Android refuses the start.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 传递参数
                Bundle bundle = new Bundle();
                // The payload goes under the same key it arrived with, so the launched activity
                // can read it by pushMessageExtra.
                bundle.putString(pushMessageExtra, pushMessage);
                launchIntent.putExtras(bundle);
                // 启动 App
                context.startActivity(launchIntent);
            } else {
                Log.v(TAG, "将压入后台的app唤起到前台");
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // MOVE_TASK_WITH_HOME places the home screen behind the task, so leaving the task
                // returns to home.
                activityManager.moveTaskToFront(topActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                // The message is handled after the task is moved, using the activity that was on
                // top before the move.
                HKPushUtil.handleMessage(topActivity, pushMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onNotificationMessageClicked fail. ");
        }
    }


}
