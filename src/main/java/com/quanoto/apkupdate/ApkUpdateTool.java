package com.quanoto.apkupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class ApkUpdateTool {
    private Context context;
    private OnUpdateListener listener;

    private ApkUpdateTool(Context context, OnUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static ApkUpdateTool getInstance(Context context, OnUpdateListener listener) {
        return new ApkUpdateTool(context, listener);
    }

    public PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the dialog when the server version is newer and storage may be used (without it the
     * listener asks for it); otherwise toasts "latest" when asked to.
     */
    public void updateVersion(UpdateInfo info, boolean showToast) {
        if (Integer.parseInt(info.version) > getPackageInfo().versionCode) {
            if (listener.checkSDPermision()) {
                listener.initDialog(info);
            }
        } else if (showToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    public void recycle() {
        context = null;
        listener = null;
    }
}
