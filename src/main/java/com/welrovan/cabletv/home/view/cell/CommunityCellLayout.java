/*
 * Shows a community-information tile with a staff info panel, hooks for an optional embedded
 * player, and a background poster loaded through Glide targets. A shared load state gates the
 * image callbacks. updateView sets the state to STATE_LOADING_PIC_FROM_DS before the base update.
 * bindBgTarget2 applies a result only in that state and then returns to idle, while bindBgTarget3
 * in that state defers by posting message 9 with the cell to mHandler for 8000 ms. The player
 * methods and the player focus path act only when mPlayer is non-null, and clicks are consumed
 * without action.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.interfaces.IPlayer;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.home.view.BasePlayer;
import com.welrovan.cabletv.home.view.StaffView;

/**
 * 政务信息
 */
public class CommunityCellLayout extends CellLayout implements IPlayer {

    private static final String START_WEBAPP = "am start -a com.cw.webapp.start --es url '";
    private static final String END_WEBAPP = "'";
    /**
     * Intent URI prefix that ends at the frequency query key; END_INTENT closes the URI.
     */
    private static final String INTENT_WEBAPP = "#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/extra.html?frequency=";
    private static final String END_INTENT = ";end";

    private static int RETRY_COUNT_INIT = 2;
    private static int RETRY_COUNT_MAX = 8;
    private final Context mContext;
    /**
     * Display size in pixels, used as the right and bottom limits in ifOnScreenCanPlay.
     */
    protected int mDisplayWidth;
    protected int mDisplayHeight;
    /**
     * Tile size read by ifOnScreenCanPlay: index 0 is checked against the x position and index 1
     * against the y position.
     */
    protected int[] mSize = new int[2];
    private BasePlayer mPlayer;
    /**
     * Video path handed to the player in startPlay; an empty value skips playback.
     */
    private String mPlayConTentId;
    private StaffView mStaffView;
    private int mRetryCount = RETRY_COUNT_INIT;

    /**
     * Shared with the Glide target callbacks, which run later and check this state to decide
     * whether a loaded image is applied.
     */
    private PIC_LOAD_STATE mLoadState = PIC_LOAD_STATE.STATE_LOADING_IDLE;
    /**
     * Area levels numbered 1 to 5, from area down to administrative village.
     */
    public static final int SCREEN_AREA = 1; //区域
    public static final int SCREEN_GUIDE = 2; //乡导
    public static final int SCREEN_STREET = 3; //街道
    public static final int SCREEN_COM = 4; //小区
    public static final int SCREEN_VIL = 5;//行政村

    public CommunityCellLayout(Context context) {
        this(context, null);
    }

    public CommunityCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void updateData(Cell cell) {
        super.updateData(cell);
    }

    /**
     * Hit testing resolves to this cell itself, whatever the coordinates.
     */
    public CellLayout findTarget(int x, int y) {
        return this;
    }

    /**
     * The StaffView is created and sized to the tile only once; later calls only refresh its text.
     */
    private void setupStaffView() {

        if (mStaffView == null) {
            mStaffView = new StaffView(mContext);
            addView(mStaffView);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mStaffView.getLayoutParams();
            lp.width = mWidth;
            lp.height = mHeight;
            mStaffView.setLayoutParams(lp);
        }
        String areaName = "";
        try {

            // The three name parts are joined; an exception while reading them is logged and
            // leaves areaName empty.
            areaName = SystemParams.getInstance().getReligionName() +
                    SystemParams.getInstance().getStreetName() +
                    SystemParams.getInstance().getComName();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
        }
        String staffName = SystemParams.getInstance().getStaffName();
        String staffPhone = SystemParams.getInstance().getStaffPhone();

        // Text width for a tile wider than 100 px is the width less 50, e.g. 300 gives 250;
        // narrower tiles use their full width.
        mStaffView.updateMsg(areaName, staffName, staffPhone, mWidth > 100 ? mWidth - 50 : mWidth);
    }

    @Override
    public int getViewType() {
        return cell_type_community;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void hotUpdateView() {

    }

    @Override
    public void setupPosition() {
        super.setupPosition();

        // When a player exists, it is resized to match the tile after the base class has
        // positioned it.
        if (null != mPlayer) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayer.getLayoutParams();
            lp.width = mWidth;
            lp.height = mHeight;
            mPlayer.setLayoutParams(lp);
        }
    }

    @Override
    protected void executeFocusChanged(boolean hasFocus, int direction) {
        // With a player present, gaining focus brings the tile to the front and losing it hides
        // the cell info; either way the focus background updates, and the base focus handling and
        // staff view are skipped.
        if (mPlayer != null) {
            if (hasFocus) {
                bringToFront();
            } else {

                hideCellInfo();
            }
            exceFocusBg(hasFocus);
            return;
        }

        super.executeFocusChanged(hasFocus, direction);

        if (mStaffView != null) {
            mStaffView.execFocus(hasFocus);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void setupPostImage(Cell cell) {
        LogUtils.i(TAG, "setupPostImage ");

        if (mCell != null && null == mBg) {

        }
    }

    @Override
    protected SimpleTarget<Bitmap> bindBgTarget2() {
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The stored request is cleared first, since this load has finished.
                setRequest(null);
                if (mBg == null) {
                    return;
                }

                LogUtils.i(TAG, "onResourceReady ; bindBgTarget2 ");

                // A result is applied only while a poster load is expected, and applying it
                // returns the state to idle, so a later callback in idle state is dropped.
                if (getLoadState() == PIC_LOAD_STATE.STATE_LOADING_PIC_FROM_DS) {
                    mBg.setImageBitmap(bitmap);
                    setLoadState(PIC_LOAD_STATE.STATE_LOADING_IDLE);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                setRequest(null);

                // A null error drawable leaves the current image as it is.
                if (errorDrawable == null || mBg == null) {
                    return;
                }
                LogUtils.w(TAG, "onLoadFailed ; bindBgTarget2 ");
                if (getLoadState() == PIC_LOAD_STATE.STATE_LOADING_PIC_FROM_DS) {
                    mBg.setImageDrawable(errorDrawable);
                    setLoadState(PIC_LOAD_STATE.STATE_LOADING_IDLE);
                }
            }
        };
    }

    protected SimpleTarget<Bitmap> bindBgTarget3() {
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                setRequest(null);
                if (mBg == null) {
                    return;
                }
                if(mCell == null){

                    return;
                }


                // Unlike bindBgTarget2, this target defers while the loading state holds: it
                // removes any queued message 9 so only one stays pending, schedules a new one for
                // the cell in 8000 ms, and does not set the bitmap.
                if (getLoadState() == PIC_LOAD_STATE.STATE_LOADING_PIC_FROM_DS) {
                    LogUtils.w(TAG, "onResourceReady ; loading ao pic ! waiting ... ");
                    if(mHandler != null && mCell != null){
                        mHandler.removeMessages(9);
                        mHandler.send(9, mCell, 8000, 0);
                    }else{
                        LogUtils.w(TAG, "mHandler or mCell is null");
                    }
                    return;
                }

                // In idle state the bitmap is shown at once.
                mBg.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable == null || mBg == null) {
                    return;
                }

                // On failure during the loading state, the same single delayed message 9 is
                // scheduled; outside that state nothing changes.
                if (getLoadState() == PIC_LOAD_STATE.STATE_LOADING_PIC_FROM_DS) {
                    LogUtils.w(TAG, "onLoadFailed ; loading ao pic ! waiting ... ");
                    if(mHandler != null && mCell != null){
                        mHandler.removeMessages(9);
                        mHandler.send(9, mCell, 8000, 0);
                    }else{
                        LogUtils.w(TAG, "mHandler or mCell is null");
                    }
                }
            }

        };
    }

    @Override
    public void updateView() {
        //重置状态。
        setLoadState(PIC_LOAD_STATE.STATE_LOADING_PIC_FROM_DS);
        // The state is set before the base update so any target finishing afterwards sees the
        // loading state.
        super.updateView();
        refreshView();
    }

    @Override
    protected String updateCellsInfo() {
        return Utils.getCellsInfo(TAG, mCell);
    }

    @Override
    public void stop() {

    }

    @Override
    public String getPlayerName() {
        // A null cell yields an empty name rather than null.
        if (mCell == null) {
            return "";
        }
        return mCell.getAssetName();
    }

    @Override
    public void startPlay() {
        if (mPlayer == null) {
            return;
        }
        LogUtils.i(TAG, "startPlay : " + mCell.getAssetName() + " ; url = " + mPlayConTentId);

        // Playback starts only when a player exists and the path is non-empty.
        if (!TextUtils.isEmpty(mPlayConTentId)) {
            mPlayer.setVideoPath(mPlayConTentId);
            mPlayer.start();
        }
    }

    @Override
    public void setPlayerPosition(int x, int y) {
        if (null != mPlayer) {
            mPlayer.setPosition(x, y);
        }
    }

    @Override
    public int[] ifOnScreenCanPlay() {
        // Returns the tile's screen location only when a player exists, the view is shown and the
        // tile is mostly on screen; failing either bound check clears the player's in-screen flag
        // and returns null.
        if (mPlayer == null) {
            return null;
        }

        if (!isShown()) {
            LogUtils.d(TAG, "getPositionOnScreen ,is not not shown.");
            return null;
        }

        int[] location = new int[2];

        getLocationOnScreen(location);

        LogUtils.d(TAG, mCell.getAssetName() + " getPositionOnScreen ,x = " + location[0] + " ; y = " + location[1]);

        //左右检测
        if (location[0] < -mSize[0] / 2 || location[0] >= mDisplayWidth - mSize[0] / 3) {
            mPlayer.setInScreen(false);
            return null;
        }

        //上下检测
        if (location[1] < SystemParams.getInstance().getContentLayoutMarginTop() - mSize[1] / 2 || location[1] >= mDisplayHeight - mSize[1] / 3) {
            mPlayer.setInScreen(false);
            return null;
        }

        mPlayer.setInScreen(true);

        return location;
    }

    public PIC_LOAD_STATE getLoadState() {
        LogUtils.i(TAG, "getLoadState : " + mLoadState);
        return mLoadState;
    }

    public void setLoadState(PIC_LOAD_STATE loadState) {
        LogUtils.i(TAG, "setLoadState : " + loadState);
        this.mLoadState = loadState;
    }

    @Override
    public boolean performClick() {
        return true;
    }

    /**
     * Loading means a poster result for the current cell is still expected; idle means it has been
     * applied or none is pending.
     */
    public enum PIC_LOAD_STATE {
        STATE_LOADING_PIC_FROM_DS,
        STATE_LOADING_IDLE,
    }
}
