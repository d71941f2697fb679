/*
 * Feeds a ViewPager one ScrollLayoutFragment per CellsInfo entry. Fragments are created lazily in
 * getItem, and only the most recent one is remembered along with its index, so getChild can reach
 * that page's VScrollLayout.
 */
package com.welrovan.cabletv.home.view.pager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.view.pager.fragment.ScrollLayoutFragment;
import com.welrovan.cabletv.home.view.ver2.VScrollLayout;

import java.util.Collections;
import java.util.List;

public class ContentLayoutAdapter extends FragmentStatePagerAdapter {
    private List<CellsInfo> datas;
    private ScrollLayoutFragment currentFragment;
    /**
     * -1 means no fragment has been built yet, so getChild returns null until getItem runs.
     */
    private int position = -1;

    public ContentLayoutAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void clearDatas() {
        datas = Collections.emptyList();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the old one is kept; unlike clearDatas, this does not call
     * notifyDataSetChanged.
     */
    public void setPageDatas(List<CellsInfo> datas) {
        if (datas == null) {
            return;
        }
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = ScrollLayoutFragment.newInstance(datas.get(position), position);
        this.position = position;
        return currentFragment;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Only the index last passed to getItem matches: if the pager last built page 2 while
     * preloading, getChild(1) returns null.
     */
    public VScrollLayout getChild(int position) {
        if (this.position == position) {
            return currentFragment.getScrollLayout();
        }
        return null;
    }
}
