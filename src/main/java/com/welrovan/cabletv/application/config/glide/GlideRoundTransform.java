/*
 * Rounds the corners of a Glide-loaded image. transform draws the source bitmap through a shader
 * into a pooled ARGB_8888 bitmap of the same size, clipped to a rounded rectangle of the given
 * radius; outWidth and outHeight are not used. equals, hashCode and updateDiskCacheKey all depend
 * on ID and radius, so transforms with equal radii share cache entries and different radii do not.
 */
package com.welrovan.cabletv.application.config.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds all four corners of the image with one radius in screen px.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.welrovan.cabletv.application.config.glide.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(int radiusPx) {
        this.radius = radiusPx;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of zero or less returns the input unchanged, without taking a bitmap from the
        // pool.
        if (radius <= 0) {
            return toTransform;
        }
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // Keeps the corners outside the rounded rectangle transparent instead of filled.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        // Detaches the canvas so that it holds no reference to the bitmap that is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius goes in as four big-endian bytes after the ID bytes; for example, radius 12
        // adds 00 00 00 0C.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
