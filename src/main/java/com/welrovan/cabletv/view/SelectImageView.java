/*
 * An AppCompat image view whose selected state behaves as in its superclass, with a setter that
 * stores a Boolean callback.
 */
package com.welrovan.cabletv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ant.xfunc.func.XFunc1;

public class SelectImageView extends AppCompatImageView {

    /**
     * This is the Boolean callback stored by setSelectListener; it is null until that method is
     * called.
     */
    XFunc1<Boolean> selectListener ;

    public SelectImageView(Context context) {
        super(context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void setSelectListener(XFunc1<Boolean> selectListener) {
        this.selectListener = selectListener;
    }
}
