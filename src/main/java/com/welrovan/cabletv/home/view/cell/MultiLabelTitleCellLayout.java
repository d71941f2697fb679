/*
 * Shows a horizontal row of text labels with divider images between them, over a poster loaded by
 * Glide, and lets the D-pad move a highlight across the labels. updateView reads the label font
 * from mCell and, with the list passed to the constructor, rebuilds the row in updateTitle, which
 * also records mCount and lays the cell out. Left and right keys step mPosition two children at a
 * time so that it lands only on labels. setCurrentChildTitle then recolours the row, sets the
 * scroll tag at the edges and posts a sticky LabelJumpEvent with the label index. refreshView
 * resets the highlight to the first label when MFocusFinder reports focus is out.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.Label;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.event.LabelJumpEvent;
import com.welrovan.cabletv.home.view.HaloImageView;
import com.welrovan.cabletv.home.view.MTextView;
import com.welrovan.cabletv.home.view.ver2.HTabHost;
import com.welrovan.cabletv.utils.AdaptScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多标签排列文本标题布局
 **/
public class MultiLabelTitleCellLayout extends CellLayout {
   
    public static final int ACTION_MOVE_LEFT = 110;
    public static final int ACTION_MOVE_RIGHT = 111;
    /**
     * Label entries given to the constructor, kept by reference; they become views only in
     * updateView, and only when the cell also has a label font.
     */
    private List<Label.DataEntity> mLabelDatas;
    private Label.DataEntity mCurrentLabel;
    private Label.FontEntity mLabelFont;
    private boolean firstAdd = true;
    protected HTabHost mTabHost;
    protected LinearLayout mLabelWidget;
    /**
     * Child count of mLabelWidget after the last rebuild, dividers included, so n labels give 2n -
     * 1. mPosition below is an index among these children, not among labels, so label k sits at
     * child 2k.
     */
    protected int mCount;
    //当前焦点位置
    private int mPosition = 0;
    //焦点颜色
    private int mFocusColor = 0;
    //非焦点颜色
    private int mColor = 0;
    private boolean isShouldFocus = true;

    public enum SCROLL_TAG {
        IDLE, LEFT_MOST, RIGHT_MOST, MIDDLE
    }

    /**
     * Where the highlight is: LEFT_MOST on the first label, RIGHT_MOST on the last, MIDDLE
     * otherwise. dispatchKeyEvent leaves a left or right key unconsumed at the matching edge so
     * focus can leave the cell.
     */
    private RotationContainer.SCROLL_TAG mScrollTag = RotationContainer.SCROLL_TAG.IDLE;
    private RotationContainer.SCROLL_TAG mScrollLabel = RotationContainer.SCROLL_TAG.IDLE;

    boolean isNeedInitView = true;

    public MultiLabelTitleCellLayout(Context context) {
        super(context);
    }

    public MultiLabelTitleCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLabelTitleCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the list; no views are built until updateView runs with a label font present.
     */
    public MultiLabelTitleCellLayout(Context context, List<Label.DataEntity> labelDatas) {

        super(context);
        mLabelDatas = labelDatas;
        LogUtils.i(TAG, "mLabelDatas = mLabelDatas");
    }


    @Override
    protected void initData() {

    }


    @Override
    public void preSmoothScrollFromTab() {

        if (isSmoothScrollFromTabHideAndFromMainBodyShow()) {
            showOrHide(true);
        }
    }


    /**
     * Changes visibility only when it differs from the requested one, so repeated calls do not
     * trigger extra visibility changes.
     */
    private void showOrHide(boolean show) {
        if (!isSmoothScrollFromTabHideAndFromMainBodyShow()) {
            return;
        }
        if (show) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != getVisibility()) {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.content_multi_label_title_cell;
    }

    /**
     * mBg is inserted at child index 0, so the layout inflated afterwards draws on top of the
     * poster. mLabelWidget has to be found here before updateTitle, the key handling or
     * setCurrentChildTitle use it.
     */
    @Override
    public void initView() {
        LogUtils.i(TAG, "initView");
        mBg = new HaloImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        mBg.setScaleType(ImageView.ScaleType.FIT_START);
        mBg.setLayoutParams(params);
        addViewInLayout(mBg, 0, params);

        mSelf = this;

        LayoutInflater.from(getContext()).inflate(setLayoutId(), this, true);


        mLabelWidget = (LinearLayout) findViewById(R.id.label_title);
    }


    /**
     * Every click jumps with the custom media type and the cell's intent and reports the click as
     * handled, whichever label is highlighted.
     */
    @Override
    public boolean performClick() {
        mClickManager.handleJump(MediaType.CUSTOME_TYPE.ordinal(), mCell.getIntent());
        return true;
    }


    /**
     * Key throttle: when enableKeyFlag is already false, the event goes to super untouched.
     * Otherwise the flag is cleared and message 8 is removed and re-posted 200 ms ahead, so keys
     * arriving before the flag is set again fall through to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        if (!enableKeyFlag) return super.dispatchKeyEvent(event);
        enableKeyFlag = false;
        if (mHandler == null) return super.dispatchKeyEvent(event);
        mHandler.removeMessages(8);
        mHandler.sendEmptyMessageDelayed(8, 200);

        boolean isDispatch = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.i(TAG, "dispatchKeyEventText ; action = " + event.getAction() + " ; keyCode = " + keyCode + isEnabled());
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    isDispatch = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At the left edge the key is not consumed, so focus can move out of the cell
                    // to the left.
                    if (getScrollTag() == RotationContainer.SCROLL_TAG.LEFT_MOST) {
                        LogUtils.i(TAG, "dispatchKeyEvent ; KEYCODE_DPAD_LEFT ; LEFT_MOST");
                    }else{
                        // From child 4 this moves to child 2, and setCurrentChildTitle posts label
                        // index 1. Below 2 nothing moves, but the key is still consumed.
                        if(mPosition>=2){
                            mPosition = mPosition - 2;
                            setCurrentChildTitle(mPosition);
                        }
                        isDispatch = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // A single label is LEFT_MOST, so it is also let go to the right here.
                    if (getScrollTag() == RotationContainer.SCROLL_TAG.RIGHT_MOST || mLabelWidget.getChildCount() < 2) {
                        LogUtils.i(TAG, "dispatchKeyEvent ; KEYCODE_DPAD_RIGHT ; RIGHT_MOST");
                    }else{
                        // mCount - 3 is the last child from which two steps stay inside the row.
                        // With three labels mCount is 5, so from 2 the highlight moves to 4, the
                        // last label, which sets RIGHT_MOST.
                        if(mPosition<=mCount-3){
                            mPosition = mPosition + 2;
                            setCurrentChildTitle(mPosition);
                        }

                        isDispatch =  true;
                    }
                    break;
                default:
                    break;
            }
        }

        LogUtils.i(TAG, "isDispatch ; " + isDispatch);
        // Only ENTER and left or right moves inside the row report the key as handled. Other keys
        // and non-down actions return false without reaching super.
        return isDispatch;
    }

    /**
     * Returns true here, so showOrHide never bails out and preSmoothScrollFromTab always makes the
     * cell visible.
     */
    public boolean isSmoothScrollFromTabHideAndFromMainBodyShow() {
        return true;
    }

    /**
     * Resets the labels to the normal colour and moves the highlight to the first label. Between
     * the notify below and the one inside setCurrentChildTitle, label index 0 is posted twice.
     */
    public void initLabelState() {
        int count = mLabelWidget.getChildCount();
        if (count <= 0) return;
        for (int i = 0; i <= count; i = i + 2) {
            ((MTextView) mLabelWidget.getChildAt(i)).setTextColor(mColor);
        }

        //默认第一个位置
        mPosition = 0;
        notifyJumpLabel(mPosition);
        setCurrentChildTitle(mPosition);
    }


    /**
     * Posting sticky keeps the latest LabelJumpEvent in EventBus, so subscribers that register
     * later still receive the current label index.
     */
    private void notifyJumpLabel(int position) {
        LabelJumpEvent event = new LabelJumpEvent();
        event.setPosition(position);
        EventBus.getDefault().postSticky(event);
    }

    @Override
    protected void executeFocusChanged(boolean gainFocus, int direction) {
        LogUtils.i(TAG, "executeFocusChanged in multi");
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // Resets the highlight only while MFocusFinder reports focus outside; otherwise the
        // current label stays selected across refreshes.
        if (MFocusFinder.getInstance().isOut()) {
            initLabelState();
        }
        LogUtils.i(TAG, "refreshView()");
        mLabelWidget.setVisibility(View.VISIBLE);
        setupPostImage(mCell);
    }

    /**
     * Labels are rebuilt only when both the cell's label font and the list exist. A font alpha of
     * 0..255 goes to onSetAlpha for the whole cell. The poster is requested here and again inside
     * refreshView.
     */
    @Override
    public void updateView() {
        if (mCell == null) return;
        if (mLabelDatas != null && isNeedInitView) {
            LogUtils.i(TAG, "mLabelDatas.size()" + mLabelDatas.size() + "，data=" + mLabelDatas.toString());
        } else {
            LogUtils.i(TAG, "mLabelDatas is null");
        }


        mLabelFont = mCell.getLabelFont();
        if (mLabelFont != null) {
            if (mLabelDatas != null) {
                updateTitle(mLabelFont, mLabelDatas);
            }
            int alpha = mLabelFont.getAlpha();
            if (alpha >= 0 && alpha <= 255) {
                onSetAlpha(alpha);
            }
        }

        setupPostImage(mCell);
        refreshView();
    }

    /**
     * The adjust call picks pixel or grid placement from mCell. The resulting size becomes the
     * params, and mX and mY become left and top margins, which place the cell under a
     * RelativeLayout parent.
     */
    @Override
    public void setupPosition() {
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth, mHeight);
        lp.leftMargin = mX;
        lp.topMargin = mY;

        setLayoutParams(lp);
    }

    /**
     * Reads mCell rather than the cell argument. An empty poster URL hides mBg; otherwise the
     * image is fetched with the disk cache off and the memory cache skipped, so each call loads it
     * again from the URL.
     */
    @Override
    protected void setupPostImage(Cell cell) {
        if (mCell == null) {
            return;
        }
        String pic = mCell.getPosterUrl();

        if (TextUtils.isEmpty(pic)) {
            mBg.setVisibility(GONE);
            return;
        } else {
            if (mBg.getVisibility() != View.VISIBLE) {
                mBg.setVisibility(VISIBLE);
            }
        }
        mBackgroundUrl = pic;
        GlideUrl glideUrl = new GlideUrl(mBackgroundUrl, new LazyHeaders.Builder()
                .addHeader("Connection", "false")
                .build());
        Glide.with(getContext())
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)   //不使用磁盘缓存
                .skipMemoryCache(true)
                .into(mBg);
    }

    /**
     * Clears the row and adds one MTextView per entry with non-empty content, putting a divider
     * ImageView before every label but the first. Three entries give label, divider, label,
     * divider, label, keeping labels at even indices. Entries with empty content are dropped
     * without leaving a gap.
     */
    private void updateTitle(Label.FontEntity fontEntity, List<Label.DataEntity> labelDataEntityList) {
        LogUtils.i(TAG, "updateTitle");
        firstAdd = true;
        if (mLabelWidget != null) {
            mLabelWidget.removeAllViews();
        }
        for (Label.DataEntity labelDataEntity : labelDataEntityList) {
            if (TextUtils.isEmpty(labelDataEntity.getContent())) {
                LogUtils.i(TAG, "Content is null");
                continue;
            }
            String tipText = labelDataEntity.getContent();
            MTextView tv = new MTextView(getContext());
            LogUtils.i(TAG, "multilabel name=" + tipText);
            tv.setText(tipText);
            int size = fontEntity.getSize();
            int space = fontEntity.getSpacing();
            if (size > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.homePx(size));
            }
            String color = fontEntity.getColor();
            if (!TextUtils.isEmpty(color)) {
                // A colour that fails to parse leaves c at 0. Zero (transparent black) counts as
                // no colour, so the label keeps its default and mColor keeps its previous value.
                int c = 0;
                try {
                    c = Color.parseColor(color);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage() + "");
                }
                if (c != 0) {
                    mColor = c;
                    tv.setTextColor(c);
                }
            }
            String focusColor = fontEntity.getFocusColor();
            if (!TextUtils.isEmpty(focusColor)) {
                // Same parsing as the normal colour. mFocusColor changes only on a non-zero result
                // and is applied later by setCurrentChildTitle.
                int c = 0;
                try {
                    c = Color.parseColor(focusColor);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage() + "");
                }
                if (c != 0) {
                    mFocusColor = c;
                }
            }

            int alpha = fontEntity.getAlpha();
            // Font alpha comes as 0..255 and is scaled to the view's 0..1 range, so 128 gives
            // about 0.5. A value of 0 is skipped here, leaving the label opaque.
            if ((alpha > 0) && (alpha <= 255)) {
                tv.setAlpha(alpha / 255f);
            }
            if (fontEntity.getIsbold() == 1) {
                tv.getPaint().setFakeBoldText(true);
            }

            // Each divider and each label after the first gets one spacing as left margin, and the
            // first label gets two. The params edited are the ones LinearLayout assigned in
            // addView, changed in place before the next layout pass.
            if (!firstAdd) {
                ImageView iv = new ImageView(getContext());
                iv.setBackgroundResource(R.drawable.division1);
                mLabelWidget.addView(iv);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                layoutParams1.leftMargin = space;
            }
            mLabelWidget.addView(tv);
            if (firstAdd) {
                LinearLayout.LayoutParams linearlayout_layoutparams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                linearlayout_layoutparams.leftMargin = 2 * space;
            } else {
                LinearLayout.LayoutParams linearlayout_layoutparams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                linearlayout_layoutparams.leftMargin = space;
            }
            firstAdd = false;
        }

        if (mLabelWidget != null) {
            // mCount bounds the right key; setupPosition then reapplies the cell's size and place.
            mCount = mLabelWidget.getChildCount();
        } else {
            mCount = 0;
        }
        setupPosition();


    }


    //设置焦点
    private void setCurrentChildTitle(int position) {
        // Position is a child index, and values above the child count are ignored. Position 0 sets
        // LEFT_MOST before the last-child check, so a lone label is LEFT_MOST. The posted label
        // index is position / 2, e.g. child 4 of 5 sets RIGHT_MOST and posts label 2.
        if (position < 0) return;
        int count = mLabelWidget.getChildCount();
        if (position > count) return;
        LogUtils.i(TAG, "setCurrentChildTitle 's position  : " + position + "count = " + count);
        int i;
        for (i = 0; i <= count; i = i + 2) {
            MTextView child = (MTextView) mLabelWidget.getChildAt(i);

            if (position == i) {
                child.setTextColor(mFocusColor);
                if (position == 0) {
                    setScrollTag(RotationContainer.SCROLL_TAG.LEFT_MOST);
                } else if (position == count - 1) {
                    setScrollTag(RotationContainer.SCROLL_TAG.RIGHT_MOST);
                } else {
                    setScrollTag(RotationContainer.SCROLL_TAG.MIDDLE);
                }
            } else {
                child.setTextColor(mColor);
            }
        }
        LogUtils.i(TAG, "LabelContent 's position :" + position/2);
        notifyJumpLabel(position/2);
    }

    public RotationContainer.SCROLL_TAG getScrollTag() {
        return mScrollTag;
    }


    public void setScrollTag(RotationContainer.SCROLL_TAG tag) {
        LogUtils.i(TAG, "setScrollTag : " + tag);
        mScrollTag = tag;
    }

    @Override
    public int getViewType() {
        return cell_multi_label_title;
    }
}
