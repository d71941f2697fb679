/*
 * An image view that skips redundant image loads. A resource id is applied only when it differs
 * from the last id set. A bitmap is applied only when the current drawable does not already hold
 * an identical one.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ant.gonzalez.view.GonImageView;

/**
 * <pre>
 *     @desc   : 避免频繁加载和图片一样的设置不进行处理
 *     @path   : com.welrovan.cabletv.home.view.MImageView
 *     @pkName : com.welrovan.cabletv.home.view
 * </pre>
 */

public class MImageView extends GonImageView {
    /**
     * The last id applied by setImageResource, or 0 after a bitmap. It starts at 0, so a first
     * setImageResource(0) is skipped.
     */
    private int mResourceId;

    public MImageView(Context context) {
        this(context, null);
    }

    public MImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        if (this.mResourceId != resId) {
            this.mResourceId = resId;
            super.setImageResource(resId);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Cleared so that a later setImageResource with the earlier id loads again and is not
        // treated as unchanged.
        mResourceId = 0;

        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            super.setImageBitmap(bm);
        } else {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                super.setImageBitmap(bm);
            } else {
                // Bitmap.sameAs compares size, config and pixels, so an equal copy is skipped,
                // while a null bm never matches and is passed on.
                if (!bitmap.sameAs(bm)) {
                    super.setImageBitmap(bm);
                }
            }
        }
    }
}
