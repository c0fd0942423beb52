package com.solvozo.solvozo.common.Util;

import android.content.Context;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesContactUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.common.entity.User;

/**
 * Login state of the app user and the way out to DisplayActivity when the session ends.
 */
public class UserInfoFilterUtil {

    /**
     * Logged in means the current user has a non-empty id.
     */
    public static boolean isLogin() {
        User user = HKApplication.getInstance().getUser_2();
        return user != null && StringUtil.isNotEmpty(user.getId());
    }

    /**
     * 清除用户信息: the saved user and contact and the user held by HKApplication.
     */
    public static void clearAppInfo(Context context) {
        SharedPreferencesUserUtil.getInstance(context).removeAllKey();
        SharedPreferencesContactUtil.getInstance(context).removeAllKey();
        HKApplication.getInstance().destroyUser();
    }

    /**
     * Opens DisplayActivity showing message (the force-out reason) and closes every other screen.
     */
    public static void toDisplayActivity(Context context, String message) {
        launchDisplayActivity(context, true, message);
    }

    /**
     * Opens DisplayActivity; a non-empty message is shown there in a dialog. With finishOthers
     * every other screen is closed.
     */
    public static void launchDisplayActivity(Context context, boolean finishOthers, String message) {
        if (StringUtil.isNotEmpty(message)) {
            DisplayActivity.startWithMessage(context, message);
        } else {
            DisplayActivity.startDisplay(context);
        }
        if (finishOthers) {
            AppManager.getAppManager().finishAllExceptActivity(DisplayActivity.class);
        }
    }
}
