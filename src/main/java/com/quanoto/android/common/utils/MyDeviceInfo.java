/*
 * Reports device and app details: an identifier, the model, the OS release and the version name.
 * The identifier is the system ANDROID_ID when the device gives one. Otherwise it is a random id
 * that is created once and kept in the shared preferences, so later calls return the same value
 * until the preferences are cleared.
 */
package com.quanoto.android.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class MyDeviceInfo {
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * ANDROID_ID, or a random id kept in the preferences when the device gives none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SharedPrefUtil.getString(context, KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            // Removing the dashes leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPrefUtil.saveString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }

    //设备型号
    public static String getDeviceName() {
        return Build.MODEL;
    }

    //系统版本，如4.4.1
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    //版本名
    public static String getLocalName(Context context) {
        return SysUtils.getVersionName(context);
    }
}
