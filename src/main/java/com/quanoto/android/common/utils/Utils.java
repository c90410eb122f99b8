/*
 * Provides request signing, foreground detection and JavaScript-style unescaping. getSign sorts
 * the parameters by key, joins them as key=value pairs with &, and returns the lowercase hex MD5
 * of the UTF-8 text. unescape walks the string once, turning %uXXXX and %XX into characters and
 * copying everything else unchanged, including a % that is not followed by enough hex digits.
 */
package com.quanoto.android.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Utils {

    /**
     * MD5 (hex) of "key=value&..." over the entries sorted by key.
     */
    public static String getSign(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap orders entries by key, so the signature does not depend on the HashMap's
        // iteration order: {b=2, a=1} signs the text a=1&b=2. A null value appears as the text
        // null.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from being sign-extended, so each byte
                // becomes exactly two digits and the result has 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list means no process information is available, and that is treated as
        // background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                // Only the process whose name equals the package name is checked, so other
                // processes of the app with a suffixed name are ignored.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * JavaScript unescape: decodes %XX and %uXXXX.
     */
    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            if (c == '%') {
                // The %u form is tried first. In %u0041 the four hex digits give char 0x41, which
                // is A, and i moves past all six characters.
                if (i + 6 <= src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
                    sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                // Otherwise two hex digits are used, so %41 gives A. Inputs such as %4 or %zz fall
                // through, and the % is copied as it is.
                if (i + 3 <= src.length() && isHex(src, i + 1, 2)) {
                    sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int start, int len) {
        for (int i = start; i < start + len; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
