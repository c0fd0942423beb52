/*
 * Checks a raw server response for success and records a code in the bundle under resultType. That
 * code is the response state, the Error code when the state can't be parsed, or the Time_Out code
 * for an empty response. Only state 200 returns true.
 */
package com.solvozo.solvozo.common.Util;

import android.os.Bundle;

import org.json.JSONException;

import unnamed.ResultCode;

/**
 * 过滤服务器返回数据
 */
public class RespCommonFilterUtil {

    /**
     * 正常错误码结果分析过滤
     *
     * @param response       服务器返回jsonString
     * @param result         bundle消息体
     * @return true-正常返回，否则为异常
     */
    public static boolean respNormalFilter(String response, Bundle result) {
        if (StringUtil.isNotEmpty(response)) {
            try {
                int resultValue = RespCommonUtil.getState(response);
                result.putInt("resultType", resultValue);
                if (resultValue == 200) {
                    return true;
                }
            } catch (JSONException e) {
                result.putInt("resultType", ResultCode.Error.getCode());
            }
        } else {
            result.putInt("resultType", ResultCode.Time_Out.getCode());
        }
        return false;
    }

}
