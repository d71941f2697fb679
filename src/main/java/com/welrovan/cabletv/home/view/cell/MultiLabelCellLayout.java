/*
 * Makes a cell whose content follows the selected label. It listens on the default EventBus for
 * LabelJumpEvent, takes the label child at the event's position and copies that child's asset
 * name, poster and intent into its cell. It then re-runs layout and refresh. EventBus registration
 * happens in initView and is undone on detach, together with the application proxy subscription. A
 * bottom bar carries the title and mirrors focus, and clicks pass the cell intent to the click
 * manager as the custom media type.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.event.LabelJumpEvent;
import com.welrovan.cabletv.home.model.vod.LabelData;
import com.welrovan.cabletv.home.view.MultiLabelBottomBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.标签从focusPageLayout的adapter标签进行领取，当前类建立只是为可以在队列中调整位置时可不断接收相关的数据监听
 */
public class MultiLabelCellLayout extends CellLayout {
    private boolean mIntent; //field not used
    private int mPosition; //field not used
    private boolean mCurrentPostUrl; //field not used
    private MultiLabelBottomBar mTitleLayout;
    private LabelData mLabelData;
    private boolean mGainFocus = false; // 判断焦点
    private boolean postUrl = false; //field not used
    /**
     * One-shot flag, package-visible, that makes the next setupPosition move the cell down 50 and
     * then clear itself.
     */
    boolean add = false;

    public MultiLabelCellLayout(Context context) {
        super(context);
    }

    public MultiLabelCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MultiLabelCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Undone by unSubscribeProxy in onDetachedFromWindow.
        MyApplication.getApplication().subscribeProxy(this);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleLayout = (MultiLabelBottomBar) findViewById(R.id.bottom_bar);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.multi_label_content_cell;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "onDetachedFromWindow");
        MyApplication.getApplication().unSubscribeProxy(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The bottom bar is forced visible and the poster reloaded from the cell, which upData may
        // have just changed.
        mTitleLayout.setVisibility(VISIBLE);
        setupPostImage(mCell);
    }


    /**
     * labelflag resume receive
     * @param labelJumpEvent labeljumpevent
     */

    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTabLabelChange(LabelJumpEvent labelJumpEvent) {
        // Delivered on the main thread; being sticky, the latest event also reaches a cell that
        // registers after it was posted, and priority 2 runs this ahead of lower-priority
        // subscribers.
        LogUtils.i(TAG, "onEventTabLabelJump");
        int position = labelJumpEvent.getPosition();
        // Out-of-range positions are ignored; with 3 label children, position 3 fails because 3 >
        // 2.
        if (mCell == null || mCell.getLabelChildDatas() == null || position > mCell.getLabelChildDatas().size() - 1) {
            return;
        }
        mLabelData = mCell.getLabelChildDatas().get(position);
        if (mLabelData != null) {
            setVisibility(VISIBLE);
            LogUtils.i(TAG, "labelData is :" + mLabelData.toString());
        } else {
            // A null child hides the whole cell.
            setVisibility(GONE);
        }
        upData();
    }

    private void upData() {
        if (mLabelData != null) {
            // Copying into mCell lets setupPosition show the label's title and performClick use
            // its intent.
            mCell.setAssetName(mLabelData.getAssetName());
            mCell.setPosterUrl(mLabelData.getPosterUrl());
            mCell.setIntent(mLabelData.getIntent());
            updateView();

        } else {
            // Placeholder strings are stored while the cell is hidden.
            mCell.setAssetName("null");
            mCell.setPosterUrl("null");
        }

    }


    /**
     * @param isFocus isfocus
     */
    @Override
    protected void executeFocusChanged(boolean isFocus, int direction) {
        super.executeFocusChanged(isFocus, direction);
        // Keeps the bottom bar's focus look in step with the cell.
        mTitleLayout.execGainFoucs(isFocus);
    }

    @Override
    public boolean performClick() {
        // Always consumes the click, whatever the intent holds.
        mClickManager.handleJump(MediaType.CUSTOME_TYPE.ordinal(), mCell.getIntent());
        return true;
    }

    @Override
    public void setupPosition() {
        if (add) {
            // Example: cellY 100 becomes 150, and clearing add keeps the shift from repeating on
            // the next layout.
            mCell.setCellY(mCell.getCellY() + 50);
            add = false;
        } else {
            LogUtils.i(TAG, "add is false");
        }

        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }

        // The height includes the title bar, while the background below keeps mHeight and the
        // bottom bar gets mMultiLabelTitleInsideBarHeight.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight + mTitleBarHeight);
        LogUtils.i(TAG, "Multilabelcell_setupPosition() :mX" + mX + "mY" + mY);
        params.leftMargin = mX;
        params.topMargin = mY;

        setLayoutParams(params);

        if (mBg != null) {
            params = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            params.width = mWidth;
            LogUtils.i(TAG, "mTitleLayout.getVisibility() == VISIBLE ?" + (mTitleLayout.getVisibility() == VISIBLE));
            params.height = mHeight;
            mBg.setLayoutParams(params);
        }
        LogUtils.i(TAG, "null != mTitleLayout" + (null != mTitleLayout));
        if (mTitleLayout != null) {
            params = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            params.width = mWidth;
            params.height = mMultiLabelTitleInsideBarHeight;
            mTitleLayout.setLayoutParams(params);
            LogUtils.i(TAG, "params3 :" + params.toString());
            mTitleLayout.setVisibility(VISIBLE);
            // A null asset name falls back to a fixed placeholder title.
            if (mCell.getAssetName() != null) {
                mTitleLayout.setTitle(mCell.getAssetName());
            } else {
                mTitleLayout.setTitle("剧集名称");
            }
        }
    }

    @Override
    public void updateView() {
        LogUtils.i(TAG, "updateView");
        if (mCell == null) {
            return;
        }
        // Layout runs first, then refreshView shows the bar and reloads the poster.
        setupPosition();
        refreshView();
    }

    @Override
    public int getViewType() {
        return cell_multi_label;
    }


}
