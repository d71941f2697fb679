package com.welrovan.cabletv.home.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home pages. Its pages come from a fragment adapter that resumes only the
 * current page, and each page builds its content when it is first resumed (LazyFragment), so the
 * neighbour pages the pager keeps stay empty until they are shown.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
