/*
 * Non-interactive child-tab cell that shows the cell's remark text, styled by its remark font,
 * over an optional poster image. updateView sizes and places the cell from the cell model, applies
 * the font's text, size, color, alpha and bold settings to the title, and then loads the poster.
 * Tab and main-body scroll callbacks hide or show the whole cell, gated by an overridable hook.
 * Focus, click, auth and focus-title behaviour are all switched off.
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

public class ChildTabRemarkCellLayout extends TitleCellLayout {

    /**
     * Remark font read on the latest updateView; null before the first bind or when the cell has
     * none.
     */
    private ShowFontBean mFontBean;

    public ChildTabRemarkCellLayout(Context context) {
        this(context, null);
    }

    public ChildTabRemarkCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildTabRemarkCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Replaces the parent's view setup without calling super, so the cell holds only these two
        // children: the background at index 0 and the title above it at index 1.
        mBg = new HaloImageView(this.getContext());

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        // FIT_START anchors the poster to the top-left of its wrap-content bounds, which are
        // centred vertically in the cell.
        mBg.setScaleType(ImageView.ScaleType.FIT_START);
        mBg.setLayoutParams(leftParams);
        addViewInLayout(mBg, 0, leftParams);

        mTitle = new ASTextView(this.getContext());
        RelativeLayout.LayoutParams rightParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These rules pin the title to the cell's bottom-left corner.
        rightParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightParms.addRule(RelativeLayout.ALIGN_BOTTOM);
        rightParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightParms.addRule(RelativeLayout.ALIGN_LEFT);
        // Dropping font padding lets the text baseline area sit flush against the bottom edge.
        mTitle.setIncludeFontPadding(false);
        mTitle.setLayoutParams(rightParms);
        addViewInLayout(mTitle, 1, rightParms);
    }

    @Override
    protected void initEvent() {
        // The cell can never take focus or clicks, matching the false returns of isCanFocus and
        // isCanClick below.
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

        // Position is applied first, so the cell is laid out even when it has no remark font.
        setupPosition();
        mFontBean = mCell.getRemarkFont();
        if (mFontBean != null) {
            updateTitle(mFontBean);
            int alpha = mFontBean.getAlpha();
            // Whole-cell alpha accepts 0 through 255, so 0 is allowed here, while the title alpha
            // below ignores 0.
            if (alpha >= 0 && alpha <= 255) {
                onSetAlpha(alpha);
            }
        }
        // The poster is loaded whether or not a font exists.
        setupPostImage(mCell);
    }

    private void updateTitle(ShowFontBean showFontBean) {
        // A size below 1 acts as a switch that hides the title entirely.
        if (showFontBean == null || showFontBean.getSize() < 1) {
            mTitle.setVisibility(GONE);
            return;
        }
        String content = showFontBean.getContent();
        if (TextUtils.isEmpty(content)) {
            mTitle.setVisibility(GONE);
        } else {
            // The displayed text is written back into the shared cell model as its asset name.
            mCell.setAssetName(content);
            if (mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
            mTitle.setText(content);
            int size = showFontBean.getSize();
            if (size > 0) {
                // The size is in raw pixels, so 28 means 28 px on every screen density.
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);//设置文本大小的单位
            }
            String color = showFontBean.getColor();

            // colorInt stays 0 when parsing throws. A colour that parses to 0 (fully transparent
            // black) is also skipped, which leaves the previous text colour in place.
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
            // For example, alpha 128 gives 128 / 255 ≈ 0.50 opacity. A value of 0 or one outside
            // the range keeps the earlier title alpha.
            if (alpha > 0 && alpha <= 255) {
                mTitle.setAlpha(alpha / 255.0f);
            }
            int isbold = showFontBean.getIsbold();
            // Bold is only ever turned on. A later bind with isbold 0 keeps any fake bold set
            // earlier on this view.
            if (isbold == 1) {
                mTitle.getPaint().setFakeBoldText(true);
            }

            LogUtils.i(TAG, "updateView : " + content + " ; size = " + size + " ; color = " + color + " ; colorInt = " + colorInt + " ; alpha = " + alpha + " ; isbold = " + isbold);
        }
    }

    @Override
    public void setupPosition() {
        // Precondition: mCell is non-null. Both adjust methods fill mWidth, mHeight, mX and mY,
        // which are read next.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        LogUtils.i(TAG, " mWidth = " + mWidth + " mHeight = " + mHeight + " mX = " + mX + " mY = " + mY);
        // New params replace any the parent assigned, and the margins place the cell at an
        // absolute offset inside a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        layoutParams.leftMargin = mX;
        layoutParams.topMargin = mY;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void setupPostImage(Cell cell) {
        // Reads mCell, not the cell argument.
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
            // The image bypasses the memory and disk caches, so it is downloaded again on every
            // bind.
            Glide.with(getContext()).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mBg);
        }
    }

    @Override
    public void preSmoothScrollFromTab() {
        // Just before a scroll starts from the tab, the cell is shown. smoothScrollFromTab then
        // hides it, and a scroll from the main body shows it again.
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
        // All three scroll callbacks are ignored when the hook returns false.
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
     * This false, together with the other false-returning overrides below, opts the cell out of
     * auth, focus-driven titles, clicking and focus.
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
