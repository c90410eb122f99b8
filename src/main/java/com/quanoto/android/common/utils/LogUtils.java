/*
 * Writes error messages to Logcat under a single tag, but only while the debug flag is true. The
 * flag starts true, so messages are logged until setUp(false) is called.
 */
package com.quanoto.android.common.utils;

import android.util.Log;

/**
 * 日志工具：只在调试包里输出
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    private static boolean debug = true;

    public static void setUp(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Accepts null, since most callers pass e.getMessage().
     */
    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
