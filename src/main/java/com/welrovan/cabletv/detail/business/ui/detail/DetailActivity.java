/*
 * Shows one video's detail page on a TV. It reads the video id, type id and a 1-based episode
 * index from the launching intent, asks DetailPresenter for the rows, and feeds them as DetailVM
 * items into a DetailAdapter of introduction, program, episode, highlight, card, recommendation
 * and, optionally, cast rows. Presenter callbacks then change single rows through
 * notifyItemChanged payloads, and the floating header is filled from the first row. Playback goes
 * through PlayerHelper3 around one video view that moves between small, top and full modes as the
 * list scrolls, as the player view attaches or detaches, and as a highlight clip opens full screen
 * and returns. The last playback parameters and resumeTime are kept so that playback can restart
 * after that return.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.ant.store.provider.dal.util.collection.CollectionPicker;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.ant.store.provider.support.usage.XPair;
import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.base.BaseActivity;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.base.dialog.VideoTipDialog;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.databinding.ActivityDetailBinding;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailActorViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailCardViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailEpisodeViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailIntroductionViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailProgramViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailRecommendViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.viewHolder.DetailWonderfulViewHolder;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailIntroductionVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.mode.event.RxBusHelper;
import com.welrovan.cabletv.mode.event.SwitchUserEvent;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.mode.utils.SerializableUtils;
import com.welrovan.cabletv.player.OnHandleListener;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.rxbus.RestrictedSubscriber;
import com.welrovan.cabletv.rxbus.RxBusSubscription;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.HistoryBean;
import com.welrovan.cabletv.utils.BaseSPUtils;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.tv.leanback.GridLayoutManager;
import com.tv.leanback.OnChildViewHolderSelectedListener;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 详情页面
 */
@RRUri(uri = "cable://com.cable.tv.detail", params = {
        @RRParam(name = "video_id"),//视频id参数名
        @RRParam(name = "index"),//当前播放的集数
        @RRParam(name = "type_id")//欲跳转的类型id
})
public class DetailActivity extends BaseActivity implements DetailUserOperateContract.IViewer, DetailContract.IViewer, DetailAdapter.DetailListener, OnHandleListener {

    private static final String TAG = "DetailActivity";
    // Presenter for the page content. It is created and bound in onCreate before any view setup,
    // and every row request and all playback state read by startPlayResource go through it.
    private DetailContract.IPresenter mPresenter;

    // Second presenter, for user actions. It handles collect requests and play-history sync, and
    // its results come back through onRequestBreakCollectState.
    DetailUserOperateContract.IPresenter mOperateContractPresenter;

    // Holds the DetailVM list that every row lookup searches. initAdapter wraps it in a
    // BaseRecyclerAdapter, so the RecyclerView's adapter is not this object itself.
    private DetailAdapter mAdapter;
    private ActivityDetailBinding mViewBinding;
    // Comes from the "video_id" extra and is replaced in onNewIntent. It is also sent as the
    // parent id in history entries and highlight requests.
    private String videoID;
    private String typeId;

    private StateLayout mStateLayout;
    private ASVerticalRecyclerView rvDetail;

    // Provider logo container. It is shown only when the detail entity carries a logo URL.
    private View detailLogImage;

    // Video view passed to PlayerHelper3. While it is neither top nor full screen, the scroll
    // listener shifts it with the list through translationY.
    private MediaAssetsVideoView mActivityDetailFullFl;
    // Video window of the floating header. It is shown on API levels above KitKat, and the poster
    // image is shown instead at KitKat or below.
    private FrameLayout mActivityDetailTopFl;
    private ASImageView ivSuspendImage;
    private ASFrameLayout flSuspendLayout;
    private GonImageView ivSource;
    private GonTextView tvSource;
    private ASTextView tvName;
    private ASTextView tvIndex;
    private ASTextView tvPayFlag;
    private ASTextView tvTime;
    private ASTextView tvActor;
    private ASTextView tvFlag;
    private ASView vIndexDivision;
    private ASView vTimeDivision;
    private ASView vActorDivision;
    // Holds the dialog from the latest showErrorDialog call, which is the only one onDestroy
    // dismisses.
    private VideoTipDialog videoTipDialog;

    // User-switch subscription from setListener. It is unregistered in onDestroy.
    private RxBusSubscription<SwitchUserEvent> mUserEventRxBusSubscription;
    // Playback position for the next startPlay. onHandlerAgainPlay and jumpToFullScreen set it,
    // and startPlayResource resets it to 0 so that it applies to one start only.
    private int resumeTime;


    // Last list position handled by the row-selection listener. It starts at -1 so that the first
    // selection, even of row 0, is processed, and a repeated selection of the same row is skipped.
    // It is also the row scrolled back to after full-screen highlight playback.
    private int positionEx = -1;
    // Vertical scroll added up since the list was last at row 0, used as the negative translation
    // of the video view. For example, scrolls of 40 and 60 px with a row beyond 0 selected give
    // mDy 100 and translationY -100.
    private int mDy = 0;
    // Zero-based episode from readDefaultIndex, or -1 when no episode was named. It is passed to
    // requestData on every load.
    private int playByDefaultIndex = -1;//针对播放的指定集数 xx集
    // Built in initView. Every screen-mode switch, bind and start of the player goes through it.
    PlayerHelper3 playerHelper3;

    /**
     * 类型--电影
     */
    public final static int TYPE_MOVIE = 0;
    /**
     * 类型--电视剧
     */
    public final static int TYPE_TELEPLAY = 1;
    /**
     * 类型--综艺
     */
    public final static int TYPE_VARIETY = 2;

    // Result code from the full-screen highlight page. Only this code makes jumpToFullScreen
    // restore the list and restart the earlier source.
    private final int BACK_TO_SMALL_SCREEN = 0x0001;
    // Index in the horizontal highlight list that onToggleScreen scrolls back to. It is updated
    // only when onGetPlayUrl comes from a full-screen highlight jump.
    private int mCurrentWonderfulPosition;

    // The order here matters. The extras are read before the presenters exist, initView must find
    // the views and build playerHelper3 before initAdapter and setListener use them, and loadData
    // runs last so that presenter callbacks find the adapter ready.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keep-screen-on stays in effect for the whole page and is cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mViewBinding = ActivityDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        videoID = getIntent().getStringExtra("video_id");
        typeId = getIntent().getStringExtra("type_id");
        playByDefaultIndex = readDefaultIndex(getIntent());
        mPresenter = new DetailPresenter(this);
        mPresenter.bind(this);
        mOperateContractPresenter = new DetailUserOperatePresenter(this);
        mOperateContractPresenter.bind(this);
        initView();
        initAdapter();
        setListener();
        loadData();
    }

    // Looks up the header, list and video views by id. It then builds PlayerHelper3 around the
    // full-size video view and gives it the player frame and logo from the binding, which must
    // happen before setListener reads its screen state.
    private void initView() {
        detailLogImage = findViewById(R.id.activity_detail_logo);
        mStateLayout = findViewById(R.id.detail_state_layout);
        flSuspendLayout = findViewById(R.id.activity_detail_suspend_fl);
        ivSource = findViewById(R.id.activity_detail_source_iv);
        tvSource = findViewById(R.id.activity_detail_source_tv);
        rvDetail = findViewById(R.id.activity_detail_rv);
        tvName = findViewById(R.id.activity_detail_suspend_name_tv);
        tvIndex = findViewById(R.id.activity_detail_suspend_index_tv);
        tvPayFlag = findViewById(R.id.activity_detail_suspend_flag_pay_tv);
        tvTime = findViewById(R.id.activity_detail_suspend_time_tv);
        tvActor = findViewById(R.id.activity_detail_suspend_actor_tv);
        tvFlag = findViewById(R.id.activity_detail_suspend_flag_tv);

        vIndexDivision = findViewById(R.id.activity_detail_suspend_index_division_v);
        vTimeDivision = findViewById(R.id.activity_detail_suspend_time_division_v);
        vActorDivision = findViewById(R.id.activity_detail_suspend_actor_division_v);

        mActivityDetailFullFl = findViewById(R.id.activity_detail_full_video_fl);

        mActivityDetailTopFl = findViewById(R.id.activity_detail_suspend_video_fl);
        ivSuspendImage = findViewById(R.id.activity_detail_suspend_video_iv);
        playerHelper3 = new PlayerHelper3(mActivityDetailFullFl, this);
        playerHelper3.addVideFrameView(mViewBinding.layoutDetailPlayerFrame);
        playerHelper3.addVideLogo(mViewBinding.activityDetailLogo);
    }

    // Wires three inputs: user-switch events, list scrolling that moves the inline video, and row
    // selection that aligns the chosen row.
    private void setListener() {
        mUserEventRxBusSubscription = RxBusHelper.registerSwitchUserListener();
        mUserEventRxBusSubscription.observeOn(ProviderSchedulers.main()).subscribe(new RestrictedSubscriber<SwitchUserEvent>() {
            @Override
            public void onNextCompat(SwitchUserEvent switchUserEvent) {
                // An event whose isUpdate is false reloads the header for the current type and
                // video and asks the shared player to play again. Events with isUpdate true are
                // ignored.
                if (!switchUserEvent.isUpdate()) {
                    // 切换用户
                    mPresenter.requestHeadInfo(typeId, videoID);
                    VideoPlayerHelper.INSTANCE.onHandlerAgainPlay();
                }
            }
        });
        rvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getSelectedPosition can be negative when nothing is selected. Clamping it to 0
                // treats that as the top row, which resets mDy.
                int position = Math.max(rvDetail.getSelectedPosition(), 0);
                if (position == 0) {
                    mDy = 0;
                } else {
                    mDy += dy;
                }
                boolean topScreen = playerHelper3.isTopScreen();
                boolean fullScreen = playerHelper3.isFullScreen();

                // Only the inline video follows the list. In top or full-screen mode, or while the
                // view is hidden, its translation is left untouched, and at row 0 it snaps back to
                // 0.
                if (!topScreen && !fullScreen && mActivityDetailFullFl.getVisibility() == View.VISIBLE) {
                    if (position <= 0) {
                        mActivityDetailFullFl.setTranslationY(0);
                    } else {
                        mActivityDetailFullFl.setTranslationY(-mDy);
                    }
                }
            }
        });
        // The listener is a field, so removing it before adding keeps a single registration even
        // if setListener runs again.
        rvDetail.removeOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
        rvDetail.addOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
    }

    // Registers one view-holder factory per row type. DetailVM::getViewType picks which factory
    // builds each item's holder.
    private void initAdapter() {
        mAdapter = new DetailAdapter();
        mAdapter.setGetItemType(DetailVM::getViewType);
        // 添加播放详情头部简介组件
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_INTRODUCTION, new BaseViewHolderOwner(getBaseContext(), parent ->
                new DetailIntroductionViewHolder(parent, mAdapter, this,
                        ((parent1, view) -> {
                            // Raised by the introduction row; moves the player into the small
                            // inline window, passing true.
                            playerHelper3.switchSmall(true);// 小窗口播放
                        })
                        , (show) -> {
                    // The show flag drives the player frame only in small mode. In every other
                    // mode the frame is hidden whatever the flag says.
                    if (VideoPlayerHelper.INSTANCE.isSmallMode()) {
                        ViewUtil.showAndHideViewByFocus(mViewBinding.layoutDetailPlayerFrame, show);
                    } else {
                        ViewUtil.hideView(mViewBinding.layoutDetailPlayerFrame);
                    }
                }) {
                    @Override
                    public void startPlay(String errorType, boolean isVip, String url) {
                        Log.i("xqy11111", "5");

                        // Switches the player screen first, then stores the parameters so that the
                        // full-screen return handler can restart the same source, then starts
                        // playback.
                        playerHelper3.switchScreen();
                        oldErrorType = errorType;
                        oldIsVip = isVip;
                        oldUrl = url;
                        startPlayResource(errorType, isVip, url);
                    }

                    @Override
                    public void collectOperate(String vodId, boolean isBreak) {
                        super.collectOperate(vodId, isBreak);
                        // After the holder's own handling, the request goes to the user-operation
                        // presenter, whose answer returns through onRequestBreakCollectState.
                        mOperateContractPresenter.requestCollect(vodId, isBreak);
                    }

                    @Override
                    public void startFullScreenPlay() {
                        // Enlarges the player, passing whether it is currently in the small
                        // window.
                        playerHelper3.switchBig(playerHelper3.isSmallScreen());
                    }
                }
        ));
        //添加组件 节目单组件
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_PROGRAM, new BaseViewHolderOwner(getBaseContext(), parent ->
                new DetailProgramViewHolder(parent, mAdapter, this)));
        //添加组件 选集组件
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_EPISODE, new BaseViewHolderOwner(getBaseContext(), parent ->
                new DetailEpisodeViewHolder(parent, mAdapter, this)));
        //添加组件 精彩推荐组件
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_WONDERFUL, new BaseViewHolderOwner(getBaseContext(), parent ->
                createWonderfulViewHolder(parent)));
        // 添加 组件 卡片推荐组件
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_CARD, new BaseViewHolderOwner(getBaseContext(), parent ->
                new DetailCardViewHolder(parent, mAdapter)));
        // 添加 组件 猜你喜欢组件
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_RECOMMEND, new BaseViewHolderOwner(getBaseContext(), parent ->
                new DetailRecommendViewHolder(parent, mAdapter)));
        // 添加 组件 演职人员组件
        if ((boolean) BaseSPUtils.get(this, "show_director_info", false)) {
            // The cast row is registered only when the stored "show_director_info" flag is true,
            // and it defaults to false when unset.
            mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_ACTOR, new BaseViewHolderOwner(getBaseContext(), parent ->
                    new DetailActorViewHolder(parent, mAdapter)));
        }

        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(mAdapter);
        // The RecyclerView receives the wrapping BaseRecyclerAdapter, which delegates to mAdapter.
        rvDetail.setAdapter(baseRecyclerAdapter);
    }

    private void loadData() {
        // Runs from onCreate and from onNewIntent, each time after the id, type and episode fields
        // have been refreshed.
        mPresenter.requestData(typeId, videoID, playByDefaultIndex);
    }

    // Fills the floating header, which becomes visible when the inline player leaves the window,
    // from the introduction model of the first row.
    private void initSuspendView(DetailIntroductionVM headVM) {
        ItemIntroduction introduction = headVM.getModel();

        tvName.setText(introduction.getName());
        // An empty field hides its text and its divider; a non-empty one shows them again, so a
        // video loaded through onNewIntent does not keep the previous video's hidden views.
        if (TextUtil.isNotEmpty(introduction.getIndex())) {
            tvIndex.setText(introduction.getIndex());
            tvIndex.setVisibility(View.VISIBLE);
            vIndexDivision.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setVisibility(View.GONE);
            vIndexDivision.setVisibility(View.GONE);
        }
        // Pay marks 0, 1 and 2 select the free, VIP and single-purchase labels. Any other value
        // leaves the label's previous text in place.
        if (introduction.getPayMark() == 0) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_free));
        } else if (introduction.getPayMark() == 1) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_vip));
        } else if (introduction.getPayMark() == 2) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_once));
        }

        if (TextUtil.isNotEmpty(introduction.getTime())) {
            tvTime.setText(introduction.getTime());
            tvTime.setVisibility(View.VISIBLE);
            vTimeDivision.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            vTimeDivision.setVisibility(View.GONE);
        }
        if (TextUtil.isNotEmpty(introduction.getActors())) {
            tvActor.setText(introduction.getActors());
            tvActor.setVisibility(View.VISIBLE);
            vActorDivision.setVisibility(View.VISIBLE);
        } else {
            tvActor.setVisibility(View.GONE);
            vActorDivision.setVisibility(View.GONE);
        }
        // The kind label has no divider to toggle, unlike the other optional fields.
        if (TextUtil.isNotEmpty(introduction.getKind())) {
            tvFlag.setText(introduction.getKind());
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            tvFlag.setVisibility(View.GONE);
        }

        // 高版本系统用视频窗口，低版本只显示海报
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ivSuspendImage.setVisibility(View.GONE);
            mActivityDetailTopFl.setVisibility(View.VISIBLE);
        } else {
            ivSuspendImage.setVisibility(View.VISIBLE);
            mActivityDetailTopFl.setVisibility(View.GONE);
            // Used only at API 19 or below, where the header shows the horizontal poster instead
            // of a video window.
            GlideUtils.loadImageViewDefaultRound(introduction.getImageH(), ivSuspendImage);
        }
    }

    @Override
    public void onRequestLoadData(List<DetailVM> list) {
        // Replaces the whole list and redraws it. The first item is then cast to
        // DetailIntroductionVM, so the presenter's list must be non-empty and must begin with the
        // introduction row.
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        initSuspendView(((DetailIntroductionVM) list.get(0)));
    }

    @Override
    public void onRequestDetailEntity(DetailEntity detailEntity) {
        // An empty logo URL hides the logo container, so a later video without a logo does not
        // keep the previous one visible.
        if (TextUtil.isNotEmpty(detailEntity.getCp_url())) {
            GlideUtils.loadImageViewDefault(detailEntity.getCp_url(), ivSource);
            ViewUtil.showView(detailLogImage);
        } else {
            // 当cpUrl为空时隐藏CP logo View
            ViewUtil.hideView(detailLogImage);
        }
    }


    // Kept as a single field instance so that onRequestViewerState can remove exactly this pending
    // post.
    private final Runnable showLoading = () -> mStateLayout.showLoading(null, false, true);

    @Override
    public void onRequestViewerState(Status status) {
        // Cancelling a pending loading post first means that a CONTENT, EMPTY or ERROR arriving
        // within 500 ms of LOADING keeps the loading view from appearing at all.
        mStateLayout.removeCallbacks(showLoading);
        if (status == Status.ERROR) {
            mStateLayout.showError(null);
        } else if (status == Status.LOADING) {
            // The loading view appears only 500 ms after LOADING arrives, unless another state comes first.
            mStateLayout.postDelayed(showLoading, 500);
        } else if (status == Status.CONTENT) {
            mStateLayout.showContent(null);
        } else if (status == Status.EMPTY) {
            mStateLayout.showEmpty(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            mStateLayout.showError(new RxCompatException("参数错误"));
            return;
        }
        // Resetting mDy matches the scroll to row 0, so the video view's translation restarts from
        // zero.
        mDy = 0;
        mActivityDetailFullFl.stop();
        mActivityDetailFullFl.clearRender();
        rvDetail.setSelectedPosition(0);
        rvDetail.scrollToPosition(0);
        videoID = intent.getStringExtra("video_id");
        typeId = intent.getStringExtra("type_id");
        playByDefaultIndex = readDefaultIndex(intent);
        Log.i(TAG, "onNewIntent: " + videoID + ": " + typeId + ": " + playByDefaultIndex);
        loadData();
    }

    /**
     * The episode position that the 1-based "index" names: "3" becomes 2, "0" becomes -1 and is
     * clamped to 0, and "-1" stays -1 so no particular episode is requested. A missing or
     * non-numeric "index" makes parseInt throw, which also gives -1.
     */
    private static int readDefaultIndex(Intent intent) {
        try {
            int index = Integer.parseInt(intent.getStringExtra("index"));
            return index == -1 ? -1 : Math.max(index - 1, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void onRequestNoCopyright() {
        showErrorDialog(String.valueOf(3200), ResUtil.getString(R.string.no_copyright), false);
    }

    @Override
    public void onRequestUpdateIntroduction(DetailIntroductionVM detailVM) {
        // Finds the first introduction row and sends the VM as a payload, so that row updates
        // without a full rebind. Nothing happens if the list has no such row.
        XPair<Integer, DetailVM> itemKV = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_INTRODUCTION, mAdapter.getList(), (p, it) -> p == it.getViewType());
        if (itemKV != null) {
            mAdapter.notifyItemChanged(itemKV.key, detailVM);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Binds the player only when PlayerHelper3 has no listener, so repeated resumes do not
        // bind it again.
        if (playerHelper3.getListener() == null) {
            playerHelper3.bindToPlayer();
        }
    }

    @Override
    public void onRequestHead(DetailIntroductionVM detailVM) {
        // Leaves the list with only the introduction row. Unlike onRequestLoadData, the floating
        // header is not refilled here.
        ArrayList<DetailVM> vms = new ArrayList<>();
        vms.add(detailVM);
        mAdapter.setList(vms);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorDialog(String errorCode, String errorMsg, boolean single) {
        // Stops the shared player, then shows a new dialog with the message and empty back and
        // countdown listeners, and finally clears the player's front cover.
        VideoPlayerHelper.INSTANCE.stop();
        videoTipDialog = new VideoTipDialog(errorMsg, true, 10000, DetailActivity.this);
        videoTipDialog.addBackListener(() -> {
            return false;
        }).addCountDownListener(() -> {
            return null;
        }).show();
        playerHelper3.clearFrontCover();
    }

    @Override
    public void onRequestPlayFailed() {

    }

    @Override
    public void onStartVip(int position) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onUp(int position) {

    }

    @Override
    public void onDown(int position) {

    }

    // Parameters of the last playback start made from the introduction row or from onGetPlayUrl.
    // jumpToFullScreen's result handler replays them.
    String oldErrorType;
    boolean oldIsVip;
    String oldUrl;

    /**
     * @param detailType         1 时刷新选集组件，2 时刷新节目单组件
     * @param isWonderiFull      是不是精彩推荐的全屏后跳转
     * @param wonderfulPosition  精彩推荐列表位置
     */
    @Override
    public void onGetPlayUrl(int detailType, TwoData data, boolean isWonderiFull, int wonderfulPosition) {
        // Only a full-screen highlight jump updates the remembered highlight index. It also makes
        // the search below look for the highlight row instead of the introduction row.
        if (isWonderiFull) {
            mCurrentWonderfulPosition = wonderfulPosition;
        }
        Log.e("onRequestPlayUrl", "isVip : " + data.isVip());
        XPair<Integer, DetailVM> itemKV = CollectionPicker._pickFirstPair(isWonderiFull ?
                DetailAdapter.ITEM_DETAIL_WONDERFUL : DetailAdapter.ITEM_DETAIL_INTRODUCTION,
                mAdapter.getList(),
                (p, it) -> p == it.getViewType());

        if (itemKV != null) {
            RecyclerView.ViewHolder viewHolder = mViewBinding.activityDetailRv
                    .findViewHolderForAdapterPosition(itemKV.key);
            // When the found row has no bound view holder, for example when it is off screen,
            // playback starts here directly. When the introduction holder is bound, it starts
            // playback itself through startPlayFrom. A bound highlight holder starts nothing.
            if (viewHolder == null) {
                Log.i("xqy11111", "64");
                Protocol protocol = data.getProtocol();
                playerHelper3.switchScreen();
                oldErrorType = data.getErrorType();
                oldIsVip = data.isVip();
                // The URL is the protocol's temporary transcode URL, or an empty string when the
                // protocol or its transcode is null.
                oldUrl = (protocol == null || protocol.getMTempTranscode() == null || protocol.getMTempTranscode() == null) ? "" : protocol.getMTempTranscode().getUrl();
                startPlayResource(data.getErrorType(), data.isVip(), protocol == null || protocol.getMTempTranscode() == null || protocol.getMTempTranscode() == null ? "" : protocol.getMTempTranscode().getUrl());
            } else if (viewHolder instanceof DetailIntroductionViewHolder) {
                Log.i("xqy11111", "62");
                ((DetailIntroductionViewHolder) viewHolder).startPlayFrom(data);
            }
        } else {
            Log.i("xqy11111", "8");
        }

        if (!isWonderiFull) {
            // detailType 1 refreshes the episode row (type 2) and 2 refreshes the program row
            // (type 1). With any other value, itemKV still holds the row found above, and that row
            // receives the program payload.
            if (detailType == 1) {
                itemKV = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_EPISODE, mAdapter.getList(),
                        (p, it) -> p == it.getViewType());
            } else if (detailType == 2) {
                itemKV = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_PROGRAM, mAdapter.getList(),
                        (p, it) -> p == it.getViewType());
            }

            if (itemKV != null) {
                // Both the episode row and the program row receive the presenter's program item as
                // their payload.
                mAdapter.notifyItemChanged(itemKV.key, mPresenter.getItemProgram());
            }
        }
    }

    /**
     * 在初始化并创建完成 DetailAdapter 以及 IntroductionViewHolder 之后 (通过 RecyclerView 子列表更新回调来做初始可播放资源的 播放操作)
     *
     * @param url
     */
    final void startPlayResource(String errorType, boolean isVip, String url) {
        VideoInfoBean videoInfoBean = new VideoInfoBean();

        VodEntityVm vodEntityVm = (VodEntityVm) SerializableUtils.copy(mPresenter.getCurrentVodEntity());
        if (vodEntityVm != null) {
            int tryMode = vodEntityVm.getTryMode();
            // A VIP play clears the try mode, while a non-VIP play keeps it. For example, tryMode
            // 2 with isVip true becomes 0, tryMode 2 with isVip false stays 2, and 0 stays 0.
            tryMode = (tryMode != 0 && isVip) ? 0 : tryMode;
            vodEntityVm.setTryMode(tryMode);
        }
        videoInfoBean.setDetailEntity(mPresenter.getCurrentDetailEntity())
                .setCurrentEpisodesPosition(mPresenter.getCurrentEpisodesPosition())
                .setCurrentWonderfulListPosition(mPresenter.getCurrentWonderfulPosition())
                .setVodEntity(vodEntityVm)
                .setType(mPresenter.getCurrentType())
                .setErrorType(errorType)
                .setItemWonderful(mPresenter.getItemWonderful())
                .setIsWonderful(false)
                .setItemProgram(mPresenter.getItemProgram());
        // Binding happens right before every start, so this method works after a return from
        // another page too.
        playerHelper3.bindToPlayer();
        playerHelper3.startPlay(url, videoInfoBean, resumeTime);
        // resumeTime applies to one start only, and later starts begin from 0 unless it is set
        // again.
        resumeTime = 0;
    }

    // Aligns each newly selected row with an offset that depends on its type and its index in the
    // list.
    private OnChildViewHolderSelectedListener onChildViewHolderSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
            if (mAdapter == null)
                return;
            if (positionEx == position)
                return;
            positionEx = position;
            // getSafe yields null for an out-of-range position, and nothing is scrolled then.
            DetailVM vmEx = CollectionUtil.getSafe(mAdapter.getList(), position, null);
            if (vmEx != null) {
                boolean bEpisode = vmEx.getViewType() == DetailAdapter.ITEM_DETAIL_EPISODE;
                boolean bRecommend = vmEx.getViewType() == DetailAdapter.ITEM_DETAIL_RECOMMEND;
                boolean bProgram = vmEx.getViewType() == DetailAdapter.ITEM_DETAIL_PROGRAM;
                boolean bWonderful = vmEx.getViewType() == DetailAdapter.ITEM_DETAIL_WONDERFUL;
                boolean bCard = vmEx.getViewType() == DetailAdapter.ITEM_DETAIL_CARD;
                // The first matching branch wins. Episode, program or highlight rows at index 1
                // get fixed negative offsets. A recommendation row at index 1 moves only while the
                // small window is playing. A card row moves only at index 2 and is otherwise left
                // alone. Every other case, including those row types at other indexes, aligns with
                // offset 0.
                if (bEpisode && position == 1) {
                    // 滚动到 选集 条目
                    ((GridLayoutManager) rvDetail.getLayoutManager()).setSelection(position, 0, true, ResUtil.px2GonY(-160));
                } else if (bRecommend && position == 1) {
                    // 小窗口正在播放时 滚动到 猜你喜欢 条目
                    if (playerHelper3.isSmallScreen() && playerHelper3.isPlaying()) {
                        ((GridLayoutManager) rvDetail.getLayoutManager()).setSelection(position, 0, true, ResUtil.px2GonY(190));
                    }
                } else if ((bProgram || bWonderful) && position == 1) {
                    // 滚动到 节目单 或 精彩推荐 条目
                    ((GridLayoutManager) rvDetail.getLayoutManager()).setSelection(position, 0, true, ResUtil.px2GonY(-178));
                } else if (bCard) {
                    if (position == 2) {
                        Log.d(TAG, "type== position");
                        // 滚动到 卡片 条目
                        ((GridLayoutManager) rvDetail.getLayoutManager()).setSelection(position, 0, true, ResUtil.px2GonY(-100));
                    }
                } else {
                    ((GridLayoutManager) rvDetail.getLayoutManager()).setSelection(position, 0, true, 0);
                }
            }
        }
    };

    @Override
    public void onRequestNoNextVideo() {
        // With no next video available, the shared player replays instead, passing 1.
        VideoPlayerHelper.INSTANCE.rePlay(1);
    }

    @Override
    public void onRequestDetailWonderfulAO(ItemWonderful itemWonderful) {
        List<DetailVM> list = mAdapter.getList();
        // Every row whose getType equals the highlight constant gets the payload, not only the
        // first one.
        for (int i = 0; i < list.size(); i++) {
            DetailVM vm = list.get(i);
            if (vm.getType() == DetailAdapter.ITEM_DETAIL_WONDERFUL) {
                mAdapter.notifyItemChanged(i, itemWonderful);
            }
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // The shared player sees the key first, and only keys it does not consume reach the
        // default handling.
        if (VideoPlayerHelper.INSTANCE.onKeyLongPress(keyCode, event)) return true;
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyUp(keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onEpisodeSelect(int positionInView, VodEntityVm vodEntity) {
        Log.d("5265542121", "position selectPosition==" + positionInView);
        Log.d("5265542121", "isPlaying==" + playerHelper3.isPlayingWonderful());
        // Episodes and programs share requestMediaPlayUrl; only a program selection also clears
        // the highlight-playing flag afterwards.
        requestMediaPlayUrl(positionInView, vodEntity);
    }

    @Override
    public void onProgramSelect(int positionInView, VodEntityVm vodEntity) {
        requestMediaPlayUrl(positionInView, vodEntity);
        playerHelper3.setPlayingWonderful(false);
    }

    // If the chosen item is already playing and the player is not a small-window highlight, the
    // player is enlarged instead. Otherwise a new URL and the highlight list for that item are
    // requested. For example, a playing item with a highlight in the small window still triggers a
    // new request.
    private void requestMediaPlayUrl(int positionInView, VodEntityVm vodEntity) {
        //这里判断是否正在播放
        if (vodEntity.isPlay() && (!playerHelper3.isPlayingWonderful() || !playerHelper3.isSmallScreen())) {
            playerHelper3.switchBig(playerHelper3.isSmallScreen());
        } else {
            mPresenter.requestPlayUrl(positionInView, false);
            mPresenter.requestDetailWonderfulAO(videoID, vodEntity.getModel().getVod_id());
        }
    }

    @Override
    public void onPlayerDetachedFromWindow() {
        // The visibility check makes repeated detach calls no-ops. The header becomes visible and
        // the player moves to top mode.
        if (flSuspendLayout.getVisibility() == View.VISIBLE) return;
        flSuspendLayout.setVisibility(View.VISIBLE);
        playerHelper3.switchTop();
    }

    @Override
    public void onPlayerAttachedToWindow() {
        // Mirror of the detach handler: it hides the header and returns the player to the small
        // window, passing false, only when the header is showing.
        if (flSuspendLayout.getVisibility() == View.GONE) return;
        flSuspendLayout.setVisibility(View.GONE);
        playerHelper3.switchSmall(false);
    }

    @Override
    public void onRequestBreakCollectState(boolean isBreak) {
        XPair<Integer, DetailVM> itemKV = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_INTRODUCTION, mAdapter.getList(), (integer, detailVM) -> (integer == detailVM.getViewType()));
        if (itemKV != null) {
            // The introduction row receives a TwoData with type 2 that carries the new collect
            // flag.
            TwoData twoData = new TwoData();
            twoData.setType(2);
            twoData.setCollect(isBreak);
            mAdapter.notifyItemChanged(itemKV.key, twoData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag set in onCreate, then releases the dialog, the
        // user-switch subscription and the player helper.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoTipDialog != null) videoTipDialog.dismiss();
        if (mUserEventRxBusSubscription != null) {
            RxBusHelper.unRegisterSwitchUserListener(mUserEventRxBusSubscription);
        }
        playerHelper3.onDestroy2();
    }

    @Override
    public boolean onToggleScreen(int screenType) {
        // During highlight playback, the list scrolls back to the last selected row and the
        // highlight strip to mCurrentWonderfulPosition. Otherwise focus returns to the list. It
        // always returns false.
        if (playerHelper3.isPlayingWonderful()) {
            if (rvDetail.getLayoutManager() != null) {
                rvDetail.getLayoutManager().scrollToPosition(positionEx);
                XPair<Integer, DetailVM> itemPosition = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_WONDERFUL,
                        mAdapter.getList(),
                        (p, it) -> p == it.getViewType());
                if (itemPosition != null) {
                    // The holder can be missing if the row is not laid out yet; the inner scroll
                    // is then skipped.
                    RecyclerView.ViewHolder viewHolder = mViewBinding.activityDetailRv
                            .findViewHolderForAdapterPosition(itemPosition.key);
                    if (viewHolder instanceof DetailWonderfulViewHolder) {
                        ((ASHorizontalRecyclerView) viewHolder.itemView.findViewById(R.id.layout_detail_list_wonderful_rv)).scrollToPosition(mCurrentWonderfulPosition);
                    }
                }
            }
        } else {
            ViewUtil.requestFocus(rvDetail);
        }
        return false;
    }

    @Override
    public void onPlayNext(int positionInView) {
        // Passes whether a highlight is playing, so the presenter picks the next item from the
        // matching source.
        mPresenter.requestPlayNextVideo(playerHelper3.isPlayingWonderful());
    }

    @Override
    public void onPlaySelect(VodEntityVm vm, int index) {
        mPresenter.requestPlayUrl(index, playerHelper3.isPlayingWonderful());
    }

    @Override
    public void onHandlerAgainPlay(int position) {
        // Stores the player's position for the next startPlayResource, which uses it once and
        // resets it to 0.
        resumeTime = position;
        mPresenter.requestHandlerAgainPlay();
    }

    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int playValue, boolean isSync) {
        // A null bean is ignored. Otherwise the entry, keyed by the episode's vod id and this
        // page's video id, is always saved locally and is synced through the presenter only when
        // isSync is true.
        if (videoInfoBean == null) return;
        HistoryBean historyBean = new HistoryBean(videoInfoBean.getVodEntity().getModel().getVod_id(),
                videoID,
                playValue,
                videoInfoBean.getCurrentEpisodesPosition()
        );
        UserManager.addHistory(historyBean);
        if (isSync) {
            mOperateContractPresenter.requestHistory(historyBean, true);
        }
    }

    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {
        if (videoInfoBean == null)
            return;

        // Removes the local history entry keyed by the episode's vod id; a null bean is ignored.
        UserManager.clearHistory(videoInfoBean.getVodEntity().getModel().getVod_id());
    }

    private BaseViewHolder createWonderfulViewHolder(ViewGroup parent) {
        // Clicking any highlight opens the full-screen page at that item's position.
        return new DetailWonderfulViewHolder(parent, mAdapter, (entity, position, isSameItem) -> {
            jumpToFullScreen(position);
        });
    }

    // Opens the full-screen highlight page with the clicked position, the watch list as JSON and
    // the source type. The current player position is saved in resumeTime first, so a later
    // restart resumes from there.
    private void jumpToFullScreen(int position) {
        String jsonStr = JSON.toJSONString(mPresenter.getItemWonderful().getWatchList());
        JumpConfig jumpConfig = new JumpConfig("cable://com.cable.tv.full.screen");
        jumpConfig.addParameter("key_wonderful_position", String.valueOf(position))
                .addParameter("wonderful_play_bean", jsonStr)
                .addParameter("key_source_type", String.valueOf(mPresenter.getCurrentType()));
        resumeTime = playerHelper3.getMRelationAssist().getCurrentPosition();
        Log.d(TAG, "jumpToFullScreen: position=====" + playerHelper3.getMRelationAssist().getCurrentPosition());
        RouterHelper.startActivityForResult(
                DetailActivity.this,
                jumpConfig,
                (rq, rc, intent) -> {
                    // Only BACK_TO_SMALL_SCREEN is handled. The list and highlight strip scroll
                    // back, with "list_item_position" defaulting to 0, then the player is rebound,
                    // set to top mode and restarted with the stored parameters.
                    if (rc == BACK_TO_SMALL_SCREEN) {
                        int smallScreenPosition = intent.getIntExtra("list_item_position", 0);
                        if (rvDetail.getLayoutManager() != null) {
                            rvDetail.getLayoutManager().scrollToPosition(positionEx);
                            XPair<Integer, DetailVM> itemPosition = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_WONDERFUL,
                                    mAdapter.getList(),
                                    (p, it) -> p == it.getViewType());
                            if (itemPosition != null) {
                                RecyclerView.ViewHolder viewHolder = mViewBinding.activityDetailRv
                                        .findViewHolderForAdapterPosition(itemPosition.key);
                                if (viewHolder instanceof DetailWonderfulViewHolder) {
                                    ((ASHorizontalRecyclerView) viewHolder.itemView.findViewById(R.id.layout_detail_list_wonderful_rv)).scrollToPosition(smallScreenPosition);
                                }
                            }
                        }
                        playerHelper3.bindToPlayer();
                        playerHelper3.switchTop();
                        startPlayResource(oldErrorType, oldIsVip, oldUrl);
                    }
                }
        );
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
