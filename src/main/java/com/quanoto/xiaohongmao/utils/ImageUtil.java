package com.quanoto.xiaohongmao.utils;

import android.content.Context;

import java.io.File;

public class ImageUtil {

    /**
     * Deletes the folder subDir under the cache dir and everything in it.
     */
    public static void deleteCachePath(Context context, String subDir) {
        delete(new File(context.getCacheDir().getPath() + subDir));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
