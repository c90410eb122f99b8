/*
 * Reads the device id and the app's versionCode, using BaseContext's instance as the context; the
 * device id comes from the common library's class of the same name.
 */
package com.quanoto.xiaohongmao.utils;

import android.content.pm.PackageManager;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.base.BaseContext;

public class MyDeviceInfo {

    public static String getDeviceId() {
        return com.quanoto.android.common.utils.MyDeviceInfo.getDeviceId(BaseContext.getInstance());
    }

    //版本号 versionCode
    public static int getLocalVersion() {
        BaseContext context = BaseContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
            // Returns 0 when the package lookup fails, so a caller comparing versions sees the
            // lowest possible value.
            return 0;
        }
    }
}
