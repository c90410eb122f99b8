/*
 * Reads and writes values in one private preferences file, including objects stored as Base64 text
 * of their Java serialization. Writes use apply, so the value is in memory at once and reaches the
 * disk in the background.
 */
package com.quanoto.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * 所有键值都存在同一个私有文件里
 */
public class SharedPrefUtil {
    private static final String NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * Reads an object stored as a Base64 string of its Java serialization; null when absent.
     */
    public static Object getObj(Context context, String key) {
        String value = getString(context, key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Any failure while decoding or deserializing, such as bad Base64 or a stored class
            // that no longer matches, is logged and returns null, the same result as an absent
            // key.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }
}
