/*
 * A tab host cell that acts as the search entry. It shows only an icon, which swaps between
 * unfocused and focused images. A focus background is visible only while the cell has focus.
 * Clicking hands a fixed launch command to ClickManager instead of switching tabs.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.utils.ClickManager;

/**
 * 首页搜索功能的入口
 */

public class SearchTabHostCell extends TabHostCell {

    private static final String CMD = "am start -a com.cw.webapp.start --es url 'http://search.example/h5_vod/allSearch/index.html?from=launcher'";

    public SearchTabHostCell(Context context) {
        this(context, null);
    }

    public SearchTabHostCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTabHostCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Replaces the parent's cell layout with the search layout and rebinds the shared fields
        // to its views.
        LayoutInflater.from(getContext()).inflate(R.layout.tab_search_host_cell, this, true);
        mView = findViewById(R.id.layout);
        mIcon = (ImageView) findViewById(R.id.icon);

        mTitle = (MTextView) findViewById(R.id.title);
        mBg = (ImageView) findViewById(R.id.bg_tab);
        mTitle.setTextColor(getResources().getColor(R.color.tabColorFocus));
        // The title is hidden and only logged, so the cell is recognised by its icon alone.
        mTitle.setVisibility(View.GONE);
        mIcon.setBackgroundResource(R.mipmap.search_unfocus);
        mBg.setBackgroundResource(R.mipmap.cell_default_focus_selected_bg);
        setSelected(false);

        mMaxScale = 1.09f;
    }

    @Override
    protected void setupPostImage(String mimeUrl) {
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        LogUtils.i(TAG, "----------------onFocusChanged--- : " + gainFocus
                + " ; name = " + mTitle.getText());

        // The background is shown only while focused and hidden again on focus loss.
        if (gainFocus) {
            mIcon.setBackgroundResource(R.mipmap.search_focus);
            mBg.setVisibility(View.VISIBLE);
        } else {
            mIcon.setBackgroundResource(R.mipmap.search_unfocus);
            mBg.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean performClick() {
        String cmd = "";
        if (TextUtils.isEmpty(cmd)) {
            cmd = CMD;
        }

        LogUtils.i(TAG, "----------------performClick--- "
                + " ; name = " + mTitle.getText() + " ; cmd : " + cmd);
        // The command is passed to ClickManager as the custom media type's ordinal.
        // super.performClick is not called, so an OnClickListener set on this view does not run.
        // Returning true marks the click as handled.
        ClickManager.getInstance().handleJump(MediaType.CUSTOME_TYPE.ordinal(), cmd);
        return true;
    }

    @Override
    public void updateView() {

    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
