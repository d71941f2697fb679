/*
 * Tab cell used by HTabHost, which after the base setup centers the title without margins, uses
 * the common tab color and sets 39 as mOriginalTextSize.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.view.TabHostCell;

/**
 * HTabHost Cell
 */
public class HTabHostCell extends TabHostCell {
    public HTabHostCell(Context context) {
        this(context, null);
    }

    public HTabHostCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTabHostCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        setupPosition();
    }


    /**
     * Runs from initView after the base view exists, because mTitle and its LinearLayout
     * parameters must already be set up.
     */
    public void setupPosition() {
        mOriginalTextSize = 39;
        mTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);
        mTitle.setLayoutParams(layoutParams);
        mTitle.setTextColor(getResources().getColor(R.color.h_tabhostcell_common));
    }
}
