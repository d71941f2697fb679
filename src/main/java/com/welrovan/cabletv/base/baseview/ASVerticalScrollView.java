/*
 * Scroll view on GonScrollView that reports every scroll position change to one optional
 * OnScrollChanged listener.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.gonzalez.view.GonScrollView;

public class ASVerticalScrollView extends GonScrollView {

    public ASVerticalScrollView(Context context) {
        super(context);
    }

    public ASVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ASVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ASVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 滚动变化时的回调方法，x，y为当前滚动位置，oldX，oldY为原来的滚动位置。
     */
    public interface OnScrollChanged {
        void onScroll(int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private OnScrollChanged mOnScrollChanged;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs before the listener, so the listener sees the view already at
        // (l, t), with (oldl, oldt) the position before.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }

    }

    public void setOnScrollChanged(OnScrollChanged onScrollChange) {
        mOnScrollChanged = onScrollChange;
    }

}
