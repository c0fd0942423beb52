/*
 * Reads the WEIXIN_APP_ID value from the application's manifest meta-data through the application
 * instance's package manager. Any exception, such as absent meta-data, leaves the result as an
 * empty string, while a bundle without that key yields null.
 */
package com.solvozo.solvozo.common.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solvozo.solvozo.HKApplication;

public class MetaUtil {
    public static String getWXId(Context context){
        String appId="";
        try {
            PackageManager packageManager = HKApplication.getInstance().getPackageManager();
            String packageName = HKApplication.getInstance().getPackageName();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            appId = info.metaData.getString("WEIXIN_APP_ID");
        } catch (Exception e) {
        }
        return appId;
    }
}
