/*
 * Shows a home-screen cell as a vertical stack of text rows: several rows for the cell's dynamic
 * entry fill the top share of the cell set by its ratio, and one row for its recommended entry
 * fills the rest. updateData picks those two entries out of the cell's list. updateView then
 * positions the container, sizes the background and row layout, and rebuilds the rows in
 * setupListView. Key presses go through dispatchKeyEvent to eventChange, which moves
 * mLastViewHolder between rows and focuses, selects or clears each row through its RecommendHold,
 * which scales the row up or down. performClick opens the current row's intent, or the cell's own
 * intent when no row is current.
 */
package com.welrovan.cabletv.home.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.LayoutConstants;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellStyle;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.RecommondCell;
import com.welrovan.cabletv.home.model.RecommondCellData;
import com.welrovan.cabletv.home.model.RecommondCellStyle;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.vRotationComponent.VRotationTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveArrayVerticalContainer extends CellLayout implements CellInterface {

    private LiveLinearLayout mListLayout;
    /**
     * Rows in top-to-bottom order, rebuilt on each setupListView; eventChange and
     * findCanFocusInLayout treat a row's getIndex() as its position in this list.
     */
    private List<RecommendHold> mViewHolders;
    private int mLineHeight = 1;
    private static final int sLineMarginEdgeGap = 5;
    private String mDataLink;
    /**
     * Fallback split of the list height when the cell style gives no usable ratio: 5 parts for the
     * dynamic rows and 1 part for the recommended row.
     */
    private static final int[] sDefaultRatio = {5, 1};
    /**
     * Row that is currently selected or focused; it is cleared when the container loses focus, so
     * the next DOWN or UP starts again from the first or last row.
     */
    private VRotationTitleHolder mLastViewHolder;
    /**
     * Last recommended and last dynamic entries found by updateData; either may be null.
     */
    private RecommondCell mRecommendCell, mDynamicCell;

    public LiveArrayVerticalContainer(Context context) {
        this(context, null);
    }

    public LiveArrayVerticalContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveArrayVerticalContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Holds the row views. It is not focusable, so keys stay with the container, and clipping is
     * off so rows scaled up by the focus animation can draw past its bounds.
     */
    public class LiveLinearLayout extends RelativeLayout {

        public LiveLinearLayout(Context context) {
            this(context, null);
        }

        public LiveLinearLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LiveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setFocusable(false);
            setFocusableInTouchMode(false);
            setClipChildren(false);
            setClipToPadding(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.setClipToOutline(false);
            }
        }
    }

    @Override
    public void initView() {
        LogUtils.i(TAG, "--------- start initView ---------");
        Context context = getContext();
        mBg = new HaloImageView(context);
        mBg.setFocusable(false);
        mBg.setScaleType(ImageView.ScaleType.FIT_XY);
        mBg.setFocusableInTouchMode(false);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The background goes in at index 0 and the row layout at index 1, so the rows draw on
        // top; addViewInLayout adds them without requesting a new layout pass.
        addViewInLayout(mBg, 0, bgParams);

        mListLayout = new LiveLinearLayout(context);
        // setupPosition and setupListView read and resize this view's layout params, so initView
        // must have run before updateView.
        addViewInLayout(mListLayout, 1, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // Base value for the row focus scale in focusAnimator; it enters that formula as the 0.14
        // above 1.
        mTargetScale = 1.14f;
        mViewHolders = new ArrayList<>(2);
    }

    @Override
    public String getViewParam() {
        // Data link of the dynamic entry chosen in updateData; null when the cell has none.
        return mDataLink;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDynamicCell != null) {
            LogUtils.e(TAG, "onAttachedToWindow getViewParam " + getViewParam());
        }
        LogUtils.e(TAG, "mDynamicCell is null ");
    }

    @Override
    public void updateData(Cell cell) {
        if (cell != null) {
            LogUtils.i(TAG,"---------- updateData ---------- : " + cell.getAssetName() +" , "+ cell.getPosterUrl());
            // Only a non-null cell replaces the stored data; a null cell leaves the previous cell
            // and its rows in place.
            mCell = cell;
            isBuildIn = mCell.isBuildIn();
            mMediaContent = mCell.getMediaContent();

            mRadius = mCell.getRadius();

            // These fields are reset so a cell without dynamic or recommended entries does not keep
            // the previous cell's rows or link. If several entries of one kind exist, the last one wins.
            mDynamicCell = null;
            mDataLink = null;
            mRecommendCell = null;
            List<RecommondCell> recommondCellList = mCell.getCellList();
            if (recommondCellList != null && recommondCellList.size() > 0) {
                for (RecommondCell recommondCell : recommondCellList) {

                    LogUtils.e(TAG, "recommondCell.getIsDynamic()  " + recommondCell.getIsDynamic());

                    // Only an isDynamic value of exactly 1 marks the dynamic entry; any other
                    // value, such as 0 or 2, makes the entry the recommended one.
                    if (1 == recommondCell.getIsDynamic()) {
                        mDynamicCell = recommondCell;
                        mDataLink = recommondCell.getDataLink();

                        LogUtils.e(TAG, "mDataLink  " + mDataLink);
                    } else {
                        mRecommendCell = recommondCell;
                    }
                }
            }

            LogUtils.e(TAG, "recommendCellList is null ");
        }

    }


    @Override
    public void updateView() {
        if (mCell != null) {
            LogUtils.i(TAG,"---------- updateView ---------- : " + mCell.getAssetName() +" , "+ mCell.getPosterUrl());

            mOption = mCell.getOption();
            setupState();
            setupPosition();

            // Must follow setupPosition, which sizes mListLayout, because setupListView reads
            // those sizes to lay out the rows.
            setupListView();

            calculateAspectRatio();

            setupOption();
            setupPostImage(mCell);
            setupBadge();

            refreshView();
        }


    }





    @Override
    public boolean findCanFocusInLayout(int direction) {
        LogUtils.i(TAG, "findCanFocusInLayout   direction   :  " + direction);
        // An empty row list means there is no internal move, for example when there is no dynamic
        // entry and no recommended data.
        if (mViewHolders.size() == 0) {
            return false;
        }
        // Without a current row, as right after focus was lost, there is no internal target. With
        // one, UP is allowed above row 0 and DOWN is allowed above the last row: with 6 rows and
        // the current row at index 5, DOWN gives false and UP gives true. Any other key gives
        // false.
        if (mLastViewHolder != null && mLastViewHolder.getIndex() >= 0) {
            switch (direction) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (mLastViewHolder.getIndex() <= 0) {
                        return false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mLastViewHolder.getIndex() < mViewHolders.size() - 1) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
            return true;
        }

        return false;

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-up goes through normal dispatch; every other action is routed to eventChange with
        // focus handling enabled.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            return super.dispatchKeyEvent(event);
        }
        LogUtils.i(TAG, "dispatchKeyEvent   action = ACTION_DOWN , keyCode   :  " + event.getKeyCode());
        return eventChange(event, false);
    }

    @Override
    public void setupPosition() {
        // Pixel and grid plans compute mX, mY, mWidth and mHeight differently; everything below
        // uses those results.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        // The container is taller than the content area by mTitleBarHeight, while the background
        // and the row layout below are kept to mWidth by mHeight.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight + mTitleBarHeight);
        params.leftMargin = mX;
        params.topMargin = mY;
        setLayoutParams(params);

        if (mBg != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            mBg.setLayoutParams(layoutParams);
        }

        // mListLayout is not null-checked, so initView must have run before this.
        RelativeLayout.LayoutParams mListParams = (RelativeLayout.LayoutParams) mListLayout.getLayoutParams();
        mListParams.width = mWidth;
        mListParams.height = mHeight;
        mListLayout.setLayoutParams(mListParams);
    }

    @Override
    public void executeFocusChanged(boolean gainFocus, int direction) {
        if (gainFocus) {
            //获得焦点时置于最前
            bringToFront();
            LogUtils.i(TAG,"executeFocusChanged   gainFocus =  true");

        } else {
            // Losing focus clears the current row's highlight and forgets that row.
            if (mLastViewHolder != null) {
                mLastViewHolder.exceSelectOrFocusChanged(false, false);
                mLastViewHolder = null;
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        if (mViewHolders != null && !mViewHolders.isEmpty()) {
        }
    }

    private void setupListView() {
        // Old row views and holders are dropped each time, so this has to run after updateData has
        // set mDynamicCell and mRecommendCell.
        mListLayout.removeAllViewsInLayout();
        //需要根据背景的大小设置位置
        int[] ratio = null;
        if (mCell != null && mCell.getCellStyle() != null) {
            ratio = parseRatio(mCell.getCellStyle());
        }
        if (ratio == null) {
            ratio = sDefaultRatio;
        }
        int count = 0;
        // Without a dynamic entry or its style, count stays 0 and no dynamic rows are built; only
        // a negative showNum falls back to 5.
        if (mDynamicCell != null && mDynamicCell.getCellStyle() != null) {
            count = mDynamicCell.getCellStyle().getShowNum();
        }
        if (count < 0) {
            //默认数据
            count = 5;
        }
        Context context = getContext();
        // These locals shadow the fields and come from the list layout's params, which
        // setupPosition set.
        int mWidth = mListLayout.getLayoutParams().width;
        int mHeight = mListLayout.getLayoutParams().height;
        // Top share of the height: with the default 5:1 and a height of 600, scaleH = 5 * 600 / 6
        // = 500, and with 5 rows each row is 100 high at top margins 0, 100, … 400. Integer
        // division rounds down, so 2:1 on a height of 100 gives 66.
        int scaleH = ratio[0] * mHeight / (ratio[1] + ratio[0]);
        // A count of 0 gives a line height of 0 instead of dividing by zero.
        int lineHeight = count > 0 ? scaleH / count : 0;
        mViewHolders.clear();

        LogUtils.i(TAG,"-------setupListView--- childHeight : " + lineHeight +" ; ratio[0] = "+ratio[0]+" ; ratio[1] = "+ratio[1]);

        int index = 0;
        /**
         * 创建动态资产
         */
        for (; index < count; index++) {
            VRotationTitleHolder.HoldBean bean = new VRotationTitleHolder.HoldBean();
            bean.setName("");
            bean.setWidth(mWidth);
            bean.setHeight(scaleH);
            // Dynamic rows start with an empty name; only the media type comes from the dynamic
            // entry.
            if (mDynamicCell != null) {
                bean.setMediaType(mDynamicCell.getMediaType());
            }
            RecommendHold viewHolder;
            if (mDynamicCell != null && mDynamicCell.getCellStyle() != null) {

                RecommondCellStyle recommondCellStyle = mDynamicCell.getCellStyle();

                ColorDrawable titleBgColorD = null;
                // An empty or unparsable color string comes back as 0, and 0 means no custom
                // drawable, so the holder gets null for that state.
                int titleBgColor = parseColorToInteger(recommondCellStyle.getTitleBgColor());//普通背景颜色
                if (titleBgColor != 0) {
                    titleBgColorD = new ColorDrawable(titleBgColor);
                }
                ColorDrawable titleBgColorSelectD = null;
                int titleBgColorSelect = parseColorToInteger(recommondCellStyle.getTitleBgColorSelect());//背景
                if (titleBgColorSelect != 0) {
                    titleBgColorSelectD = new ColorDrawable(titleBgColorSelect);
                }

                ColorDrawable titleBgColorFocusD = null;
                int titleBgColorFocus = parseColorToInteger(recommondCellStyle.getTitleBgColorFocus());//获焦背景
                if (titleBgColorFocus != 0) {
                    titleBgColorFocusD = new ColorDrawable(titleBgColorFocus);
                }

                int titleColorInt = parseColorToInteger(recommondCellStyle.getTitleColor());//普通标题颜色
                int titleColorSelectInt = parseColorToInteger(recommondCellStyle.getTitleColorFocus());//选中颜色
                // Each row's index equals its position in mViewHolders, which eventChange uses to
                // find neighbouring rows.
                viewHolder = new RecommendHold(context, index, recommondCellStyle.getTitleSize(), titleBgColorD, titleBgColorSelectD, titleBgColorFocusD, titleColorInt, titleColorSelectInt);

            } else {
                // Style used when the dynamic entry has none: title size 30, no background
                // drawables and -1 for both title colors.
                viewHolder = new RecommendHold(context, index, 30, null, null, null, -1, -1);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, lineHeight);
            // Rows are stacked by top margin, because a RelativeLayout does not place children one
            // below another by itself.
            layoutParams.topMargin = index * lineHeight;
            viewHolder.getView().setLayoutParams(layoutParams);
            // Only rows built in this loop are marked dynamic.
            viewHolder.setDynamic();
            viewHolder.updateBean(bean);


            LogUtils.i(TAG,"-------setupListView--- : " + viewHolder.getView().getText());

            mListLayout.addView(viewHolder.getView());
            mViewHolders.add(viewHolder);

        }


        /**
         * 创建推荐资产
         */
        if (mRecommendCell != null && mRecommendCell.getData() != null) {
            // The recommended row is built only when its entry has data, and it fills the height
            // left below the dynamic area.
            VRotationTitleHolder.HoldBean bean = new VRotationTitleHolder.HoldBean();
            RecommondCellData mRecommondCellData = mRecommendCell.getData();
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of failing.
            bean.setName("" + mRecommondCellData.getTitle());
            bean.setWidth(mWidth);
            bean.setHeight(mHeight - scaleH);
            bean.setIntent(mRecommondCellData.getIntent());
            bean.setMediaType(mRecommondCellData.getMediaType());
            RecommendHold viewHolder;
            if (mRecommendCell.getCellStyle() != null) {

                RecommondCellStyle recommondCellStyle = mRecommendCell.getCellStyle();

                ColorDrawable titleBgColorD = null;
                int titleBgColor = parseColorToInteger(recommondCellStyle.getTitleBgColor());//普通背景颜色
                if (titleBgColor != 0) {
                    titleBgColorD = new ColorDrawable(titleBgColor);
                }
                ColorDrawable titleBgColorSelectD = null;
                int titleBgColorSelect = parseColorToInteger(recommondCellStyle.getTitleBgColorSelect());//背景
                if (titleBgColorSelect != 0) {
                    titleBgColorSelectD = new ColorDrawable(titleBgColorSelect);
                }

                ColorDrawable titleBgColorFocusD = null;
                int titleBgColorFocus = parseColorToInteger(recommondCellStyle.getTitleBgColorFocus());//获焦背景
                if (titleBgColorFocus != 0) {
                    titleBgColorFocusD = new ColorDrawable(titleBgColorFocus);
                }

                int titleColorInt = parseColorToInteger(recommondCellStyle.getTitleColor());//普通标题颜色
                int titleColorSelectInt = parseColorToInteger(recommondCellStyle.getTitleColorFocus());//选中颜色

                // index now equals count, the next position in mViewHolders, so this last row
                // keeps the index-to-position match.
                viewHolder = new RecommendHold(context, index, recommondCellStyle.getTitleSize(), titleBgColorD, titleBgColorSelectD, titleBgColorFocusD, titleColorInt, titleColorSelectInt);
            } else {
                viewHolder = new RecommendHold(context, index, 30, null, null, null, -1, -1);
            }



            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(mWidth, bean.getHeight());
            // Placed right under the dynamic area: with scaleH 500 and a height of 600 it sits at
            // 500 and is 100 high. With no dynamic rows, scaleH still comes from the ratio, so the
            // top share stays empty.
            lineParams.topMargin = scaleH;
            viewHolder.getView().setLayoutParams(lineParams);

            // Padding is cleared and the text centered, unlike the dynamic rows, which keep the
            // holder's padding including mPadingLeft.
            viewHolder.getView().setPadding(0,0,0,0);
            viewHolder.getView().setGravity(Gravity.CENTER);
            viewHolder.updateBean(bean);

            mListLayout.addView(viewHolder.getView());
            mViewHolders.add(viewHolder);
        }
    }


    /**
     * Row holder that adds its own backgrounds, colors and a scale animation on top of
     * VRotationTitleHolder's focus and select handling.
     */
    public class RecommendHold extends VRotationTitleHolder {
        private ObjectAnimator focusAnimator;
        private ObjectAnimator unFocusAnimator;
        private ImageView line;

        private boolean isDynamic;

        boolean isDynamic() {
            return isDynamic;
        }

        /**
         * Set only on rows built in the dynamic loop of setupListView; nothing clears it.
         */
        void setDynamic() {
            this.isDynamic = true;
        }

        private static final boolean isBold = false;

        RecommendHold(Context context, int index, int commonTitleSize,
                      Drawable unSelectBgColor, Drawable selectBgColor, Drawable focusBgColor, int commonTitleColor, int selectTitleColor) {
            super(context, index, commonTitleSize, unSelectBgColor, selectBgColor, focusBgColor, commonTitleColor, selectTitleColor, false);

            line = new ImageView(context);
            line.setFocusable(false);
            line.setFocusableInTouchMode(false);
            line.setBackgroundColor(LiveArrayVerticalContainer.this.getResources().getColor(R.color.live_recommond_line));
        }


        @Override
        public void init() {
            // Set before super.init() so the base initialisation sees a left padding of 40.
            mPadingLeft = 40;
            super.init();
        }

        @Override
        public void exceSelectOrFocusChanged(boolean focusChanged, boolean selectChanged) {
            // The base handling runs first; the code below then sets the background, color and
            // marquee again for this row.
            super.exceSelectOrFocusChanged(focusChanged, selectChanged);

            // Focus wins over select when both flags are true. The focus branch returns early, so
            // it skips the isFocused reset and the shrink animation at the end.
            if (focusChanged) {
                mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // When no custom drawable was given, the mipmap background is set on the row view
                // instead.
                if (mFocusBg == null) {
                    setViewFocusBg();
                } else {
                    mTextView.setBackground(mFocusBg);
                }
                mTextView.setTextColor(mSelectTitleColor);
                // A TextView marquee only scrolls while the view is selected, so selection is
                // switched on together with the marquee ellipsize.
                mTextView.setSelected(true);

                isFocused = true;

                focusAnimator();
                return;
            } else if (selectChanged) {
                mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                if (mSelect == null) {
                    setViewSelectBg();
                } else {
                    mTextView.setBackground(mSelect);
                }
                mTextView.setTextColor(mSelectTitleColor);
                mTextView.setSelected(true);
            } else {
                // Clearing the ellipsize and the selection stops the marquee for a plain row.
                mTextView.setEllipsize(null);
                if (mUnSelectBg == null) {
                    setViewUnSelectBg();
                } else {
                    mTextView.setBackground(mUnSelectBg);
                }
                mTextView.setTextColor(mCommonTitleColor);
                mTextView.setSelected(false);
            }

            // Reached from the select and plain branches, so LEFT and RIGHT in eventChange see the
            // row as unfocused after either one.
            isFocused = false;

            unFocusAnimator();
        }

        @Override
        protected void setViewFocusBg() {
            getView().setBackgroundResource(R.mipmap.recommond_live_title_bg);
        }

        @Override
        protected void setViewSelectBg() {
            getView().setBackgroundResource(R.mipmap.recommond_live_title_bg);
        }

        @Override
        protected void setViewUnSelectBg() {
            // Resource 0 removes the background.
            getView().setBackgroundResource(0);
        }

        private void focusAnimator() {
            // A running shrink is cancelled first so the two animators do not both drive the
            // scale.
            if (unFocusAnimator != null) {
                unFocusAnimator.cancel();
            }
            // Built once per holder and then reused, so the sizes read at the first focus stay in
            // effect; later calls only cancel and restart it.
            if (focusAnimator != null) {
                focusAnimator.cancel();
            } else {
                PropertyValuesHolder proX;
                PropertyValuesHolder proY;
                int durationTime;
                int maxSize = Math.max(getHoldBean().getWidth(), getHoldBean().getHeight());
                if (LiveArrayVerticalContainer.this.mCell.isPixelsPlan()) {
                    maxSize = maxSize / LayoutConstants.CELL_WIDTH;
                }

                // Bigger rows grow less and animate longer: with mTargetScale 1.14 and maxSize 2
                // the row scales to 0.14 * 2 / 2 + 1 = 1.14 over 2 * 8 + 150 = 166 ms, and maxSize
                // 4 gives 1.07 over 182 ms.
                float value = (LiveArrayVerticalContainer.this.mTargetScale - 1) * 2f / maxSize + 1;

                proX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 1f, value);
                proY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 1f, value);
                durationTime = (maxSize) * 8 + 150;

                focusAnimator = ObjectAnimator.ofPropertyValuesHolder(getView(), proX, proY);
                // The overshoot interpolator briefly goes past the target scale before settling,
                // which the unclipped row layout lets show.
                focusAnimator.setInterpolator(new OvershootInterpolator());
                focusAnimator.setDuration(durationTime);
            }
            focusAnimator.start();
        }


        private void unFocusAnimator() {
            if (focusAnimator != null) {
                focusAnimator.cancel();
            }
            if (unFocusAnimator != null) {
                unFocusAnimator.cancel();
            } else {
                PropertyValuesHolder proX;
                PropertyValuesHolder proY;
                // With a single value each, the animator starts from the view's current scale, so
                // a half-finished grow shrinks back from where it stopped.
                proX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 1f);
                proY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 1f);
                unFocusAnimator = ObjectAnimator.ofPropertyValuesHolder(getView(), proX, proY);
                unFocusAnimator.setDuration(75L);
            }
            unFocusAnimator.start();
        }


    }


    /**
     * Reads a ratio such as 3:1 into {3, 1}. A string without a colon, with other than two parts,
     * with a non-integer part, with a negative part or with both parts 0 gives null, which
     * setupListView replaces with the default; for example "3:" splits into one part and gives
     * null.
     */
    private int[] parseRatio(CellStyle cellStyle) {
        if (cellStyle == null) {

            return null;
        }
        int[] ratio = null;
        String s = cellStyle.getRatio();
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(":")) {
                String[] ratioStr = s.split(":");
                if (2 != ratioStr.length) {
                    return null;
                }
                int ratio1 = -1;
                int ratio2 = -1;
                try {
                    ratio1 = Integer.parseInt(ratioStr[0]);
                } catch (NumberFormatException e) {
                    return null;
                }
                try {
                    ratio2 = Integer.parseInt(ratioStr[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                    return null;
                }
                // Zero on one side is allowed: 0:1 gives an empty dynamic area and 1:0 a
                // recommended row of height 0.
                if (ratio1 < 0 || ratio2 < 0 || ratio1 + ratio2 == 0) {
                    return ratio;
                }
                ratio = new int[2];
                ratio[0] = ratio1;
                ratio[1] = ratio2;
            }
        }
        return ratio;
    }


    /**
     * Moves the current row for a key and returns whether the key was consumed. With ignoreFocus,
     * only DOWN does anything: it cycles the selected row, never asks for focus and returns false.
     * Without it, DOWN and UP move the focused row and request focus, and at the ends they leave
     * the row selected and return false so the key can leave the cell.
     */
    public boolean eventChange(KeyEvent event, boolean ignoreFocus) {
        LogUtils.i(TAG,"eventChange : keyCode = "+event.getKeyCode() +" ; mViewHolders.size() = "+mViewHolders.size() +" ; mLastViewHolder = "+mLastViewHolder);
        if (mViewHolders.size() == 0) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (ignoreFocus) {
                    //不请求焦点，只循环切换选中项
                    if (mLastViewHolder == null) {
                        mLastViewHolder = mViewHolders.get(0);
                        mLastViewHolder.exceSelectOrFocusChanged(false, true);
                        return false;
                    }
                    if (mLastViewHolder.getIndex() < mViewHolders.size() - 1) {
                        mLastViewHolder.exceSelectOrFocusChanged(false, false);
                        mLastViewHolder = mViewHolders.get(mLastViewHolder.getIndex() + 1);
                        mLastViewHolder.exceSelectOrFocusChanged(false, true);
                        return false;
                    }
                    // From the last row the selection wraps back to row 0.
                    mLastViewHolder.exceSelectOrFocusChanged(false, false);
                    mLastViewHolder = mViewHolders.get(0);
                    mLastViewHolder.exceSelectOrFocusChanged(false, true);
                    return false;
                }
                // Entering from above starts at the first row.
                if (mLastViewHolder == null) {
                    mLastViewHolder = mViewHolders.get(0);
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    return requestFocus();
                }
                if (mLastViewHolder.getIndex() < mViewHolders.size() - 1) {
                    mLastViewHolder.exceSelectOrFocusChanged(false, false);
                    mLastViewHolder = mViewHolders.get(mLastViewHolder.getIndex() + 1);
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    return requestFocus();
                } else {
                    // At the last row the focus highlight drops to selected, and false lets the
                    // parent move focus out.
                    mLastViewHolder.exceSelectOrFocusChanged(false, true);
                    return false;
                }


            case KeyEvent.KEYCODE_DPAD_UP:
                if (ignoreFocus) return false;
                if (mLastViewHolder == null) {
                    // Entering from below starts at the last row.
                    mLastViewHolder = mViewHolders.get(mViewHolders.size() - 1);
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    return requestFocus();
                }
                if (mLastViewHolder.getIndex() > 0) {
                    mLastViewHolder.exceSelectOrFocusChanged(false, false);
                    mLastViewHolder = mViewHolders.get(mLastViewHolder.getIndex() - 1);
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    return requestFocus();
                } else {
                    mLastViewHolder.exceSelectOrFocusChanged(false, true);
                    return false;
                }

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (ignoreFocus) return false;
                if (mLastViewHolder == null) {
                    mLastViewHolder = mViewHolders.get(0);
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    return requestFocus();
                }

                // LEFT and RIGHT toggle the current row between focused and selected without
                // moving it, and return false so the parent can still handle the move.
                if (!mLastViewHolder.isFocused()) {
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    return false;
                } else {
                    mLastViewHolder.exceSelectOrFocusChanged(false, true);
                    return false;
                }

            default:
                // Other keys go through normal dispatch.
                return super.dispatchKeyEvent(event);

        }
    }

    @Override
    public boolean performClick() {
        // Starts from the container's cell; when a row is current and has a bean, a new Cell is
        // built from that row's media type, name and intent and used instead.
        Cell cell = mCell;
        if (mLastViewHolder != null) {
            VRotationTitleHolder.HoldBean bean = mLastViewHolder.getHoldBean();
            if(bean == null){
                LogUtils.i(TAG,"bean is null");
            } else {
                LogUtils.i(TAG,"bean : "+bean.toString());
                cell = new Cell();
                cell.setMediaType(bean.getMediaType());
                cell.setAssetName(bean.getName());
                cell.setIntent(bean.getIntent());
            }
        } else {
            LogUtils.i(TAG,"mLastViewHolder is null");

        }

        LogUtils.i(TAG,"---------- performClick ----------- "+cell.getAssetName()+" ； "+cell.getMediaType());

        // A cell that can't be clicked still reports the click as handled, while a cell that needs
        // authorisation shows a toast and reports it as unhandled.
        if (!isCanClick()) {
            LogUtils.i(TAG, cell.getAssetName() + " can't click");

            return true;
        }

        if (isNeedAuth()) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The jump always uses the custom type with the chosen intent, whatever media type was set
        // above.
        mClickManager.handleJump(MediaType.CUSTOME_TYPE.ordinal(), cell.getIntent());
        return true;
    }

    /**
     * Overrides with an empty body, so nothing is done here for badges.
     */
    @Override
    public void setupBadge() {

    }

    /**
     * Parses with Color.parseColor; empty strings and strings it rejects give 0, so a color that
     * parses to 0, fully transparent black, can't be told apart from no color.
     */
    private int parseColorToInteger(String colorStr) {

        if (TextUtils.isEmpty(colorStr)) {
            return 0;
        }
        try {
            return Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public int getViewType() {
        return cell_type_recommond_live;
    }
}
