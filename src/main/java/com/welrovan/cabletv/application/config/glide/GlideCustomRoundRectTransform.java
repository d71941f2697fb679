package com.welrovan.cabletv.application.config.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welrovan.cabletv.utils.ResUtil;

import java.security.MessageDigest;

/**
 * 自定义圆角，提供对应的圆角功能。
 */
public class GlideCustomRoundRectTransform extends BitmapTransformation {

    /**
     * The radius is in pixels of the output bitmap. Two constructors convert it with px2GonX,
     * while the Context-plus-flags one uses it unchanged.
     */
    private float radius;
    //左上圆角
    private boolean isLeftTop;
    //右上圆角
    private boolean isRightTop;
    //左边下圆角
    private boolean isLeftBottom;
    //右边下圆角
    private boolean isRightBotoom;

    /**
     * 默认所有角都附带圆角
     *
     * @param context
     * @param radiusPx
     */
    public GlideCustomRoundRectTransform(Context context, int radiusPx) {
        // All four corner flags are set, so roundCrop keeps every corner rounded.
        this.radius = ResUtil.px2GonX(radiusPx);
        this.isLeftTop = this.isRightTop = this.isLeftBottom = this.isRightBotoom = true;
    }

    /**
     * 部分圆角
     *
     * @param radiusPx
     * @param isLeftTop
     * @param isRightTop
     * @param isLeftBottom
     * @param isRightBotoom
     */
    public GlideCustomRoundRectTransform(int radiusPx, boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBotoom) {
        this.radius = ResUtil.px2GonX(radiusPx);
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBotoom = isRightBotoom;
    }


    /**
     * 按指定角度配置圆角
     *
     * @param context
     * @param radiusPx
     * @param isLeftTop
     * @param isRightTop
     * @param isLeftBottom
     * @param isRightBotoom
     */
    public GlideCustomRoundRectTransform(Context context, int radiusPx, boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBotoom) {
        this.radius = radiusPx;
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBotoom = isRightBotoom;
    }

    /**
     * The source is painted through a shader onto a same-size bitmap as a rounded rectangle.
     * Radius-sized squares are then drawn over every unflagged corner to restore its square edge.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap is reused when one fits, and a new one is created otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //默认是把四个角都变成圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //指定某个方位上的是否要变成方角
        if (!isLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!isLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!isRightBotoom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return result;
    }

    /**
     * The output keeps the source size; outWidth and outHeight are not used.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
