/*
 * Runs a TV topic screen with two lists, program and video, that show the same media assets side
 * by side, plus a small player. Selecting an item in either list moves the other list to the same
 * position, updates the player's small-window placement and top/bottom flags, and may trigger
 * paging. Program-list selection also schedules a delayed play-URL request. Topic4Presenter loads
 * pages of assets and play URLs and reports back through the IViewer callbacks. PlayerHelper calls
 * back through OnHandleListener for up, down, next and screen-toggle actions, and key events go to
 * VideoPlayerHelper first.
 */
package com.welrovan.cabletv.list_business.topic4;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.base.BaseActivity;
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.list_business.databinding.ActivityTopic4Binding;
import com.welrovan.cabletv.list_business.topic4.viewholder.Topic4ProgramViewHolder;
import com.welrovan.cabletv.list_business.topic4.viewholder.Topic4VideoViewHolder;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsInfo;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.player.OnHandleListener;
import com.welrovan.cabletv.player.PlayerHelper;
import com.welrovan.cabletv.player.base.PlayDataSource;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.utils.FocusUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.ToastUtils;
import com.welrovan.cabletv.utils.ViewUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.tv.leanback.OnChildViewHolderSelectedListener;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner;

import java.util.List;

/**
 * The category_id route parameter is read from the intent extras in initData and passed to every
 * list request.
 */
@RRUri(uri = "cable://com.cable.tv.topic4", params = {@RRParam(name = "category_id")})
public class Topic4Activity extends BaseActivity implements Topic4Contract.IViewer, OnHandleListener {

    private ActivityTopic4Binding mBinding;
    private Topic4Presenter mPresenter;

    private String mCategoryId;
    // Blocks further page requests while one is pending or after the last page. Only a non-empty
    // page sets it back to true.
    private boolean canLoadMore = true;
    // The initial load uses page 0, and the load-more runnable pre-increments this value, so the
    // first extra request asks for page 1.
    private int curPage = 0;

    PlayerHelper topicPlayHelper;

    // Posted with a delay and cancelled before each repost, so several quick selections near the
    // end produce only one page request.
    private final Runnable mLoadDataMoreRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.requestMediaAssetListMore(mCategoryId, ++curPage);
        }
    };

    // Both adapters receive the same lists, so a position in one list refers to the same asset in
    // the other.
    private CommonMultiSeizeAdapter<MediaAssetsInfo> mProgramAdapter;
    private CommonMultiSeizeAdapter<MediaAssetsInfo> mVideoAdapter;

    // Takes the video list's selected position but reads the asset from the program adapter, which
    // relies on both lists holding the same data at the same positions.
    private final Runnable mLoadPlayUrlRunnable = new Runnable() {
        @Override
        public void run() {
            int topHasSelectedPosition = mBinding.activityTopic4VideoList.getSelectedPosition();
            mPresenter.requestPlayUrl(mProgramAdapter.getList().get(topHasSelectedPosition).getArg_list().getAsset_import_id());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全局窗口保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding = ActivityTopic4Binding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        mPresenter = new Topic4Presenter(this);

        // Adapters must exist before the listeners that use them. The player must be set up before
        // loadData, because the selection callbacks fired by the first focus call into
        // topicPlayHelper.
        initData();
        initAdapter();
        initListener();

        initPlay();

        loadData();
    }

    private void initData() {
        curPage = 0;
        mCategoryId = getIntent().getStringExtra("category_id");
    }

    private void initAdapter() {
        mBinding.activityTopic4VideoList.setItemAnimator(null);
        mBinding.activityTopic4ProgramList.setItemAnimator(null);
        // The video list is never scrolled directly. It only follows the program list through
        // setSelectedPosition.
        mBinding.activityTopic4VideoList.setScrollEnabled(false);

        mProgramAdapter = new CommonMultiSeizeAdapter<>();
        mProgramAdapter.setGetItemType(mediaAssetsInfo -> 0);
        mProgramAdapter.addSupportViewHolder(0, new BaseViewHolderOwner(getBaseContext(), parent -> new Topic4ProgramViewHolder(parent, mProgramAdapter, mBinding.activityTopic4ProgramList)));
        BaseRecyclerAdapter programAdapter = new BaseRecyclerAdapter();
        programAdapter.setSeizeAdapters(mProgramAdapter);
        mBinding.activityTopic4ProgramList.setAdapter(programAdapter);

        mVideoAdapter = new CommonMultiSeizeAdapter<>();
        mVideoAdapter.setGetItemType(mediaAssetsInfo -> 0);
        // Clicking a video item switches the player to the large view.
        mVideoAdapter.addSupportViewHolder(0, new BaseViewHolderOwner(getBaseContext(), parent -> new Topic4VideoViewHolder(parent, mProgramAdapter, mBinding.activityTopic4VideoList) {
            @Override
            public void dispatchClick(View v) {
                topicPlayHelper.switchBig();
            }
        }));
        BaseRecyclerAdapter videoAdapter = new BaseRecyclerAdapter();
        videoAdapter.setSeizeAdapters(mVideoAdapter);
        mBinding.activityTopic4VideoList.setAdapter(videoAdapter);
    }

    private void initListener() {
        mBinding.activityTopic4ProgramList.setFocusLeftView(mBinding.activityTopic4VideoList);
        mBinding.activityTopic4VideoList.setFocusLeftView(mBinding.activityTopic4ProgramList);

        // Moving right out of the video list hides the play frame, and moving left out of the
        // program list shows it again. Both return false so normal focus handling still runs.
        mBinding.activityTopic4VideoList.setOnRecyclerViewPalaomenListener((keyCode, keyEvent) -> {
            if (KeyCodeHelper.isRight(keyCode)) {
                mBinding.listPlayFrame.setVisibility(View.GONE);
            }
            return false;
        });

        mBinding.activityTopic4ProgramList.setOnRecyclerViewPalaomenListener((keyCode, keyEvent) -> {
            if (KeyCodeHelper.isLeft(keyCode)) {
                mBinding.listPlayFrame.setVisibility(View.VISIBLE);
            }
            return false;
        });

        mBinding.activityTopic4ProgramList.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                int topHasSelectedPosition = mBinding.activityTopic4VideoList.getSelectedPosition();

                // The small-player layout changes only when this list owns focus. The second
                // argument is 0 for the first item, 2 for the last and 1 for any other.
                if (FocusUtil.getChildHaveFocus(mBinding.activityTopic4ProgramList)) {
                    if (position == 0) {
                        //第一条
                        topicPlayHelper.switchTopic4Small(true, 0);
                    } else if (!CollectionUtil.isEmpty(mProgramAdapter.getList()) && position == mProgramAdapter.getList().size() - 1) {
                        //末条
                        topicPlayHelper.switchTopic4Small(true, 2);
                    } else {
                        topicPlayHelper.switchTopic4Small(true, 1);
                    }
                }

                topicPlayHelper.setPlayingTop(0 == position);
                if (!CollectionUtil.isEmpty(mProgramAdapter.getList())) {
                    topicPlayHelper.setPlayingBottom(position == mProgramAdapter.getList().size() - 1);
                }

                // Keeps the video list on the same item and refreshes the mask on the item it just
                // left.
                if (topHasSelectedPosition != position) {
                    mBinding.activityTopic4VideoList.setSelectedPosition(position);
                    mVideoAdapter.notifyItemChanged(topHasSelectedPosition, "REFRESH_MASK");
                }
                //分页加载
                int needLoadMoreCount = mProgramAdapter.getItemCount() - position;
                // Paging starts when the selection is two or fewer items from the end: with 20
                // items, position 18 gives 20 - 18 = 2 and triggers a request, while position 17
                // gives 3 and does not.
                if (canLoadMore && needLoadMoreCount <= 2) {
                    canLoadMore = false;
                    mBinding.topic4StateLayout.removeCallbacks(mLoadDataMoreRunnable);
                    mBinding.topic4StateLayout.postDelayed(mLoadDataMoreRunnable, 300);
                }
                // Each selection resets the 300 ms timer, so the play URL is requested only once
                // the selection stays put.
                mBinding.topic4StateLayout.removeCallbacks(mLoadPlayUrlRunnable);
                mBinding.topic4StateLayout.postDelayed(mLoadPlayUrlRunnable, 300);
            }
        });

        mBinding.activityTopic4VideoList.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);

                // Same placement rule as the program list, applied when the video list holds
                // focus.
                if (FocusUtil.getChildHaveFocus(mBinding.activityTopic4VideoList)) {
                    if (position == 0) {
                        //第一条
                        topicPlayHelper.switchTopic4Small(true, 0);
                    } else if (!CollectionUtil.isEmpty(mVideoAdapter.getList()) && position == mVideoAdapter.getList().size() - 1) {
                        //末条
                        topicPlayHelper.switchTopic4Small(true, 2);
                    } else {
                        topicPlayHelper.switchTopic4Small(true, 1);
                    }
                }

                topicPlayHelper.setPlayingTop(0 == position);
                if (!CollectionUtil.isEmpty(mVideoAdapter.getList())) {
                    topicPlayHelper.setPlayingBottom(position == mVideoAdapter.getList().size() - 1);
                }

                // Refreshes the mask on the old program item, scrolls the program list, then
                // refreshes the newly selected item.
                int topHasSelectedPosition = mBinding.activityTopic4ProgramList.getSelectedPosition();
                if (topHasSelectedPosition != position) {
                    mProgramAdapter.notifyItemChanged(topHasSelectedPosition, "REFRESH_MASK");
                    mBinding.activityTopic4ProgramList.setSelectedPositionSmooth(position);
                    mProgramAdapter.notifyItemChanged(mBinding.activityTopic4ProgramList.getSelectedPosition(), "REFRESH_MASK");
                }
                //分页加载
                int needLoadMoreCount = mVideoAdapter.getItemCount() - position;
                // Uses the same paging rule and the same shared flag as the program list, so at
                // most one page request is pending across both lists.
                if (canLoadMore && needLoadMoreCount <= 2) {
                    canLoadMore = false;
                    mBinding.topic4StateLayout.removeCallbacks(mLoadDataMoreRunnable);
                    mBinding.topic4StateLayout.postDelayed(mLoadDataMoreRunnable, 300);
                }
            }
        });
    }

    private void initPlay() {
        topicPlayHelper = PlayerHelper.Companion.getInstance();
        topicPlayHelper.setVideoView(mBinding.listPlayContainer);
        topicPlayHelper.addVideFrameView(mBinding.listPlayFrame);
        // The player starts in small mode placed for the first item, because the first item gets
        // focus after the initial load.
        topicPlayHelper.switchTopic4Small(true, 0);
        topicPlayHelper.setListener(this);

        // Tells the shared VideoPlayerHelper which topic layout is active.
        VideoPlayerHelper.INSTANCE.setTopicType(4);
    }

    private void loadData() {
        mPresenter.requestMediaAssetList(mCategoryId);
    }

    @Override
    public void onRequestViewerState(Status status) {
        // Maps each presenter status to the matching StateLayout view. Any other status leaves the
        // layout unchanged.
        if (status == Status.ERROR) {
            mBinding.topic4StateLayout.showError(null);
        } else if (status == Status.LOADING) {
            mBinding.topic4StateLayout.showLoading(null, false, true);
        } else if (status == Status.CONTENT) {
            mBinding.topic4StateLayout.showContent(null);
        } else if (status == Status.EMPTY) {
            mBinding.topic4StateLayout.showEmpty(null);
        }
    }

    @Override
    public void onRequestMediaAssetListSuccess(List<MediaAssetsInfo> list) {
        // Replaces both lists with the first page, then focuses the program list so its selection
        // listener starts the first play-URL request.
        mProgramAdapter.setList(list);
        mProgramAdapter.notifyDataSetChanged();

        mVideoAdapter.setList(list);
        mVideoAdapter.notifyDataSetChanged();
        //设置第一条接收到焦点
        ViewUtil.requestFocus(mBinding.activityTopic4ProgramList);
    }

    @Override
    public void onRequestMediaAssetListSuccessMore(List<MediaAssetsInfo> list) {
        // Reopens paging, then appends the same page to both adapters.
        canLoadMore = true;
        mProgramAdapter.addList(list);
        // The inserted range starts at the new count minus the page size: 20 existing items plus
        // 10 new ones gives a count of 30 and a start of 20.
        mProgramAdapter.notifyItemRangeInserted(mProgramAdapter.getItemCount() - list.size(), list.size());
        mProgramAdapter.notifyDataSetRangeChanged();

        mVideoAdapter.addList(list);
        mVideoAdapter.notifyItemRangeInserted(mVideoAdapter.getItemCount() - list.size(), list.size());
        mVideoAdapter.notifyDataSetRangeChanged();
    }

    @Override
    public void onRequestMediaAssetListNoMore() {
        // Stops paging for the rest of this screen's life.
        canLoadMore = false;
    }

    @Override
    public void onRequestPlayUrlSuccess(List<Protocol> protocolList) {
        //请求播放地址成功
        int topHasSelectedPosition = mBinding.activityTopic4VideoList.getSelectedPosition();
        // Plays the transcode URL of the first protocol returned, for the asset at the video
        // list's selected position.
        play(CollectionUtil.getSafe(mVideoAdapter.getList(), topHasSelectedPosition, null), protocolList.get(0).getMTempTranscode().getUrl(), topHasSelectedPosition);
    }

    @Override
    public void onRequestPlayUrlError(RxCompatException rxCompatException) {
        // Marks the selected video item with the error state, then still calls play with an empty
        // URL so the title and cover of that asset are shown.
        mVideoAdapter.notifyItemChanged(mBinding.activityTopic4VideoList.getSelectedPosition(), "REFRESH_ERROR");
        int topHasSelectedPosition = mBinding.activityTopic4VideoList.getSelectedPosition();
        play(CollectionUtil.getSafe(mVideoAdapter.getList(), topHasSelectedPosition, null), "", topHasSelectedPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        topicPlayHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        topicPlayHelper.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Removes pending delayed requests so that neither runs after the screen is destroyed.
        mBinding.topic4StateLayout.removeCallbacks(mLoadDataMoreRunnable);
        mBinding.topic4StateLayout.removeCallbacks(mLoadPlayUrlRunnable);
        topicPlayHelper.onDestroy2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player gets the first chance at every key. The activity's default handling runs only
        // when the player does not consume the key.
        if (VideoPlayerHelper.INSTANCE.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyLongPress(keyCode, event)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    // Records the selected index on VideoPlayerHelper before starting playback, so the player's
    // up, down and next callbacks report positions in these lists.
    private void play(MediaAssetsInfo info, String url, int index) {
        VideoPlayerHelper.INSTANCE.setPlayPageIndex(index);
        PlayDataSource mediaBean = new PlayDataSource(url);
        mediaBean.setTitle(info.getName());
        mediaBean.setFrontCover(info.getImg_normal());
        topicPlayHelper.startPlayTopic(mediaBean);
    }

    @Override
    public boolean onToggleScreen(int topHasSelectedPosition) {
        // Resumes playback if it was paused, returns focus to the video list and shows the play
        // frame again.
        if (!topicPlayHelper.isPlaying()) {
            topicPlayHelper.onResume();
        }
        ViewUtil.requestFocus(mBinding.activityTopic4VideoList);
        mBinding.listPlayFrame.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onStartVip(int topHasSelectedPosition) {
    }

    @Override
    public void onPlaySelect(VodEntityVm entity, int topHasSelectedPosition) {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onDown(int topHasSelectedPosition) {
        // Moving down from the last item shows a toast: with 10 items, positions 9 and above
        // cannot advance.
        if (topHasSelectedPosition >= mVideoAdapter.getItemCount() - 1) {
            ToastUtils.showShort(ResUtil.getString(R.string.noMoreVideos));
        } else {
            mBinding.activityTopic4VideoList.setSelectedPosition(topHasSelectedPosition + 1);
        }
    }

    @Override
    public void onUp(int topHasSelectedPosition) {
        // Positions 0 and below cannot move up.
        if (topHasSelectedPosition <= 0) {
            ToastUtils.showShort(ResUtil.getString(R.string.noMoreVideos));
        } else {
            mBinding.activityTopic4VideoList.setSelectedPosition(topHasSelectedPosition - 1);
        }
    }

    @Override
    public void onPlayNext(int curPlayPosition) {
        // Advances through the program list, so its selection listener requests the next item's
        // play URL.
        if (curPlayPosition >= mVideoAdapter.getItemCount() - 1) {
            ToastUtils.showShort(ResUtil.getString(R.string.noMoreVideos));
        } else {
            mBinding.activityTopic4ProgramList.setSelectedPositionSmooth(curPlayPosition + 1);
        }
    }

    @Override
    public void onHandlerAgainPlay(int position) {
    }

    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int playNumber, boolean isVodSole) {
    }

    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {
    }
}
