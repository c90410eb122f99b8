/*
 * Draws a vertical index strip, a bitmap followed by one text row per entry of chars, and turns
 * touches on it into a chosen entry. onDraw sets startY and singleHeight, and dispatchTouchEvent
 * reuses them to map a touch to an index, so touches map correctly only after a draw. The chosen
 * entry goes to the listener and to the optional TextView, and is drawn in a lighter bold color
 * until the finger lifts.
 */
package com.quanoto.xiaohongmao.view.sortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 侧边栏
 */
public class MySideBar extends View {
    private List<String> chars = new ArrayList<String>(Arrays.asList("", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 触摸时，选择的边的位置
    private int choose = -1;
    // 画笔
    private Paint paint = new Paint();
    private TextView mTextDialog;
    /**
     * Top of the strip in pixels. Each draw sets it and touch handling reads it.
     */
    private int startY = 0;
    private int singleHeight = 0;

    public MySideBar(Context context) {
        super(context);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 为点击时显示，字符用的
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_citylist_location_black);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // 获取每个字符的高度
        int height = getHeight() - bitmapHeight * 4;
        int width = getWidth();
        // The divisor is fixed at 28 whatever chars holds. With getHeight() 1000 and a 40 px
        // bitmap, height is 840 and singleHeight is 30, and for 28 entries startY is 0 + 80 = 80,
        // which leaves two bitmap heights above and below the strip.
        singleHeight = height / 28;
        // With fewer entries than 28 there are spare rows, and half of that spare space is added
        // so the list stays centered.
        startY = (height - (singleHeight * chars.size())) / 2 + bitmapHeight * 2;
        canvas.drawBitmap(bitmap, (width - bitmapWidth) / 2, startY, null);

        for (int i = 0; i < chars.size(); i++) {
            paint.setColor(Color.parseColor("#007aff"));
            paint.setAntiAlias(true);
            paint.setTextSize(UIUtil.sp2px(getContext(), 14.0F));
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // Row i is centered horizontally, and its baseline sits at the bottom of its cell, at
            // startY + singleHeight * (i + 1).
            float xPos = (width - paint.measureText(chars.get(i))) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(chars.get(i), xPos, yPos + startY, paint);
            // Resetting drops the bold and the color set for the chosen row, which is why color,
            // antialiasing and size are set again on every pass.
            paint.reset();
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // This is the row under the finger. With startY 80 and singleHeight 30, y = 200 gives (200
        // - 80) / 30 = 4, the entry "D" in the default list.
        int c = (int) ((y - startY) / singleHeight);

        switch (action) {
            default:
                // The unclamped index is compared with the last choice and then clamped into
                // 0..chars.size() - 1, so a touch above or below the strip picks the first or the
                // last entry.
                if (oldChoose != c) {
                    if (c <= 0) {
                        c = 0;
                    } else if (c >= chars.size()) {
                        c = chars.size() - 1;
                    }

                    if (listener != null) {
                        listener.onTouchingLetterChanged(chars.get(c));
                    }
                    //显示
                    if (mTextDialog != null) {
                        mTextDialog.setText(chars.get(c));
                        // Index 0 is the empty entry, so touching the bitmap row hides the letter
                        // display.
                        if (!TextUtils.isEmpty(chars.get(c))) {
                            mTextDialog.setVisibility(View.VISIBLE);
                        } else {
                            mTextDialog.setVisibility(View.INVISIBLE);
                        }
                    }

                    choose = c;
                    invalidate();
                }
                break;
            // Lifting the finger clears the choice and hides the display without notifying the
            // listener.
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return true;
    }

    // 设置字符
    public void setChars(ArrayList<String> chars) {
        if (chars == null || chars.size() == 0) {
            return;
        }
        // The caller's list is sorted, changed and kept as the field, so later edits by the caller
        // reach the sidebar.
        Collections.sort(chars);
        if (chars.contains("#")) {
            chars.remove(0);
            chars.add(0, "#");
        }
        // The empty entry at index 0 keeps the bitmap's slot, as in the default list.
        chars.add(0, "");
        this.chars = chars;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

}
