/*
 * A centered vertical column of an image above a text, showing either the no-network state or the
 * general load-error state. init builds both children once and starts in the general state;
 * setState swaps image and text together, and the show methods are shortcuts to it.
 */
package com.welrovan.cabletv.statalayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import android.view.ViewGroup;
import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ResUtil;

/**
 * The error page of the state layouts (layout_error2): the network error or the general one.
 */
public class ErrorView extends GonLinearLayout {
    /**
     * Created in init, so both are non-null after any constructor.
     */
    private GonImageView imageView;
    private GonTextView textView;

    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new GonImageView(getContext());
        addView(imageView);
        imageView.setGonSize(547, 291);
        textView = new GonTextView(getContext());
        addView(textView);
        textView.setGonSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setGonTextSize(32);
        textView.setGonMarginTop(50);
        textView.setTextColor(ResUtil.getColor(getContext(), R.color.base_tv_color));
        // Without this the image and text would stay empty until a show method is called.
        setState(false);
    }

    /**
     * true: the network is out; false: loading failed otherwise.
     */
    public void setState(boolean isNetError) {
        // Both branches set image and text, so switching state never leaves a mix of the two.
        if (isNetError) {
            imageView.setBackgroundResource(R.drawable.img_no_net);
            textView.setText(R.string.no_net_tip);
        } else {
            imageView.setBackgroundResource(R.drawable.img_no_search_result);
            textView.setText(R.string.baseui_load_error);
        }
    }

    public void showNetError() {
        setState(true);
    }

    public void showError() {
        setState(false);
    }

    /**
     * The general error with the given message (the plain error text when it is empty).
     */
    public void showError(String message) {
        // Resets the text first, so a null or empty message falls back to the plain error text;
        // showError("Timeout") shows the general image with Timeout.
        setState(false);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
    }
}
