/*
 * Inflates dialog_select_bottom, wires its cancel row to dismiss, and configures the window as a
 * full-width sheet at the bottom, as tall as its content, using the bottom_in_out_alpha_stay
 * animation. Each option row gets its text and its listener together, through setOneClick or
 * setTwoClick.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

/**
 * 底部弹出的两项选择框，外加一行取消。选项的点击由调用方处理（包括关闭）。
 */
public class SelectBottomDialg extends Dialog {
    private TextView tvOne, tvTwo;

    public SelectBottomDialg(Context context) {
        super(context, R.style.customDialogStyle);
        View view = View.inflate(context, R.layout.dialog_select_bottom, null);
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // MATCH_PARENT width and WRAP_CONTENT height make the sheet span the window's width and
        // take only the height its rows need.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.bottom_in_out_alpha_stay);
        // The changed params take effect only once they are written back through setAttributes.
        window.setAttributes(wl);
    }

    /**
     * Replaces any earlier listener. Because the option rows have no default dismiss, the listener
     * has to close the dialog itself.
     */
    public void setOneClick(String text, View.OnClickListener listener) {
        tvOne.setText(text);
        tvOne.setOnClickListener(listener);
    }

    public void setTwoClick(String text, View.OnClickListener listener) {
        tvTwo.setText(text);
        tvTwo.setOnClickListener(listener);
    }
}
