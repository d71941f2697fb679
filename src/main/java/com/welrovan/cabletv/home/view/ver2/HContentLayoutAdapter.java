/*
 * Pager adapter whose pages are VScrollLayout views it builds itself and keeps in mPages, each
 * page serving as its own pager object. setPageDatas builds a fresh page for every tab, giving
 * each its index. updatePageDatas then refreshes in place only the pages whose tab version changed
 * and adds their indexes to the hot-update list in LocalDataSource.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.model.CellsInfo;

import java.util.ArrayList;
import java.util.List;

public class HContentLayoutAdapter extends PagerAdapter {
    private List<VScrollLayout> mPages = new ArrayList<>();
    private View mCurrentView;


    protected String TAG = "[module_ui]" + this.getClass().getSimpleName();

    HContentLayoutAdapter(){

    }

    void setPageDatas(Context context, List<CellsInfo> datas) {
        if(datas == null){
            return;
        }
        // Null data keeps the old pages; otherwise every page is rebuilt, and the empty list gives
        // no pages.
        mPages.clear();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            VScrollLayout child = new VScrollLayout(context);
            child.updateData(i, datas.get(i));
            child.updateView();
            mPages.add(child);
        }
    }

    void updatePageDatas(List<CellsInfo> datas, List<CellsInfo> lasetDatas) {
        if (datas == null || lasetDatas == null) {
            LogUtils.w(TAG, "updatePageDatas pageDatas or lastPageDatas is null");
            return;
        }
        // Lists are matched by index over the current page count, so both lists need at least that
        // many entries, or get throws IndexOutOfBoundsException.
        int size = mPages.size();
        for (int i = 0; i < size; i++) {
            CellsInfo newCellsInfo = datas.get(i);
            CellsInfo lastCellsInfo = lasetDatas.get(i);
            LogUtils.d(TAG, i +" matching cells info :  newCellsInfo version = " + newCellsInfo.getTabVersion() + "  lastCellsInfo version = " + lastCellsInfo.getTabVersion());
            if (newCellsInfo.getTabVersion() != lastCellsInfo.getTabVersion()) {
                LogUtils.w(TAG, "found target cellsInfo ; " + i);
                VScrollLayout view = mPages.get(i);
                view.destroyView();
                view.updateData(i, newCellsInfo);
                view.updateView();

                // 标记 版本更新的 tab
                LocalDataSource.getInstance().addHotUpdateTabIndex(i);
            }
        }
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    public VScrollLayout getChild(int pos) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the pages.
        return mPages.get(pos);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is its own object, so it is removed also when mPages has shrunk below position.
        container.removeView((VScrollLayout) object);

    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        if (position >= getCount()) {
            // Positions past the last page give null, and nothing is added.
            return null;
        }
        VScrollLayout view = mPages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own objects, so identity decides.
        return view == object;
    }

}
