/*
 * Receives callbacks from the push SDK's GTIntentService. When a client id arrives for a logged-in
 * user, it binds the alias "gtpush_" plus the user id and reports the client id to the server off
 * the main thread. Each transmitted message is parsed as GTPushEntity JSON. Based on the payload
 * type, it sends local broadcasts (and for type 1 sets a preference flag) so open screens can
 * refresh, then posts a notification whose tap broadcasts the raw payload. Command results are
 * only logged, with tag-setting codes mapped to readable text.
 */
package com.solvozo.solvozo.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.RespCommonUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.GTPushEntity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import unnamed.ServerApi;

public class HKGTIntentService extends GTIntentService {

    private static final String TAG = HKGTIntentService.class.getSimpleName();

    public final static String pushUidKey = "gt_push_uid";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // 获取 cid

        Log.d(TAG, "onReceiveClientId -> " + "clientId = " + (clientId));

        // Binding happens only when both the client id and the current user's id are non-empty, so
        // a client id that arrives before login is not bound here.
        String userId = HKApplication.getInstance().getUser_2().getId();
        if (StringUtil.isNotEmpty(clientId) && StringUtil.isNotEmpty(userId)) {
            // The alias is built from the user id, e.g. user "42" becomes "gtpush_42".
            String token = "gtpush_" + userId;
            // 绑定别名
            boolean successed = PushManager.getInstance().bindAlias(context, token);
            // The server call is made whatever the alias bind returned.
            bindClientId(clientId);
            Log.d(TAG, "获取ClientId后，绑定别名是否成功 --> " + successed);
        }
    }

    private void bindClientId(String clientId) {
        // The network call runs on Schedulers.io. With no observeOn, both logging consumers also
        // run on that IO thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String updateDeviceStatusResponse = ServerApi.updateDeviceClientId(clientId);
                int state = RespCommonUtil.getState(updateDeviceStatusResponse);
                // Only state 200 counts as success. Any other state, or an exception thrown inside
                // subscribe, reaches the error consumer.
                if (state == 200) {
                    e.onNext(RespCommonUtil.getContentString(updateDeviceStatusResponse));
                    e.onComplete();
                } else {
                    e.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.d(TAG, "向服务器绑定 ClientId 成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "向服务器绑定 ClientId 失败");
                    }
                });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset.
        String payload = new String(gtTransmitMessage.getPayload());
        Log.i(TAG, "onReceiveMessageData payload -> " + payload);
        showPushNotification(context, payload);
    }

    private void showPushNotification(Context myContext, String payload) {
        // The null checks stop processing when Gson returns null or the nested payload or content
        // is missing.
        GTPushEntity gtPushEntity = new Gson().fromJson(payload, GTPushEntity.class);
        if (gtPushEntity != null && gtPushEntity.getPayload() != null && gtPushEntity.getPayload().getContent() != null) {
            String content = gtPushEntity.getPayload().getContent().getC();
            String title = gtPushEntity.getC();
            int type = gtPushEntity.getPayload().getType();
            String tag = null;
            // The id defaults to "0". A type outside 1 to 4 keeps a null tag and id "0" but still
            // posts a notification.
            String id = "0";
            // Empty content skips both the broadcasts and the notification.
            if (!StringUtil.isEmpty(content)) {
                if (type == 1) {
                    // 招募
                    id = gtPushEntity.getPayload().getContent().getP();
                    tag = "type_" + 1;
                    LocalBroadcastManager.getInstance(myContext).sendBroadcast(new Intent("recruit_management_red"));
                    // The flag key is per user, e.g. user "42" sets "42_notification_recruit" to
                    // true.
                    SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(HKApplication.getInstance().getUser_2().getId() + "_notification_recruit", true);
                } else if (type == 2) {
                    // 订单
                    id = gtPushEntity.getPayload().getContent().getO();
                    tag = "type_" + 2;
                    LocalBroadcastManager.getInstance(myContext).sendBroadcast(new Intent("home_data_refresh"));
                    LocalBroadcastManager.getInstance(myContext).sendBroadcast(new Intent("submit_order_success"));
                } else if (type == 3) {
                    // 商学院
                    id = gtPushEntity.getPayload().getContent().getId();
                    tag = "type_" + 3;
                    Intent intent = new Intent("business_college_tab_refresh");
                    // The string from getT is parsed to an Integer and sent as the tab type.
                    intent.putExtra("business_college_type", Integer.valueOf(gtPushEntity.getPayload().getContent().getT()));
                    intent.putExtra("business_college_update_tab_red", true);
                    LocalBroadcastManager.getInstance(myContext).sendBroadcast(intent);
                }
                else if (type == 4) {
                    // 首页广告条
                    id = gtPushEntity.getPayload().getContent().getId();
                    tag = "type_" + 4;
                    LocalBroadcastManager.getInstance(myContext).sendBroadcast(new Intent("HomeFragment.HOME_BANNER_REFRESH"));
                }
                // A random request code gives each notification its own PendingIntent, so
                // FLAG_UPDATE_CURRENT cannot overwrite the payload of an earlier notification that
                // is still shown.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(myContext,
                        UUID.randomUUID().hashCode(), getIntent(payload),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(myContext);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(title);
                builder.setContentText(content);
                builder.setAutoCancel(true);
                builder.setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title));
                builder.setLights(Color.GREEN, 700, 700);
                builder.setContentIntent(pendingIntent);
                // Android 4.1 及以上设置高优先级
                if (Build.VERSION.SDK_INT >= 16) builder.setPriority(NotificationCompat
                        .PRIORITY_HIGH);
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                // An empty id read from the content falls back to "0" before it is parsed.
                id = StringUtil.isEmpty(id) ? "0" : id;
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(myContext);
                // Notifications are keyed by tag and id. Two order pushes for id "17" show as one,
                // while pushes of different types with the same id stay separate because their
                // tags differ.
                notificationManager.notify(tag, Integer.parseInt(id), builder.build());
            }
        }

    }

    private Intent getIntent(String pushMessage) {
        // The extra name matches PushMessageReceiver.pushMessageExtra, which is the key the click
        // receiver reads.
        Intent intent = new Intent("com.solvozo.PushMessageReceiver");
        intent.putExtra("push_message", pushMessage);
        return intent;
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        // 10009: 设置标签结果
        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        }
    }

    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code string is parsed as an int. Codes not listed keep the default failure text.
        switch (Integer.parseInt(code)) {
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            case 0:
                text = "设置标签成功";
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

}
