/*
 * Scales, fades and vertically shifts ViewPager pages, shrinking only those leaving toward the
 * left while pages at position 0 to 1 keep full size.
 */
package com.welrovan.cabletv.home.view.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * This transformer scales and fades in / out pages.
 */
public class ZoomOutTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
            // Resetting scale undoes any shrink applied while the page sat at a negative position.
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (-1 < position && position < 0) {
            // Shrinks with distance but floors at MIN_SCALE: position -0.05 gives 0.95, and -0.5
            // gives 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                page.setTranslationX(hMargin - vMargin / 2);
            } else {
                page.setTranslationX(-hMargin + vMargin / 2);
            }
            // Scale the page down (between MIN_SCALE and 1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // For example, position -0.3 gives alpha 0.7; beyond one page, alpha stays 0.
            alpha = position + 1;
        }
        page.setAlpha(alpha);
        // Cancels the pager's horizontal slide, then offsets the page vertically by one page
        // height per unit of position.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());

    }
}
