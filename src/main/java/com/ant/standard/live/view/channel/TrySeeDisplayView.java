/*
 * Displays the remaining trial time. setLeftTime formats the milliseconds with the mm:ss pattern
 * and prefixes a resource string. It then appends a fragment containing a colored font tag and
 * renders the whole string with Html.fromHtml.
 */
package com.ant.standard.live.view.channel;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.R;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TimeUtils;

public class TrySeeDisplayView extends GonLinearLayout {
    private final GonTextView tvLefTime;
    private Context mContext;

    public TrySeeDisplayView(Context context) {
        this(context, null);
    }

    public TrySeeDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.try_see_display_view_layout, this, true);
        // Both margins are scaled through the screen adapter's horizontal scale, including the top
        // margin.
        setGonMarginRight(GonScreenAdapter.getInstance().scaleX(50));
        setGonMarginTop(GonScreenAdapter.getInstance().scaleX(40));
        tvLefTime =  findViewById(R.id.tv_try_see_left_time);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setLeftTime(long millis) {
        tvLefTime.setText(Html.fromHtml(generateTime(millis) ));
    }

    /**
     * Returns markup, not display text. Because the whole result is parsed as HTML, any markup in
     * the resource string is interpreted too.
     */
    public String generateTime(long milliseconds) {
        String etime = TimeUtils.millis2String(milliseconds, "mm:ss");
        return ResUtil.getString(R.string.try_see_display_count_down) +etime + "\r按<font color='#FFAC27'>【右键】</font> 开通会员";
    }
}
