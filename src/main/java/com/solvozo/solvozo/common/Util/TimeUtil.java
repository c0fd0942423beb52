package com.solvozo.solvozo.common.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类. Times are milliseconds since the epoch, shown in the device's time zone.
 */
public class TimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats time with pattern, e.g. longToString(0L, "yyyy-MM-dd") gives "1970-01-01" in UTC.
     */
    public static String longToString(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Formats time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime(long time) {
        return longToString(time, DEFAULT_PATTERN);
    }

    /**
     * Player position or length in milliseconds as mm:ss, or h:mm:ss from one hour on; e.g.
     * 65000 gives "01:05".
     */
    public static String formatPlayTime(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
