/*
 * A horizontal scroll view that adds no behavior to GonHorizontalScrollView; each constructor
 * calls an init that does nothing.
 */
package com.ant.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.gonzalez.view.GonHorizontalScrollView;

/**
 * Horizontal scroll view.
 */
public class DBHScrollView extends GonHorizontalScrollView {


    public DBHScrollView(Context context) {
        super(context);
        init();
    }

    public DBHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DBHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
    }


}
