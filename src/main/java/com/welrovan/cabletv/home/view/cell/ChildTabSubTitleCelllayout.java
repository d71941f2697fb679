/*
 * Non-interactive child-tab cell that shows the cell's subtitle text, styled by its subtitle font,
 * over an optional poster image. updateView places the cell using the pixel or grid plan, styles
 * the title from the font, applies alpha, and then loads the poster. Tab and main-body scroll
 * callbacks toggle the cell's visibility, gated by an overridable hook. Focus, click, auth and
 * focus-title behaviour are all disabled.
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
import com.welrovan.cabletv.home.model.ShowFontBean;
import com.welrovan.cabletv.home.view.HaloImageView;

public class ChildTabSubTitleCelllayout extends TitleCellLayout {

    /**
     * Subtitle font from the latest updateView; null before binding or when the cell defines none.
     */
    private ShowFontBean mFontBean;

    public ChildTabSubTitleCelllayout(Context context) {
        this(context, null);
    }

    public ChildTabSubTitleCelllayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildTabSubTitleCelllayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // No call to super: the cell holds only the background (index 0, drawn first) and the
        // title (index 1, drawn on top).
        mBg = new HaloImageView(this.getContext());

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        // The poster keeps its top-left anchored within wrap-content bounds that are centred
        // vertically.
        mBg.setScaleType(ImageView.ScaleType.FIT_START);
        mBg.setLayoutParams(leftParams);
        addViewInLayout(mBg, 0, leftParams);

        mTitle = new ASTextView(this.getContext());
        RelativeLayout.LayoutParams rightParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is pinned to the bottom-left corner of the cell.
        rightParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightParms.addRule(RelativeLayout.ALIGN_BOTTOM);
        rightParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightParms.addRule(RelativeLayout.ALIGN_LEFT);
        // Without font padding the text sits flush on the bottom edge.
        mTitle.setIncludeFontPadding(false);
        mTitle.setLayoutParams(rightParms);
        addViewInLayout(mTitle, 1, rightParms);
    }

    @Override
    protected void initEvent() {
        // Focus and clicks are refused, consistent with isCanFocus and isCanClick returning false.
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

        // The cell is positioned even when no subtitle font is present.
        setupPosition();
        mFontBean = mCell.getSubtitleFont();
        if (mFontBean != null) {
            updateTitle(mFontBean);
            int alpha = mFontBean.getAlpha();
            // The cell-level alpha range includes 0, unlike the title alpha check, which requires
            // more than 0.
            if (alpha >= 0 && alpha <= 255) {
                onSetAlpha(alpha);
            }
        }
        // The poster loads regardless of the font.
        setupPostImage(mCell);
    }

    private void updateTitle(ShowFontBean showFontBean) {
        // A size under 1 hides the title completely.
        if (showFontBean == null || showFontBean.getSize() < 1) {
            mTitle.setVisibility(GONE);
            return;
        }
        String content = showFontBean.getContent();
        if (TextUtils.isEmpty(content)) {
            mTitle.setVisibility(GONE);
        } else {
            // The subtitle text overwrites the cell model's asset name.
            mCell.setAssetName(content);
            if (mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
            mTitle.setText(content);
            int size = showFontBean.getSize();
            if (size > 0) {
                // Pixel units: a size of 24 renders 24 px whatever the screen density.
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);//设置文本大小的单位
            }
            String color = showFontBean.getColor();

            // A failed parse leaves colorInt at 0, and a parsed 0 (transparent black) is skipped
            // too, so the old colour remains.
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

            int alpha = showFontBean.getAlpha();
            // For example, 64 gives 64 / 255 ≈ 0.25 opacity. Zero leaves the title alpha
            // unchanged.
            if (alpha > 0 && alpha <= 255) {
                mTitle.setAlpha(alpha / 255.0f);
            }
            int isbold = showFontBean.getIsbold();
            // Fake bold is set but never cleared, so it survives a rebind with isbold 0.
            if (isbold == 1) {
                mTitle.getPaint().setFakeBoldText(true);
            }

            LogUtils.i(TAG, "updateView : " + content + " ; size = " + size + " ; color = " + color + " ; colorInt = " + colorInt + " ; alpha = " + alpha + " ; isbold = " + isbold);
        }
    }

    @Override
    public void setupPosition() {
        // Expects mCell to be non-null. The chosen adjust method sets mWidth, mHeight, mX and mY.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        LogUtils.i(TAG, " mWidth = " + mWidth + " mHeight = " + mHeight + " mX = " + mX + " mY = " + mY);
        // This replaces the params the parent gave the cell. The margins give its absolute offset
        // in the RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        layoutParams.leftMargin = mX;
        layoutParams.topMargin = mY;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void setupPostImage(Cell cell) {
        // The URL comes from mCell; the argument is not read.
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
            // Memory and disk caching are disabled, so each bind refetches the poster.
            Glide.with(getContext()).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mBg);
        }
    }

    @Override
    public void preSmoothScrollFromTab() {
        // The cell is shown before a tab-driven scroll, hidden by smoothScrollFromTab, and shown
        // again by a main-body scroll.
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
        // A false hook return makes every scroll callback a no-op.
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
     * 该方法作为接口，可以在子类中实现不同处理逻辑，这里返回true；
     */
    public boolean isSmoothScrollFromTabHideAndFromMainBodyShow() {
        return true;
    }

    /**
     * Along with the following false overrides, this excludes the cell from auth, focus titles,
     * clicks and focus.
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
