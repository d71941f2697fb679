/*
 * Binds recommended programme items into list cells that show an image, a date and a title, and
 * reports focus and clicks on each cell to listeners the caller sets. The view holder fills each
 * cell from the item at its sub-source position and records the last focused position in
 * selectIndex. The mNeedClick flag picks the cell's behaviour: with it off, a cell grows when
 * focused; with it on, the cell gets a click callback, attached only if the flag is already set
 * when the cell binds. getPlayIndex maps an item back to its list position by comparing import
 * ids.
 */
package com.welrovan.cabletv.list_business.headline;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.TextUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class HeadLineRecommendAdapter extends CommonSeizeAdapter<RecommendEPGResponse.RecommendIlBean> {

    /**
     * Last position whose cell gained focus, or whatever setSelectIndex stored; the adapter only
     * writes it, and callers read it through getSelectIndex.
     */
    private int selectIndex;

    public void setItemFocusListener(OnItemFocusListener itemFocusListener) {
        this.onItemFocusListener = itemFocusListener;
    }

    private OnItemFocusListener onItemFocusListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private boolean mNeedClick;//右菜单是否需要触发确认事件true需要,false焦点移动即触发
    public HeadLineRecommendAdapter(RecyclerView recyclerView) {
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int type) {
        // Every view type gets the same holder, so the list has one cell layout.
        return new MenuFirstViewHolder(parent);
    }

    public class MenuFirstViewHolder extends BaseViewHolder {
        private GonImageView ivImg;
        private GonTextView tvDate;
        private GonTextView tvTitle;

        public MenuFirstViewHolder(View parent) {
            // Inflating with the parent but attachToRoot false gives the cell the parent's layout
            // params and leaves attaching to the RecyclerView.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_line_left_list, (ViewGroup) parent, false));
            initView();
        }

        private void initView() {
            ivImg = itemView.findViewById(R.id.item_headLine_left_list_img);
            tvDate = itemView.findViewById(R.id.item_headLine_left_list_date);
            tvTitle = itemView.findViewById(R.id.item_headLine_left_list_title);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, final SeizePosition seizePosition) {

            // The sub-source position indexes the adapter's own item list, so it is also the value
            // passed to the listeners and stored in selectIndex.
            final int subSourcePosition = seizePosition.getSubSourcePosition();
            final RecommendEPGResponse.RecommendIlBean item = getItem(subSourcePosition);
            if (item == null) return;
            // Recycled holders keep the previous item's text, so both fields are cleared before
            // the new values are set.
            tvTitle.setText("");
            tvDate.setText("");
            if (!TextUtils.isEmpty(item.getName())) {
                tvTitle.setText(item.getName());
            }
            if (item.getArg_info() != null) {
                if (!TextUtils.isEmpty(item.getArg_info().getCopyright_begin_date())) {
                    // Keeps the first ten characters, the date part of a longer timestamp; the
                    // string must be at least ten characters long or substring throws.
                    tvDate.setText(item.getArg_info().getCopyright_begin_date().substring(0, 10));
                }
                if (TextUtil.isNotEmpty(item.getArg_info().getImage_v())) {
                    GlideUtils.loadResImageRoundCorner(item.getArg_info().getImage_v(), ivImg, 8);
                } else {
                    // Missing image URLs and missing arg info both fall back to the default cell
                    // drawable, with the same corner radius of 8.
                    GlideUtils.loadResImageRoundCorner(R.drawable.home_default_cell_bg, ivImg, 8);
                }
            } else {
                GlideUtils.loadResImageRoundCorner(R.drawable.home_default_cell_bg, ivImg, 8);
            }
            // The listener is replaced on every bind, so it always holds this bind's position and
            // item.
            itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    // Only gaining focus updates selectIndex; losing focus leaves the last value
                    // in place.
                    selectIndex = subSourcePosition;
                }
                if (onItemFocusListener != null) {
                    onItemFocusListener.onItemFocus(subSourcePosition, hasFocus, item);
                }
                if (!mNeedClick) {
                    // Focus scales the cell to 1.1 and loss scales it back to 1.0; the raised Z
                    // keeps the enlarged cell drawn above its neighbours.
                    ViewCompat.animate(view).scaleX(hasFocus ? 1.1f : 1.0f).scaleY(!hasFocus ? 1.0f : 1.1f).translationZ(1.0f).start();
                }
            });
            if (mNeedClick) {
                itemView.setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(subSourcePosition, item);
                    }
                });
            }

        }
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setNeedClick(boolean needClick) {
        mNeedClick = needClick;
    }

    public interface OnItemFocusListener {
        void onItemFocus(int position, boolean hasFocus, RecommendEPGResponse.RecommendIlBean item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RecommendEPGResponse.RecommendIlBean item);
    }

    /**
     * Scans the list for the first item whose import id matches and returns its index, e.g. ids a,
     * b, c with current b gives 1. Items without arg info are skipped, and a null item or list, or
     * no match, returns 0, which cannot be told apart from the first position.
     */
    public int getPlayIndex(RecommendEPGResponse.RecommendIlBean currentItem) {
        int index = 0;
        if (currentItem == null || getList() == null) return index;
        for (int i = 0; i < getList().size(); i++) {
            RecommendEPGResponse.RecommendIlBean bean = getList().get(i);
            if (currentItem.getArg_info() == null || bean.getArg_info() == null) continue;
            if (currentItem.getArg_info().getImport_id().equals(bean.getArg_info().getImport_id())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
