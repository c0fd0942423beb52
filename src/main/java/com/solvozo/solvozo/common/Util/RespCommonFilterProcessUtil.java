/*
 * Reacts to server result codes and builds error text for responses. doFilterResult returns true
 * for the login-other, login-timeout, blacklist and need-update codes. For every one of these
 * except need-update it wipes local user data and logs out of the Youzan SDK, and for all four it
 * broadcasts a forced exit carrying the response's content. msgInfo gives a network-error text
 * ahead of the server's msg.
 */
package com.solvozo.solvozo.common.Util;

import com.solvozo.solvozo.HKApplication;
import com.youzan.sdk.YouzanSDK;

import unnamed.ResultCode;

public class RespCommonFilterProcessUtil {


    /**
     * 过滤服务器返回处理码，处理特定错误码
     * return是否需要处理后面的逻辑
     */
    public static boolean doFilterResult(int code, String result) {
        boolean overFlag = false;
        if (code == ResultCode.Login_Other.getCode() ||
                code == ResultCode.Login_Timeout.getCode() ||
                code == ResultCode.Login_BlackList.getCode() ||
                code == ResultCode.Need_Update.getCode()) {
            overFlag = true;

            if (code != ResultCode.Need_Update.getCode()) {
                UserInfoFilterUtil.clearAppInfo(HKApplication.getInstance());
                YouzanSDK.userLogout(HKApplication.getInstance());
            }

            //发送登出广播
            HKApplication.getInstance().sendForceOutBroadcast(code, RespCommonUtil.getContentString(result));
        }


        return overFlag;
    }

    /**
     * 判断是否网络异常，Toast msg
     */
    public static String msgInfo(String result) {
        String msg = "";
        if (!NetWorkUtil.isNetworkAvailable(HKApplication.getInstance().getApplicationContext())) {
            msg = "网络异常";
        } else {
            msg = RespCommonUtil.getMsgString(result);
            if(StringUtil.isEmpty(msg)) {
                // A missing or unparsable msg falls back to a generic request-error text.
                msg = "请求异常";
            }
        }

        return msg;
    }

}
