/*
 * Reads app and device facts: the version code of the package named in getVersionCode, which is 0
 * when that package isn't installed, and total memory from the first line of /proc/meminfo.
 */
package com.solvozo.solvozo.common.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemUtil {
	/**
	 * 获取APP版本号
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo info = context
					.getPackageManager()
					.getPackageInfo("cn.dogtogether", 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	// 获取设备内存大小
	public static long getTotalMemory(Context context) {
		long initial_memory;
		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			String str2 = localBufferedReader.readLine();// meminfo
			// 第一行为系统内存大小
			String[] totleMem = str2.split("\\s+");
			// The first line looks like "MemTotal: 3809036 kB", so the second whitespace token is
			// kilobytes: 3809036 * 1024 gives 3900452864 bytes.
			initial_memory = Integer.valueOf(totleMem[1]).intValue() * 1024L;// 获得系统总内存
			localBufferedReader.close();

		} catch (IOException e) {
			// Only an IOException falls back to 1 GiB, which is 1073741824 bytes.
			initial_memory = 1 * 1024 * 1024 * 1024;// 默认使用1G
		}
		return initial_memory;
	}
}
