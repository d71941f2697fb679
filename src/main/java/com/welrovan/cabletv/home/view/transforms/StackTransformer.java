/*
 * Turns the ViewPager's horizontal slide into a stacked vertical transition.
 */
package com.welrovan.cabletv.home.view.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 前一页垂直移出，后一页留在原位叠在下面
 */
public class StackTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);
        // Pages at or right of the current one (position >= 0) keep offset 0, so the incoming page
        // sits still beneath the outgoing one.
        view.setTranslationY(position < 0 ? position * view.getHeight() : 0f);
    }
}
