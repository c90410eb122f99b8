/*
 * Inflates view_menu_item into itself, caches the child views and applies the MenuItem XML
 * attributes once in the constructor. After that, callers change the texts or the arrow icon
 * through setters. For the right-hand image and the red dot, they get the views and change them
 * directly.
 */
package com.quanoto.xiaohongmao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

/**
 * 设置页的一行：左侧图标和文字，右侧文字、图片（头像）、箭头和更新红点。
 * XML 属性（R.styleable.MenuItem）：leftText、leftIcon、rightText、showEnter（默认显示）。
 * 右侧图片没有图时不占位置（布局里是 wrap_content），红点默认隐藏。
 */
public class MenuItem extends RelativeLayout {
    private TextView tvLeft, tvRight;
    private ImageView ivRight, ivEnter;
    private View imRedPoint;

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_menu_item, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivEnter = (ImageView) findViewById(R.id.iv_enter);
        imRedPoint = findViewById(R.id.im_red_point);

        // Attributes are read only here; later changes go through the setters.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
        tvLeft.setText(a.getString(R.styleable.MenuItem_leftText));
        tvRight.setText(a.getString(R.styleable.MenuItem_rightText));
        // 0 when leftIcon is absent, and setCompoundDrawablesWithIntrinsicBounds treats 0 as no
        // drawable, so the text then has no icon.
        int leftIcon = a.getResourceId(R.styleable.MenuItem_leftIcon, 0);
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        ivEnter.setVisibility(a.getBoolean(R.styleable.MenuItem_showEnter, true) ? VISIBLE : GONE);
        // A TypedArray has to be recycled once it has been read.
        a.recycle();
        imRedPoint.setVisibility(GONE);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Returned so callers can load an image, such as an avatar, into it directly.
     */
    public ImageView getRightImage() {
        return ivRight;
    }

    /**
     * 换右侧箭头图标
     */
    public void setRightEnter(@DrawableRes int resId) {
        ivEnter.setImageResource(resId);
    }

    /**
     * Callers switch this dot's visibility themselves; it starts GONE.
     */
    public View getImRedPoint() {
        return imRedPoint;
    }
}
