/*
 * Shows a local channel in a title cell that sizes itself from the cell's pixel or grid plan and
 * places the title over the background image. setupOption parses a JSON local channel
 * configuration, and refreshView repeats that parse. When a local channel name is set, refreshView
 * writes it into both the title and the cell's asset name. Clicks reach the click manager only
 * when the cell carries an intent, and the view is registered with the application proxy while
 * attached.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.aoCase.LocalChannelCase;

/**
 * 地方频道的cell
 */
public class LocalChannelLayout extends TitleCellLayout {

    //默认方案
    private static  final String DEFAULT_INTENT ="#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/index.html?columnName=%s;end";
    /**
     * When non-empty it replaces the title text and asset name in refreshView and is used as the
     * name in click logging.
     */
    private String mLocalChannelName;
    private LocalChannelCase mLocalChannelCase;

    public LocalChannelLayout(Context context) {
        this(context, null);
    }

    public LocalChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setTextSize(22);
        mTitle.setTextColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MyApplication.getApplication().subscribeProxy(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.getApplication().unSubscribeProxy(this);
    }

    @Override
    protected void setupState() {
        // The title is forced visible whatever the inflated layout set.
        if (mTitle.getVisibility() != VISIBLE) {
            mTitle.setVisibility(VISIBLE);
        }
        if(!isCanFocus()){
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
    }

    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }
        this.mOption = mCell.getOption();

        mTitle.setText(mCell.getAssetName() + "");

        //初始化state
        setupState();
        //初始化位置和大小
        setupPosition();

        //配置
        setupOption();

        //背景图
        setupPostImage(mCell);

    }

    @Override
    public void setupPosition() {

        // The cell's plan decides which positioning routine runs before mX, mY, mWidth and mHeight
        // are read below.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }

        int width = mWidth;
        // The title bar height is added below the background, which keeps mWidth by mHeight; for
        // example, mHeight 200 with mTitleBarHeight 40 gives a 240 pixel cell.
        int  height = mHeight + mTitleBarHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = mX;
        params.topMargin = mY;

        setLayoutParams(params);

        if (mBg != null) {
            // Reuses the background's inflated params, which must be RelativeLayout params for
            // this cast to succeed.
            params = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;

            mBg.setLayoutParams(params);
        }

        if (mTitle != null) {
            // The title spans 60% of the width, starting 30% in and 38.4% down; with mWidth 400
            // and mHeight 200 this gives width 240, left 120 and top 76 (76.8 truncated).
            params = new RelativeLayout.LayoutParams((int)(mWidth*0.6), RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.leftMargin = (int)(mWidth*0.3);
            params.topMargin = (int)(mHeight*0.384);
            mTitle.setLayoutParams(params);

            mTitle.setGravity(Gravity.START);
        }
    }

    @Override
    public void setupOption() {
        if (mOption == null) return;
        String optionString = mOption.getLocalChannelCase();
        if (TextUtils.isEmpty(optionString)) {
            return;
        }
        Gson gson = new Gson();
        try {
            mLocalChannelCase = gson.fromJson(optionString, LocalChannelCase.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "setupOption : "+e.getMessage());
        }

        // Logged even after a failed parse, in which case the previous value is shown.
        LogUtils.i(TAG, "LocalChannelCase : "+mLocalChannelCase);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        setupOption();
        LogUtils.i(TAG, "refreshView view , LocalChannelName = "+mLocalChannelName);
        //text没有设置
        if(TextUtils.isEmpty(mLocalChannelName)){
            return;
        }

        mTitle.setText(mLocalChannelName + "");
        mCell.setAssetName(mLocalChannelName + "");//重置cell的数据
    }

    @Override
    public boolean performClick() {
        // name is used only for logging.
        String name = (String)mTitle.getText();
        if(TextUtils.isEmpty(mLocalChannelName)==false){
            name = mLocalChannelName;
        }
        LogUtils.i(TAG, "---------- performClick ----------- " + name);

        if (!isCanClick()) {
            LogUtils.i(TAG, name + " can't click");
            return true;
        }
        if (isNeedAuth()) {
            Toast.makeText(getContext(),R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        //交给clickmanager
        if(TextUtils.isEmpty(mCell.getIntent())){
            return false;
        }

        mClickManager.clickCell(mCell);

        return true;
    }



    /**
     * Left empty so focus changes do not alter the title.
     */
    @Override
    protected void exceTitleFocus(boolean gainFocus) {
    }

    @Override
    public int getViewType() {
        return cell_type_localChannel;
    }


}
