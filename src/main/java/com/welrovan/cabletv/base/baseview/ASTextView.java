/*
 * Text view built on DBTextView that reads an asTextStyle attribute, turns off font padding, and
 * switches ellipsize between marquee and end as the marquee starts and stops. Touch and pre-IME
 * key events go to a ClickDelegateImpl first. Click and long-click listeners follow the same
 * touch-mode scheme as ASRelativeLayout: registered in touch mode they go to the platform view,
 * otherwise the delegate also gets them and handles dispatch.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ant.palaemon.view.DBTextView;
import com.welrovan.cabletv.base.baseview.ext.fuctionclick.ClickDelegateImpl;
import com.welrovan.cabletv.ui.R;

/**
 * 跑马灯
 */

public class ASTextView extends DBTextView {
    /**
     * Possible values of the asTextStyle attribute; 3 (SY_BLACK_REGULAR) is used when the
     * attribute is absent from the XML.
     */
    private static final int SY_BLACK_MEDIUM = 1;
    private static final int SY_BLACK_NORMAL = 2;
    private static final int SY_BLACK_REGULAR = 3;
    private static final int SY_SONG_BOLD = 4;

    private int asTextStyle;
    private ClickDelegateImpl clickDelegate;
    private View.OnClickListener listener;

    public ASTextView(Context context) {
        this(context, null);
        initView(context, null);
    }

    public ASTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context, attrs);
    }

    public ASTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With a null attribute set nothing is read and asTextStyle keeps its current value, 0 on
        // a new instance.
        if (attrs != null) {
            // The catch ignores any failure reading the value and leaves the field unchanged,
            // while finally always recycles the TypedArray.
            TypedArray tr = context.obtainStyledAttributes(attrs, R.styleable.ASTextView);
            try {
                asTextStyle = tr.getInt(R.styleable.ASTextView_asTextStyle, SY_BLACK_REGULAR);

            } catch (Exception e) {

            } finally {
                tr.recycle();
            }

        }
        clickDelegate = new ClickDelegateImpl(this);
        setIncludeFontPadding(false);
    }

    @Override
    public void startMarquee() {
        // Marquee ellipsize is set before the parent starts scrolling so the text can move;
        // stopping restores END so overflowing text shows an ellipsis again.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        super.startMarquee();
    }

    @Override
    public void stopMarquee() {
        super.stopMarquee();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return clickDelegate.dispatchTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return clickDelegate.dispatchKeyEventPreIme(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        if (isInTouchMode()) {
            super.setOnLongClickListener(v -> l != null && l.onLongClick(v));
            return;
        }
        clickDelegate.setOnLongClickListener(l);
        super.setOnLongClickListener(v -> l != null && l.onLongClick(v));

    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (isInTouchMode()) {
            super.setOnClickListener(l);
            return;
        }
        clickDelegate.setOnClickListener(l);
        this.listener = l;
        // 点击由 clickDelegate 分发，这里只保留可点击状态
        super.setOnClickListener(v -> {});
    }


}
