/*
 * Shows a player overlay with two tabs: a list of episodes or highlight clips, and a list of video
 * definitions (quality levels). setData turns the incoming VideoInfoBean into rows, and
 * showAndHide builds or updates those lists. The shared group value
 * "key_video_show_episodes_state" opens and closes the overlay: onValueUpdate reacts to it, and
 * the back key and the auto-hide runnable write false to it. Choosing an episode raises receiver
 * event -112, and choosing a definition raises -118 with a track override. Any focus inside the
 * overlay restarts a five-second hide timer.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.welrovan.cabletv.base.view.CommonRecyclerAdapter;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.adapter.DefinitionAdapter;
import com.welrovan.cabletv.player.cover.video.adapter.EpisodesAdapter;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.cover.video.viewholder.EpisodesItemViewHolder;
import com.welrovan.cabletv.player.databinding.LayoutEpisodesVideoCoverBinding;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner;

import java.util.ArrayList;
import java.util.List;

public class VideoEpisodesCover extends PlayerBaseCover implements OnViewKeyListener, View.OnFocusChangeListener {

    private final EpisodesAdapter episodesAdapter;
    private final DefinitionAdapter definitionAdapter;
    /**
     * Hides the root and writes false to the shared state key, so other receivers of that group
     * value also see the overlay as closed.
     */
    private final Runnable hideRunnable;
    private final int DELAY_HIDE_TIME = 5000;


    private VideoInfoBean videoInfoBean;
    private DetailEntity mTempDetailEntity;
    private WatchEntity mTempWatchEntity;
    /**
     * When true, the overlay refuses to open, because there is no usable data to list.
     */
    private boolean noShow;
    /**
     * Remembers which tab label last had focus, so that reopening the overlay returns to the same
     * tab.
     */
    private View lastFocusView;
    private LayoutEpisodesVideoCoverBinding binding;

    public VideoEpisodesCover(Context context) {
        super(context);
        // binding is dereferenced right after super(context), and its only assignment is in
        // onCreateCoverView, so that method must already have run inside the super constructor.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtil.hideView(binding.getRoot());
                getGroupValue().putBoolean("key_video_show_episodes_state", false);
            }
        };

        episodesAdapter = new EpisodesAdapter();
        // Every item reports type 0, which matches the single holder registered under type 0
        // below, so all rows share one holder.
        episodesAdapter.setGetItemType(item -> 0);
        BaseViewHolderOwner viewHolderOwner = new BaseViewHolderOwner(context, parent ->
                new EpisodesItemViewHolder(parent, episodesAdapter) {
                    @Override
                    public void onClickEpisode(VodEntityVm vodEntityVm, int playPosition) {
                        Bundle bundle = BundlePool.obtain();
                        bundle.putSerializable("string_data", vodEntityVm);
                        bundle.putInt("int_arg1", playPosition);
                        // Sends the chosen row and its index to the receiver group as event -112.
                        // This cover does not switch the stream itself.
                        notifyReceiverEvent(-112, bundle);
                    }

                    @Override
                    public void onEpisodeFocusChange(boolean hasFocus) {
                        // Restarts the five-second timer on each focus gain. Without the
                        // removeCallbacks, an earlier pending hide would still fire too early.
                        if (hasFocus) {
                            binding.getRoot().removeCallbacks(hideRunnable);
                            binding.getRoot().postDelayed(hideRunnable, DELAY_HIDE_TIME);
                        }
                    }
                });
        episodesAdapter.addSupportViewHolder(0, viewHolderOwner);

        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(episodesAdapter);
        binding.layoutEpisodesVideoCoverRvEpisodes.setAdapter(baseRecyclerAdapter);

        definitionAdapter = new DefinitionAdapter();
        CommonRecyclerAdapter commonRecyclerAdapter = CommonRecyclerAdapter.single(definitionAdapter);
        binding.layoutEpisodesVideoCoverRvDefinition.setAdapter(commonRecyclerAdapter);
        // Clicks with isUpdate false are ignored. A real change moves the highlight first, then
        // builds the track override.
        definitionAdapter.setOnDefinitionItemClickListener((position, isUpdate) -> {
            if (isUpdate) {
                definitionAdapter.setSelectIndex(position);
                definitionAdapter.notifyDataSetRangeChanged();
                //定义切换逻辑
                TrackSelectionOverrides.TrackSelectionOverride trackSelectionOverride = DefinitionUtil.getInstance().generateOverridesInfo(false);
                Bundle bundle = BundlePool.obtain();
                // A null override is sent as an empty Bundle, so the receiver of -118 always gets
                // a non-null "bundle_data".
                bundle.putBundle("bundle_data", null == trackSelectionOverride ? new Bundle() : trackSelectionOverride.toBundle());
                notifyReceiverEvent(-118, bundle);
            }
        });
        definitionAdapter.setOnDefinitionItemFocusListener(hasFocus -> {
            if (hasFocus) {
                binding.getRoot().removeCallbacks(hideRunnable);
                binding.getRoot().postDelayed(hideRunnable, DELAY_HIDE_TIME);
            }
        });
        // Pressing down inside the episode list moves focus to the episodes tab label and consumes
        // the key. Other keys fall through to the list.
        binding.layoutEpisodesVideoCoverRvEpisodes.setOnRecyclerViewPalaomenListener((keyCode, event) -> {
            if (KeyCodeHelper.isDown(keyCode)) {
                binding.layoutEpisodesTvEpisodes.requestFocus();
                return true;
            }
            return false;
        });
        // Down returns to the definition tab label. Up is swallowed, so focus cannot leave the
        // definition list upward.
        binding.layoutEpisodesVideoCoverRvDefinition.setOnRecyclerViewPalaomenListener((keyCode, event) -> {
            if (KeyCodeHelper.isDown(keyCode)) {
                binding.layoutEpisodesTvDefinition.requestFocus();
                return true;
            } else if (KeyCodeHelper.isUp(keyCode)) {
                // 返回一个true表示palm事件被消费了
                return true;
            }
            return false;
        });
        // Pointing next-focus-up at the list itself keeps focus inside it on an up move.
        binding.layoutEpisodesVideoCoverRvDefinition.setNextFocusUpId(R.id.layout_episodes_video_cover_rv_definition);

        binding.layoutEpisodesTvEpisodes.setOnFocusChangeListener(this);
        binding.layoutEpisodesTvDefinition.setOnFocusChangeListener(this);
        // Right from the definition label points to itself, so focus stays put at the right edge
        // of the tabs.
        binding.layoutEpisodesTvDefinition.setNextFocusRightId(R.id.layout_episodes_tv_definition);

    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_episodes_video_cover, null);
        // Stores the binding that the constructor and every later method use to reach the views.
        binding = LayoutEpisodesVideoCoverBinding.bind(view);
        return view;

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Intercepts keys in the episode list before the list handles them. See dispatchKeyEvent.
        binding.layoutEpisodesVideoCoverRvEpisodes.setOnKeyInterceptListener(this::dispatchKeyEvent);
    }

    /**
     * Consumes only the down action of the up key, which stops focus from leaving the episode list
     * upward. Every other key returns false and is handled normally.
     */
    private boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyCodeHelper.isActionDown(event)) {
            if (KeyCodeHelper.isUp(event.getKeyCode())) {
                // 返回一个true表示palm事件被消费了
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Cancels a pending hide so the runnable cannot run after detach. Clearing lastFocusView
        // makes the next opening start on the episodes tab.
        binding.getRoot().removeCallbacks(hideRunnable);
        lastFocusView = null;

    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // The cover always starts hidden. It is only shown through the state key.
        ViewUtil.hideView(binding.getRoot());
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
    }


    @Override
    public int getCoverLevel() {
        // Places this cover at the medium level for the episodes slot, which sets its order
        // against other covers.
        return levelMedium(COVER_LEVEL_EPISODES);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }


    @Override
    public void onValueUpdate(String key, Object value) {
        super.onValueUpdate(key, value);
        if (key.equals("key_video_show_episodes_state")) {

            if (value instanceof Boolean) {
                if ((Boolean) value) {
                    // Set by setData/showAndHide when there is nothing to list. setData clears
                    // it again when a new VideoInfoBean arrives.
                    if (noShow) {
                        return;
                    }
                    // If there are no rows, the request is turned back into false on the shared
                    // key, so the state does not claim an overlay that is not visible.
                    if (episodesAdapter.getItemCount() == 0) {
                        //! 什么都不显示，隐藏这个图层
                        getGroupValue().putBoolean("key_video_show_episodes_state", false);
                        return;
                    }
                    //! 确定要显示
                    ViewUtil.showView(binding.getRoot());
                    // 如果再次触发了这个显示数据，需要把之前可能未消失的 handler 清除掉
                    binding.getRoot().removeCallbacks(hideRunnable);
                    binding.getRoot().postDelayed(hideRunnable, DELAY_HIDE_TIME);
                    // With exactly one episode, a tab to switch episodes is pointless. The episode
                    // tab and list are hidden, the definition list is shown and focused, and the
                    // definition label is shifted left by a 120 margin to fill the gap.
                    if (episodesAdapter.getList().size() == 1) {
                        // 只有一个的情况，直接显示定义 & 并且直接 focus定义
                        binding.layoutEpisodesTvEpisodes.setVisibility(View.GONE);
                        binding.layoutEpisodesVideoCoverRvEpisodes.setVisibility(View.GONE);
                        binding.layoutEpisodesVideoCoverRvDefinition.setVisibility(View.VISIBLE);
                        ViewUtil.requestFocus(binding.layoutEpisodesVideoCoverRvDefinition);
                        binding.layoutEpisodesTvDefinition.setSelected(true);
                        binding.layoutEpisodesTvDefinition.setGonMarginLeft(120);
                    } else {
                        binding.layoutEpisodesTvEpisodes.setVisibility(View.VISIBLE);
                        // With several episodes, the tab the user last focused is reopened.
                        // lastFocusView is null after detach, so the episodes tab is the default.
                        if (lastFocusView == binding.layoutEpisodesTvDefinition) {
                            binding.layoutEpisodesVideoCoverRvDefinition.setVisibility(View.VISIBLE);
                            binding.layoutEpisodesVideoCoverRvEpisodes.setVisibility(View.GONE);
                            binding.layoutEpisodesTvDefinition.setSelected(true);
                            ViewUtil.requestFocus(binding.layoutEpisodesVideoCoverRvDefinition);
                        } else {
                            binding.layoutEpisodesVideoCoverRvEpisodes.setVisibility(View.VISIBLE);
                            binding.layoutEpisodesVideoCoverRvDefinition.setVisibility(View.GONE);
                            binding.layoutEpisodesTvEpisodes.setSelected(true);
                            ViewUtil.requestFocus(binding.layoutEpisodesVideoCoverRvEpisodes);
                        }
                    }
                    // Scrolls or selects the row that is now playing, so that the playing episode
                    // is what the user sees first.
                    binding.layoutEpisodesVideoCoverRvEpisodes.setSelectedPosition(episodesAdapter.getCurrentPlayPosition());
                } else {
                    // 默认隐藏
                    ViewUtil.hideView(binding.getRoot());
                }
            } else {
                // 强制隐藏
                ViewUtil.hideView(binding.getRoot());
            }
        }
    }

    /**
     * 接收键盘按下事件
     *
     * @param keyCode 键码值
     * @param event   返回true为消费掉这个事件
     */
    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // Only acts while the state key reports the overlay as open. Back closes it by writing
        // false and consumes the key, so the player does not also handle back. Any other key is
        // passed on.
        if (getGroupValue().getBoolean("key_video_show_episodes_state")) {
            if (KeyCodeHelper.isBack(keyCode)) {
                getGroupValue().putBoolean("key_video_show_episodes_state", false);
                return true;
            }
        }
        return false;
    }

    /**
     * 接收键盘抬起事件
     *
     * @param keyCode 键码值
     * @param event   返回true为消费掉这个事件
     */
    @Override
    public boolean onViewKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are never consumed here.
        return false;
    }

    /**
     * 接收键盘长按事件
     *
     * @param keyCode 键码值
     * @param event   返回true为消费掉这个事件
     */
    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        // Long presses are never consumed here.
        return false;
    }

    @Override
    protected void setData(DataSource data) {
        super.setData(data);
        // A null source changes nothing, not even noShow.
        if (data == null) return;
        Object any = data.getAny();
        // Any payload that is not a VideoInfoBean leaves no lists to show, so opening is blocked
        // until valid data arrives.
        if (!(any instanceof VideoInfoBean)) {
            this.noShow = true;
            return;
        }
        this.videoInfoBean = (VideoInfoBean) any;
        this.noShow = false;
        showAndHide();
    }

    /**
     * Fills the lists from videoInfoBean. There are two sources: highlight clips when
     * isPlayingWonderful is true, and the program's episode list otherwise. A missing or empty
     * source sets noShow and returns.
     */
    private void showAndHide() {
        if (videoInfoBean.isPlayingWonderful()) {
            ItemWonderful itemWonderful = videoInfoBean.getItemWonderful();
            if (itemWonderful == null) {
                this.noShow = true;
                return;
            }
            List<WatchEntity> watchEntityList = itemWonderful.getWatchList();
            if (CollectionUtil.isEmpty(watchEntityList)) {
                this.noShow = true;
                return;
            }
            // Each WatchEntity is wrapped in a VodEntityVm backed by an empty VodEntity and
            // flagged as a highlight clip, so the same episode adapter can show clips.
            List<VodEntityVm> vodList = new ArrayList<>();
            for (int i = 0; i < watchEntityList.size(); i++) {
                VodEntity vodEntity = new VodEntity();
                VodEntityVm vodEntityVm = new VodEntityVm(vodEntity);
                vodEntityVm.setWatchEntity(watchEntityList.get(i));
                vodEntityVm.setPlayingWonderful(true);
                vodList.add(vodEntityVm);
            }
            episodesAdapter.setList(vodList);

            // The clip at the current highlight index supplies the title and the id used to
            // compare against the previous data.
            WatchEntity currentWatchEntity = vodList.get(videoInfoBean.getCurrentWonderfulListPosition()).getWatchEntity();
            if (currentWatchEntity != null) {
                binding.layoutEpisodesVideoCoverTitle.setText(currentWatchEntity.getName());
            }
            if (currentWatchEntity != null && mTempWatchEntity != null) {
                // Same clip id as last time: the list was already replaced above. Only the play
                // marker moves, and the definition list is not rebuilt. Example: previous position
                // 2, new position 5. setCurrentPlayPosition(5), redraw rows 5 and 2, then select
                // 5.
                if (TextUtil.isEquals(currentWatchEntity.getImport_id(), mTempWatchEntity.getImport_id())) {
                    // 是同一个资源
                    int preCurrentPlayPosition = episodesAdapter.getCurrentPlayPosition();
                    if (videoInfoBean.getCurrentWonderfulListPosition() != preCurrentPlayPosition) {
                        episodesAdapter.setCurrentPlayPosition(videoInfoBean.getCurrentWonderfulListPosition());
                        binding.layoutEpisodesVideoCoverRvEpisodes.setSelectedPosition(videoInfoBean.getCurrentWonderfulListPosition());
                        episodesAdapter.notifyItemChanged(videoInfoBean.getCurrentWonderfulListPosition());
                        episodesAdapter.notifyItemChanged(preCurrentPlayPosition);
                    }
                    return;
                }
            }
            // Recorded only when the id differs or one side is null, so the next call compares
            // against the clip shown now.
            mTempWatchEntity = currentWatchEntity;
        } else {
            ItemProgram itemProgram = videoInfoBean.getItemProgram();
            if (itemProgram == null) {
                this.noShow = true;
                return;
            }
            DetailEntity currentDetailEntity = videoInfoBean.getDetailEntity();
            // On the first program, mTempDetailEntity is null. That case only sets the title and
            // goes on to the full rebuild below.
            if (mTempDetailEntity != null) {
                binding.layoutEpisodesVideoCoverTitle.setText(TextUtil.isEmpty(currentDetailEntity.getName()) ? "" : currentDetailEntity.getName());
                // Same asset id as the previous detail: the existing episode list is kept, and
                // only the highlighted play position is moved and redrawn. The method returns
                // before the list and definitions are reloaded.
                if (TextUtils.equals(currentDetailEntity.getAsset_import_id(), mTempDetailEntity.getAsset_import_id())) {
                    // 是同一个资源
                    int preCurrentEpisodesPosition = episodesAdapter.getCurrentPlayPosition();
                    if (videoInfoBean.getCurrentEpisodesPosition() != preCurrentEpisodesPosition) {
                        episodesAdapter.setCurrentPlayPosition(videoInfoBean.getCurrentEpisodesPosition());
                        episodesAdapter.notifyItemChanged(videoInfoBean.getCurrentEpisodesPosition());
                        episodesAdapter.notifyItemChanged(preCurrentEpisodesPosition);
                        binding.layoutEpisodesVideoCoverRvEpisodes.setSelectedPosition(videoInfoBean.getCurrentEpisodesPosition());
                    }
                    return;
                }
            } else {
                binding.layoutEpisodesVideoCoverTitle.setText(TextUtil.isEmpty(currentDetailEntity.getName()) ? "" : currentDetailEntity.getName());
            }
            // Updated before the vodList check, so an empty list still becomes the reference for
            // the next comparison.
            mTempDetailEntity = currentDetailEntity;

            List<VodEntityVm> vodList = itemProgram.getVodList();
            if (vodList == null || vodList.isEmpty()) {
                this.noShow = true;
                return;
            }
            episodesAdapter.setList(vodList);

        }
        // Reached only after a full rebuild. It marks and selects the index for whichever source
        // was loaded, the highlight index or the episode index.
        episodesAdapter.setCurrentPlayPosition(videoInfoBean.isPlayingWonderful() ? videoInfoBean.getCurrentWonderfulListPosition() : videoInfoBean.getCurrentEpisodesPosition());
        episodesAdapter.notifyDataSetChanged();
        binding.layoutEpisodesVideoCoverRvEpisodes.setSelectedPosition(videoInfoBean.isPlayingWonderful() ? videoInfoBean.getCurrentWonderfulListPosition() : videoInfoBean.getCurrentEpisodesPosition());

        // Definitions are reloaded from the shared DefinitionUtil each time the episode list is
        // rebuilt.
        definitionAdapter.setList(DefinitionUtil.getInstance().getDefinitionList());
        definitionAdapter.notifyDataSetChanged();
    }

    @Override
    public String[] filterKeys() {
        // Lists the single group-value key that onValueUpdate handles.
        return new String[]{"key_video_show_episodes_state"};
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focus change animates the view: scaled to 1.1 on gain and back to 1.0 on loss over
        // 200 ms, lifted with translationZ 1.
        ViewCompat.animate(v)
                .scaleX(hasFocus ? 1.1f : 1.0f)
                .scaleY(hasFocus ? 1.1f : 1.0f)
                .translationZ(1)
                .setDuration(200)
                .start();
        if (hasFocus) {
            // 焦点变化时重置隐藏时间
            if (v.getId() == R.id.layout_episodes_tv_definition) {
                binding.getRoot().removeCallbacks(hideRunnable);
                binding.getRoot().postDelayed(hideRunnable, DELAY_HIDE_TIME);
                lastFocusView = binding.layoutEpisodesTvDefinition;
                binding.layoutEpisodesVideoCoverRvDefinition.setVisibility(View.VISIBLE);
                binding.layoutEpisodesVideoCoverRvEpisodes.setVisibility(View.GONE);
                binding.layoutEpisodesTvDefinition.setSelected(true);
                binding.layoutEpisodesTvEpisodes.setSelected(false);
            } else if (v.getId() == R.id.layout_episodes_tv_episodes) {
                binding.getRoot().removeCallbacks(hideRunnable);
                binding.getRoot().postDelayed(hideRunnable, DELAY_HIDE_TIME);
                lastFocusView = binding.layoutEpisodesTvEpisodes;

                binding.layoutEpisodesVideoCoverRvEpisodes.setVisibility(View.VISIBLE);
                binding.layoutEpisodesVideoCoverRvDefinition.setVisibility(View.GONE);
                binding.layoutEpisodesTvEpisodes.setSelected(true);
                binding.layoutEpisodesTvDefinition.setSelected(false);
            }
        }
    }
}
