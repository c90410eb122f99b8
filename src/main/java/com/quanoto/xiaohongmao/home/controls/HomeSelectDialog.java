/*
 * Bottom-anchored dialog that offers up to four text options plus a cancel row. The constructor
 * stores the option count and labels, then calls init. init inflates the layout, fills the labels,
 * hides rows by count, and sets the window to full width and wrap-content height at the bottom
 * with a window animation style. Callers attach option handlers through setView1Click to
 * setView4Click, and the cancel row dismisses the dialog.
 */
package com.quanoto.xiaohongmao.home.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

import java.util.List;

/**
 * 底部弹出的自定义的dialog
 */
public class HomeSelectDialog extends Dialog {
    private Activity context;
    private TextView tvCancle;
    private LinearLayout view_top1;
    private LinearLayout view_top2;
    private LinearLayout view_top3;
    private LinearLayout view_top4;
    private TextView view_tv1;
    private TextView view_tv2;
    private TextView view_tv3;
    private TextView view_tv4;
    View view;
    //传的控件的个数
    private int mCount;
    private List<String> mViewName;


    public HomeSelectDialog(Context context, int count, List<String> viewName) {
        super(context, R.style.customDialogStyle);
        // The context must be an Activity; otherwise the cast throws ClassCastException.
        this.context = (Activity) context;
        this.mCount = count;
        this.mViewName = viewName;
        // init reads mCount and mViewName, so both are assigned before it runs.
        init();

    }

    private void init() {

        view = View.inflate(context, R.layout.dialog_select_home, null);
        tvCancle = (TextView) view.findViewById(R.id.cancel);
        view_top1 = (LinearLayout) view.findViewById(R.id.view_top1);
        view_top2 = (LinearLayout) view.findViewById(R.id.view_top2);
        view_top3 = (LinearLayout) view.findViewById(R.id.view_top3);
        view_top4 = (LinearLayout) view.findViewById(R.id.view_top4);
        view_tv1 = (TextView) view.findViewById(R.id.view_tv1);
        view_tv2 = (TextView) view.findViewById(R.id.view_tv2);
        view_tv3 = (TextView) view.findViewById(R.id.view_tv3);
        view_tv4 = (TextView) view.findViewById(R.id.view_tv4);
        setViewName(mViewName);
        hideView(mCount);
        this.getWindow().setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示动画
        window.setWindowAnimations(R.style.bottom_in_out_alpha_stay);
        window.setAttributes(wl);


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * 设置item名字
     *
     * @param viewName
     */
    private void setViewName(List<String> viewName) {
        // The cases have no break, so a list of size n fills labels n down to 1; for example size
        // 3 sets tv3, tv2, then tv1. Size 0 or more than 4 sets nothing, and a null list throws
        // NullPointerException.
        switch (viewName.size()) {
            case 4:
                view_tv4.setText(viewName.get(3));
            case 3:
                view_tv3.setText(viewName.get(2));
            case 2:
                view_tv2.setText(viewName.get(1));
            case 1:
                view_tv1.setText(viewName.get(0));
                break;
        }
    }

    /**
     * 设置可以点击的item
     *
     * @param count
     */
    private void hideView(int count) {
        // This switch also falls through: count 4 hides all four rows, 3 hides rows 2 to 4, 2
        // hides rows 3 and 4, 1 hides only row 4, and any other value hides none.
        switch (count) {
            case 4:
                view_top1.setVisibility(View.GONE);
            case 3:
                view_top2.setVisibility(View.GONE);
            case 2:
                view_top3.setVisibility(View.GONE);
            case 1:
                view_top4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置item的点击
     *
     * @param click
     */
    public void setView1Click(View.OnClickListener click) {
        // Listeners go on the label TextViews, not the view_top rows, and the dialog stays open
        // after a tap unless the passed listener dismisses it.
        view_tv1.setOnClickListener(click);
    }

    public void setView2Click(View.OnClickListener click) {
        view_tv2.setOnClickListener(click);
    }

    public void setView3Click(View.OnClickListener click) {
        view_tv3.setOnClickListener(click);
    }

    public void setView4Click(View.OnClickListener click) {
        view_tv4.setOnClickListener(click);
    }
}
