/*
 * Subclasses Glide's BitmapTransformation. Glide hands transform a pooled bitmap and the target
 * size, and calls updateDiskCacheKey while building the cache key.
 */
package com.welrovan.cabletv.home.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 *  Glide 变换占位实现，不做任何处理
 */
public class RoundedCorners extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return null;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        
    }
}
