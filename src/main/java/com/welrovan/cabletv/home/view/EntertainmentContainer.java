/*
 * A focusable home-screen cell that shows a title, a background image and a vertical column of
 * program rows, each row an MTextView tagged with its child Cell. updateData caches the cell, its
 * child list and its title font. updateView then sizes the title, background and row area as fixed
 * fractions of the cell height and fills the rows. While the cell has focus, D-pad up and down
 * move a selected row inside the column, restyling and rescaling the old and new rows, and the tag
 * of the selected row decides what performClick opens. Losing focus resets the selection to the
 * first row.
 */
package com.welrovan.cabletv.home.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.LayoutConstants;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.TimeAxisFont;
import com.welrovan.cabletv.home.view.cell.TitleCellLayout;

import java.util.List;

public class EntertainmentContainer extends TitleCellLayout implements CellInterface {

    private LinearLayout     mTitleContent;
    private List<Cell>       childList;
    /**
     * Row currently highlighted; null means the next focus or key press starts from the row at
     * mCurrentIndex.
     */
    private MTextView mSelectedView;
    /**
     * Index of the selected row inside mTitleContent; reset to 0 whenever focus is lost.
     */
    private int mCurrentIndex = 0;
    private TimeAxisFont timeAxisFont;

    public EntertainmentContainer(Context context) {
        this(context,null);
    }

    public EntertainmentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntertainmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void initView() {
        mSelf = this;
        LayoutInflater.from(getContext()).inflate(R.layout.entertainment_cell, this, true);
        mTitle = (ASTextView) findViewById(R.id.title);
        mTitleContent = (LinearLayout) findViewById(R.id.title_content);
        mBg = (HaloImageView) findViewById(R.id.bg);
        // No ellipsis while unfocused; exceTitleFocus switches the title to marquee on focus.
        mTitle.setEllipsize(null);
    }

    @Override
    public void initData() {
        super.initData();
        // The title is laid out inside the cell height, so setupPosition adds no extra title bar
        // height.
        mTitleBarHeight = 0;
        // Base enlargement read by onFocusAnimator; the scale actually applied to a row shrinks as
        // the cell span grows.
        mTargetScale =1.2f;
    }

    @Override
    public void updateData(Cell cell) {
        // A null cell leaves all previously cached data in place.
        if (cell != null) {
            this.mCell = cell;
            isBuildIn = cell.isBuildIn();
            timeAxisFont = cell.getTimeAxisFont();
            childList = cell.getChildList();
        }
    }

    @Override
    public void updateView() {
        if (mCell != null) {
            mOption = mCell.getOption();
            setupState();
            setupPosition();
            calculateAspectRatio();
            updateTxt();
            // Must follow updateTxt, which sets the row tags; row 0's tag is the first child Cell,
            // or null when there are no children.
            setupPostImage((Cell) mTitleContent.getChildAt(0).getTag());

        }
    }

    @Override
    public void setupState() {
        if (mTitle.getVisibility() != VISIBLE) {
            mTitle.setVisibility(VISIBLE);
        }
        // When the cell cannot take focus, each row is made unfocusable as well, so no row can
        // take focus by itself.
        if (!isCanFocus()) {
            int count = mTitleContent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mTitleContent.getChildAt(i);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
            }
        }
    }

    @Override
    public void setupPosition() {
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        // Outer size is the cell width by the cell height plus the title bar height, which
        // initData sets to 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight + mTitleBarHeight);
        params.leftMargin = mX;
        params.topMargin = mY;
        setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        params.width = mWidth;
        // Height split is title 9%, background 57%, rows the rest; for mHeight 400 that gives
        // title 36, background 228 and rows 136.
        params.height = (int) (mHeight * 0.09);
        mTitle.setLayoutParams(params);

        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
        bgParams.width = mWidth;
        bgParams.height = (int) (mHeight * 0.57);
        mBg.setLayoutParams(bgParams);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) mTitleContent.getLayoutParams();
        contentLp.width = mWidth;
        // Taken from the already truncated title and background heights, so the three parts always
        // add up exactly to mHeight.
        contentLp.height = mHeight - params.height - bgParams.height;
        mTitleContent.setLayoutParams(contentLp);
    }

    private void updateTxt() {
        // 标题
        String title = mCell.getAssetName();
        // A time-axis font carried by the cell replaces the asset name as the title text.
        if (timeAxisFont != null) {
            title = timeAxisFont.getContent();
        }
        mTitle.setText(title);
        // 节目列表
        int filled = 0;
        if (childList != null) {
            // Only min(children, rows) rows are filled. Extra rows are cleared of text and tag
            // below.
            int childCount = Math.min(childList.size(), mTitleContent.getChildCount());
            filled = childCount;
            MTextView textView = null;
            for (int i = 0; i < childCount; i++) {
                textView = (MTextView) mTitleContent.getChildAt(i);
                // Fixed 29px text size, set in raw pixels and so not scaled by screen density.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 29.0f);
                textView.updateText(childList.get(i).getAssetName(), mWidth);
                // The tag is the row's child Cell; exceSelectedView and performClick read it to
                // decide what the selected row does.
                textView.setTag(childList.get(i));
            }
        }
        // With a null childList filled stays 0, so every row is blanked.
        for (int i = filled; i < mTitleContent.getChildCount(); i++) {
            MTextView row = (MTextView) mTitleContent.getChildAt(i);
            row.setText("");
            row.setTag(null);
        }
    }

    @Override
    public void setupBadge() {

    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    public void executeFocusChanged(boolean isFocused, int realDirection) {
        // Restyling comes first because it fills mSelectedView when it is null, and both animator
        // methods do nothing without a selected row.
        exceSelectedView(isFocused);
        exceFocusAnimator(isFocused);
        if (isFocused) {
            // Moves the cell to the top of its parent's drawing order, so its enlarged row is not
            // covered by neighbouring cells.
            bringToFront();
        } else {
            // Clearing the selection makes the next focus start again at row 0.
            mSelectedView = null;
            mCurrentIndex = 0;
        }
    }


    private void exceFocusAnimator(boolean isFocused) {
        if (isFocused) {
            onFocusAnimator();
        } else {
            onUnFocusAnimator();
        }
    }

    private void exceSelectedView(boolean isFocused) {
        // On the first call after a reset, the selection starts at mCurrentIndex, which is
        // normally row 0.
        if (null == mSelectedView) {
            mSelectedView = (MTextView) mTitleContent.getChildAt(mCurrentIndex);
        }
        // Blank rows (tag null) are never restyled, so focusing a cell with no children changes no
        // row.
        if (mSelectedView.getTag() != null) {
            if (isFocused) {
                mSelectedView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mSelectedView.setBackgroundResource(R.color.entertainment_title_select);
                mSelectedView.setTextColor(getResources().getColor(R.color.white));
                // Focus is requested for the container itself, not for the row.
                requestFocus();
                Cell cell = (Cell) mSelectedView.getTag();
                if (cell != null) {
                    setName(cell.getAssetName());
                    // Posts the selected child Cell through the shared handler, using the layout
                    // smooth time from SystemParams.
                    mHandler.send(9, cell, SystemParams.getInstance().getLayoutSmoothTime(),0);
                }
            } else {
                mSelectedView.setEllipsize(null);
                mSelectedView.setTextColor(getResources().getColor(R.color.vod_title_unfocus_tv));
                mSelectedView.setBackground(null);
            }
            // Marquee text only scrolls while the view is selected, so this starts or stops the
            // row's marquee set just above.
            mSelectedView.setSelected(isFocused);
        }
    }

    @Override
    protected void onFocusAnimator() {
        // Scales only a tagged row, and only while the container itself has focus.
        if (isFocused() && mSelectedView != null && mSelectedView.getTag() != null) {
            // end() before cancel() first jumps a running animator to its final values, so the new
            // animation starts from a settled scale.
            if (mUnFocusObjectAnimator != null) {
                mUnFocusObjectAnimator.end();
                mUnFocusObjectAnimator.cancel();
                mUnFocusObjectAnimator = null;
            }
            if (mFocusObjectAnimator != null) {
                mFocusObjectAnimator.end();
                mFocusObjectAnimator.cancel();
                mFocusObjectAnimator = null;
            }
            int span = Math.max(mCell.getSpanX(), mCell.getSpanY());
            if (mCell.isPixelsPlan()) {
                // In pixel plans the span is in pixels, so it is converted to cells, with a floor
                // of 1.
                span = Math.max(1, span / LayoutConstants.CELL_WIDTH);
            }
            // With mTargetScale 1.2, span 2 gives 0.2 * 2 / 2 + 1 = 1.2 over 2 * 8 + 150 = 166 ms,
            // and span 4 gives 1.1 over 182 ms.
            float scale = (mTargetScale - 1.0f) * 2.0f / span + 1.0f;
            // Only the selected row is animated, starting from 1.0, so each newly selected row
            // grows from normal size.
            mFocusObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelectedView,
                    PropertyValuesHolder.ofFloat(SCALE_X.getName(), 1.0f, scale),
                    PropertyValuesHolder.ofFloat(SCALE_Y.getName(), 1.0f, scale));
            mFocusObjectAnimator.setInterpolator(new OvershootInterpolator());
            mFocusObjectAnimator.setDuration(span * 8 + 150);
            mFocusObjectAnimator.start();
        }
    }

    @Override
    protected void onUnFocusAnimator() {
        if (mSelectedView != null && mSelectedView.getTag() != null) {
            if (mFocusObjectAnimator != null) {
                mFocusObjectAnimator.end();
                mFocusObjectAnimator.cancel();
                mFocusObjectAnimator = null;
            }
            if (mUnFocusObjectAnimator != null) {
                mUnFocusObjectAnimator.end();
                mUnFocusObjectAnimator.cancel();
                mUnFocusObjectAnimator = null;
            }
            // One target value, so the row shrinks back to 1.0 from whatever scale it has now,
            // over 150 ms.
            mUnFocusObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelectedView,
                    PropertyValuesHolder.ofFloat(SCALE_X.getName(), 1.0f),
                    PropertyValuesHolder.ofFloat(SCALE_Y.getName(), 1.0f));
            mUnFocusObjectAnimator.setDuration(150L);
            mUnFocusObjectAnimator.start();
        }
    }

    @Override
    protected void exceTitleFocus(boolean isFocused) {
        if (isFocused) {
            // When the title is shown only on focus, it is made visible here and hidden with GONE
            // on blur; otherwise only its color and marquee change.
            if (isNeedFocusShowTitle() && mTitle.getVisibility() != VISIBLE) {
                mTitle.setVisibility(VISIBLE);
            }
            mTitle.setTextColor(getResources().getColor(R.color.white));
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            if (isNeedFocusShowTitle() && mTitle.getVisibility() == VISIBLE) {
                mTitle.setVisibility(GONE);
            }
            mTitle.setTextColor(getResources().getColor(R.color.vod_title_unfocus_tv));
            mTitle.setEllipsize(null);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.i(TAG, "dispatchKeyEvent ---------action :  "
                + event.getAction() + " ; keycode = " + event.getKeyCode());
        // Key-up events get the default dispatch; only key-down moves the selection.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            return super.dispatchKeyEvent(event);
        } else {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // A first press with no selection only highlights the starting row and
                    // consumes the key.
                    if (mSelectedView == null) {
                        exceSelectedView(true);
                        exceFocusAnimator(true);
                        return true;
                    } else {
                        // The index is recomputed from the selected view itself, so it matches the
                        // row's actual position.
                        mCurrentIndex = mTitleContent.indexOfChild(mSelectedView);
                        // At row 0 the key is not consumed here and falls through to the default
                        // dispatch.
                        if (mCurrentIndex > 0) {
                            // The old row is unstyled and shrunk before the new one is chosen,
                            // because both helpers act on mSelectedView.
                            exceSelectedView(false);
                            exceFocusAnimator(false);
                            mSelectedView = (MTextView) mTitleContent.getChildAt(--mCurrentIndex);
                            exceSelectedView(true);
                            exceFocusAnimator(true);
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    LogUtils.i(TAG, "KEYCODE_DPAD_DOWN --------- :  " + mSelectedView);
                    if (mSelectedView == null) {
                        exceSelectedView(true);
                        exceFocusAnimator(true);
                        return true;
                    } else {
                        // With 4 rows and row 3 selected the next index is 4, which is not below
                        // the count, so the index goes back to 3 and false is returned.
                        mCurrentIndex = mTitleContent.indexOfChild(mSelectedView) + 1;
                        LogUtils.i(TAG, "KEYCODE_DPAD_DOWN currrent txt = " + mSelectedView.getText()
                                + " ; mTitleContent.getChildCount() = " + mTitleContent.getChildCount()
                                + " ; mSelectedView.next index = " + mCurrentIndex);

                        // The selection also moves onto blank rows; such a row gets no highlight
                        // or scale because its tag is null.
                        if (mTitleContent.getChildCount() > mCurrentIndex) {
                            exceSelectedView(false);
                            exceFocusAnimator(false);
                            mSelectedView = (MTextView) mTitleContent.getChildAt(mCurrentIndex);
                            exceSelectedView(true);
                            exceFocusAnimator(true);
                            LogUtils.i(TAG, "KEYCODE_DPAD_DOWN next txt = " + mSelectedView.getText()
                                    + " ; (MTextView) mTitleContent.getChildAt(0) = " + ((MTextView) mTitleContent.getChildAt(0)).getText());
                            return true;
                        } else {
                            mCurrentIndex = mTitleContent.indexOfChild(mSelectedView);
                            // Returning false without calling super reports the key as unhandled.
                            return false;
                        }
                    }
            }
        }
        // Keys other than up and down, and an up press at row 0, take the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean performClick() {
        // A click acts on the selected row's Cell, not on the container's own cell.
        if (mSelectedView == null) {
            LogUtils.e(TAG, "---------- performClick ,mSelectedView = null ----------- ");
            return false;
        }

        Cell cell = (Cell) mSelectedView.getTag();
        if (cell == null) {
            LogUtils.e(TAG, "---------- performClick ,cell = null ----------- ");
            return false;
        }
        LogUtils.i(TAG, "---------- performClick ----------- " + cell.getAssetName());

        // A cell that cannot be clicked still consumes the click by returning true but opens
        // nothing.
        if (!isCanClick()) {
            LogUtils.i(TAG, cell.getAssetName() + " can't click");
            return true;
        }
        // When authorization is needed a toast is shown and the click is reported as unhandled.
        if (isNeedAuth()) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        mClickManager.clickCell(cell);
        return true;
    }

    /**
     * Sets the selection without restyling or animating; the highlight appears on the next focus
     * or key press through exceSelectedView. mTitleContent is null until initView has run, and an
     * index outside the row range leaves mSelectedView null.
     */
    public void setSelectView(int index) {
        if(mTitleContent != null){
            mSelectedView = (MTextView) mTitleContent.getChildAt(index);
            mCurrentIndex = index;
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

}
