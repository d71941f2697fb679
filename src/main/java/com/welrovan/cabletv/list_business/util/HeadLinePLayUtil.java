/*
 * Static helpers for a headline recommendation list. They find the program before or after a given
 * one, matched either by import id or by list position, and return null for an empty list or at
 * either end. Focus restoration asks the adapter for the play index of a bean and scrolls the grid
 * to it. In a posted block it then reads the first visible index, and requestRlvChildFocus turns
 * that into a child index. Finally the adapter's select index is set and focus goes to that child
 * or, failing that, to the grid.
 */
package com.welrovan.cabletv.list_business.util;

import android.util.Log;
import android.view.View;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.list_business.headline.HeadLineRecommendAdapter;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.utils.TextUtil;
import com.tv.leanback.BaseGridView;

import java.util.List;

public class HeadLinePLayUtil {
    private final static String TAG = HeadLinePLayUtil.class.getSimpleName();
    /**
     * Log tag used for the list lookups and empty-list messages.
     */
    private final static String TAG2 = "9999999";

    /**
     * 获取节目列表中上一个或者下一个节目对象
     *
     * @param isNext      true 获取下一个节目  false获取上一个节目
     */
    public static RecommendEPGResponse.RecommendIlBean getBeforeNextProgramBean(RecommendEPGResponse.RecommendIlBean currentBean,
                                                                                List<RecommendEPGResponse.RecommendIlBean> mList, Boolean isNext) {
        // Stays null when the list is empty, nothing matches, or the match is at the requested end
        // of the list.
        RecommendEPGResponse.RecommendIlBean bean = null;
        if (!CollectionUtil.isEmpty(mList)) {
            // The loop does not stop at a match, so if an import id appears more than once the
            // last match decides the result.
            for (int i = 0; i < mList.size(); i++) {
                // Null entries, or entries without arg info, are skipped; a null current bean or
                // one without arg info matches nothing, so the result is null.
                if (mList.get(i) != null && mList.get(i).getArg_info() != null
                        && currentBean != null && currentBean.getArg_info() != null) {
                    if (TextUtil.isEquals(currentBean.getArg_info().getImport_id(), mList.get(i).getArg_info().getImport_id())) {
                        if (isNext) {
                            Log.d(TAG2, "获取下一个节目   i next ==" + i);
                            // Example: with three entries and the match at i = 2, the test 2 < 2
                            // fails and no next bean is chosen.
                            if (i < mList.size() - 1) {
                                bean = mList.get(i + 1);
                            }
                        } else {
                            Log.d(TAG2, "获取上一个节目   i before==" + i);
                            if (i > 0) {
                                bean = mList.get(i - 1);
                            }
                        }
                    }
                }
            }
        } else {
            Log.d(TAG2, "集合为空");
        }

        return bean;
    }

    public static RecommendEPGResponse.RecommendIlBean getBeforeNextProgramBean(int currentPosition,
                                                                                List<RecommendEPGResponse.RecommendIlBean> mList, Boolean isNext) {
        RecommendEPGResponse.RecommendIlBean bean = null;
        Log.d(TAG, "currentPosition=== " + currentPosition);
        if (!CollectionUtil.isEmpty(mList)) {
            if (isNext) {//下一个
                // Example: with five entries, position 4 and isNext true give null; position 0 and
                // isNext false also give null.
                if (currentPosition < mList.size() - 1) {
                    bean = mList.get(currentPosition + 1);
                }
            } else {//上一个
                if (currentPosition > 0) {
                    bean = mList.get(currentPosition - 1);
                }
            }

        } else {
            Log.d(TAG2, "集合为空");
        }

        return bean;
    }

    /**
     * 节目列表恢复焦点
     */
    public static void recoverRecommendListFocus(HeadLineRecommendAdapter adapter, BaseGridView gridView, RecommendEPGResponse.RecommendIlBean bean) {
        int playIndex = adapter.getPlayIndex(bean);
        Log.d(TAG, "playIndex == " + playIndex);
        // Scrolling first lets the target row be laid out before the posted block reads the first
        // visible index.
        gridView.scrollToPosition(playIndex);

        // Posting defers the work until after the queued scroll and layout have run.
        gridView.post(() -> {
            if (gridView instanceof DBVerticalRecyclerView) {
                Log.d(TAG, "DBVerticalRecyclerView");
                DBVerticalRecyclerView verticalView = (DBVerticalRecyclerView) gridView;
                int firstVisibleIndex = verticalView.getFirstVisibleIndex();
                Log.d(TAG, "DBVerticalRecyclerView getFirstVisibleIndex== " + firstVisibleIndex);
                requestRlvChildFocus(verticalView, playIndex, firstVisibleIndex, adapter);
            } else if (gridView instanceof DBHorizontalRecyclerView) {
                Log.d(TAG, "DBHorizontalRecyclerView");
                DBHorizontalRecyclerView horizontalRecyclerView = (DBHorizontalRecyclerView) gridView;
                int firstVisibleIndex = horizontalRecyclerView.getFirstVisibleIndex();
                Log.d(TAG, "horizontalRecyclerView getFirstVisibleIndex== " + firstVisibleIndex);
            }
        });


    }

    /**
     * 滚动到指定位置并让对应的子项获取焦点
     */
    public static void requestRlvChildFocus(BaseGridView view, int playIndex, int firstVisibleIndex, HeadLineRecommendAdapter adapter) {
        // With a null view or an empty adapter, nothing is scrolled, selected or focused.
        if (view == null || adapter.getItemCount() <= 0) {
            return;
        }

        // The second scroll and post mean focus is requested only after another layout pass.
        view.scrollToPosition(playIndex);
        view.post(() -> {
            adapter.setSelectIndex(playIndex);
            // getChildAt counts only attached children, so the adapter index is shifted by the
            // first visible index; for example, play index 7 with first visible 5 gives child 2.
            View childView = view.getChildAt(playIndex - firstVisibleIndex);
            // If that child is absent (getChildAt returns null out of range) or already focused,
            // the grid itself requests focus instead.
            if (childView != null && !childView.isFocused()) {
                childView.requestFocus();
            } else {
                view.requestFocus();
            }
        });
    }
}
