/*
 * Binds a list of CommonCategoryListBean entries into a RecyclerView, one text row per category,
 * with a looping Lottie indicator shown only on entries whose isPlay() is true. Each row's focus
 * listener records the focused position in selectIndex and forwards the change to an optional
 * OnChannelMenuFocusListener. When the play-menu flag is set, the listener also passes the
 * recycler view and selectIndex to LiveFocusUtil. Callers read the focused entry back through
 * getCurrentItem, and getCurrentPlayIndex maps a category id to a list position.
 */
package com.ant.standard.live.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.standard.live.R;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.util.live.LiveFocusUtil;
import com.ant.standard.live.view.GonLottieAnimationView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.utils.LottieHelper;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class CateListAdapter extends CommonSeizeAdapter<CommonCategoryListBean> {
    /**
     * Set through setShowPlayMenuView; a focus change calls
     * LiveFocusUtil.setSelectRecyclerChildView only while this is true.
     */
    private boolean isShowPlayMenuView;
    /**
     * Written by row focus gain and by setSelectIndex; it starts at 0, so getCurrentItem returns
     * the first entry before any row gains focus, provided the list is not empty.
     */
    private int selectIndex;//当前焦点位置
    /**
     * Kept so the focus handling can pass the containing list to LiveFocusUtil.
     */
    private final RecyclerView recyclerView;

    public CateListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new MenuFirstViewHolder(parent);
    }

    public class MenuFirstViewHolder extends BaseViewHolder {
        private ASTextView tv;
        private GonLottieAnimationView lottieAnimationView;

        public MenuFirstViewHolder(View parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_first_layout, (ViewGroup) parent, false));
            initView();
        }

        private void initView() {
            tv = itemView.findViewById(R.id.item_menu_first_tv);
            lottieAnimationView = itemView.findViewById(R.id.item_menu_first_av);
            lottieAnimationView.setImageAssetsFolder(LottieHelper.getLottieImageFolder());
            lottieAnimationView.setAnimation(LottieHelper.loadLottieFile("playing.json"));
            // Integer.MAX_VALUE repeats keep the animation looping for as long as it plays.
            lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final SeizePosition position) {
            int subSourcePosition = position.getSubSourcePosition();
            final CommonCategoryListBean item = getItem(subSourcePosition);
            // An empty name leaves whatever text a recycled row already showed.
            if (!TextUtils.isEmpty(item.getName())) {
                tv.setText(item.getName());
            }
            itemView.setTag(subSourcePosition);
            // A new listener replaces the old one on each bind, so the captured position and item
            // always match the current binding.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Only focus gain updates selectIndex; on focus loss the listener still runs,
                    // using the last gained index.
                    selectIndex = subSourcePosition;
                }
                if (channelMenuFocusListener != null) {
                    channelMenuFocusListener.onChannelFocus(hasFocus, item);
                }
                if (isShowPlayMenuView) {
                    LiveFocusUtil.setSelectRecyclerChildView(recyclerView, selectIndex);
                }
            });
            // Called on every bind so that a recycled row does not keep a stale indicator.
            showPlayingIcon(item.isPlay());
        }

        public void showPlayingIcon(boolean isShow) {
            if (isShow) {
                lottieAnimationView.playAnimation();
                lottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                lottieAnimationView.pauseAnimation();
                lottieAnimationView.setVisibility(View.INVISIBLE);
            }

        }


    }


    public interface OnChannelMenuFocusListener {
        void onChannelFocus(boolean isFocus, CommonCategoryListBean menuListBean);
    }

    private OnChannelMenuFocusListener channelMenuFocusListener;

    public void setChannelMenuFocusListener(OnChannelMenuFocusListener channelMenuFocusListener) {
        this.channelMenuFocusListener = channelMenuFocusListener;

    }

    public void setShowPlayMenuView(boolean showPlayMenuView) {
        isShowPlayMenuView = showPlayMenuView;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Linear scan for the first entry whose cateId equals the argument; returns 0 when cateId is
     * empty, the list is empty, or nothing matches, e.g. ids [a, b, c] with c give 2 and with x
     * give 0.
     */
    public int getCurrentPlayIndex(String cateId) {
        int index = 0;
        if (!TextUtils.isEmpty(cateId) && !CollectionUtil.isEmpty(getList())) {
            for (int i = 0; i < getList().size(); i++) {
                CommonCategoryListBean bean = getList().get(i);
                if (cateId.equals(bean.getCateId())) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    public CommonCategoryListBean getCurrentItem() {
        // Both bounds are checked, so a selectIndex of -1 or one equal to the list size yields
        // null instead of an exception.
        if (selectIndex < 0 || getList() == null || selectIndex > getList().size() - 1) {
            return null;
        }
        return getList().get(selectIndex);
    }
}
