/*
 * Wraps one MTextView that shows a single title in the rotation list and restyles it for focused,
 * selected and plain states. The constructor fixes padding, text size, typeface, default colours
 * and the plain background. updateBean or updateCell then set the text, with the width or span
 * deciding between plain setText and MTextView.updateText. exceSelectOrFocusChanged switches
 * background, text colour, marquee and selected flag, using the drawables passed in or built-in
 * mipmap resources when they are null. HoldBean carries the name, size, media type and intent of
 * one entry.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.view.MTextView;

public class VRotationTitleHolder {
    protected String TAG;
    protected MTextView mTextView;
    protected boolean isFocused;
    /**
     * Left padding in pixels applied by init; subclasses can override init to change it.
     */
    protected int mPadingLeft = 26;
    protected Drawable mFocusBg;
    protected Drawable mSelect;
    protected Drawable mUnSelectBg;
    protected int mCommonTitleColor;
    protected int mSelectTitleColor;
    private HoldBean mBean;
    private Cell mCell;
    private int mIndex;
    /**
     * Text size in pixels used when the constructor receives a size of 0 or less.
     */
    private int mSize = 32;

    /**
     * A null bean is ignored and the earlier text stays.
     */
    public void updateBean(HoldBean bean) {
        if (bean == null) {
            return;
        }
        mBean = bean;
        refreshTxt(mBean.getName(), mBean.getWidth());
    }

    void updateCell(Cell cell) {
        if (cell == null) {
            return;
        }
        mCell = cell;
        refreshTxt(mCell.getAssetName(), mCell.getSpanX());
    }

    public Cell getCell() {
        return mCell;
    }

    /**
     * A span below 1 uses plain setText, where name + "" shows a null name as "null"; a bean width
     * of 0 takes this branch, a cell span of 2 goes to updateText.
     */
    private void refreshTxt(String name, int spanX) {
        if (spanX < 1) {
            mTextView.setText(name + "");
        } else {
            mTextView.updateText(name, spanX);
        }
    }

    public VRotationTitleHolder(Context context, int index, int size, Drawable unSelectDrawable, Drawable selectDrawable, Drawable focuseDrawable, int commonTitleColor, int selectTitleColor, boolean isBold) {
        // With a null context no view is created, so the context must be non-null before any other
        // method is used.
        if (context == null) {
            return;
        }
        TAG = this.getClass().getSimpleName();
        mTextView = new MTextView(context);
        mIndex = index;
        mFocusBg = focuseDrawable;
        mSelect = selectDrawable;
        mUnSelectBg = unSelectDrawable;
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setSingleLine();
        mTextView.setEllipsize(null);
        init();
        if (size > 0) {
            mSize = size;
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        if (mUnSelectBg == null) {
            setViewUnSelectBg();
        } else {
            mTextView.setBackground(mUnSelectBg);
        }
        this.mCommonTitleColor = commonTitleColor;
        // Zero counts as unset, giving white plain text and black selected text, so a fully
        // transparent colour cannot be requested.
        if (mCommonTitleColor == 0) {
            mCommonTitleColor = Color.WHITE;
        }
        this.mSelectTitleColor = selectTitleColor;
        if (mSelectTitleColor == 0) {
            mSelectTitleColor = Color.BLACK;
        }
        if (isBold) {
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Every holder starts in the plain, unselected style.
        mTextView.setTextColor(mCommonTitleColor);
    }

    protected void init() {
        mTextView.setPadding(mPadingLeft, 0, 0, 0);
    }

    public int getIndex() {
        return mIndex;
    }

    public HoldBean getHoldBean() {
        return mBean;
    }

    public MTextView getView() {
        return mTextView;
    }

    public boolean isFocused() {
        return isFocused;
    }

    protected void setViewFocusBg() {
        mTextView.setBackgroundResource(R.mipmap.v_rotationcontainer_focus);
    }

    protected void setViewSelectBg() {
        mTextView.setBackgroundResource(R.mipmap.v_rotationcontainer_select);
    }

    protected void setViewUnSelectBg() {
        mTextView.setBackgroundResource(R.mipmap.v_rotationcontainer_unselect);
    }

    /**
     * Focus takes precedence over selection; both use the selected text colour, and
     * setSelected(true) is what lets the marquee scroll.
     */
    public void exceSelectOrFocusChanged(boolean isFocus, boolean isSelect) {
        if (isFocus) {
            mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            if(mFocusBg == null){
                setViewFocusBg();
            }else{
                mTextView.setBackground(mFocusBg);
            }
            mTextView.setTextColor(mSelectTitleColor);
            mTextView.setSelected(true);
            isFocused = true;
        } else {
            if (isSelect) {
                mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                if(mSelect == null){
                    setViewSelectBg();
                }else{
                    mTextView.setBackground(mSelect);
                }
                mTextView.setTextColor(mSelectTitleColor);
                mTextView.setSelected(true);
            } else {
                mTextView.setEllipsize(null);
                if(mUnSelectBg == null){
                    setViewUnSelectBg();
                }else{
                    mTextView.setBackground(mUnSelectBg);
                }
                mTextView.setTextColor(mCommonTitleColor);
                mTextView.setSelected(false);
            }
            isFocused = false;
        }
    }

    /**
     * Data for one title entry; its width acts as the span passed to refreshTxt.
     */
    public static class HoldBean {

        /**
         *  媒体类型
         */
        private int mediaType;
        private String name;
        /**
         * 宽度
         */
        private int width;
        private int height;
        private String intent;

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getIntent() {
            return intent;
        }

        public void setIntent(String intent) {
            this.intent = intent;
        }
    }
}
