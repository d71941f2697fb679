/*
 * Lists definition names as strings, each row showing its text and a looping Lottie indicator on
 * the entry that equals DefinitionUtil's current new definition string. Clicks go to an optional
 * OnItemClickListener along with the position and whether it differs from selectIndex. Focus
 * changes go to an optional OnItemFocusChangeListener with no arguments. selectIndex starts at -1,
 * and a bind replaces that with 0, as it also does whenever DefinitionUtil reports the default
 * definition.
 */
package com.ant.standard.live.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.R;
import com.ant.standard.live.view.GonLottieAnimationView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.utils.LottieHelper;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class LiveDefinitionAdapter extends CommonSeizeAdapter<String> {
    /**
     * -1 means nothing chosen yet; the first bind replaces it with 0.
     */
    private int selectIndex = -1;
    private final RecyclerView recyclerView;

    public LiveDefinitionAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new LiveDefinitionViewHolder(parent);
    }

    public class LiveDefinitionViewHolder extends BaseViewHolder {
        private GonTextView tv;
        private GonLottieAnimationView lottieAnimationView;

        public LiveDefinitionViewHolder(View parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_definition, (ViewGroup) parent, false));
            initView();
        }

        private void initView() {
            tv = itemView.findViewById(R.id.item_definition_tv);
            lottieAnimationView = itemView.findViewById(R.id.item_definition_anim);
            lottieAnimationView.setImageAssetsFolder(LottieHelper.getLottieImageFolder());
            lottieAnimationView.setAnimation(LottieHelper.loadLottieFile("playing.json"));
            lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final SeizePosition position) {
            int subSourcePosition = position.getSubSourcePosition();
            String item = getItem(subSourcePosition);
            tv.setText(TextUtils.isEmpty(item) ? "" : item);
            // Runs on every bind, so while the default definition is active, any value given to
            // setSelectIndex is reset to 0 at the next bind.
            if (selectIndex == -1 || DefinitionUtil.getInstance().isDefaultDefinition()) {
                selectIndex = 0;
            }
            itemView.setOnClickListener(v -> {
                if (null != mOnItemClickListener){
                    // isChanged is true when the clicked position differs from selectIndex, e.g.
                    // selectIndex 0 and a click on row 2 give (2, true), while a click on row 0
                    // gives (0, false).
                    mOnItemClickListener.onItemClick(subSourcePosition, selectIndex != subSourcePosition);
                }
            });
            // The focus callback carries no position or focus state, only the fact that some row's
            // focus changed.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if(mOnItemFocusChangeListener != null) {
                    mOnItemFocusChangeListener.onItemFocusChange();
                }
            });
            // An empty definition string or no match maps to 0, so the first row then shows the
            // indicator.
            int playIndex = getCurrentPlayIndex(DefinitionUtil.getInstance().getNewDefinitionStr());
            showPlayingIcon(playIndex == subSourcePosition);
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

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Linear first-match search by string equality, e.g. ["a", "b"] with "b" gives 1; an empty
     * argument, an empty list, or no match gives 0.
     */
    public int getCurrentPlayIndex(String newDefinitionStr) {
        int index = 0;
        if (!TextUtils.isEmpty(newDefinitionStr) && !CollectionUtil.isEmpty(getList())) {
            for (int i = 0; i < getList().size(); i++) {
                String definition = getList().get(i);
                if (newDefinitionStr.equals(definition)) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    public String getCurrentItem() {
        // Returns null for -1, meaning nothing chosen, or for an index past the end of the list.
        if (selectIndex < 0 || getList() == null || selectIndex > getList().size() - 1) {
            return null;
        }
        return getList().get(selectIndex);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, boolean isChanged);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener ml) {
        mOnItemClickListener = ml;
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange();
    }

    private OnItemFocusChangeListener mOnItemFocusChangeListener;

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener ml) {
        mOnItemFocusChangeListener = ml;
    }
}
