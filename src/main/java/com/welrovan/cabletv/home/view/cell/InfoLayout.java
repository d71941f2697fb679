/*
 * Holds two text views for a video's format and score, looked up once the layout is inflated. Each
 * update method shows its value, or clears and hides the view when the value is null or empty.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.cabletv.home.R;

/**
 * Description:  视频的详细信息，如评分、 格式
 */

public class InfoLayout extends LinearLayout {
    private static final String sFORMAT_4K = "4K";

    private TextView mVideoFormat;
    private TextView mScroe;

    public InfoLayout(Context context) {
        this(context, null);
    }

    public InfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views exist only after inflation from XML, so the update methods must not run
        // before onFinishInflate or they hit a null view.
        mVideoFormat = (TextView) findViewById(R.id.format);
        mScroe = (TextView) findViewById(R.id.scroe);
    }

    /**
     * 更新视频格式
     */
    public void updateVideoFormat(String videoFormat) {
        if (TextUtils.isEmpty(videoFormat)) {
            // Clearing the text as well as hiding it keeps a stale value from reappearing if the
            // view is later made visible by other code.
            mVideoFormat.setText("");
            mVideoFormat.setVisibility(GONE);
        } else {
            mVideoFormat.setText(videoFormat);
            mVideoFormat.setVisibility(VISIBLE);
        }

    }

    /**
     * 更新评分
     */
    public void updateVideoScroe(String score) {
        if (TextUtils.isEmpty(score)) {
            mScroe.setText("");
            mScroe.setVisibility(GONE);
        } else {
            mScroe.setText(score);
            mScroe.setVisibility(VISIBLE);
        }
    }
}
