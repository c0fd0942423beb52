/*
 * Turns a push message's JSON into a screen to open. handleMessage parses it with Gson into
 * GTPushEntity and drops it if the payload or its content is missing. It then lets the message
 * through only when the payload is marked for all users or a logged-in user's id equals the
 * message's tid. The payload type picks the activity: recruit management, order detail, course
 * detail, or a web view whose address comes from the content's url, t and ut fields.
 */
package com.solvozo.solvozo.common.Util;

import android.app.Activity;

import com.google.gson.Gson;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.entity.GTPayloadContentEntity;
import com.solvozo.solvozo.common.entity.GTPushEntity;
import com.solvozo.solvozo.mvp.home.home.businesscollege.CourseDetailActivity;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitManagementActivity;

public class HKPushUtil {


    public static void handleMessage(Activity activity, String message) {
        Gson gson = new Gson();
        GTPushEntity gtPushEntity = gson.fromJson(message, GTPushEntity.class);
        //内容为空
        if (gtPushEntity == null || gtPushEntity.getPayload() == null ||
                gtPushEntity.getPayload().getContent() == null) {
            return;
        }
        GTPayloadContentEntity payloadContent = gtPushEntity.getPayload().getContent();

        //不是广播并且不是个人 || Id不相同不处理
        if ((!UserInfoFilterUtil.isLogin() || gtPushEntity.getTid() == null || !gtPushEntity.getTid().equals(HKApplication.getInstance().getUser_2().getId())) && !gtPushEntity.getPayload().isForAll()) {
            return;
        }
        //type 1审核界面 2订单详情 3课程详情 4url
        int type = gtPushEntity.getPayload().getType();
        if (type == 1) {
            RecruitManagementActivity.start(activity, true);
        } else if (type == 2) {
            OrderDetailActivity.start(activity, payloadContent.getO());
        } else if (type == 3) {
            // Long.parseLong throws NumberFormatException for a non-numeric or null id, and it is
            // not caught here.
            CourseDetailActivity.startCourseDetailWithType(activity, Long.parseLong(payloadContent.getId()), payloadContent.getAt());
        } else if (type == 4) {
            int t = Integer.parseInt(payloadContent.getT());

            String url = payloadContent.getUrl();
            // With ut equal to 1, the current user's id and a fixed companyId are appended as
            // query parameters.
            if (payloadContent.getUt() ==1) {
                url += "?uid=" + HKApplication.getInstance().getUser_2().getId() + "&companyId=1";
            }
            // 2 不处理，1 直接打开url，其余拼接站点地址
            if (t == 1) {
                WebViewActivity.start(activity, url);

            } else if (t != 2) {
                WebViewActivity.start(activity,  "https://web.example:8445/" + url);

            }
        }


    }
}
