/*
 * A GonViewGroup whose four constructors each pass their arguments to the base class and then call
 * an empty init hook.
 */
package com.ant.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.gonzalez.layout.GonViewGroup;

public class DBViewGroup extends GonViewGroup {


    public DBViewGroup(Context context) {
        super(context);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

}
