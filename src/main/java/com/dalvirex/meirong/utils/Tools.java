/*
 * Wraps Glide loads into an ImageView in three variants (plain, head image without animation, and
 * rounded corners) and formats the current time. Each load shows the placeholder both while
 * loading and on failure. The rounded variant chains CenterCrop with the private RoundCorners
 * transformation, which redraws the cropped bitmap through a shader inside a rounded rectangle.
 */
package com.dalvirex.meirong.utils;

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

import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {

    /**
     * 加载图片，placeholder为0时不显示占位图
     */
    public static void loadImage(Context context, Object path, ImageView imageView, int placeholder) {
        // The same resource serves as both placeholder and error image, so a failed load looks the
        // same as one still in progress.
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载头像（圆形控件，不做渐变动画）
     */
    public static void loadHeadImage(Context context, String path, ImageView imageView, int placeholder) {
        // dontAnimate sets the final image directly instead of cross-fading it over the
        // placeholder.
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadYuanjiaoImage(Context context, String path, ImageView imageView, int placeholder) {
        // CenterCrop runs first, so the corners are rounded on the bitmap already cropped to the
        // view's shape.
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new RoundCorners(context, 6))
                .into(imageView);
    }

    /**
     * 按格式取当前时间，如 yyyyMMddHHmmss
     */
    public static String getCurrentTime(String pattern) {
        // A new formatter is built on each call using the default locale and time zone; for
        // example, pattern yyyyMMddHHmmss gives 14 digits.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 圆角变换，radiusDp为圆角半径（dp）
     */
    private static class RoundCorners extends BitmapTransformation {
        private final float radius;

        RoundCorners(Context context, int radiusDp) {
            super(context);
            // The dp radius becomes pixels; for example, on a density-3 screen, 6 dp gives 18 px.
            radius = context.getResources().getDisplayMetrics().density * radiusDp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // A bitmap of matching size is reused from Glide's pool when one is available, and a
            // new one is allocated only when the pool returns null.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // With the source as a clamped shader, drawing the rounded rectangle copies the source
            // pixels inside the rectangle and leaves the four corners undrawn.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id includes the radius, so cached results for different radii never collide.
            return "Tools.RoundCorners" + radius;
        }
    }
}
