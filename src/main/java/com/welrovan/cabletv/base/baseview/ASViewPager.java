/*
 * Subclasses DBViewPager without added behaviour, offering only the one- and two-argument
 * constructors.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.layout.DBViewPager;

public class ASViewPager extends DBViewPager{
    public ASViewPager(Context context) {
        super(context);
    }


    public ASViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
