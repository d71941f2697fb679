/*
 * Text view that applies the FontHelper.NUM_NORMAL typeface at construction and offers a helper
 * that measures a view's natural height.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ant.palaemon.view.DBTextView;
import com.welrovan.cabletv.configuration.font.FontHelper;

public class ASTextViewRemovePadding extends DBTextView {


    public ASTextViewRemovePadding(Context context) {
        this(context, null);
    }

    public ASTextViewRemovePadding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASTextViewRemovePadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontHelper.NUM_NORMAL.get());
        removeDefaultPadding();
    }

    public void removeDefaultPadding() {
    }


    /**
     * Measures the given view with UNSPECIFIED width and height, so the result is the height its
     * content wants with no parent limit; this overwrites that view's measured size until its next
     * layout pass.
     */
    public int getViewHeight(View view) {
        // 手动执行测量，以获取测量后的高度
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
