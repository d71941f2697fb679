/*
 * Renders a tile with a custom style built from custom_cell_layout, sized as the image height plus
 * a title bar. A custom case JSON from the cell's option supplies a CustomInfo, and its title,
 * when present, replaces the cell's asset name. Focus recolours the title and marks both title and
 * subtitle selected. A click, given a CustomInfo and a non-empty intent, formats the vod id into
 * the intent, stores the result on the cell and hands the cell to the click manager.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.CustomInfo;
import com.welrovan.cabletv.home.model.Option;
import com.welrovan.cabletv.home.model.aoCase.CustomCase;

/**
 * 自定义样式的布局
 */
public class CustomCellLayout extends TitleCellLayout {

    /**
     * Hides the inherited TAG so this class's log lines carry its own name.
     */
    private String TAG = "CustomCellLayout";
    /**
     * False only when the custom case's title row is 2.
     */
    private boolean isOnRow = true;
    /**
     * Private field hiding the inherited mOption; updateView and setupOption in this class read
     * this one.
     */
    private Option mOption;
    private CustomInfo mCustomInfo;
    /**
     * Copy of the cell's intent taken in updateView and read by performClick.
     */
    private String mIntent = "";

    public CustomCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomCellLayout(Context context) {
        this(context, null);
    }

    public CustomCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void initView() {
        super.initView();

        //副标题
        RelativeLayout.LayoutParams lpDes = (RelativeLayout.LayoutParams) mSubTitle.getLayoutParams();
        // The subtitle is pinned to the bottom of the tile, and the main title starts hidden.
        lpDes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTitle.setVisibility(GONE);


        mSubTitle.setLayoutParams(lpDes);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.custom_cell_layout;
    }

    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }

        mOption = mCell.getOption();
        mIntent = mCell.getIntent();


        mTitle.setText(mCell.getAssetName());

        setupState();
        setupPosition();
        setupOption();
        setupPostImage(mCell);
    }

    @Override
    public void setupPosition() {
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }
        // The height adds mTitleBarHeight to mHeight to make room for the title bar beyond the
        // image, e.g. 200 + 60 = 260.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth,
                mHeight + mTitleBarHeight);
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

        if (mTitle != null) {
            RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            lpTitle.width = mWidth;
            lpTitle.height = mTitleBarHeight;

            mTitle.setLayoutParams(lpTitle);
        }
    }

    @Override
    public void setupOption() {
        if (mOption == null) {
            return;
        }
        String customCase = mOption.getCustomCase();
        if (TextUtils.isEmpty(customCase)) {
            return;
        }

        Gson gson = new Gson();
        CustomCase cc = null;
        try {
            // A parse failure is logged and leaves cc null, so the method returns below without
            // touching the cell.
            cc = gson.fromJson(customCase, CustomCase.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "setupOption : " + e.getMessage());
        }

        LogUtils.i(TAG, "setupOption customCase : " + mCell.getAssetName() + " ; " + customCase);

        if (cc == null) {
            return;
        }

        mCustomInfo = cc.getInfo();
        LogUtils.i(TAG, "setupOption info : " + mCustomInfo);


        isOnRow = 2 != cc.getTitleRow();

        // Falls back to the current asset name when there is no info or its title is empty.
        String property = mCell.getAssetName();
        if (mCustomInfo != null) {
            if (!TextUtils.isEmpty(mCustomInfo.getTitle())) {
                property = mCustomInfo.getTitle();
            }

            String subTitle = mCustomInfo.getSubtitle();

            TextUtils.isEmpty(subTitle);
            if (!TextUtils.isEmpty(mCustomInfo.getScore())) {
                String score = mCustomInfo.getScore();
            }
        }

        // The chosen title is written back into the cell so performClick and later reads see it.
        mCell.setAssetName("" + property);
        mTitle.setText("" + property);


    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    protected void exceTitleFocus(boolean focus) {

        if (focus) {
            // The focused and unfocused title colours both come from resources.
            mTitle.setTextColor(getResources().getColor(R.color.tabSvenNewColor));
        } else {
            mTitle.setTextColor(getResources().getColor(R.color.vod_title_unfocus_tv));
        }

        mTitle.setSelected(focus);
        mSubTitle.setSelected(focus);
    }
    @Override
    public boolean performClick() {
        String property = mCell.getAssetName();
        // Without a parsed CustomInfo the click is not handled.
        if (mCustomInfo == null) {
            LogUtils.i(TAG, "---------- performClick ----------- " + property);
            return false;
        }
        // A cell that cannot be clicked consumes the click without acting, while the missing-info,
        // auth and empty-intent cases return false.
        if (!isCanClick()) {
            LogUtils.i(TAG, property + " can't click");
            return true;
        }
        if (isNeedAuth()) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }

        String title = mCustomInfo.getTitle();
        String intent = mIntent;

        LogUtils.i(TAG, "---------- performClick ----------- " + title + " ; " + "intentString = " + intent);

        if (TextUtils.isEmpty(intent)) {
            return false;
        }

        String vodId = mCustomInfo.getVod_id();
        // When a vod id exists, it fills the intent's format placeholder and the result is saved
        // on the cell; a format error is logged and the cell keeps its earlier intent.
        if(!TextUtils.isEmpty(vodId)){
            LogUtils.e(TAG, title+"  vod id is null !");
            try{
                intent = String.format(intent, vodId);
                mCell.setIntent(intent);
            }catch (Exception e){
                LogUtils.e(TAG, ""+e.getMessage());
            }

        }

        LogUtils.i(TAG, title + " ; intentString : " + intent);
        mClickManager.clickCell(mCell);
        return true;
    }


}
