/*
 * A bottom label bar that inflates a single title text and controls its marquee from outside. The
 * marquee is stopped at creation and is started or stopped only through execGainFoucs.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.R;

public class MultiLabelBottomBar extends RelativeLayout {
    private ASTextView mTitle;

    public MultiLabelBottomBar(Context context) {
        this(context, null);
    }

    public MultiLabelBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLabelBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this layout, so the inflated root becomes a child of the bar.
        View v = LayoutInflater.from(context).inflate(R.layout.view_multi_label_bottom, this, true);
        mTitle = (ASTextView) v.findViewById(R.id.title);
        mTitle.stopMarquee();
    }

    public void setTitle(String title) {
        // Empty titles are ignored, so an earlier title stays visible. Equal titles skip setText
        // and avoid needless relayout.
        if (!TextUtils.isEmpty(title)) {
            if (!title.equals(mTitle.getText().toString())) {
                LogUtils.i("MultiLabelBottomBar", "setTitle");
                mTitle.setText(title);
            }
        }
    }

    public void execGainFoucs(boolean gainFocus) {
        if (gainFocus) {
            mTitle.startMarquee();
        } else {
            mTitle.stopMarquee();
        }
    }
}
