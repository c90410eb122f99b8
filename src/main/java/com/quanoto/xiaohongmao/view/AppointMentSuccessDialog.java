/*
 * Shows a fixed success layout in a dialog 280 dp wide, and can close itself after a delay. The
 * constructor inflates and sizes the window immediately, and the Context it is given must be an
 * Activity or the cast fails.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;

public class AppointMentSuccessDialog extends Dialog {
    private Activity context;
    View view;

    public AppointMentSuccessDialog(Context context) {
        super(context, R.style.customDialogStyle);
        this.context = (Activity) context;
        init();
    }

    private void init() {
        view = View.inflate(context, R.layout.dialog_apponitment_success, null);
        getWindow().setContentView(view);
        Window window = getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = UIUtil.dip2px(context, 280);
        window.setAttributes(p);

    }

    /**
     * 显示dialog，seconds 秒后自动关闭
     */
    public void show(int seconds) {
        // 显示对话框
        show();

        // The Handler binds to the calling thread's looper, so show(int) needs a looper thread
        // such as the main thread. For example, seconds = 3 gives a delay of 3000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AppointMentSuccessDialog.this.dismiss();
            }
        }, seconds * 1000);

    }
}
