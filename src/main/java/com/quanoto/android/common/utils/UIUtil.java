/*
 * Provides screen size, unit conversion, whole-file reading and phone-call helpers. The
 * conversions multiply by the display density and round to the nearest pixel. The call helpers
 * build a tel: URI and start an activity from the given context.
 */
package com.quanoto.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class UIUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds instead of truncating: 1.5 dp at density 1.5 is
        // 2.25 and gives 2, while 3 dp at 1.5 is 4.5 and gives 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Reads the whole file; null when it cannot be read.
     */
    public static byte[] File2byte(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // The file is copied in 8 KB chunks until read returns -1 at the end of the file.
                // An empty file gives an empty array, not null.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }

    //打开拨号界面
    public static void call(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }

    //直接拨打
    public static void callDirectly(Context context, String tel) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission, whereas
        // ACTION_DIAL only fills in the number.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }
}
