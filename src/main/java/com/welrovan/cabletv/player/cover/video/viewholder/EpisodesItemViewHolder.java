/*
 * Binds one episode cell in the cover's episode list. It reads the episode for its sub position
 * from the owning EpisodesAdapter and shows a looping animation on the entry whose index equals
 * the adapter's current play position. It also picks a corner tag from the episode's try mode and
 * continue flag, and labels the cell with its 1-based number. Clicks and focus changes are
 * forwarded to two empty hooks that a subclass overrides in order to react.
 */
package com.welrovan.cabletv.player.cover.video.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.video.adapter.EpisodesAdapter;
import com.welrovan.cabletv.player.databinding.ItemCoverEpisodesBinding;
import com.welrovan.cabletv.user.ui.ModelExtKt;
import com.welrovan.cabletv.utils.LottieHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class EpisodesItemViewHolder extends BaseViewHolder {
    private final ItemCoverEpisodesBinding binding;
    private EpisodesAdapter episodesAdapter;

    /**
     * The adapter must be an EpisodesAdapter; any other type leaves episodesAdapter null, and both
     * the click handler and onBindViewHolder read from it.
     */
    public EpisodesItemViewHolder(ViewGroup parent, MultiSeizeAdapter<VodEntityVm> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_episodes, parent, false));
        if (adapter instanceof EpisodesAdapter) {
            episodesAdapter = (EpisodesAdapter) adapter;
        }
        binding = ItemCoverEpisodesBinding.bind(itemView);

        // The animation is loaded once per holder here and only started or cancelled in
        // onBindViewHolder. A repeat count of Integer.MAX_VALUE keeps it looping while the episode
        // is current.
        binding.itemCoverEpisodesAnim.setAnimation(LottieHelper.loadLottieFile("playing.json"));
        binding.itemCoverEpisodesAnim.setRepeatCount(Integer.MAX_VALUE);

        itemView.setOnClickListener(v -> {
            // getSafe returns the null default for an index outside the list, so a click on an
            // out-of-range cell does nothing.
            VodEntityVm vodEntityBean = CollectionUtil.getSafe(episodesAdapter.getList(), getSeizePosition().getSubPosition(), null);
            if (null == vodEntityBean) return;
            onClickEpisode(vodEntityBean, getSeizePosition().getSubSourcePosition());
        });
        itemView.setOnFocusChangeListener((v, hasFocus) ->
        {

        });

        // The icon follows focus and the title gets the inverted value, so focusing a cell swaps
        // the number for the icon, and losing focus swaps it back.
        ModelExtKt.addFocusAnim(itemView, (view, hasFocus) -> {
                    onEpisodeFocusChange(hasFocus);
                    ViewUtil.showAndHideViewByFocus(binding.itemCoverEpisodesIcon, hasFocus);
                    ViewUtil.showAndInvisibleViewByFocus(binding.itemCoverEpisodesTitle, !hasFocus);
                }

        );
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // Example: with current play position 2, only the cell at sub position 2 shows and plays
        // the animation, and every other bound cell cancels it. This matters because recycled
        // holders keep their previous animation state.
        boolean isPlaying = seizePosition.getSubPosition() == episodesAdapter.getCurrentPlayPosition();
        ViewUtil.showAndHideViewByFocus(binding.itemCoverEpisodesAnim, isPlaying);
        if (isPlaying) {
            binding.itemCoverEpisodesAnim.playAnimation();
        } else {
            binding.itemCoverEpisodesAnim.cancelAnimation();
        }
        VodEntityVm vodEntityBean = CollectionUtil.getSafe(episodesAdapter.getList(), getSeizePosition().getSubPosition(), null);
        // A missing episode clears the tag and title, so a recycled cell does not keep the
        // previous episode's values.
        if (null == vodEntityBean) {
            ViewUtil.showAndHideViewByFocus(binding.itemCoverEpisodesTag, false);
            binding.itemCoverEpisodesTitle.setText("");
            return;
        }
        // Modes 1 and 2 show the same icon; any other value leaves the tag as the last bind set
        // it.
        switch (vodEntityBean.getTryMode()) {

            case 0:
                binding.itemCoverEpisodesTag.setBackground(null);
                ViewUtil.hideView(binding.itemCoverEpisodesTag);
                break;
            case 1:
                binding.itemCoverEpisodesTag.setBackground(ResUtil.getDrawable(R.drawable.play_icon_vip));
                ViewUtil.showView(binding.itemCoverEpisodesTag);
                break;
            case 2:
                binding.itemCoverEpisodesTag.setBackground(ResUtil.getDrawable(R.drawable.play_icon_vip));
                ViewUtil.showView(binding.itemCoverEpisodesTag);
                break;
        }
        // Runs after the switch, so the continue icon replaces any tag chosen from the try mode.
        if (vodEntityBean.isContinue()) {
            binding.itemCoverEpisodesTag.setBackground(ResUtil.getDrawable(R.drawable.play_icon_xu));
            ViewUtil.showView(binding.itemCoverEpisodesTag);
        }

        // Numbers are 1-based: sub position 0 is shown as 1, and sub position 9 as 10.
        binding.itemCoverEpisodesTitle.setText(String.valueOf(seizePosition.getSubPosition() + 1));
    }

    /**
     * Empty hook called on click with the episode and its sub source position; subclasses override
     * it.
     */
    public void onClickEpisode(VodEntityVm vodEntityBean, int sourcePosition) {

    }

    /**
     * Empty hook called on every focus change of the cell, before the icon and title are toggled.
     */
    public void onEpisodeFocusChange(boolean hasFocus) {

    }
}
