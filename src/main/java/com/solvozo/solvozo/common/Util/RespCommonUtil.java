/*
 * Reads fields of the server's JSON envelope, which holds a state, a msg and a content. The
 * content and msg readers swallow every failure and return null, as they do for empty input.
 * getState, getStringValue and getOSSBucket instead throw JSONException when the text isn't JSON
 * or the key is missing, and getOSSBucket decodes content with Gson only when state is 200.
 */
package com.solvozo.solvozo.common.Util;

import com.google.gson.Gson;
import com.solvozo.solvozo.common.entity.OSSBucket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回数据解析类
 * 处理固定服务器数据格式
 * 
 */
public class RespCommonUtil {

    public static int getState(String result) throws JSONException {
        // An empty response gives state 0, which is never 200, so a caller testing for 200 treats
        // it as a failure.
        int resultType = 0;
        if (StringUtil.isNotEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            resultType = jsonObject.getInt("state");
        }
        return resultType;
    }

    /**
     * 根据服务器返回结果，取content的值
     *
     * @param response 服务器返回结果
     * @return
     */
    public static String getContentString(String response) {
        try {
            if (StringUtil.isNotEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                // A missing content key throws inside the try and comes back as null.
                return jsonObject.getString("content");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 根据服务器返回结果，取msg的值
     *
     * @param response 服务器返回结果
     * @return
     */
    public static String getMsgString(String response) {
        try {
            if (StringUtil.isNotEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                return jsonObject.getString("msg");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 根据服务器返回结果，取content的值
     *
     * @param response 服务器返回结果
     * @return content字符串
     */
    public static String getContentStringArray(String response) {

        try {
            if (StringUtil.isNotEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                // Reads the same content key as getContentString and behaves the same way.
                return jsonObject.getString("content");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 根据键值解析
     *
     * @param response 要解析的字串
     * @param keyValue 键值
     * @return
     */
    public static String getStringValue(String response, String keyValue) throws JSONException {
        String result = null;
        if (StringUtil.isNotEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // A missing key throws JSONException rather than returning null; null comes back only
            // for empty input.
            result = jsonObject.getString(keyValue);
        }
        return result;
    }

    public static OSSBucket getOSSBucket(String jsonString) throws JSONException {
        OSSBucket entityInfo = null;
        if (StringUtil.isNotEmpty(jsonString)) {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(jsonString);
            int resultValue = jsonObject.getInt("state");
            // Any other state, or empty input, returns null without reading content.
            if (resultValue == 200) {
                String json = jsonObject.getString("content");
                entityInfo = gson.fromJson(json, OSSBucket.class);
            }

        }
        return entityInfo;
    }
}
