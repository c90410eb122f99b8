/*
 * Reads the app's version name from the package manager and the screen size in pixels from the
 * current display metrics. If the package is not found, the error is logged and an empty string is
 * returned instead of an exception.
 */
package com.quanoto.android.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SysUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
