/*
 * Thin static wrappers over android.util.Log, one per level, plus json(), which pretty-prints JSON
 * text before logging it at debug level.
 */
package com.solvozo.solvozo.common.Util.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static log facade over android.util.Log.
 */
public final class Log {

    private static final int JSON_INDENT = 4;

    private Log() {
    }

    /**
     * String.valueOf passes the text "null" rather than a null reference when msg is null; the
     * other levels do the same.
     */
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    /**
     * Logs a JSON object or array indented; any other text is logged as it is.
     */
    public static void json(String tag, String json) {
        if (json == null) {
            d(tag, "null");
            return;
        }
        String text = json.trim();
        try {
            // Only the first non-blank character picks the parser, so text such as "abc" skips
            // parsing and is logged unchanged.
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // On a parse failure the original, untrimmed string is logged rather than the trimmed
            // copy.
            text = json;
        }
        d(tag, text);
    }
}
