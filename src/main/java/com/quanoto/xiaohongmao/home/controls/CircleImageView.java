/*
 * Clips drawing to a circle centred in the padded content area, then lets ImageView draw the image
 * inside it. Example: a 100 by 80 view with no padding gives a circle centred at (50, 40) with
 * radius 40.
 */
package com.quanoto.xiaohongmao.home.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：按内容区内切圆裁剪后再画图片，任何 Drawable 都适用。
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * One path is reused and reset on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        clipPath.reset();
        clipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // save and restore confine the clip to this view's own drawing, so nothing drawn on the
        // canvas afterwards is clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
