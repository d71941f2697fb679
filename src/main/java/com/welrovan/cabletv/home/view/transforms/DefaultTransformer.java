/*
 * Fades pages by their distance from the current one and shifts them vertically instead of
 * horizontally.
 */
package com.welrovan.cabletv.home.view.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面垂直移入移出，同时透明度渐变
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        float alpha = 0;
        // For example, position 0.25 gives alpha 0.75; a page a full page or more away stays at
        // alpha 0.
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }

        page.setAlpha(alpha);
        // Cancels the ViewPager's own horizontal slide so only the vertical offset set below
        // shows.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }

}
