/*
 * Shows an app-update prompt built from an UpdateInfo. newInstance packs the version text, force
 * flag and download URL into the fragment arguments, and initViews reads them back and renders the
 * version text as HTML. When forceUpdate is 1, initViews hides the close icon and blocks both
 * outside-touch and back dismissal. Tapping the download button hands the URL, and a file name
 * built from the app name, to ApkDownloadService, then closes the dialog.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.apkupdate.R;
import com.quanoto.apkupdate.UpdateInfo;
import com.quanoto.xiaohongmao.base.BaseDialogFragment;

public class ApkUpdateDialog extends BaseDialogFragment {

    private String versionInfo;
    private int forceUpdate;
    private String updateUrl;

    @BindView(com.quanoto.xiaohongmao.app.R.id.tv_info)
    TextView info;
    /**
     * Bound to positive_btn, the download button.
     */
    @BindView(com.quanoto.xiaohongmao.app.R.id.positive_btn)
    TextView mPositiveBtn;
    /**
     * Bound to negative_btn, the close icon.
     */
    @BindView(com.quanoto.xiaohongmao.app.R.id.negative_btn)
    ImageView mNegativeBtn;
    @BindString(R.string.app_name)
    String appName;

    /**
     * The values travel in the argument Bundle rather than in fields, so they survive fragment
     * recreation; initViews reads them back under the same three keys.
     */
    public static ApkUpdateDialog newInstance(UpdateInfo updateInfo){
        Bundle bundle = new Bundle();
        bundle.putString("versionInfo", updateInfo.versionInfo);
        bundle.putInt("forceUpdate", updateInfo.forceUpdate);
        bundle.putString("updateUrl", updateInfo.updateUrl);
        ApkUpdateDialog fragment = new ApkUpdateDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return com.quanoto.xiaohongmao.app.R.layout.dialog_apk_update;
    }

    @Override
    protected void initViews(View view){
        versionInfo = getArguments().getString("versionInfo");
        forceUpdate = getArguments().getInt("forceUpdate");
        updateUrl = getArguments().getString("updateUrl");
        if(!TextUtils.isEmpty(versionInfo)){
            Spanned spanned;
            // The two-argument fromHtml exists from API 24 (N); older platforms use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(versionInfo,Html.FROM_HTML_MODE_LEGACY);
            }else{
                spanned = Html.fromHtml(versionInfo);
            }
            info.setText(spanned);
        }
        // Only the value 1 forces the update; any other value, including the 0 that getInt returns
        // for a missing key, keeps the close icon visible.
        if(forceUpdate == 1){
            getDialog().setCanceledOnTouchOutside(false);
            mNegativeBtn.setVisibility(View.GONE);
        }else{
            mNegativeBtn.setVisibility(View.VISIBLE);
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // In forced mode, returning true consumes back and keeps the dialog open;
                // otherwise the dialog is dismissed and false lets the event continue.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(forceUpdate == 1){
                        return true;
                    }else{
                        if(dialog != null)dialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85.6% of the screen. For example, a display 1080 pixels wide gives
            // (int)(0.856f*1080) = 924 pixels, and the height wraps the content.
            dialog.getWindow().setLayout((int)(0.856f*dm.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(com.quanoto.xiaohongmao.app.R.drawable.bg_ffffff_5dp_solid);
        }
    }
    @OnClick({com.quanoto.xiaohongmao.app.R.id.positive_btn,com.quanoto.xiaohongmao.app.R.id.negative_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.quanoto.xiaohongmao.app.R.id.positive_btn:
                Intent intent = new Intent(getContext(), ApkDownloadService.class);
                intent.putExtra("url", updateUrl);
                // appName is bound from the apkupdate library's app_name string, so the saved file
                // is that name plus ".apk".
                intent.putExtra("fileName", appName + ".apk");
                getContext().startService(intent);
                dismiss();
                break;
            case com.quanoto.xiaohongmao.app.R.id.negative_btn:
                dismiss();
                break;
        }
    }

    /**
     * Returns the external cache path when external storage reports MEDIA_MOUNTED, and otherwise
     * the internal cache path.
     */
    public String getFilePath() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? getContext().getExternalCacheDir().getPath() : getContext().getCacheDir().getPath();
    }
}
