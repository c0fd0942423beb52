package com.solvozo.solvozo.common.Util;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.log.Log;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Blocking HTTP helpers behind ServerApi: form POSTs to the API host and file uploads to Qiniu.
 * Call them off the main thread.
 */
public class UrlConnectionUtil {
    private static final String TAG = "UrlConnectionUtil";
    private static final String CHARSET = "UTF-8";
    private static final int CONNECT_TIMEOUT = 30 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    /**
     * POSTs params to url and returns the response body, or null when no body could be read.
     * The common fields uid (when a user is stored), companyId, dvc and deviceType are added, as
     * GsonConverterFactory does for the Retrofit requests; null values are left out.
     * The fields go as application/x-www-form-urlencoded UTF-8; every caller passes false as the
     * last argument.
     */
    public static String performPostRequest(String url, Map<String, String> params, boolean flag) {
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            fields.putAll(params);
        }
        addCommonParams(fields);

        HttpURLConnection connection = null;
        try {
            byte[] body = encodeForm(fields);
            Log.d(TAG, url + " " + new String(body, CHARSET));

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);

            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
                out.flush();
            } finally {
                out.close();
            }

            int code = connection.getResponseCode();
            // A non-2xx answer still has its body returned, since the outcome is carried in its
            // "state" field.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return null;
            }
            String result = readString(in);
            Log.d(TAG, url + " -> " + code + " " + result);
            return result;
        } catch (IOException e) {
            Log.e(TAG, "request failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Uploads the file at filePath to Qiniu with a token from common/qiniu_token (or
     * common/qiniu_token_private when isPrivate) and returns {"result":"success","filepath":key}
     * or, on any failure, {"result":"failed","filepath":""}.
     *
     * @param isSplit  true puts the file under a folder named after splitNum (key "2/uuid.jpg");
     *                 false (every caller) stores it at the top level
     * @param splitNum the kind of picture: 0 avatar, 1 upgrade voucher, 2 payment voucher, 3 ID
     *                 card
     */
    public static String uploadFileToQiNiu(String filePath, boolean isSplit, int splitNum, boolean isPrivate) {
        String key = "";
        boolean success = false;
        try {
            File file = new File(filePath);
            String token = HKApplication.getInstance().queryQiNiu(isPrivate);
            if (file.isFile() && StringUtil.isNotEmpty(token)) {
                key = buildKey(file.getName(), isSplit, splitNum);
                ResponseInfo info = HKApplication.getInstance().getUploadManager().syncPut(file, key, token, null);
                Log.d(TAG, "upload " + filePath + " -> " + info);
                if (info != null && info.isOK()) {
                    // The stored key comes back in the response; it equals the key sent unless
                    // the token's policy chose another.
                    if (info.response != null && StringUtil.isNotEmpty(info.response.optString("key"))) {
                        key = info.response.optString("key");
                    }
                    success = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + filePath, e);
        }

        JSONObject result = new JSONObject();
        try {
            result.put("result", success ? "success" : "failed");
            result.put("filepath", success ? key : "");
        } catch (JSONException e) {
            // put with a non-null String key and value does not throw
        }
        return result.toString();
    }

    private static String buildKey(String fileName, boolean isSplit, int splitNum) {
        String suffix = "";
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            suffix = fileName.substring(dot);
        }
        String name = UUID.randomUUID().toString().replace("-", "") + suffix;
        return isSplit ? splitNum + "/" + name : name;
    }

    private static void addCommonParams(Map<String, String> params) {
        HKApplication app = HKApplication.getInstance();
        if (StringUtil.isNotEmpty(app.getUser_2().getId())) {
            params.put("uid", app.getUser_2().getId());
        }
        params.put("companyId", "1");
        params.put("dvc", app.getDeviceId_2());
        params.put("deviceType", "2");
    }

    private static byte[] encodeForm(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), CHARSET))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), CHARSET));
        }
        return builder.toString().getBytes(CHARSET);
    }

    private static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(CHARSET);
        } finally {
            in.close();
        }
    }
}
