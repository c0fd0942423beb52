package com.solvozo.solvozo.common.Util;

import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtil {

    /**
     * 11 digits starting with 1, e.g. 13800138000.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;

    private StringUtil() {
    }

    /**
     * True for null or a zero-length text; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence text) {
        return (text == null) || (text.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * The text, or "" for null, so that joined address parts never show "null".
     */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * True for null, blank text or the text "null" (what org.json's getString gives for a JSON
     * null).
     */
    public static boolean isNullOrEmpty(String text) {
        if (text == null) {
            return true;
        }
        String trimmed = text.trim();
        return trimmed.length() == 0 || "null".equalsIgnoreCase(trimmed);
    }

    /**
     * 手机号校验：11位数字，以1开头
     */
    public static boolean isMobileNO(String mobile) {
        if (isEmpty(mobile)) {
            return false;
        }
        return MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * True when date lies within [startDate, endDate], both ends included.
     */
    public static boolean checkDateRange(Date startDate, Date endDate, Date date) {
        if (startDate == null || endDate == null || date == null) {
            return false;
        }
        return !date.before(startDate) && !date.after(endDate);
    }

    /**
     * True when no time is stored under key, or when at least days days have passed since the
     * stored time (see saveUpdateTimeWithKey).
     */
    public static boolean isTimeCheckRange(String key, float days) {
        long savedTime = SharedPreferencesInfoUtil.getInstance().loadLongSharedPreference(key);
        if (savedTime <= 0) {
            return true;
        }
        long elapsed = System.currentTimeMillis() - savedTime;
        return elapsed >= (long) (days * MILLIS_PER_DAY);
    }

    /**
     * Stores the current time in milliseconds under key.
     */
    public static void saveUpdateTimeWithKey(String key) {
        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(key, System.currentTimeMillis());
    }
}
