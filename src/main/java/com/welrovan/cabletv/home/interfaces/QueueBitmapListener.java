/*
 * Single-method callback that is handed a Bitmap, so it can be written as a lambda.
 */
package com.welrovan.cabletv.home.interfaces;

import android.graphics.Bitmap;

/**
 *  位图回调
 */

public interface QueueBitmapListener {

    void onBitmap(Bitmap bitmap);
}
