/*
 * Renders a live-channel column tile. The cell's asset name is shown as a centred white title, the
 * tile is sized and placed from the cell's plan, and a column case JSON from the cell's option is
 * parsed into mLiveColumnCase. While the view is attached, it is subscribed to the application
 * proxy. refreshView swaps the title and the cell's asset name for mLiveColumn's alias when
 * mLiveColumn is set. A click formats the column name into the cell's intent, or into
 * DEFAULT_INTENT, parses the result with Intent.parseUri and hands it to the click manager.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.aoCase.LiveColumnCase;
import com.welrovan.cabletv.home.model.live.LiveColumn;

import java.net.URISyntaxException;
import java.util.IllegalFormatException;

/**
 * 直播界面栏目
 */
public class ColumnCellLayout extends TitleCellLayout {

    /**
     * Intent URI used when the cell has no intent of its own; its single %s receives the column
     * name in performClick.
     */
    private static final String DEFAULT_INTENT = "#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/index.html?columnName=%s;end";

    /**
     * While this is null, refreshView leaves the title as it is and performClick returns false
     * before the click and auth checks.
     */
    private LiveColumn mLiveColumn;
    /**
     * Set by setupOption from the option's column case JSON; an empty case or a parse failure
     * leaves the earlier value in place.
     */
    private LiveColumnCase mLiveColumnCase;

    public ColumnCellLayout(Context context) {
        this(context, null);
    }

    public ColumnCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX makes 31 a raw pixel size that is not scaled by screen density.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 31);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unSubscribeProxy in onDetachedFromWindow, so the subscription lasts only
        // while the view is attached.
        MyApplication.getApplication().subscribeProxy(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.getApplication().unSubscribeProxy(this);
    }

    @Override
    protected void setupState() {

        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }

        // A cell that may not take focus is made unfocusable for both key navigation and touch
        // mode.
        if (!isCanFocus()) {
            setFocusable(false);
            setFocusableInTouchMode(false);
        }

    }

    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }

        // mOption has to be assigned here, before setupOption reads it below.
        mOption = mCell.getOption();


        // Concatenating with "" turns a null asset name into the text "null" rather than throwing.
        mTitle.setText("" + mCell.getAssetName());

        setupState();
        setupPosition();
        setupOption();
        setupPostImage(mCell);
    }

    @Override
    public void setupPosition() {
        // Pixel plans and grid plans compute mX, mY, mWidth and mHeight differently; either must
        // run before the layout params below read them.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth, mHeight);
        lp.leftMargin = mX;
        lp.topMargin = mY;
        setLayoutParams(lp);

        //背景
        if (mBg != null) {
            RelativeLayout.LayoutParams lpBg = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            lpBg.width = mWidth;
            lpBg.height = mHeight;
            mBg.setLayoutParams(lpBg);
        }

        // Clears the margins and bottom alignment so the title sits centred over the background.
        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        lpTitle.setMargins(0, 0, 0, 0);
        lpTitle.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitle.setLayoutParams(lpTitle);
    }

    @Override
    public void setupOption() {
        if (mOption == null) {
            return;
        }
        String columnCase = mOption.getColumnCase();
        // A null or empty column case returns early and leaves mLiveColumnCase untouched.
        if(TextUtils.isEmpty(columnCase)){
            return;
        }

        Gson gson = new Gson();
        try {
            mLiveColumnCase = gson.fromJson(columnCase, LiveColumnCase.class);
        }catch (Exception e){
            LogUtils.e(TAG, "setupOption : "+e.getMessage());
        }

    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The option is parsed again on every refresh.
        setupOption();
        LogUtils.i(TAG, "refreshView view , mLiveColumn = " + mLiveColumn);
        if (mLiveColumn == null) {
            return;
        }
        mTitle.setText("" + mLiveColumn.getAlias());
        // The alias is written back into the cell so later reads of the asset name match the shown
        // title.
        mCell.setAssetName(""+mLiveColumn.getAlias());

    }

    @Override
    protected void exceTitleFocus(boolean focus) {
        if (mTitle == null) {
            return;
        }
        mTitle.setSelected(focus);

        // Titles flagged to show only on focus become visible when focus arrives and GONE when it
        // leaves; other titles only change their selected state.
        if (focus) {
            if (isNeedFocusShowTitle() && mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (isNeedFocusShowTitle() && mTitle.getVisibility() == View.VISIBLE) {
                mTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean performClick() {
        String property = (String) mTitle.getText();
        if (mLiveColumn == null) {
            LogUtils.i(TAG, "---------- performClick ----------- " + property);

            return false;
        }
        // A cell that cannot be clicked consumes the click (returns true) without launching
        // anything, unlike the null-column and auth cases, which return false.
        if (!isCanClick()) {
            LogUtils.i(TAG, property + " can't click");
            return true;
        }
        if (isNeedAuth()) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        LogUtils.i(TAG, "---------- performClick ----------- " + property);

        String intent = mCell.getIntent();
        if(TextUtils.isEmpty(intent)){
            intent = DEFAULT_INTENT;
        }

        // String.format ignores extra arguments, so a configured intent without %s passes through
        // unchanged. If formatting throws, the unformatted intent is used.
        String intentString = intent;
        try {
            intentString = String.format(intent, mLiveColumn.getName());
        } catch (IllegalFormatException e) {
            LogUtils.e(TAG, "" + e.getMessage());
        }

        LogUtils.i(TAG, property + " ; intentString : " + intentString);
        // The intent string is recorded with a mediaType label before parsing, so it is kept even
        // when parsing then fails.
        mClickManager.setLastIntentString("mediaType: 21 ;intent :"+intentString);

        Intent launchIntent = null;
        try {

            // Flags 0 asks for standard intent URI parsing, which expects the #Intent;...;end form
            // used by DEFAULT_INTENT.
            launchIntent = Intent.parseUri(intentString, 0);

        } catch (URISyntaxException e) {
            LogUtils.e(TAG, "" + e.getMessage());
        }

        // A URISyntaxException leaves launchIntent null, which is reported as a configuration problem.
        if (launchIntent == null) {
            Toast.makeText(getContext(), R.string.jump_config_toast, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Returning true marks the click as handled once the intent has been handed on.
        mClickManager.startIntent(launchIntent);
        return true;
    }

    @Override
    public int getViewType() {
        return cell_type_liveColumn;
    }

}
