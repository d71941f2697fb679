/*
 * Shows a title and a subtitle in two marquee-capable text views inflated into this
 * RelativeLayout. setTitle and setSubTitle replace the text only when the new value is non-empty
 * and differs from what is shown. execGainFoucs switches the marquee on or off for both views
 * together by toggling their selected state.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.home.R;

/**
 * 每个界面底部显示标题布局
 *
 */
public class EveryBottomBar extends RelativeLayout {

    private MTextView mTitle;
    private MTextView mSubTitle;

    public EveryBottomBar(Context context) {
        this(context,null);
    }

    public EveryBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EveryBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root with attach true puts the layout's views under this bar, so the
        // lookups below search it.
        final View inflate = inflater.inflate(R.layout.view_every_bottom, this, true);

        mTitle = (MTextView) inflate.findViewById(R.id.title);
        mSubTitle = (MTextView) inflate.findViewById(R.id.subtitle);

        // A marquee only scrolls while its view is selected, and execGainFoucs controls that.
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mSubTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * 根据参数，设置标题
     * @param title
     * @param scale
     */
    public void setTitle(String title, int scale) {
        // A null or empty title is ignored and the previous one stays; identical text is skipped,
        // so setText runs only on a real change. The scale argument is not read.
        if (!TextUtils.isEmpty(title) && !title.equals(mTitle.getText().toString())) {
            mTitle.setText(title);
        }
    }

    /**
     * 根据参数，设置副标题
     * @param subTitle
     * @param scale
     */
    public void setSubTitle(String subTitle, int scale) {
        // Same rule as setTitle: empty input keeps the old subtitle, and scale is not read.
        if (!TextUtils.isEmpty(subTitle) && !subTitle.equals(mSubTitle.getText().toString())) {
            mSubTitle.setText(subTitle);
        }
    }

    /**
     * 获得焦点后处理选中变化
     * @param selected
     */
    public void execGainFoucs(boolean selected) {
        // Both views always share one selected state, so their marquees start and stop together.
        mTitle.setSelected(selected);
        mSubTitle.setSelected(selected);
    }
}
