/*
 * Decodes a server response into an object of a caller-given class once its state is 200, and
 * returns null for any other state. Empty input also gives null, while text that isn't JSON or
 * lacks a state throws JSONException.
 */
package com.solvozo.solvozo.common.Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回数据解析类
 * 返回实体
 * 
 */
public class RespEntityUtil {

    public static Object getEntity(String jsonString, Class clsObject) throws JSONException {
        Object entityInfo = null;
        if (StringUtil.isNotEmpty(jsonString)) {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(jsonString);
            int resultValue = jsonObject.getInt("state");
            if (resultValue == 200) {
                // Only the content field is decoded here.
                String json = jsonObject.getString("content");
                entityInfo = gson.fromJson(json, clsObject);
            }

        }
        return entityInfo;
    }

    public static Object getListEntity(String jsonString, Class clsObject) throws JSONException {
        Object entityInfo = null;
        if (StringUtil.isNotEmpty(jsonString)) {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(jsonString);
            int resultValue = jsonObject.getInt("state");
            if (resultValue == 200) {
                Type type = TypeToken.get(clsObject).getType();
                // Unlike getEntity, this decodes the whole response, envelope included, so
                // clsObject must describe the full response rather than just its content.
                entityInfo = gson.fromJson(jsonString, type);
            }
        }
        return entityInfo;
    }
}
