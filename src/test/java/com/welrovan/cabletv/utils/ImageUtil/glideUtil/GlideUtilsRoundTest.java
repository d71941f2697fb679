/*
 * Writes a 100×100 solid red PNG into the activity's cache. It loads the file into an ASImageView
 * through GlideUtils with FIT_XY and a 30 px GlideRoundTransform, then reads pixels of the bitmap
 * that ends up on screen. Native graphics mode is used so that Robolectric computes real bitmap
 * pixels and alpha.
 */
package com.welrovan.cabletv.utils.ImageUtil.glideUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.welrovan.cabletv.application.config.glide.GlideRoundTransform;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** GlideUtils loads a picture into an ASImageView with its corners rounded by the radius given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideUtilsRoundTest {

    /**
     * A cross-fade leaves a TransitionDrawable, whose layer 1 is the new picture. Anything that is
     * not a BitmapDrawable yields null, which the wait treats as "not loaded yet".
     */
    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void pictureLoadsWithRoundedCorners() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "poster.png");
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ASImageView view = new ASImageView(activity);
        activity.setContentView(view);

        GlideUtils.loadImageViewDefault(file.toURI().toString(), view, R.drawable.item_img_default_bg,
                ImageView.ScaleType.FIT_XY, new GlideRoundTransform(30));
        // Waits.until keeps idling the main looper until a bitmap shows.
        assertTrue(Waits.until(() -> shown(view) != null, ShadowLooper::idleMainLooper));

        Bitmap bitmap = shown(view);
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The centre and the top middle stay red, since rounding only cuts the corners.
        assertEquals(Color.RED, bitmap.getPixel(w / 2, h / 2));
        assertEquals(Color.RED, bitmap.getPixel(w / 2, 0));
        // Outside the 30 px arc the corners are cut away; a point just inside the arc is kept.
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
        // (2,2) lies about 40 px from the arc centre (30,30), beyond the 30 px radius. (w-3,h-3)
        // mirrors it in the opposite corner.
        assertEquals(0, Color.alpha(bitmap.getPixel(w - 3, h - 3)));
        // (15,15) lies about 21 px from (30,30), inside the radius, so it stays red.
        assertEquals(Color.RED, bitmap.getPixel(15, 15));
    }
}
