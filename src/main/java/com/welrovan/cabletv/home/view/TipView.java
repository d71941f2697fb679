/*
 * Banner that shows TipManager's latest tip text and hides itself (GONE) when there is none. Its
 * text view comes from layout_tip, which is inflated into the view in onFinishInflate. So
 * updateTip needs the view to have been inflated from XML, because mTextView is set only there.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.utils.TipManager;

public class TipView extends RelativeLayout {

    private static final String TAG = "TipView";
    private TextView mTextView;

    public TipView(Context context) {
        this(context,null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip, this, true);
        mTextView = findViewById(R.id.textView);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    public void hide()
    {
        // Acts only on a VISIBLE view, so an INVISIBLE view stays INVISIBLE.
        if (getVisibility() == View.VISIBLE)
        {
            setVisibility(GONE);
        }
    }

    public void updateTip()
    {
        String value = TipManager.getInstance().getLastValue();
        LogUtils.i(TAG,"updateTip  : "+value);
        // Null or empty text hides the banner; otherwise it is made visible before the text is
        // set.
        if (!TextUtils.isEmpty(value))
        {
            if (getVisibility() != View.VISIBLE)
            {
                setVisibility(VISIBLE);
            }
            mTextView.setText(value);
        }
        else
        {
            if (getVisibility() == View.VISIBLE)
            {
                setVisibility(GONE);
            }
        }

    }
}
