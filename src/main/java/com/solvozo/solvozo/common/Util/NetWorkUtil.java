/*
 * Answers questions about device state. The three network checks all go through getNetworkInfo,
 * which asks the connectivity service for the active network and gives null when there is none.
 * isNetworkAvailable then reports that network's availability, while isWifi and isMobile compare
 * its type, and a null context or no active network makes each of them false. checkSdCard tests
 * whether external storage is mounted, and isServiceRunning, an instance method, scans running
 * services for a class name.
 */
package com.solvozo.solvozo.common.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.util.List;

/**
 * 判断网络类型
 * <p/>
 * 使用前注意添加权限 <uses-permission
 * android:name="android.permission.ACCESS_NETWORK_STATE" />
 */
public class NetWorkUtil {

    /**
     * 判断网络是否可用
     *
     * @param context 上下文实例
     */
    public static boolean isNetworkAvailable(Context context) {
        // Only this check catches exceptions, such as a failing system service, and turns them
        // into false.
        try {
            if (null != context) {
                NetworkInfo info = getNetworkInfo(context);
                if (null != info) {
                    return info.isAvailable();
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 判断是否为Wi-Fi
     *
     * @param context 上下文实例
     */
    public static boolean isWifi(Context context) {
        if (null != context) {
            NetworkInfo info = getNetworkInfo(context);
            if (null != info && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为手机网络
     *
     * @param context 上下文实例
     */
    public static boolean isMobile(Context context) {
        if (null != context) {
            NetworkInfo info = getNetworkInfo(context);
            if (null != info && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前有效的网络连接
     *
     * @param context 上下文实例
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        if (context != null) {
            ConnectivityManager cm = null;

            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();

        }

        return networkInfo;
    }

    public static boolean checkSdCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public boolean isServiceRunning(Context context, String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports, so no match is cut
        // off by a count limit.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                // The match is an exact comparison on the full class name string.
                if (services.get(i).service.getClassName().equals(serviceClassName)) return true;
            }
            return false;
        } else {
            return false;
        }

    }
}
