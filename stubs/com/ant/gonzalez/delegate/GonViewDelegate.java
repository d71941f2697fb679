/*
 * Stand-in for com.ant.gonzalez.delegate.GonViewDelegate (screen-adaptation library, not served
 * anywhere): holds one view's size, margins and paddings in design px of a 1920x1080 screen and
 * writes them, scaled by GonScreenAdapter, into the view's padding and layout params. Widths and
 * left/right values scale with the screen width, heights and top/bottom values with its height.
 */
package com.ant.gonzalez.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.IGonView;
import com.ant.gonzalez.R;

public class GonViewDelegate implements IGonView {

    /** A size or margin never given in design px: the layout params keep their own value. */
    private static final int UNSET = Integer.MIN_VALUE;

    private final View view;
    private int width = UNSET, height = UNSET;
    private int marginLeft = UNSET, marginTop = UNSET, marginRight = UNSET, marginBottom = UNSET;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public GonViewDelegate(View view) {
        this.view = view;
    }

    /**
     * Reads the gon_* attributes of the GonView styleable. Paddings and the text size are applied
     * at once; size and margins reach the layout params in setLayoutParams.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        try {
            width = ta.getInt(R.styleable.GonView_gon_layout_width, UNSET);
            height = ta.getInt(R.styleable.GonView_gon_layout_height, UNSET);
            int margin = ta.getInt(R.styleable.GonView_gon_layout_margin, UNSET);
            marginLeft = ta.getInt(R.styleable.GonView_gon_layout_marginLeft, margin);
            marginTop = ta.getInt(R.styleable.GonView_gon_layout_marginTop, margin);
            marginRight = ta.getInt(R.styleable.GonView_gon_layout_marginRight, margin);
            marginBottom = ta.getInt(R.styleable.GonView_gon_layout_marginBottom, margin);
            int padding = ta.getInt(R.styleable.GonView_gon_padding, UNSET);
            int left = ta.getInt(R.styleable.GonView_gon_paddingLeft, padding);
            int top = ta.getInt(R.styleable.GonView_gon_paddingTop, padding);
            int right = ta.getInt(R.styleable.GonView_gon_paddingRight, padding);
            int bottom = ta.getInt(R.styleable.GonView_gon_paddingBottom, padding);
            if (left != UNSET) setGonPaddingLeft(left);
            if (top != UNSET) setGonPaddingTop(top);
            if (right != UNSET) setGonPaddingRight(right);
            if (bottom != UNSET) setGonPaddingBottom(bottom);
            int textSize = ta.getInt(R.styleable.GonView_gon_textSize, UNSET);
            if (textSize != UNSET && view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        GonScreenAdapter.getInstance().scaleY(textSize));
            }
        } finally {
            ta.recycle();
        }
    }

    /** Writes the scaled design size and margins into params, before the view takes them. */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        if (width != UNSET) {
            params.width = width < 0 ? width : adapter.scaleX(width);
        }
        if (height != UNSET) {
            params.height = height < 0 ? height : adapter.scaleY(height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            if (marginLeft != UNSET) mlp.leftMargin = adapter.scaleX(marginLeft);
            if (marginTop != UNSET) mlp.topMargin = adapter.scaleY(marginTop);
            if (marginRight != UNSET) mlp.rightMargin = adapter.scaleX(marginRight);
            if (marginBottom != UNSET) mlp.bottomMargin = adapter.scaleY(marginBottom);
        }
    }

    /** Re-applies size and margins to the params the view holds and lays it out again. */
    private void applyLayoutParams() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            setLayoutParams(params);
            view.setLayoutParams(params);
        }
    }

    private void applyPadding() {
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        view.setPadding(adapter.scaleX(paddingLeft), adapter.scaleY(paddingTop),
                adapter.scaleX(paddingRight), adapter.scaleY(paddingBottom));
    }

    private static int design(int value) {
        return value == UNSET ? 0 : value;
    }

    /** MATCH_PARENT and WRAP_CONTENT (negative) are kept as they are. */
    @Override
    public void setGonSize(int width, int height) {
        this.width = width;
        this.height = height;
        applyLayoutParams();
    }

    @Override
    public void setGonPadding(int gonPadding) {
        setGonPadding(gonPadding, gonPadding, gonPadding, gonPadding);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        paddingLeft = gonPaddingLeft;
        paddingTop = gonPaddingTop;
        paddingRight = gonPaddingRight;
        paddingBottom = gonPaddingBottom;
        applyPadding();
    }

    @Override
    public int getGonPaddingTop() {
        return paddingTop;
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        paddingTop = gonPaddingTop;
        view.setPadding(view.getPaddingLeft(), GonScreenAdapter.getInstance().scaleY(gonPaddingTop),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public int getGonPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        paddingLeft = gonPaddingLeft;
        view.setPadding(GonScreenAdapter.getInstance().scaleX(gonPaddingLeft), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public int getGonPaddingRight() {
        return paddingRight;
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        paddingRight = gonPaddingRight;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                GonScreenAdapter.getInstance().scaleX(gonPaddingRight), view.getPaddingBottom());
    }

    @Override
    public int getGonPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        paddingBottom = gonPaddingBottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), GonScreenAdapter.getInstance().scaleY(gonPaddingBottom));
    }

    @Override
    public int getGonMarginLeft() {
        return design(marginLeft);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        marginLeft = gonMarginLeft;
        applyLayoutParams();
    }

    @Override
    public int getGonMarginTop() {
        return design(marginTop);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        marginTop = gonMarginTop;
        applyLayoutParams();
    }

    @Override
    public int getGonMarginRight() {
        return design(marginRight);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        marginRight = gonMarginRight;
        applyLayoutParams();
    }

    @Override
    public int getGonMarginBottom() {
        return design(marginBottom);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        marginBottom = gonMarginBottom;
        applyLayoutParams();
    }

    @Override
    public int getGonWidth() {
        return design(width);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        width = gonWidth;
        applyLayoutParams();
    }

    @Override
    public int getGonHeight() {
        return design(height);
    }

    @Override
    public void setGonHeight(int gonHeight) {
        height = gonHeight;
        applyLayoutParams();
    }

    @Override
    public void setGonMargin(int gonMargin) {
        setGonMargin(gonMargin, gonMargin, gonMargin, gonMargin);
    }

    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        marginLeft = gonMarginLeft;
        marginTop = gonMarginTop;
        marginRight = gonMarginRight;
        marginBottom = gonMarginBottom;
        applyLayoutParams();
    }
}
