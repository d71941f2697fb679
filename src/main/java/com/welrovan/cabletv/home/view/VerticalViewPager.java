package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager made vertical by swapping touch axes before the horizontal pager sees them, and by a
 * page transformer that lays its pages out vertically.
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page is moved back over its horizontal offset and down by as much of its height.
        setPageTransformer(true, (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        });
    }

    private MotionEvent swapTouchEvent(MotionEvent event) {
        int width = getWidth();
        int height = getHeight();
        // Axes are scaled to the view's size. Example: a 1920x1080 view maps y 540 to x 960.
        float swappedX = (event.getY() / (float) height) * width;
        float swappedY = (event.getX() / (float) width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Works on a copy, so the caller's event keeps its coordinates.
        return super.onInterceptTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    public boolean handleTouchEvent(KeyEvent event) {
        return false;
    }
}
