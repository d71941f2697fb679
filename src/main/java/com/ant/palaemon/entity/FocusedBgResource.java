package com.ant.palaemon.entity;

import androidx.annotation.DrawableRes;

/**
 * The frame drawn around a focused view: a drawable, and how far (design px) it reaches beyond
 * each side of the view.
 */
public class FocusedBgResource {

    @DrawableRes
    private final int bgResId;
    private final int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public FocusedBgResource(@DrawableRes int bgResId, int paddingLeft, int paddingTop,
                             int paddingRight, int paddingBottom) {
        this.bgResId = bgResId;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
