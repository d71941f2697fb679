/*
 * Shows a content cell with a title bar whose text, colours, background, vertical offset and width
 * change with focus and with the flags in the cell's state. initView binds the title, subtitle,
 * scrolling-title and spacer views. updateView stores the asset name as the title and then applies
 * the current focus. Focus changes arrive through executeFocusChanged and updateChildFocus, and
 * both go to exceTitleFocus. That method picks the title or watch text, restyles the bar, and
 * posts a width change sized from the measured background.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.ant.gonzalez.view.GonImageView;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.utils.CellSourceStateUtil;

public class TitleCellLayout extends CellLayout {

    /**
     * Spacer behind the title bar. It is shown with a solid fill for resource style 2 while
     * unfocused. Otherwise it is set INVISIBLE, not GONE, so it keeps its layout space.
     */
    private GonImageView titleSpace;
    protected ASTextView mSubTitle;

    public TitleCellLayout(Context context) {
        this(context, null);
    }

    public TitleCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void initView() {
        super.initView();
        mTitle = findViewById(R.id.title);
        mSubTitle = findViewById(R.id.subtitle);
        albumDesc = findViewById(R.id.album_desc);
        mScrollTV = findViewById(R.id.scroll_title);
        titleSpace = findViewById(R.id.title_space);

        mTitle.setVisibility(View.VISIBLE);
        mSubTitle.setVisibility(View.VISIBLE);

        // With no ellipsize mode, overlong title and subtitle text is cut off rather than ending
        // in an ellipsis.
        mTitle.setEllipsize(null);
        // Converts 10 typographic points to whole pixels. At an xdpi of 160, 10 × 160 / 72 ≈ 22.2,
        // which the cast truncates to 22 px of left and right padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 10, getResources().getDisplayMetrics());
        mTitle.setPadding(padding, 0, padding, 0);
        mSubTitle.setEllipsize(null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.content_title_cell;
    }

    @Override
    public void updateView() {
        super.updateView();

        // The asset name is kept in title because exceTitleFocus swaps the bar text between title
        // and watch and must be able to restore it.
        title = mCell.getAssetName();
        mTitle.setText(mCell.getAssetName());
        // Applies focus styling for the current focus state right away, since no focus change may
        // follow an update.
        focusElementShowContent(isFocused());
        exceTitleFocus(isFocused());
    }

    @Override
    protected void executeFocusChanged(boolean hasFocus, int direction) {
        super.executeFocusChanged(hasFocus, direction);
        exceTitleFocus(hasFocus);
    }

    /**
     * Restyles the title bar for hasFocus. The bar is shown when the state's title flag or watch
     * flag for that focus mode is set, and is GONE otherwise. The watch flag replaces the text
     * with watch. Every path ends by setting selection and posting a width change.
     */
    protected void exceTitleFocus(boolean hasFocus) {
        if (mTitle == null) {
            return;
        }
        // 4 pt is the distance the bar rises while focused.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 4, getContext().getResources().getDisplayMetrics());
        String TAG = "CellSourceStateUtil";
        String focusState = hasFocus ? "focused" : "noFocus";
        if (hasFocus) {
            if (CellSourceStateUtil.isFocusShowTitle(mCell.getCellState())) {
                LogUtils.e(TAG, focusState + " 显示标题 : content : " + mCell.getMediaInfo());
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setTextColor(Color.BLACK);
                mTitle.setBackgroundResource(R.drawable.cell_tab_focus_bg);
                mTitle.startMarquee();
                mTitle.setText(title);
                // The watch flag overrides the title text set just above and calls
                // hideDefaultWatchLocation, as the no-title branch below also does.
                if (CellSourceStateUtil.isFocusShowWatch(mCell.getCellState())) {
                    mTitle.setText(watch);
                    hideDefaultWatchLocation();
                }
            } else {
                LogUtils.e(TAG, focusState + " 不显示标题 : content : " + mCell.getMediaInfo());
                mTitle.setVisibility(View.GONE);
                if (CellSourceStateUtil.isFocusShowWatch(mCell.getCellState())) {
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setTextColor(Color.BLACK);
                    mTitle.setBackgroundResource(R.drawable.cell_tab_focus_bg);
                    mTitle.startMarquee();
                    mTitle.setText(watch);
                    hideDefaultWatchLocation();
                }
            }
            // INVISIBLE rather than GONE keeps the spacer's layout space while the cell is
            // focused.
            if (titleSpace.getVisibility() == View.VISIBLE) {
                titleSpace.setVisibility(View.INVISIBLE);
            }

            // Lifts the bar by 4 pt over 200 ms. The unfocused branch animates it back to 0.
            mTitle.animate().translationY(-padding).setDuration(200).start();
            mTitle.startMarquee();
        } else {

            if (CellSourceStateUtil.isDefaultShowTitle(mCell.getCellState())) {
                LogUtils.e(TAG, focusState + " 显示标题 : content : " + mCell.getMediaInfo());
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
                // Resource style picks the unfocused look. Style 0 makes the bar transparent and
                // hides the spacer. Style 2 uses the no-focus drawable and shows the spacer with a
                // solid fill. Style 1, and any other value, leaves both as they were.
                switch (mCell.getResourceStyle()) {
                    case 0:
                        mTitle.setBackgroundColor(Color.TRANSPARENT);
                        // Because of the visibility checks, the spacer's fill is set only when it
                        // moves into each state, not on every unfocus.
                        if (titleSpace.getVisibility() != View.INVISIBLE) {
                            titleSpace.setVisibility(View.INVISIBLE);
                            titleSpace.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        mTitle.setBackgroundResource(R.drawable.home_tab_no_focus_bg);
                        if (titleSpace.getVisibility() != View.VISIBLE) {
                            titleSpace.setVisibility(View.VISIBLE);
                            titleSpace.setBackgroundColor(Color.parseColor("#0E1B2A"));
                        }
                        break;
                }
                if (CellSourceStateUtil.isDefaultShowWatch(mCell.getCellState())) {
                    mTitle.setText(watch);
                }
            } else {
                LogUtils.e(TAG, focusState + " 不显示标题 : content : " + mCell.getMediaInfo());
                mTitle.setVisibility(View.GONE);
                // The text resets to title while the bar is hidden. The watch check below may
                // still replace it and show the bar again.
                mTitle.setText(title);
                if (CellSourceStateUtil.isDefaultShowWatch(mCell.getCellState())) {
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setText(watch);
                    switch (mCell.getResourceStyle()) {
                        case 0:
                            mTitle.setBackgroundColor(Color.TRANSPARENT);
                            if (titleSpace.getVisibility() != View.INVISIBLE) {
                                titleSpace.setVisibility(View.INVISIBLE);
                                titleSpace.setBackgroundColor(Color.TRANSPARENT);
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            mTitle.setBackgroundResource(R.drawable.home_tab_no_focus_bg);
                            if (titleSpace.getVisibility() != View.VISIBLE) {
                                titleSpace.setVisibility(View.VISIBLE);
                                titleSpace.setBackgroundColor(Color.parseColor("#0E1B2A"));
                            }
                            break;
                    }
                }
            }
            // Applies to every unfocused path: white text, marquee stopped, and the bar slid back
            // to its resting position.
            mTitle.setTextColor(Color.WHITE);
            mTitle.stopMarquee();
            mTitle.animate().translationY(0).setDuration(200).start();
        }
        mTitle.setSelected(hasFocus);
        // Posted to mBg's queue so the measured width is read after a layout pass. When focused,
        // the bar is widened by twice the focus gap plus 2 px and pulled outward with negative
        // margins. A 300 px background with a gap of 10 gives width 322 and margins of -12 on each
        // side.
        mBg.post(() -> {
            RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            if (hasFocus) {
                paramsTitle.width = mBg.getMeasuredWidth() + mFocusPadingGap * 2 + 2;
                paramsTitle.leftMargin = -(mFocusPadingGap + 2);
                paramsTitle.rightMargin = -(mFocusPadingGap + 2);
            } else {
                paramsTitle.width = mBg.getMeasuredWidth();
                paramsTitle.leftMargin = 0;
                paramsTitle.rightMargin = 0;
            }
            mTitle.setLayoutParams(paramsTitle);
        });
    }

    @Override
    public void setupPosition() {
        super.setupPosition();
        // Sizes the bar to the cell width and the title-bar height. The focus path later overrides
        // the width from the measured background.
        if (mTitle != null) {
            RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            paramsTitle.width = mWidth;
            paramsTitle.height = mTitleBarHeight;
            mTitle.setLayoutParams(paramsTitle);
        }
    }

    /**
     * Child focus updates are handled entirely by exceTitleFocus, without calling the base
     * implementation.
     */
    @Override
    protected void updateChildFocus(boolean hasFocus) {
        exceTitleFocus(hasFocus);
    }
}
