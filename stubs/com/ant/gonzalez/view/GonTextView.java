/*
 * Stand-in for com.ant.gonzalez.view.GonTextView (screen-adaptation library, not served anywhere): a
 * TextView whose size, margins, paddings and text size are given in design px of a 1920x1080 screen
 * (gon_* attributes or the setGon* methods) and scaled to the real screen by GonViewDelegate.
 */
package com.ant.gonzalez.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.IGonView;
import com.ant.gonzalez.delegate.GonViewDelegate;

public class GonTextView extends TextView implements IGonView {

    private GonViewDelegate gonViewDelegate;

    public GonTextView(Context context) {
        super(context);
        init(context, null);
    }

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        gonViewDelegate = new GonViewDelegate(this);
        gonViewDelegate.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (gonViewDelegate != null) {
            gonViewDelegate.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    /** Design px, scaled with the screen height. */
    public void setGonTextSize(int gonTextSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, GonScreenAdapter.getInstance().scaleY(gonTextSize));
    }

    /** Scrolls the text (ellipsize MARQUEE): TextView runs its marquee while the view is selected. */
    public void startMarquee() {
        setSelected(true);
    }

    public void stopMarquee() {
        setSelected(false);
    }

    /**
     * TextView hands selection changes to the overridable startMarquee/stopMarquee, which
     * subclasses replace (with a delayed start, say); selection still runs TextView's own marquee.
     */
    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (changed && getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            if (selected) {
                super.startMarquee();
            } else {
                super.stopMarquee();
            }
        }
    }

    @Override
    public void setGonSize(int width, int height) {
        gonViewDelegate.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        gonViewDelegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        gonViewDelegate.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    @Override
    public int getGonPaddingTop() {
        return gonViewDelegate.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        gonViewDelegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonViewDelegate.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        gonViewDelegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return gonViewDelegate.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        gonViewDelegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonViewDelegate.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        gonViewDelegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return gonViewDelegate.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        gonViewDelegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return gonViewDelegate.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        gonViewDelegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return gonViewDelegate.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        gonViewDelegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return gonViewDelegate.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        gonViewDelegate.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public int getGonWidth() {
        return gonViewDelegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        gonViewDelegate.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return gonViewDelegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        gonViewDelegate.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        gonViewDelegate.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        gonViewDelegate.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }
}
