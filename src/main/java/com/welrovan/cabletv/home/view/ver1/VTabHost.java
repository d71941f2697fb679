/*
 * Builds a vertical tab column whose first cell is always a search entry, followed by one cell per
 * Tab in mTabs. initView inflates the layout and reads the cell sizes. updateView rebuilds every
 * cell from mTabs, and initTab and findShouldFocusCell later pick and focus a cell by its widget
 * index. Because of the search cell, widget indices run one ahead of mTabs, and getCurrentFocusTab
 * maps them back.
 */
package com.welrovan.cabletv.home.view.ver1;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.view.BaseTabHost;
import com.welrovan.cabletv.home.view.MTabHost;
import com.welrovan.cabletv.home.view.SearchTabHostCell;
import com.welrovan.cabletv.home.view.TabHostCell;
import com.welrovan.cabletv.home.view.TabWidget;

public class VTabHost extends MTabHost {

    public VTabHost(Context context) {
        this(context, null);
    }

    public VTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.v_host_layout, this, true);
        setup();
        // mTabWidget is the container that initTab and findShouldFocusCell count and scan.
        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        sChildWidth = (int) getResources().getDimension(R.dimen.tabhost_childwidth);
        mWidth = (int) getResources().getDimension(R.dimen.tabhost_width);
        // Clipping is turned off for children, outline and padding so cells may draw outside this
        // view's bounds; setClipToOutline needs API 21.
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    @Override
    public void hotUpdateView() {

    }

    @Override
    public void updateView() {
        // A null mTabs leaves the existing cells untouched.
        if (null != mTabs) {
            clearAllTabs();
            // Search goes in first, so mTabs item i sits at widget index i + 1.
            addSearchView();

            for (Tab tab : mTabs) {
                BaseTabHost.TabSpec tabSpec = newTabSpec(tab.getTabName());
                TabHostCell cell = new TabHostCell(getContext());

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sChildWidth, sChildHeight);
                // Spacing 0 uses the default gap; spacing 12 gives a top margin of 12 +
                // sChildPadingGap.
                lp.topMargin = tab.getSpacing() == 0 ? sChildPadingGap + sDefaultChildGap : tab.getSpacing() + sChildPadingGap;
                lp.gravity = Gravity.CENTER;
                cell.setLayoutParams(lp);
                cell.updateData(tab);
                tabSpec.setIndicator(cell);
                tabSpec.setContent(new MTabHost.MTabContentFactory(tab));
                addTab(tabSpec);

                cell.updateView();
            }
        }
    }

    @Override
    public int getCurrentFocusTab() {
        // Index 0 (search) and index 1 (first tab) both map to 0; index 3 maps to 2.
        int tabNumber = super.getCurrentTab();
        if (tabNumber == 0) {
            return tabNumber;
        } else {
            return --tabNumber;
        }
    }

    private void addSearchView() {
        Tab searchTab = new Tab();
        searchTab.setTabName("");
        searchTab.setTabNameI18n("搜索");
        // Search borrows the first tab's background URL when there is one, with null and empty
        // checks on the way.
        if (mTabs != null && !mTabs.isEmpty() && mTabs.get(0) != null && !TextUtils.isEmpty(mTabs.get(0).getTabBgUrl())) {
            searchTab.setTabBgUrl(mTabs.get(0).getTabBgUrl());
        }
        // The spec tag is the localized label because the tab name was set empty.
        BaseTabHost.TabSpec searchTabSpec = newTabSpec(searchTab.getTabNameI18n());
        SearchTabHostCell cell = new SearchTabHostCell(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sChildWidth, sChildHeight);
        // This cell gets no top margin and horizontal centering only, unlike the tab cells.
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        cell.setLayoutParams(lp);
        cell.updateData(searchTab);
        searchTabSpec.setIndicator(cell);
        searchTabSpec.setContent(new MTabHost.MTabContentFactory(searchTab));
        addTab(searchTabSpec);
        cell.updateView();
    }

    @Override
    public void initTab(int position) {
        int count = mTabWidget.getChildCount();
        LogUtils.i(TAG, "initTab tab =  [" + position + "] count = [ " + count + " ]");

        if (count == 0) {
            return;
        }
        // Out-of-range positions fall back to 1, the first real tab; with 5 cells, position 7
        // selects 1.
        if (position >= count) {
            position = 1;
        }
        setCurrentTab(position, true);
        LogUtils.i(TAG, "initFocus [" + position + "]  == isok");
    }

    @Override
    public boolean findShouldFocusCell() {
        int count = mTabWidget.getChildCount();
        if (count == 0) {
            return false;
        }

        // Falls back to the last cell when none is selected
        TabHostCell selectedCell = null;
        for (int i = 0; i < count; i++) {
            selectedCell = (TabHostCell) mTabWidget.getChildAt(i);
            if (selectedCell.isSelected()) {
                break;
            }
        }
        if (null == selectedCell) {
            return false;
        }
        // Tab switching is paused on the cell only while it takes focus, and the result of
        // requestFocus is returned.
        selectedCell.setTabSwitch(false);
        boolean ret = selectedCell.requestFocus();
        selectedCell.setTabSwitch(true);
        return ret;
    }


}
