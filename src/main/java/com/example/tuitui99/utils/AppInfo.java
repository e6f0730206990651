/*
 * Reads the app's own package info from the PackageManager and returns its version code or version
 * name. It falls back to 0 and to an empty string when the lookup fails or the name is null.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

	private static PackageInfo info(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo pi = info(context);
		return pi != null ? pi.versionCode : 0;
	}

	public static String getVersionName(Context context) {
		PackageInfo pi = info(context);
		return pi != null && pi.versionName != null ? pi.versionName : "";
	}
}
