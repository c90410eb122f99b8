/*
 * Loads images from a URL into an ImageView through Glide, either as they are, cropped to a circle
 * with an optional ring, or with rounded corners. Every call skips Glide's fade-in with
 * dontAnimate, and the variants that take a placeholder show it both while loading and on failure.
 * The circle and rounded variants pass the decoded bitmap to the nested ShapeTransformation, which
 * redraws it through a bitmap shader onto a new ARGB bitmap. getInstance creates one instance
 * lazily, and that instance holds no state.
 */
package com.quanoto.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载：普通、圆形、圆角
 */
public class ImageLoadedrManager {
    private static ImageLoadedrManager instance;

    private ImageLoadedrManager() {
    }

    /**
     * The instance is created on the first call, and that same instance is returned afterwards.
     */
    public static ImageLoadedrManager getInstance() {
        if (instance == null) {
            instance = new ImageLoadedrManager();
        }
        return instance;
    }

    public void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public void display(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }

    public void displayCycle(Context context, String url, ImageView imageView, int placeholder) {
        // A border width of 0 makes ShapeTransformation skip the ring branch, so the colour 0
        // passed here is never drawn.
        displayCycle(context, url, imageView, placeholder, 0, 0);
    }

    /**
     * borderWidth in px; borderColor is a colour value, drawn only when borderWidth > 0.
     */
    public void displayCycle(Context context, String url, ImageView imageView, int placeholder, int borderWidth, int borderColor) {
        // The radius is passed as 0 because the circle branch ignores it and takes the circle's
        // radius from the bitmap size.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate()
                .bitmapTransform(new ShapeTransformation(context, true, 0, borderWidth, borderColor))
                .into(imageView);
    }

    /**
     * radius in dp.
     */
    public void displayRound(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so the bitmap already fills the view's size before its corners
        // are rounded. The radius is converted from dp to px, so 8 dp at density 2.0 gives 16 px.
        // No placeholder or error image is set here.
        Glide.with(context).load(url).dontAnimate()
                .bitmapTransform(new CenterCrop(context),
                        new ShapeTransformation(context, false, UIUtil.dip2px(context, radius), 0, 0))
                .into(imageView);
    }

    /**
     * Crops to a circle (centred square) or rounds the corners, with an optional circle border.
     */
    private static class ShapeTransformation extends BitmapTransformation {
        private final boolean circle;
        private final int radius;
        private final int borderWidth;
        private final int borderColor;

        ShapeTransformation(Context context, boolean circle, int radius, int borderWidth, int borderColor) {
            super(context);
            this.circle = circle;
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // For a circle the source is cut to its centred square: a 300x200 bitmap gives size
            // 200, left 50 and top 0, so the result is 200x200 and the shader is shifted 50 px
            // left.
            int width = source.getWidth();
            int height = source.getHeight();
            int left = 0;
            int top = 0;
            if (circle) {
                int size = Math.min(width, height);
                left = (width - size) / 2;
                top = (height - size) / 2;
                width = size;
                height = size;
            }
            // Glide's pool supplies a bitmap of the needed size when it has one, and a new one is
            // allocated only when it returns null.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The shift is applied only when the square comes from an off-centre position. Without
            // it the circle would show the top-left part of the source.
            if (left != 0 || top != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setTranslate(-left, -top);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            if (circle) {
                // A stroke is centred on its path, so the ring is drawn at radius r minus half the
                // border width. With r 100 and width 4 it is drawn at 98 and covers 96 to 100,
                // staying inside the bitmap.
                float r = width / 2f;
                canvas.drawCircle(r, r, r, paint);
                if (borderWidth > 0) {
                    Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                    border.setStyle(Paint.Style.STROKE);
                    border.setStrokeWidth(borderWidth);
                    border.setColor(borderColor);
                    canvas.drawCircle(r, r, r - borderWidth / 2f, border);
                }
            } else {
                // The corner radius is in px and is used for both x and y. No shader shift applies
                // here, because left and top stay 0 when circle is false.
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so it changes with every parameter. A circle
            // with a 2 px border of colour 0 gives ShapeTransformationtrue0_2_0.
            return "ShapeTransformation" + circle + radius + "_" + borderWidth + "_" + borderColor;
        }
    }
}
