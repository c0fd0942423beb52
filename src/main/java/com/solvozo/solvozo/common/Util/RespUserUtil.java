/*
 * Extracts a User from a server response: with state 200 Gson decodes the content field, and any
 * other state or empty input returns null. Text that isn't JSON, or that lacks state or content,
 * throws JSONException.
 */
package com.solvozo.solvozo.common.Util;

import com.google.gson.Gson;
import com.solvozo.solvozo.common.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

public class RespUserUtil {

    /**
     * 获取用户信息
     *
     * @param jsonString (Result)
     * @return
     */
    public static User getUser(String jsonString) throws JSONException {
        User userInfo = null;
        if (StringUtil.isNotEmpty(jsonString)) {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(jsonString);
            int resultValue = jsonObject.getInt("state");
            if (resultValue == 200) {
                String json = jsonObject.getString("content");
                userInfo = gson.fromJson(json, User.class);
            }

        }
        return userInfo;
    }


}
