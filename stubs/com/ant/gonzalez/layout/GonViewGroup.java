/*
 * Stand-in for com.ant.gonzalez.layout.GonViewGroup (screen-adaptation library, not served anywhere): a
 * ViewGroup whose size, margins, paddings are given in design px of a 1920x1080 screen
 * (gon_* attributes or the setGon* methods) and scaled to the real screen by GonViewDelegate.
 */
package com.ant.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.ant.gonzalez.IGonView;
import com.ant.gonzalez.delegate.GonViewDelegate;

public class GonViewGroup extends ViewGroup implements IGonView {

    private GonViewDelegate gonViewDelegate;

    public GonViewGroup(Context context) {
        super(context);
        init(context, null);
    }

    public GonViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GonViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GonViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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

    /** Children sit at the padding corner, offset by their margins, at their measured size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
            height = Math.max(height, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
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
