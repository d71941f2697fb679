/*
 * Shows a title either as one text line or as a title-and-subtitle pair, and runs the marquee on
 * whichever title text is active. onFinishInflate looks up the child views by id, so both
 * setRowAndText and setVisibility need the layout inflated first. setRowAndText stores the mode in
 * isOneRow, and setVisibility later reads it to pick which title to select, since a selected
 * TextView is what scrolls a marquee.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.cabletv.home.R;

public class CustomCellLayoutTitle extends LinearLayout {
    private TextView mOneRow;
    private TextView mTwoRowTitle;
    private TextView mTwoRowSubtitle;
    private LinearLayout mTwoRowLayout;
    /**
     * Defaults to false, so until setRowAndText picks one row, setVisibility selects the two-row
     * title.
     */
    private boolean isOneRow;

    public CustomCellLayoutTitle(Context context) {
        this(context, null);
    }

    public CustomCellLayoutTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCellLayoutTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mOneRow = findViewById(R.id.oneRow);
        mTwoRowTitle = findViewById(R.id.twoRowTitle);
        mTwoRowSubtitle = findViewById(R.id.twoRowSubtitle);
        mTwoRowLayout = findViewById(R.id.twoRowLayout);
    }


    @Override
    public void setVisibility(int visibility) {
        // Only the active title's selected state is changed; the inactive title keeps whatever
        // state it had.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            //开启跑马灯
            if (isOneRow) {
                mOneRow.setSelected(true);
            } else {
                mTwoRowTitle.setSelected(true);
            }
        } else {
            //关闭跑马灯
            if (isOneRow) {
                mOneRow.setSelected(false);
            } else {
                mTwoRowTitle.setSelected(false);
            }
        }
    }

    public void setRowAndText(int rows, String title, String subTitle) {
        // Any rows value other than 1 or 2 changes nothing, not even isOneRow.
        switch (rows) {
            case 1:
                isOneRow = true;
                // Text is written only on the switch into one-row mode, so a repeat call with rows
                // 1 keeps the text already shown.
                if (mOneRow.getVisibility() != View.VISIBLE) {
                    mOneRow.setText(title);
                    mOneRow.setVisibility(View.VISIBLE);
                }
                if (mTwoRowLayout.getVisibility() == View.VISIBLE) {
                    mTwoRowLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                isOneRow = false;
                if (mOneRow.getVisibility() == View.VISIBLE) {
                    mOneRow.setVisibility(View.GONE);
                }
                // As in one-row mode, both texts are written only when the pair is being made
                // visible, so a repeat call with rows 2 leaves them as they were.
                if (mTwoRowLayout.getVisibility() != View.VISIBLE) {
                    mTwoRowTitle.setText("" + title);
                    mTwoRowSubtitle.setText("" + subTitle);
                    mTwoRowLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
