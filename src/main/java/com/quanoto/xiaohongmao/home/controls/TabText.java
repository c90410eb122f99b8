/*
 * A tab for a record tab strip that wraps an inflated layout with a name label, a selection marker
 * and a new-item dot. Its setters recolor the label and toggle the markers. setTabEffect sets the
 * text and all three states. The two setTabViewBackground overloads restyle without touching the
 * text, and the one-argument form leaves the dot as it is. setPointDisplay changes only the dot.
 */
package com.quanoto.xiaohongmao.home.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

/**
 * 选项卡Tab
 */
public class TabText extends LinearLayout {
    private Context mContext;
    private TextView tab_name;
    private ImageView tab_select, tab_point;

    public TabText(Context context) {
        super(context);
        mContext = context;
        // The layout is inflated with a null parent and added without explicit params, so its
        // root's XML layout attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record_tab, null);
        tab_name = (TextView) view.findViewById(R.id.tab_name);
        tab_select = (ImageView) view.findViewById(R.id.tab_select);
        tab_point = (ImageView) view.findViewById(R.id.tab_point);
        addView(view);
    }

    /**
     * 设置字体颜色
     *
     * @param name     字体
     * @param isSelect 是否选中
     * @param isNew    是否有最新记录
     */
    public void setTabEffect(String name, boolean isSelect, boolean isNew) {
        tab_name.setText(name);
        // A selected tab uses color_ff6464 and shows the marker; an unselected one uses
        // color_666666 and hides the marker with INVISIBLE, so the marker keeps its space and the
        // label does not shift.
        tab_name.setTextColor(isSelect ? mContext.getResources().getColor(R.color.color_ff6464) : mContext.getResources().getColor(R.color.color_666666));
        tab_select.setVisibility(isSelect ? VISIBLE : INVISIBLE);
        tab_point.setVisibility(isNew ? VISIBLE : INVISIBLE);
    }

    public void setTabViewBackground(boolean isSelect, boolean isNew) {
        tab_name.setTextColor(isSelect ? mContext.getResources().getColor(R.color.color_ff6464) : mContext.getResources().getColor(R.color.color_666666));
        tab_select.setVisibility(isSelect ? VISIBLE : INVISIBLE);
        tab_point.setVisibility(isNew ? VISIBLE : INVISIBLE);
    }

    public void setTabViewBackground(boolean isSelect) {
        tab_name.setTextColor(isSelect ? mContext.getResources().getColor(R.color.color_ff6464) : mContext.getResources().getColor(R.color.color_666666));
        tab_select.setVisibility(isSelect ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置是否显示点的tab
     *
     * @param state
     */
    public void setPointDisplay(boolean state) {
        tab_point.setVisibility(state ? VISIBLE : INVISIBLE);
    }
}
