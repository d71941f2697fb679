/*
 * Non-interactive child-tab title cell whose text, style and background all come from the cell's
 * FontBean. updateView places the cell, styles the title, copies the font's background URL into
 * the cell as its poster, applies alpha, and then loads that poster. Tab and main-body scroll
 * callbacks hide or show the cell, but only when the font is absent or the lowest bit of its type
 * is set. Focus, click, auth and focus-title behaviour are all turned off.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.FontBean;
import com.welrovan.cabletv.home.view.HaloImageView;

public class ChildTabTitleCellLayout extends TitleCellLayout {

    /**
     * Font from the latest updateView. isSmoothScrollFromTabHideAndFromMainBodyShow reads it, so
     * before the first bind the scroll toggling is always active.
     */
    private FontBean mFontBean;

    public ChildTabTitleCellLayout(Context context) {
        this(context, null);
    }

    public ChildTabTitleCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildTabTitleCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // No call to super: the background is child 0 and the title, drawn over it, is child 1.
        mBg = new HaloImageView(this.getContext());

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        // The poster is anchored top-left inside vertically centred wrap-content bounds.
        mBg.setScaleType(ImageView.ScaleType.FIT_START);
        mBg.setLayoutParams(leftParams);
        addViewInLayout(mBg, 0, leftParams);

        mTitle = new ASTextView(this.getContext());
        RelativeLayout.LayoutParams rightParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is pinned to the bottom-left of the cell.
        rightParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightParms.addRule(RelativeLayout.ALIGN_BOTTOM);
        rightParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightParms.addRule(RelativeLayout.ALIGN_LEFT);
        // Removing font padding keeps the text tight against the bottom edge.
        mTitle.setIncludeFontPadding(false);
        mTitle.setLayoutParams(rightParms);
        addViewInLayout(mTitle, 1, rightParms);
    }

    @Override
    protected void initEvent() {
        // The cell never takes focus or clicks, in line with isCanFocus and isCanClick.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClickable(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }

        // Layout happens first, so the cell is placed even without a font.
        setupPosition();
        mFontBean = mCell.getFont();
        if (mFontBean != null) {
            updateTitle(mFontBean);
            // This overwrites the cell's poster URL with the font's background URL, which
            // setupPostImage then reads. An empty background hides mBg. Without a font, the cell's
            // existing poster URL is used.
            mCell.setPosterUrl(mFontBean.getBackgroundUrl());
            int alpha = mFontBean.getAlpha();
            // The cell-level alpha accepts 0, whereas the title alpha below needs a value above 0.
            if (alpha >=0 && alpha <= 255) {
                onSetAlpha(alpha);
            }
        }
        setupPostImage(mCell);
    }

    private void updateTitle(FontBean fontBean) {
        // A size below 1 hides the title.
        if (fontBean == null || fontBean.getSize() < 1) {
            mTitle.setVisibility(GONE);
            return;
        }
        String name = fontBean.getName();
        if (TextUtils.isEmpty(name)) {
            mTitle.setVisibility(GONE);
        } else {
            // The font name becomes the cell model's asset name.
            mCell.setAssetName(name);
            if (mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
            mTitle.setText(name);
            int size = fontBean.getSize();
            if (size > 0) {
                // The size is in raw pixels, for example 30 gives 30 px on any density.
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);//设置文本大小的单位
            }
            String color = fontBean.getColor();

            // colorInt remains 0 when parsing throws, and a parsed 0 is ignored as well, keeping
            // the prior colour.
            int colorInt = 0;
            if (!TextUtils.isEmpty(color)) {
                try {
                    colorInt = Color.parseColor(color);
                } catch (Exception e) {
                    LogUtils.e(TAG, "" + e.getMessage());
                }
                if (colorInt != 0) {
                    mTitle.setTextColor(colorInt);
                }
            }

            int alpha = fontBean.getAlpha();
            // For example, 200 gives 200 / 255 ≈ 0.78 opacity. Zero leaves the title's alpha as it
            // was.
            if (alpha > 0 && alpha <= 255) {
                mTitle.setAlpha(alpha / 255.0f);
            }
            int isbold = fontBean.getIsbold();
            // Bold can be switched on but is never switched off on rebind.
            if (isbold == 1) {
                mTitle.getPaint().setFakeBoldText(true);
            }

            LogUtils.i(TAG, "updateView : " + name + " ; size = " + size + " ; color = " + color + " ; colorInt = " + colorInt + " ; alpha = " + alpha + " ; isbold = " + isbold);
        }
    }

    @Override
    public void setupPosition() {
        // mCell must be non-null. The adjust method fills mWidth, mHeight, mX and mY.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        LogUtils.i(TAG, " mWidth = " + mWidth + " mHeight = " + mHeight + " mX = " + mX + " mY = " + mY);
        // Fresh params replace the parent's, and the margins set the absolute offset within the
        // RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        layoutParams.leftMargin = mX;
        layoutParams.topMargin = mY;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void setupPostImage(Cell cell) {
        // Reads mCell, which updateView has just given the font's background URL.
        String backgroudUrl = mCell.getPosterUrl();
        if (TextUtils.isEmpty(backgroudUrl)) {
            mBg.setVisibility(GONE);
        } else {
            if (mBg.getVisibility() != View.VISIBLE) {
                mBg.setVisibility(View.VISIBLE);
            }
            mBackgroundUrl = backgroudUrl;

            GlideUrl glideUrl = new GlideUrl(mBackgroundUrl, new LazyHeaders.Builder()
                    .addHeader("Connection", "false").build());
            // The background is loaded with no memory or disk caching, so it is fetched anew each
            // bind.
            Glide.with(getContext()).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mBg);
        }
    }

    @Override
    public void preSmoothScrollFromTab() {
        // Shown just before a tab-driven scroll, hidden by smoothScrollFromTab, and shown again on
        // a main-body scroll.
        showOrHide(true);
    }

    @Override
    protected void smoothScrollFromTab() {
        showOrHide(false);
    }

    @Override
    protected void smoothScrollFromMainBody() {
        showOrHide(true);
    }


    private void showOrHide(boolean isMainBodyFromTabShow) {
        // When the font's type bit is clear, scroll callbacks leave visibility untouched.
        if (!isSmoothScrollFromTabHideAndFromMainBodyShow()) {
            return;
        }
        if (isMainBodyFromTabShow) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != getVisibility()) {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * 没有字体配置，或字体类型最低位为1时返回true；
     */
    public boolean isSmoothScrollFromTabHideAndFromMainBodyShow() {
        if (mFontBean == null) {
            return true;
        }
        // Only bit 0 matters. For example, type 3 gives 1 & 3 = 1, so the cell toggles; type 2
        // gives 0, so the cell stays as it is during scrolls.
        return 1 == (1 & mFontBean.getType());
    }

    /**
     * Together with the false overrides after it, this opts the cell out of auth, focus titles,
     * clicking and focus.
     */
    @Override
    protected boolean isNeedAuth() {
        return false;
    }

    @Override
    protected boolean isNeedFocusShowTitle() {
        return false;
    }

    @Override
    protected boolean isCanClick() {
        return false;
    }

    protected boolean isDefaultShowTitle() {
        return true;
    }

    @Override
    public boolean isCanFocus() {
        return false;
    }

    @Override
    protected void executeFocusChanged(boolean gainFocus, int direction) {

    }
}
