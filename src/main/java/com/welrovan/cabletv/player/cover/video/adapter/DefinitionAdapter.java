/*
 * Lists definition names and marks as current the row whose index matches getCurrentPlayIndex for
 * DefinitionUtil's new definition string; that row is highlighted and plays a looping Lottie
 * animation. A click switches definition only when the item differs from the last definition: it
 * stores the new string, tells the click listener, then records the item as last. Focus changes on
 * each row are passed to the focus listener.
 */
package com.welrovan.cabletv.player.cover.video.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.databinding.ItemCoverDefinitionsBinding;
import com.welrovan.cabletv.utils.LottieHelper;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DefinitionAdapter extends CommonSeizeAdapter<String> {
    private OnDefinitionItemClickListener mOnDefinitionItemClickListener;
    private OnDefinitionItemFocusListener mOnDefinitionItemFocusListener;
    /**
     * Set to 0 during binding when it is still -1 or the default definition is active.
     */
    private int selectIndex = -1;

    public void setOnDefinitionItemClickListener(OnDefinitionItemClickListener onDefinitionItemClickListener) {
        this.mOnDefinitionItemClickListener = onDefinitionItemClickListener;
    }

    public void setOnDefinitionItemFocusListener(OnDefinitionItemFocusListener onDefinitionItemFocusListener) {
        this.mOnDefinitionItemFocusListener = onDefinitionItemFocusListener;
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int typeInSubAdapter) {
        return new DefinitionItemViewHolder(parent);
    }

    public class DefinitionItemViewHolder extends BaseViewHolder {

        private final ItemCoverDefinitionsBinding binding;

        public DefinitionItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_definitions, parent, false));
            binding = ItemCoverDefinitionsBinding.bind(itemView);
            binding.itemCoverDefinitionAnim.setAnimation(LottieHelper.loadLottieFile("playing.json"));
            // Repeating Integer.MAX_VALUE times makes the playing animation loop for as long as it
            // is shown.
            binding.itemCoverDefinitionAnim.setRepeatCount(Integer.MAX_VALUE);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
            final int index = seizePosition.getSubSourcePosition();
            String level = getItem(index);
            binding.itemCoverTvDefinition.setText(level);
            if (selectIndex == -1 || DefinitionUtil.getInstance().isDefaultDefinition()) {
                selectIndex = 0;
            }
            // The highlight comes from the current definition string, and the text, the row and
            // the animation all use the same comparison.
            binding.itemCoverTvDefinition.setSelected(getCurrentPlayIndex(DefinitionUtil.getInstance().getNewDefinitionStr()) == index);
            itemView.setSelected(getCurrentPlayIndex(DefinitionUtil.getInstance().getNewDefinitionStr()) == index);
            ViewUtil.showAndHideViewByFocus(binding.itemCoverDefinitionAnim, getCurrentPlayIndex(DefinitionUtil.getInstance().getNewDefinitionStr()) == index);
            if (getCurrentPlayIndex(DefinitionUtil.getInstance().getNewDefinitionStr()) == index) {
                binding.itemCoverDefinitionAnim.playAnimation();
            } else {
                binding.itemCoverDefinitionAnim.cancelAnimation();
            }

            // With no click listener set, a click does nothing, and the definition is not updated
            // either.
            itemView.setOnClickListener((v) -> {
                if (mOnDefinitionItemClickListener != null) {
                    // The new string is set before the callback so the listener sees it. The last
                    // string is set after, so the second argument is still true during the call.
                    if (isNotSameDefinition(getItem(index))) {
                        DefinitionUtil.getInstance().setNewDefinitionStr(getItem(index));
                        mOnDefinitionItemClickListener.onDefinitionItemClick(index, isNotSameDefinition(getItem(index)));
                        DefinitionUtil.getInstance().setLastDefinitionStr(getItem(index));
                    }
                }
            });
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (mOnDefinitionItemFocusListener != null) {
                    mOnDefinitionItemFocusListener.onDefinitionItemFocus(hasFocus);
                }
            });
        }
    }

    private boolean isNotSameDefinition(String define) {
        // True when the given name differs from the last definition recorded in DefinitionUtil.
        return !TextUtil.isEquals(DefinitionUtil.getInstance().getLastDefinitionStr(), define);
    }

    /**
     * Returns the first index whose name equals the string, and 0 when the string or the list is
     * empty or nothing matches. With ["1080P", "720P"], "720P" gives 1 and "4K" gives 0, so an
     * unknown definition highlights the first row.
     */
    public int getCurrentPlayIndex(String newDefinitionStr) {
        int index = 0;
        if (TextUtils.isEmpty(newDefinitionStr) || CollectionUtil.isEmpty(getList())) {
            return index;
        }
        for (int i = 0; i < getList().size(); i++) {
            if (newDefinitionStr.equals(getList().get(i))) {
                index = i;
                return index;
            }
        }
        return index;
    }

    public boolean isPlaying(int position) {
        return getCurrentPlayIndex(DefinitionUtil.getInstance().getNewDefinitionStr()) == position;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }


    public interface OnDefinitionItemClickListener {
        /**
         * isSwitchDefinition tells whether the clicked item differs from the last definition.
         */
        void onDefinitionItemClick(int position, boolean isSwitchDefinition);
    }

    public interface OnDefinitionItemFocusListener {
        void onDefinitionItemFocus(boolean isFocus);
    }
}
