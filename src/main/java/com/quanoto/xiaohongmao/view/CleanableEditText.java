/*
 * Keeps the clear icon in the right compound slot in step with focus and text. The constructor, an
 * internal TextWatcher and onFocusChanged all call updateClearIcon, which rebuilds the compound
 * drawables each time. onTouchEvent clears the text on ACTION_UP inside the icon's band and still
 * passes the event on, so normal cursor handling continues.
 */
package com.quanoto.xiaohongmao.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanoto.xiaohongmao.app.R;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标，点图标清空文字（会触发外部的 TextWatcher）。
 * 其它方向的 drawable 保持 XML 里的设置。
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_edit_clear);
        // Bounds must be set because setCompoundDrawables uses them as given; they also supply the
        // icon width for the touch test.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Text set from XML arrives in the super constructor before the watcher exists, so the
        // icon is brought in line here once.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Any right drawable set in XML is replaced; slot 2 holds only the clear icon or null.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起点落在清除图标的横向范围内就清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Example: width 300, paddingRight 20 and an icon 40 wide give a hit band of x from
            // 240 to 280.
            int right = getWidth() - getPaddingRight();
            if (event.getX() >= right - clearDrawable.getBounds().width() && event.getX() <= right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
