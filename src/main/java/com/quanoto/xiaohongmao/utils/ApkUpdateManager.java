/*
 * Checks the server for a newer app version and passes the answer to an ApkUpdateTool.
 * checkVersion recycles any earlier tool and creates a new one. The new tool gets a listener that
 * shows ApkUpdateDialog and checks storage permission. It then queries the server with the
 * installed version code. isShowToast decides whether no-network, up-to-date and error messages
 * reach the user; when it is false those messages are suppressed.
 */
package com.quanoto.xiaohongmao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.apkupdate.ApkUpdateTool;
import com.quanoto.apkupdate.OnUpdateListener;
import com.quanoto.apkupdate.UpdateInfo;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.view.ApkUpdateDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新
 */
public class ApkUpdateManager {
    /**
     * Created lazily by getInstance, without locking.
     */
    private static ApkUpdateManager apkUpdateManager = null;
    /**
     * The tool from the latest checkVersion call; the previous one is recycled before it is
     * replaced.
     */
    private ApkUpdateTool updateTool;

    private ApkUpdateManager() {

    }

    public static ApkUpdateManager getInstance() {
        if (null == apkUpdateManager) {
            apkUpdateManager = new ApkUpdateManager();
        }
        return apkUpdateManager;
    }

    public void checkVersion(final Context context, final boolean isShowToast) {
        if (!NetUtil.isNetworkConnected(context)) {
            if (isShowToast) {
                CommonUtils.showToast(R.string.net_state_error);
            }
            return;
        }
        if(updateTool != null)
            updateTool.recycle();
        // context must be a BaseActivity, because the dialog and the permission request both cast
        // it.
        updateTool = ApkUpdateTool.getInstance(context, new OnUpdateListener() {
            @Override
            public void initDialog(UpdateInfo updateInfo) {
                showUpdateDialog(context, updateInfo);
            }

            @Override
            public boolean checkSDPermision() {
                return checkPermision(context);
            }
        });
        // Sends the platform, a fixed app tag and the installed versionCode as text, so
        // versionCode 11 becomes "11".
        JyAPIUtil.jyApi.checkVersion("Android", "xhm_owner", "" + updateTool.getPackageInfo().versionCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UpdateInfo>() {
                    @Override
                    public void onResponse(UpdateInfo updateInfo) {
                        try {
                            if (updateInfo != null) {
                                // The server version is parsed as an integer. "12" against a local
                                // 11 posts event 37, and "11" posts nothing. A non-numeric value
                                // such as "1.2" throws; the catch logs it, and updateVersion is
                                // skipped.
                                if (Integer.parseInt(updateInfo.version) > updateTool.getPackageInfo().versionCode) {
                                    EventBus.getDefault().post(new EventBusCenter<>(37));
                                }
                                // Called for every non-null reply, whether or not the version is
                                // newer, with isShowToast passed on.
                                updateTool.updateVersion(updateInfo, isShowToast);
                            } else {
                                if (isShowToast) {
                                    CommonUtils.showToast(R.string.last_version);
                                }
                            }
                        }catch (Exception e){
                            LogUtils.e(e.getMessage());
                        }
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        if (isShowToast) {
                            CommonUtils.showToast(errorResponseBean.message);
                        }
                        // Returns true in both cases; the message is shown only for a user-visible
                        // check.
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the base handler only for a visible check; a silent check
                        // drops them.
                        if (isShowToast) {
                            super.onError(e);
                        }
                    }
                });
    }

    private boolean checkPermision(Context context) {
        // Below Android 6.0 there are no runtime permissions, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                // 如果没有存储权限
                // 进行权限请求
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        2);
                // Returns false right after asking with request code 2; the user's answer goes to
                // the Activity's permission callback, not back to this method.
                return false;
            }
        }
        return true;
    }

    private void showUpdateDialog(Context context, UpdateInfo updateInfo) {
        // Uses BaseActivity's support fragment manager and shows the dialog under the tag
        // "manager".
        ApkUpdateDialog.newInstance(updateInfo).show(((BaseActivity) context).getSupportFragmentManager(), "manager");
    }


}
