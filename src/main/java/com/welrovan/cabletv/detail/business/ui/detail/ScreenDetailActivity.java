/*
 * Shows the detail screen for one video, opened through a router URI that carries a video id and a
 * type id. onCreate binds two presenters, builds a row adapter with one view holder factory per
 * row type, subscribes to user-switch events and asks the detail presenter for data. Presenter
 * callbacks fill the list or refresh single rows through adapter payloads. Playback runs through
 * PlayerHelper3 and the shared VideoPlayerHelper.INSTANCE, which also receives key and lifecycle
 * events. A floating summary bar replaces the player row while that row is scrolled out of the
 * window. finish defers the real finish until the player helper has been torn down.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ant.store.provider.dal.util.collection.CollectionPicker;
import com.ant.store.provider.support.usage.XPair;
import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.base.BaseActivity;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.base.dialog.VideoTipDialog;
import com.welrovan.cabletv.detail.business.R;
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
import com.welrovan.cabletv.player.ListPlayer;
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
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Both route parameters arrive as string extras and are read in onCreate and again in onNewIntent,
 * so a reused instance picks up new ids.
 */
@RRUri(uri = "cable://com.cable.tv.screen.detail",params ={
        @RRParam(name = "video_id"),
        @RRParam(name = "type_id"),
} )
public class ScreenDetailActivity extends BaseActivity implements DetailContract.IViewer, DetailAdapter.DetailListener
        , DetailUserOperateContract.IViewer, OnHandleListener {

    private static final String TAG = "ScreenDetailActivity";
    private StateLayout mStateLayout;
    // Shown while the player row is off screen. onPlayerAttachedToWindow also uses its GONE state
    // as a flag to skip repeated work.
    private ASFrameLayout flSuspendLayout;
    private ASImageView ivSource;
    private TextView tvSource;
    private ASVerticalRecyclerView rvDetail;
    private DetailAdapter mAdapter;

    // Sent with typeId to every data and head request, and stored as the second value of each
    // HistoryBean this screen writes.
    private String videoID;
    private String typeId;

    private ASTextView tvName;
    private ASTextView tvIndex;
    private ASTextView tvPayFlag;//免费、vip、单点
    private ASTextView tvTime;
    private ASTextView tvActor;
    private ASTextView tvFlag;
    private ASView vIndexDivision;
    private ASView vTimeDivision;
    private ASView vActorDivision;
    // Poster image that stands in for the top video frame, used only on SDK levels up to and
    // including KitKat.
    private ASImageView ivSuspendImage;
    private FrameLayout mActivityDetailTopFl;

    DetailContract.IPresenter mPresenter;
    DetailUserOperateContract.IPresenter mOperateContractPresenter;

    // Created in initView with this activity as its handle listener, so player callbacks such as
    // onPlayNext and addHistory land here.
    PlayerHelper3 playerHelper;
    private RxBusSubscription<SwitchUserEvent> mUserEventRxBusSubscription;
    private VideoTipDialog videoTipDialog;
    // Resume position set by onHandlerAgainPlay. The next startPlay uses it once and then sets it
    // back to zero, so later plays start from zero.
    int resumeTime;

    // The order matters. The presenters must exist before initAdapter, whose view holders call
    // mPresenter. initView must run before initAdapter, whose rows drive playerHelper. loadData
    // comes last because its result is written into mAdapter.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        setContentView(R.layout.activity_screen_detail);
        videoID = getIntent().getStringExtra("video_id");
        typeId = getIntent().getStringExtra("type_id");

        // Each presenter is bound to this view before any request, so its callbacks have a target
        // when data returns.
        mPresenter = new DetailPresenter(this);
        mPresenter.bind(this);
        mOperateContractPresenter = new DetailUserOperatePresenter(this);
        mOperateContractPresenter.bind(this);

        initView();
        initAdapter();
        setListener();
        loadData();
    }

    // A reused instance keeps its adapter and player. It scrolls the list back to the top and
    // reloads with the new ids. A null intent shows an error and keeps the previous ids.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            mStateLayout.showError(new RxCompatException("参数错误"));
            return;
        }
        rvDetail.setSelectedPosition(0);
        rvDetail.scrollToPosition(0);
        videoID = intent.getStringExtra("video_id");
        typeId = intent.getStringExtra("type_id");
        loadData();
    }

    // The subscription is stored so onDestroy can unregister it. Events are observed on the main
    // scheduler because the handler ends in view updates.
    private void setListener() {
        mUserEventRxBusSubscription = RxBusHelper.registerSwitchUserListener();
        mUserEventRxBusSubscription
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RestrictedSubscriber<SwitchUserEvent>() {
                    @Override
                    public void onNextCompat(SwitchUserEvent switchUserEvent) {
                        // Only events whose isUpdate is false trigger a reload, and only the head
                        // info is reloaded for the current ids, not the whole list.
                        if (!switchUserEvent.isUpdate()) {
                            mPresenter.requestHeadInfo(typeId, videoID);
                        }
                    }
                });
    }

    // Looks up all views once and binds the player helper to the full-screen video view. Every
    // later method assumes these fields are non-null.
    private void initView() {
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
        MediaAssetsVideoView activityDetailFullVideoPlayer = findViewById(R.id.activity_detail_full_video_fl);
        mActivityDetailTopFl = findViewById(R.id.activity_detail_suspend_video_fl);
        ivSuspendImage = findViewById(R.id.activity_detail_suspend_video_iv);
        playerHelper = new PlayerHelper3(activityDetailFullVideoPlayer, this);
        playerHelper.bindToPlayer();
    }

    // Each item's row type comes from DetailVM::getViewType and selects one registered factory. A
    // type with no registered factory has no holder to build it.
    private void initAdapter() {
        //适配器初始化
        mAdapter = new DetailAdapter();
        mAdapter.setGetItemType(DetailVM::getViewType);
        //adapter中添加viewHolder
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_INTRODUCTION, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailIntroductionViewHolder (parent, mAdapter, this, (viewGroup, imageView) -> {}, hasFocus -> {}) {
            // Builds the playback description from the presenter's current selection, so
            // requestPlayUrl must have set that state before this is called.
            @Override
            public void startPlay(String errorType, boolean needPay, String playUrl) {
                playerHelper.switchScreen();
                VideoInfoBean videoInfoBean = new VideoInfoBean();
                VodEntityVm vodEntity = mPresenter.getCurrentVodEntity();
                if(vodEntity != null) {
                    int tryMode = vodEntity.getTryMode();
                    // A tryMode of zero stays zero. A non-zero tryMode becomes zero when needPay
                    // is true and is kept otherwise. For example, tryMode 3 with needPay true
                    // becomes 0, and with needPay false stays 3. This changes the presenter's own
                    // VodEntityVm, not a copy made here.
                    vodEntity.setTryMode(tryMode == 0 ? tryMode : needPay ? 0 : tryMode);
                }
                videoInfoBean
                        .setDetailEntity(mPresenter.getCurrentDetailEntity())
                        .setCurrentEpisodesPosition(mPresenter.getCurrentEpisodesPosition())
                        .setVodEntity(vodEntity)
                        .setType(mPresenter.getCurrentType())
                        .setErrorType(errorType)
                        .setItemProgram(mPresenter.getItemProgram());
                Log.i("xxxxqqqqqqqqqq", "startPlay");
                // resumeTime is consumed here and reset right after, so a replay position from
                // onHandlerAgainPlay applies to exactly one start.
                playerHelper.startPlay(playUrl, videoInfoBean, resumeTime);
                resumeTime = 0;
            }

            @Override
            public void screenPlayerAction() {
                // Passing isSmallScreen() toggles the mode: a small player is enlarged, and a
                // large one gets false. startFullScreenPlay below uses the same call.
                playerHelper.switchBig(playerHelper.isSmallScreen());
            }

            @Override
            public void collectOperate(String vodId, boolean optType) {
                // The holder's own handling runs first, then the collect request goes to the
                // user-operate presenter. onRequestBreakCollectState is the callback that pushes a
                // collect state back into this row.
                super.collectOperate(vodId, optType);
                mOperateContractPresenter.requestCollect(vodId, optType);
            }

            @Override
            public void startFullScreenPlay() {
                playerHelper.switchBig(playerHelper.isSmallScreen());
            }
        }));
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_PROGRAM, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailProgramViewHolder(parent, mAdapter, this)));
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_EPISODE, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailEpisodeViewHolder(parent, mAdapter, this)));
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_WONDERFUL, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailWonderfulViewHolder(parent, mAdapter, (watchEntity, position, isSameItem) -> {
            // Picking the same item again only changes the screen mode. Otherwise the clip is
            // requested by position with the flag set to true, whereas episode and program
            // selection pass false.
            if (isSameItem) {
                playerHelper.switchBig(false);
            } else {
                mPresenter.requestPlayUrl(position,true);
            }
        })));
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_CARD, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailCardViewHolder(parent, mAdapter)));
        mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_RECOMMEND, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailRecommendViewHolder(parent, mAdapter)));
        // The actor row is registered only when the stored "show_director_info" preference is
        // true, with false as the default. Without it, items of that type have no holder.
        Boolean showVodCastInfo = (Boolean) BaseSPUtils.get(this, "show_director_info", Boolean.valueOf(false));
        if (showVodCastInfo){
            mAdapter.addSupportViewHolder(DetailAdapter.ITEM_DETAIL_ACTOR, new BaseViewHolderOwner(getBaseContext(), parent -> new DetailActorViewHolder(parent, mAdapter)));
        }
        // DetailAdapter is not attached directly. It is wrapped as the seize adapter of a
        // BaseRecyclerAdapter, which becomes the RecyclerView's adapter.
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter();
        baseRecyclerAdapter.setSeizeAdapters(mAdapter);
        rvDetail.setAdapter(baseRecyclerAdapter);
    }

    // Used at creation and after onNewIntent. It always requests with the current typeId and
    // videoID and passes -1 as the last argument.
    private void loadData() {
        mPresenter.requestData(typeId, videoID, -1);
    }

    // Fills the floating bar from the introduction model. Each optional text is hidden together
    // with its divider when empty, so no separator is left next to a missing field.
    private void initSuspendView(DetailIntroductionVM detailIntroductionVM) {
        ItemIntroduction itemIntroduction = detailIntroductionVM.getModel();
        tvName.setText(itemIntroduction.getName());
        if (TextUtil.isNotEmpty(itemIntroduction.getIndex())) {
            tvIndex.setText(itemIntroduction.getIndex());
            tvIndex.setVisibility(View.VISIBLE);
            vIndexDivision.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setVisibility(View.GONE);
            vIndexDivision.setVisibility(View.GONE);
        }
        // Pay mark 0, 1 and 2 pick the free, vip and single-purchase strings. Any other value
        // leaves whatever text the view already had.
        if (itemIntroduction.getPayMark() == 0) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_free));
        } else if (itemIntroduction.getPayMark() == 1) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_vip));
        } else if (itemIntroduction.getPayMark() == 2) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_once));
        }
        if (TextUtil.isNotEmpty(itemIntroduction.getTime())) {
            tvTime.setText(itemIntroduction.getTime());
            tvTime.setVisibility(View.VISIBLE);
            vTimeDivision.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            vTimeDivision.setVisibility(View.GONE);
        }
        if (TextUtil.isNotEmpty(itemIntroduction.getActors())) {
            tvActor.setText(itemIntroduction.getActors());
            tvActor.setVisibility(View.VISIBLE);
            vActorDivision.setVisibility(View.VISIBLE);
        } else {
            tvActor.setVisibility(View.GONE);
            vActorDivision.setVisibility(View.GONE);
        }
        if (TextUtil.isNotEmpty(itemIntroduction.getKind())) {
            tvFlag.setText(itemIntroduction.getKind());
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            tvFlag.setVisibility(View.GONE);
        }
        // Above KitKat the bar shows the top video frame, which switchTop fills when the player
        // row detaches. At KitKat or below it shows the horizontal poster loaded by Glide instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ivSuspendImage.setVisibility(View.GONE);
            mActivityDetailTopFl.setVisibility(View.VISIBLE);
        } else {
            ivSuspendImage.setVisibility(View.VISIBLE);
            mActivityDetailTopFl.setVisibility(View.GONE);
            GlideUtils.loadImageViewDefaultRound(itemIntroduction.getImageH(), ivSuspendImage);
        }
    }

    @Override
    public void onRequestHead(DetailIntroductionVM detailIntroductionVM) {
    }

    // The list must be non-empty and its first element must be a DetailIntroductionVM, because
    // that element is cast and used to fill the floating bar.
    @Override
    public void onRequestLoadData(List<DetailVM> list) {
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        initSuspendView(((DetailIntroductionVM) list.get(0)));
    }

    @Override
    public void onRequestUpdateIntroduction(DetailIntroductionVM detailIntroductionVM) {
    }

    @Override
    public void onRequestDetailEntity(DetailEntity detailEntity) {
        // The content-source logo and its label are shown only when the entity has a non-empty cp
        // url, and hidden otherwise.
        if (TextUtil.isNotEmpty(detailEntity.getCp_url())) {
            GlideUtils.loadImageViewDefault(detailEntity.getCp_url(), ivSource);
            tvSource.setVisibility(View.VISIBLE);
            ivSource.setVisibility(View.VISIBLE);
        } else {
            tvSource.setVisibility(View.GONE);
            ivSource.setVisibility(View.GONE);
        }
    }

    // Maps each presenter status to the matching StateLayout screen. Any other status leaves the
    // layout as it is.
    @Override
    public void onRequestViewerState(Status status) {
        if (status == Status.ERROR) {
            mStateLayout.showError(null);
        } else if (status == Status.LOADING) {
            mStateLayout.showLoading(null, false, true);
        } else if (status == Status.CONTENT) {
            mStateLayout.showContent(null);
        } else if (status == Status.EMPTY) {
            mStateLayout.showEmpty(null);
        }
    }

    @Override
    public void onStartVip(int videoId) {
    }

    @Override
    public void onRequestNoCopyright() {
        showErrorDialog(String.valueOf(3200), ResUtil.getString(R.string.no_copyright), false);
    }

    // Stops the shared player before showing the tip dialog and clears the front cover after it.
    // The dialog is kept in a field so onDestroy can dismiss it.
    @Override
    public void showErrorDialog(String errorCode, String errorMsg, boolean needLogin) {
        VideoPlayerHelper.INSTANCE.stop();
        videoTipDialog = new VideoTipDialog(errorMsg, true, 10000, this)
                .addBackListener(() -> false)//设置back键是否可以使用
                .addCountDownListener(() -> null);//设置倒计时回调
        videoTipDialog.show();
        playerHelper.clearFrontCover();
    }

    // First sends the introduction row a TwoData payload of type 1, creating an empty TwoData when
    // none is given. Then it refreshes the row chosen by detailType.
    @Override
    public void onGetPlayUrl(int detailType, TwoData twoData, boolean isWonderfulAction, int wonderfulPosition) {
        // Finds the first item whose view type equals the introduction type. The pair's key is
        // that item's index; for example, with the introduction first in the list the key is 0.
        // The result is null when no such row exists.
        XPair integerDetailVMPair = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_INTRODUCTION, mAdapter.getList(), (index, model) -> index == model.getViewType());
        if (integerDetailVMPair != null) {
            if(twoData == null) {
                twoData = new TwoData();
            }
            twoData.setType(1);
            mAdapter.notifyItemChanged((Integer) integerDetailVMPair.key, twoData);
        }
        // detailType 1 refreshes the episode row (view type 2), and detailType 2 refreshes the
        // program row (view type 1). For any other value the pair still points at the introduction
        // row, which then receives the ItemProgram payload.
        if (detailType == 1) {
            integerDetailVMPair = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_EPISODE, mAdapter.getList(), (index, model) -> index == model.getViewType());
        } else if(detailType == 2) {
            integerDetailVMPair = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_PROGRAM, mAdapter.getList(), (index, model) -> index == model.getViewType());
        }
        if (integerDetailVMPair != null) {
            mAdapter.notifyItemChanged((Integer) integerDetailVMPair.key, mPresenter.getItemProgram());
        }
    }

    @Override
    public void onRequestNoNextVideo() {
        // With no next video, the shared player replays via rePlay(1) instead of leaving playback
        // stopped.
        VideoPlayerHelper.INSTANCE.rePlay(1);
    }

    @Override
    public void onRequestPlayFailed() {
    }

    // Every row whose getType equals the wonderful type gets the payload, not only the first one.
    @Override
    public void onRequestDetailWonderfulAO(ItemWonderful itemWonderful) {
        List<DetailVM> detailVMS = mAdapter.getList();
        for (int i = 0; i < detailVMS.size(); i++) {
            if (detailVMS.get(i).getType() == DetailAdapter.ITEM_DETAIL_WONDERFUL) {
                mAdapter.notifyItemChanged(i, itemWonderful);
            }
        }
    }

    // In all three key handlers the shared player gets the event first. Only events it does not
    // consume reach the default activity handling.
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyLongPress(keyCode, event)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Observable.just emits at once, and observeOn posts the work to the main thread. The player
    // teardown and the real finish therefore run on a later main-thread pass, in that order,
    // rather than inside this call.
    @Override
    public void finish() {
        Observable.just("").timeout(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(string -> {
                    playerHelper.onDestroy2();
                })
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onNextCompat(String s) {
                        ScreenDetailActivity.super.finish();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }
                });
    }

    // Selecting the episode that is already playing only toggles the screen size. Any other
    // episode requests its play URL with the flag false and loads wonderful clips for that
    // episode's vod id.
    @Override
    public void onEpisodeSelect(int position, VodEntityVm vodEntityVm) {
        if (vodEntityVm.isPlay()) {
            playerHelper.switchBig(playerHelper.isSmallScreen());
        } else {
            mPresenter.requestPlayUrl(position,false);
            mPresenter.requestDetailWonderfulAO(videoID, vodEntityVm.getModel().getVod_id());
        }
    }

    // Unlike episode selection, there is no already-playing check here; every selection requests a
    // new URL and new clips.
    @Override
    public void onProgramSelect(int position, VodEntityVm vodEntityVm) {
        mPresenter.requestPlayUrl(position, false);
        mPresenter.requestDetailWonderfulAO(videoID, vodEntityVm.getModel().getVod_id());
    }

    // When the player row scrolls out, the floating bar appears. Above KitKat playback moves into
    // the top frame; at KitKat or below, ListPlayer is resumed instead.
    @Override
    public void onPlayerDetachedFromWindow() {
        flSuspendLayout.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            playerHelper.switchTop();
        } else {
            ListPlayer.get().resume();
        }
    }

    // Returning early while the bar is already hidden makes switchSmall run only after a detach
    // has shown the bar, not on every attach.
    @Override
    public void onPlayerAttachedToWindow() {
        if (flSuspendLayout.getVisibility() == View.GONE) {
            return;
        }
        flSuspendLayout.setVisibility(View.GONE);
        playerHelper.switchSmall(false);
    }

    // Uses TwoData type 2 with the collect flag, so the introduction row can tell a collect update
    // from the type 1 play update sent by onGetPlayUrl.
    @Override
    public void onRequestBreakCollectState(boolean optType) {
        XPair integerDetailVMPair = CollectionPicker._pickFirstPair(DetailAdapter.ITEM_DETAIL_INTRODUCTION, mAdapter.getList(), (index, model) -> index == model.getViewType());
        if (integerDetailVMPair != null) {
            TwoData twoData = new TwoData();
            twoData.setType(2);
            twoData.setCollect(optType);
            mAdapter.notifyItemChanged((Integer) integerDetailVMPair.key, twoData);
        }
    }

    // Toggling out of full screen closes the screen through the deferred finish. Returning true
    // marks the toggle as handled.
    @Override
    public boolean onToggleScreen(int fullScreenPosition) {
        finish();
        return true;
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onUp(int fullScreenPosition) {

    }

    @Override
    public void onDown(int fullScreenPosition) {

    }

    // Passes whether a wonderful clip is currently playing, so the presenter can pick the next
    // item from the matching list.
    @Override
    public void onPlayNext(int fullScreenPosition) {
        mPresenter.requestPlayNextVideo(playerHelper.isPlayingWonderful());
    }

    @Override
    public void onPlaySelect(VodEntityVm vodEntityVm, int position) {
        mPresenter.requestPlayUrl(position, false);
    }

    // Ignores a null bean. Otherwise it builds the record from the playing vod id, this screen's
    // videoID, the play time and the episode position. The record is always saved locally and is
    // sent through the user-operate presenter only when needSync is true.
    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int playTime, boolean needSync) {
        if(videoInfoBean == null) {
            return;
        }
        HistoryBean historyBean = new HistoryBean(
                videoInfoBean.getVodEntity().getModel().getVod_id(),
                videoID,
                playTime,
                videoInfoBean.getCurrentEpisodesPosition());
        UserManager.addHistory(historyBean);
        if (needSync) {
            mOperateContractPresenter.requestHistory(historyBean, needSync);
        }
    }

    // Clears local history only, keyed by the playing vod id, and ignores a null bean.
    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {
        if(videoInfoBean == null) {
            return;
        }
        UserManager.clearHistory(videoInfoBean.getVodEntity().getModel().getVod_id());
    }

    // The resume time is stored before the replay request, so startPlay can read it when the
    // presenter restarts playback.
    @Override
    public void onHandlerAgainPlay(int resumeTime) {
        this.resumeTime = resumeTime;
        mPresenter.requestHandlerAgainPlay();
    }

    // Resume and pause are forwarded to the shared player so playback follows the activity's
    // foreground state.
    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerHelper.INSTANCE.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerHelper.INSTANCE.pause();
    }

    // Dismisses any open tip dialog, clears the keep-screen-on flag set in onCreate, and
    // unregisters the user-switch subscription made in setListener.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoTipDialog != null) {
            videoTipDialog.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mUserEventRxBusSubscription != null) {
            RxBusHelper.unRegisterSwitchUserListener(mUserEventRxBusSubscription);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
