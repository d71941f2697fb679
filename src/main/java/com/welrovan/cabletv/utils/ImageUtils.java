/*
 * Makes new bitmaps from a source: a copied sub-rectangle, a blurred mutable copy, or a copy with
 * rounded corners and an optional border. The blur reads all pixels into an int array once. It
 * then runs box passes that move the pixels back and forth between that array and a second one,
 * and writes the result back into the bitmap only at the end.
 */
package com.welrovan.cabletv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap clipping, blurring and corner rounding.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height) {
        return Bitmap.createBitmap(src, x, y, width, height);
    }

    /**
     * Stack blur: each channel is averaged with weights falling linearly from the pixel out to
     * radius px (a triangle, made here as two box passes of radius/2 each way).
     */
    public static Bitmap stackBlur(Bitmap src, int radius, boolean recycle) {
        // The copy is mutable ARGB_8888 so that setPixels can write into it, and the source is
        // recycled only when the copy is a separate object.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle && result != src) {
            src.recycle();
        }
        // A radius below 1 returns the unblurred copy.
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        // Radius 1 still blurs, with half 1 rather than 0; radius 9 gives half 4, a window of 9
        // px.
        int half = Math.max(1, radius / 2);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp and then columns from tmp back into pixels, so
        // the finished result ends up in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, half, true);
            boxBlur(tmp, pixels, w, h, half, false);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * One box pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            long a = 0, red = 0, g = 0, b = 0;
            // Seeds the sums with the window around index 0. Positions before the start clamp to
            // the first pixel, so with r = 2 the first pixel is counted three times.
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, length) * step];
                // The unsigned shift reads alpha as 0-255; a signed shift would make it negative
                // for alpha above 127.
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the truncated mean of its window, so every channel stays within
                // 0-255.
                out[base + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // Slides the window one step by adding the clamped pixel entering at i + r + 1 and
                // removing the one leaving at i - r. The sums stay right at both edges without
                // being counted again.
                int add = in[base + clamp(i + r + 1, length) * step];
                int sub = in[base + clamp(i - r, length) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * Rounds the corners with the eight radii of Path.addRoundRect (x, y per corner from top
     * left, clockwise), and draws a border of borderSize px when it is above 0.
     */
    public static Bitmap toRoundCorner(Bitmap src, float[] radii, int borderSize, int borderColor) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        // The stroke is centred on the path, so insetting by half the border keeps it inside the
        // bitmap; a border of 4 insets 2 px on each side.
        float inset = borderSize / 2f;
        rect.inset(inset, inset);
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The clamped shader paints the source through the rounded path, and pixels outside the
        // path stay transparent.
        canvas.drawPath(path, paint);
        if (borderSize > 0) {
            // The shader is cleared so that the border is drawn in plain borderColor rather than
            // with the image.
            paint.setShader(null);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderSize);
            canvas.drawPath(path, paint);
        }
        return result;
    }
}
