/*
 * Plays headline programs picked from a left recommendation list and from a bottom list inside the
 * playback controller overlay. initData asks the presenter for both lists, and its callbacks fill
 * the adapters. Every program choice (resting on a left item, a bottom click, up/down keys,
 * playback completion, a failed address) goes through mPresenter.requestHeadLinePlayUrl, and
 * getHeadLinePlayUrlSuccess starts the video view. isPlayingBottom decides which state is current:
 * currentRecommendIlBean with currentLeftPosition, or bottomRecommendBean with
 * currentBottomPosition. Player state events then drive the overlays, and keys are routed one way
 * while the left list group is visible and another way while it is hidden.
 */
package com.welrovan.cabletv.list_business.headline;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.view.GonTextView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cabletv.base.mvp.BaseMvpLiveActivity;
import com.welrovan.cabletv.base.view.CommonRecyclerAdapter;
import com.welrovan.cabletv.dailog.DialogLiveTips;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.list_business.headline.mvp.HeadLineContract;
import com.welrovan.cabletv.list_business.headline.mvp.HeadLinePresenter;
import com.welrovan.cabletv.list_business.interfaces.OnLoadMoreListener;
import com.welrovan.cabletv.list_business.util.HeadLinePLayUtil;
import com.welrovan.cabletv.list_business.view.HeadLineControllerView;
import com.welrovan.cabletv.mode.broadcast.BroadCastHelper;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.mode.utils.CalendarUtil;
import com.welrovan.cabletv.player.HomeListPlayer;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ToastUtils;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registers the activity under this router URI with three named params, which initData reads back
 * as intent string extras.
 */
@RRUri(uri = "cable://com.cable.tv.headlines", params = {@RRParam(name = "type_id"),
        @RRParam(name = "category_id"), @RRParam(name = "channelId")})
public class HeadLineActivity extends BaseMvpLiveActivity<HeadLinePresenter> implements HeadLineContract.IHeadLineViewer {
    private static final String TAG = HeadLineActivity.class.getSimpleName();
    private LiveVideoViewNew liveVideoView;
    private DBVerticalRecyclerView leftRlv;
    private HeadLineControllerView controllerView;
    private GonTextView tvDateInfo;
    // The visibility of this group is the only test the activity uses for whether the left list is
    // on screen.
    Group groupShowLeft;

    // Ten seconds, in milliseconds; hideGroupLeftRunnable hides the left list after this delay,
    // and the delay is re-armed whenever a left item takes focus.
    private static final int HIDE_GROUP_SHOW_LEFT_TIME = 10 * 1000;
    // Replaced by each presenter callback, and also handed back to the presenter as the left list
    // when more items are requested.
    private List<RecommendEPGResponse.RecommendIlBean> leftRecommendBeanList = new ArrayList<>();
    private HeadLineRecommendAdapter headLineRecommendAdapter;
    // Stays true until the left list is hidden for the first time. While true, the first loaded
    // list auto-plays item 0, the prepared event does not open the overlay, and setControllerInfo
    // leaves the list visible.
    private boolean isFirstEnter = true;

    private List<RecommendEPGResponse.RecommendIlBean> bottomRecommendBeanList = new ArrayList<>();


    // Direction of the last switch. An address failure uses it to pick the toast text and to
    // decide which way to step.
    private boolean isPlayNext = true;
    // Index in the left list of the program being played or requested. It is set by item focus and
    // moved by switchProgram and getNextProgramBean.
    int currentLeftPosition;
    private int currentBottomPosition;

    /**
     * 当前左侧列表播放的节目
     */
    RecommendEPGResponse.RecommendIlBean currentRecommendIlBean;
    // Rebuilt on every playback error; the old one is dismissed first.
    private DialogLiveTips dialogLiveTips;
    // False until the first network callback, so that first connect notification does not seek.
    private boolean isNoFirstEnterConnect;
    // Taken from the presenter callbacks; getNextProgramBean searches the left list only while it
    // is true.
    private boolean isRequestLeftData;
    // Time at which the current run of seek presses began, used to detect a key held for more than
    // three seconds.
    private long startSeekTime;
    // Address of the last left-list program. Back uses it to return from a bottom program without
    // a new request.
    private String leftPlayUrl;
    private boolean hasRequestPlayUrl;
    /**
     * 当前列表播放第num个节目
     */
    private int currentLeftListNum;
    // True when a left load-more was started because play-next ran off the end of the list. The
    // callback then requests item currentLeftListNum + 1, and left-item focus requests nothing
    // while it is set.
    boolean mIsPlayNextRequest;
    private boolean isUserPausePlay;
    // Set when a new address arrives and cleared at the end of setControllerInfo, which receives
    // it as its show flag from the prepared event and hideLeftPlayList.
    private boolean isSwitchProgram;
    // Created in getPresenter; initView calls setPlayVideoView on it, so getPresenter has to run
    // before initView.
    private HeadLineViewModel headLineViewModel;
    private RecommendEPGResponse.RecommendIlBean bottomRecommendBean;
    // Selects which list, index and bean the switching, retry and overlay code works on.
    private boolean isPlayingBottom;

    // Presenter callback for the left list. It stores the flags and the list, optionally starts
    // the first program, refreshes the adapter, and then either continues a play-next or shows the
    // list.
    @Override
    public void getLeftRecommendList(List<RecommendEPGResponse.RecommendIlBean> leftRecommendBeanList, boolean isRequestLeftData, boolean isRangeChanged, boolean mIsPlayNextRequest) {
        this.mIsPlayNextRequest = mIsPlayNextRequest;
        this.isRequestLeftData = isRequestLeftData;
        this.leftRecommendBeanList = leftRecommendBeanList;

        // Only on the first entry, and only when item 0 carries an import id, is item 0 requested;
        // later loads leave playback alone.
        if (isFirstEnter && leftRecommendBeanList.get(0).getArg_info() != null &&
                TextUtil.isNotEmpty(leftRecommendBeanList.get(0).getArg_info().getImport_id())) {// 默认播放第一个节目
            mPresenter.requestHeadLinePlayUrl(leftRecommendBeanList.get(0), this);
        }

        headLineRecommendAdapter.setList(leftRecommendBeanList);
        // A load-more reports a range change, so the adapter refreshes only the added range
        // instead of the whole list.
        if (isRangeChanged) {
            headLineRecommendAdapter.notifyDataSetRangeChanged();
        } else {
            headLineRecommendAdapter.notifyDataSetChanged();
        }
        //加载更多之后 如果 isPlayNextRequest 为true 获取推荐列表之后要继续播放下一个数据
        if (mIsPlayNextRequest && headLineRecommendAdapter.getList().size() != 0) {// 加载更多 请求频道列表下一个节目播放地址
            Log.d("7778787878", "加载更多 leftBeanList.size ===" + this.leftRecommendBeanList.size());
            mPresenter.requestHeadLinePlayUrl(this.leftRecommendBeanList.get(currentLeftListNum + 1), this);
            Log.d("7778787878", "列表播放完毕，name==" + this.leftRecommendBeanList.get(currentLeftListNum + 1).getName());
            Log.d("7778787878", "列表播放完毕，重新请求播放列表之后播放 获取第 " + (currentLeftListNum + 2) + " 个节目播放地址");
        } else {
            showLeftPlayList();
        }
    }


    // Presenter callback for the bottom list. It keeps the list for switching and passes
    // isLoadMore on to the controller view.
    @Override
    public void getBottomRecommendListSuccess(List<RecommendEPGResponse.RecommendIlBean> bottomRecommendBeanList, boolean isRequestLeftData, boolean isLoadMore) {
        this.isRequestLeftData = isRequestLeftData;
        this.bottomRecommendBeanList = bottomRecommendBeanList;
        controllerView.setBottomListData(bottomRecommendBeanList, isLoadMore);

    }

    @Override
    public void getBottomRecommendListFailed(String message) {
        ToastUtils.showShort(message);
        // The overlay still opens with the current program's info even though the list did not
        // load.
        setControllerInfo(true);
    }

    // isPlayingBottom decides which slot receives the bean. leftPlayUrl is stored only for left
    // programs, so back can later return to it. isSwitchProgram makes the next prepared event
    // refresh the overlay.
    @Override
    public void getHeadLinePlayUrlSuccess(String leftPlayUrl, RecommendEPGResponse.RecommendIlBean recommendIlBean) {
        Log.d("7778787878", "leftPlayUrl== " + this.leftPlayUrl + " newUrl==" + leftPlayUrl);
        Log.d("7778787878", "recommendIlBean.name == " + recommendIlBean.getName());
        isSwitchProgram = true;
        if (!isPlayingBottom) {
            this.currentRecommendIlBean = recommendIlBean;
            this.leftPlayUrl = leftPlayUrl;
        } else {
            bottomRecommendBean = recommendIlBean;
            Log.d(TAG, "获取底部播放地址");
        }
        startPlay(leftPlayUrl);
    }

    // Only sets the source and starts playback; the outcome arrives through the player event and
    // error listeners in initListener.
    private void startPlay(String leftPlayUrl) {
        DataSource dataSource = new DataSource();
        dataSource.setData(leftPlayUrl);
        liveVideoView.setDataSource(dataSource);
        liveVideoView.start();
    }

    @Override
    public void getHeadLinePlayUrlFailed(String errorCode, String errorMsg) {
        if (dialogLiveTips != null && dialogLiveTips.isShowing()) {
            dialogLiveTips.hideDialog();
        }
        // A bottom click always gets the generic text. Otherwise a backward switch gets the
        // generic text and a forward switch gets the server's message.
        if (isClickBottom){
            ToastUtils.showShort(ResUtil.getString(R.string.get_head_line_play_soure_failed));

        }else {
            ToastUtils.showShort(!isPlayNext ? ResUtil.getString(R.string.get_head_line_play_soure_failed) : errorMsg);
        }

        if (isPlayingBottom) {
            // The bottom index moves one step and is clamped to 0 .. itemCount - 1, so a failure
            // on the last item keeps it there.
            if (isPlayNext) {
                if (currentBottomPosition < controllerView.getItemCount() - 1) {
                    currentBottomPosition++;
                }
            } else {
                if (currentBottomPosition > 0) {
                    currentBottomPosition--;
                }
            }
            // With the overlay closed nobody can pick another bottom item, so the next one is
            // requested automatically.
            if (!isShowingControllerView()) {
                Log.d(TAG, "底部列表不存在 获取播放地址失败 当前item为 " + (currentBottomPosition + 1));
                getNextProgramBean();
                isClickBottom = false;
                return;
            }
        } else {
            // With the list hidden, only the forward direction continues automatically; a failed
            // backward switch requests nothing further.
            if (!isShowingLeftPlayList()) {// 自动播放下一个/上一个
                // currentLeftPosition still points at the failed program, so the next one is
                // looked up from it; getNextProgramBean moves the index to the program it requests.
                if (isPlayNext) {
                    Log.d(TAG, "左侧列表存在 获取播放地址失败 切换到下一个条目 当前item为 " + (currentLeftPosition + 1));
                    getNextProgramBean();
                }

            } else {// 地址请求失败 如果左侧列表在就滚动到下一个
                // The index is incremented before scrolling. Example: a failure on item 3 scrolls
                // to item 4 and leaves currentLeftPosition at 4.
                if (currentLeftPosition <= headLineRecommendAdapter.getList().size()) {
                    leftRlv.smoothScrollToPosition(++currentLeftPosition);
                    Log.d(TAG, "左侧列表存在 获取播放地址失败 滑动到下一个条目 当前item为 " + (currentLeftPosition + 1));
                }
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_line;
    }

    @Override
    protected void initData() {
        // A fixed type id is used when the extra is missing or empty.
        String mDefaultTypeId = TextUtil.isNotEmpty(getIntent().getStringExtra("type_id")) ? getIntent().getStringExtra("type_id") : "1000062007";
        String mDefaultCategoryId = TextUtil.isNotEmpty(getIntent().getStringExtra("category_id")) ? getIntent().getStringExtra("category_id") : "";
        Log.d(TAG, "mDefaultTypeId==" + mDefaultTypeId + "mDefaultCategoryId==" + mDefaultCategoryId);
        // Closed again by STATE_STARTED, by a playback error, or in onDestroy.
        showSpeedLoading();
        requestRecommendData(true, false, false);

        requestRecommendData(false, false, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Cleared again in onDestroy, as the network receiver registered next is unregistered
        // there.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BroadCastHelper.getInstance().registerNetWorkStateReceiver(this);
        liveVideoView = findViewById(R.id.headLine_video);
        leftRlv = findViewById(R.id.headLine_left_recommend_rlv);
        tvDateInfo = findViewById(R.id.headLine_top_date_info);
        groupShowLeft = findViewById(R.id.headLine_show_left_list_group);
        controllerView = findViewById(R.id.headLine_play_controller_view);
        headLineViewModel.setPlayVideoView(liveVideoView);


    }

    @Override
    protected void initListener() {
        // Creates the left adapter, which getLeftRecommendList needs before the first list
        // arrives.
        initRlv();
        controllerView.setBottomRlvItemClickListener((position, bean) -> {
            // 设置当前播放对象为底部item对象
            if (isPlayDifferentProgram(bean)) {
                currentBottomPosition = position;
                needUpdateControllerInfo = true;
                // Cleared so that setControllerInfo's update branch refreshes the program name
                // once the new stream is prepared.
                clickCenterShowController = false;
                isPlayingBottom = true;
                // Makes a failed request show the generic toast in getHeadLinePlayUrlFailed.
                isClickBottom = true;
                mPresenter.requestHeadLinePlayUrl(bean, this);
            }

        });
        controllerView.setOnRlvLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Bottom load-more: not the left list, a load-more, no play-next.
                requestRecommendData(false, true, false);
            }
        });
        this.liveVideoView.setOnPlayerEventListener((eventCode, bundle) -> {
            // Only events with this code carry a player state, read from the int_data extra; all
            // other event codes are ignored here.
            if (eventCode == -99031) {
                int status = bundle.getInt("int_data");
                switch (status) {
                    case IPlayer.STATE_END:
                        Log.d(TAG, "status IPlayer.STATE_END");
                        break;
                    case IPlayer.STATE_INITIALIZED:
                        Log.d(TAG, "status IPlayer.STATE_INITIALIZED");
                        break;
                    case IPlayer.STATE_PREPARED:
                        // Fills the screen, gives the overlay its duration and any saved position,
                        // and refreshes the overlay only after the first entry and while the left
                        // list is hidden.
                        liveVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
                        initPlayerControllerView();
                        if (!isFirstEnter && !isShowingLeftPlayList()) {
                            setControllerInfo(isSwitchProgram);
                        }
                        break;
                    case IPlayer.STATE_STARTED:
                        Log.d(TAG, "status IPlayer.STATE_STARTED");
                        //隐藏加载浮层
                        hideSpeedLoadingView();
                        cancelLoadingDialog();
                        hidePlayControllerView();
                        if (dialogLiveTips != null) {
                            dialogLiveTips.hideDialog();
                        }
                        // When a home list player exists, it gives up audio focus and is stopped
                        // and destroyed once this stream has started.
                        if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {// 停止
                            HomeListPlayer.get().releaseAudioFocus();
                            HomeListPlayer.get().stop();
                            HomeListPlayer.get().destroy();
                        }
                        break;
                    case IPlayer.STATE_PAUSED:
                        Log.d(TAG, "status IPlayer.STATE_PAUSED");
                        break;
                    case IPlayer.STATE_STOPPED:
                        Log.d(TAG, "status IPlayer.STATE_STOPPED");
                        break;
                    case IPlayer.STATE_PLAYBACK_COMPLETE:
                        Log.d(TAG, "status IPlayer.STATE_PLAYBACK_COMPLETE");
                        hideSpeedLoadingView();
                        ToastUtils.showShort(R.string.play_completed_tips);
                        // Completion is handled like a down key: next program in the active list.
                        switchProgram(true);
                        break;

                }
            }
        });

        this.liveVideoView.setOnErrorEventListener((eventCode, bundle) -> {
            Log.d(TAG, "OnErrorEventListener eventCode=== " + eventCode);
            // Any error stops the view and shows the tip dialog for that event code.
            executePlayErrorOperate(eventCode);
        });


    }

    private void executePlayErrorOperate(int eventCode) {
        liveVideoView.stop();
        hideSpeedLoadingView();
        showDialogLiveTip(eventCode);
    }

    private void initPlayerControllerView() {
        // A saved position greater than 0 is applied once and then reset to 0, so later prepares
        // start at the beginning.
        long duration = liveVideoView.getDuration();
        controllerView.openSuccess(duration);
        if (controllerView.getLiveBackLastPlayPosition() > 0) {
            liveVideoView.seekTo((int) controllerView.getLiveBackLastPlayPosition());
            controllerView.setLiveBackLastPlayPosition(0);
        }
    }

    private boolean isShowingControllerView() {
        return controllerView != null && controllerView.isShowing();
    }

    private void showSpeedLoading() {
        showLoadingDialog();

    }

    private void hideSpeedLoadingView() {
        cancelLoadingDialog();

    }

    // True while the network is down. The tip dialog is still built with its listeners but is not
    // shown.
    private boolean isShowNetError;

    private void showDialogLiveTip(int eventCode) {
        // Only one tip dialog exists at a time; a showing one is dismissed before the next one is
        // built.
        if (dialogLiveTips != null && dialogLiveTips.isShowing()) {
            dialogLiveTips.dismiss();
        }
        dialogLiveTips = new DialogLiveTips(this, eventCode);
        if (!isShowNetError)
            dialogLiveTips.showDialog();
        dialogLiveTips.setOnClickSingleButtonListener(new DialogLiveTips.OnClickSingleButtonListener() {
            @Override
            public void onClick() {
                // A retry reloads the program that was playing, from the left or bottom list.
                hasRequestPlayUrl = false;
                retryRequestPlayUrl();
            }

            @Override
            public void keyUp() {
                // Up and down keys on the dialog switch programs, just as they do on the player.
                switchProgram(false);
            }

            @Override
            public void keyDown() {
                switchProgram(true);
            }
        });
    }


    private void initRlv() {
        // The adapter is created only once, but it is wrapped and attached again on each call.
        if (headLineRecommendAdapter == null) {
            headLineRecommendAdapter = new HeadLineRecommendAdapter(leftRlv);
        }
        CommonRecyclerAdapter adapter = CommonRecyclerAdapter.single(headLineRecommendAdapter);
        leftRlv.setAdapter(adapter);

        leftRlv.setItemAnimator(null);
        leftRlv.setVerticalSpacing(24);
        leftRlv.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d("7778787878", "需要加载更多");
                // Scrolling the left list to its end loads more left items without a play-next.
                requestRecommendData(true, true, false);
            }
        });

        headLineRecommendAdapter.setItemFocusListener((position, hashFocus, bean) -> {
            // Cancels the previous item's timer and the auto-hide, so only the item that keeps
            // focus is played.
            cancelPlayUrlDisposal();
            groupShowLeft.removeCallbacks(hideGroupLeftRunnable);
            // Emits 0, 1 and 2 one second apart, starting at once, so the request fires about one
            // second after focus arrives and only if focus stays there.
            Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS).
                    compose(bindToLifecycle()).subscribe(new OnNextObserver<Long>() {
                @Override
                public void onSubscribe(final Disposable d) {
                    playUrlDisposable = d;
                }

                @Override
                public void OnNextCompat(Long aLong) {
                    // Updated on every tick, so the index follows the focused item even when no
                    // request is made.
                    currentLeftPosition = position;
                    if (aLong == 1) {
                        // While a play-next load-more is pending, focus changes must not start a
                        // competing request.
                        if (!mIsPlayNextRequest) {
                            // With no program played yet, isPlayDifferentProgram would return
                            // false, so the item is requested without the comparison.
                            if (currentRecommendIlBean != null && currentRecommendIlBean.getArg_info() != null) {
                                if (isPlayDifferentProgram(bean)) {
                                    mPresenter.requestHeadLinePlayUrl(bean, HeadLineActivity.this);

                                }
                            } else {
                                mPresenter.requestHeadLinePlayUrl(bean, HeadLineActivity.this);
                            }
                        }
                        // Re-arms the ten-second auto-hide after the request tick.
                        groupShowLeft.postDelayed(hideGroupLeftRunnable, HIDE_GROUP_SHOW_LEFT_TIME);
                    }
                }
            });

        });


    }

    // Subscription of the current focus timer; cancelPlayUrlDisposal disposes it on each new focus
    // and in onDestroy.
    Disposable playUrlDisposable;

    public void cancelPlayUrlDisposal() {
        if (playUrlDisposable != null && !playUrlDisposable.isDisposed()) {
            playUrlDisposable.dispose();
        }
    }

    @Override
    protected HeadLinePresenter getPresenter() {
        // Builds the view model here as well, so it exists before initView uses it.
        headLineViewModel = ViewModelProviders.of(this).get(HeadLineViewModel.class);
        return new HeadLinePresenter();
    }

    /**
     * 重新设置播放源
     */
    private void retryRequestPlayUrl() {
        Log.i(TAG, "retryRequestPlayUrl hasRequestPlayUrl== " + hasRequestPlayUrl);
        // Re-requests whichever program is current: the bottom bean while playing bottom,
        // otherwise the left bean.
        mPresenter.requestHeadLinePlayUrl(isPlayingBottom ? bottomRecommendBean : currentRecommendIlBean, this);
    }

    final Runnable hideGroupLeftRunnable = () -> hideLeftPlayList();

    // Acts only while the list is visible. It hides the group first, so the setControllerInfo call
    // below sees the list as hidden and does not call back into this method.
    public void hideLeftPlayList() {
        if (groupShowLeft.getVisibility() == View.VISIBLE) {
            groupShowLeft.setVisibility(View.GONE);
            groupShowLeft.removeCallbacks(hideGroupLeftRunnable);
            setControllerInfo(isSwitchProgram);
            // The first hide ends first-entry mode for good.
            isFirstEnter = false;

        }
    }


    public boolean isShowingLeftPlayList() {
        return groupShowLeft.getVisibility() == View.VISIBLE;
    }

    // Acts only while the list is hidden. It closes the overlay, shows the list and date, places
    // focus, and arms the auto-hide.
    public void showLeftPlayList() {
        if (groupShowLeft.getVisibility() != View.VISIBLE) {
            hideControllerView();
            groupShowLeft.setVisibility(View.VISIBLE);
            if (isFirstEnter) {
                leftRlv.requestFocus();
            } else {
                // After the first entry, focus goes back to the row of the program now playing
                // instead of the list's default.
                HeadLinePLayUtil.recoverRecommendListFocus(headLineRecommendAdapter, leftRlv, currentRecommendIlBean);
            }

            // Current date from DateFormatUtil, followed by CalendarUtil.getWeek(0), separated by
            // a space.
            String timeText = String.format("%s %s", DateFormatUtil.getYearMonthDay2(System.currentTimeMillis()), CalendarUtil.getWeek(0));
            tvDateInfo.setText(timeText);
            groupShowLeft.postDelayed(hideGroupLeftRunnable, HIDE_GROUP_SHOW_LEFT_TIME);
        }

    }

    /**
     * 设置此次按键是第一次点击左右键
     */
    private boolean isFirstPressLeftOrRight;

    // True when the center key opened the overlay; while it is true, setControllerInfo skips its
    // info update when the overlay is already open.
    private boolean clickCenterShowController;

    // Called on left/right key-up. isFirstPressLeftOrRight is true only for the press that opened
    // the overlay, so that release resets it instead of seeking.
    private void showPlayerControllerView() {
        if (isShowingControllerView()) {
            if (!isFirstPressLeftOrRight) {
                if (controllerView.isShowingTimePickView()) return;
                // The seek is applied 800 ms after release, to the overlay's progress position,
                // unless the time picker is showing.
                liveVideoView.postDelayed(seekToRunnable, 800);
            } else {
                //重置
                isFirstPressLeftOrRight = false;
            }
        }

    }

    // Does not hide anything: it sets the play icon state and clears the pause flag when playback
    // starts.
    private void hidePlayControllerView() {
        controllerView.setImagePlayState(true);
        isUserPausePlay = false;
    }

    public void hideControllerView() {
        if (isShowingControllerView()) {
            controllerView.setShow(false, false);
        }
    }


    // Applies the progress chosen on the seek bar and ends seek mode; removed in onDestroy.
    private final Runnable seekToRunnable = new Runnable() {
        @Override
        public void run() {
            liveVideoView.seekTo((int) controllerView.getCurrentProgress());
            controllerView.stopSeek();


        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Releasing left or right while the seek bar has focus commits the seek.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && controllerView.isSeekBarOnFocus()) {
            showPlayerControllerView();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isShowingLeftPlayList() && KeyCodeHelper.isCenter(keyCode) && KeyCodeHelper.isActionDown(event)) {
            hideLeftPlayList();
            return true;
        }
        // Back while the list is visible leaves the activity after stopping playback.
        if (isShowingLeftPlayList() && KeyCodeHelper.isBack(keyCode) && KeyCodeHelper.isActionDown(event)) {
            finishActivity();
            return true;
        }
        // back：隐藏控制浮层 / 回到左侧节目播放 / 显示列表
        if (!isShowingLeftPlayList() && KeyCodeHelper.isBack(keyCode) && KeyCodeHelper.isActionDown(event)) {
            // Back steps out one level: the overlay first, then a bottom program (returning to
            // leftPlayUrl), and finally shows the list.
            if (isShowingControllerView()) {
                hideControllerView();
            } else {
                if (isPlayingBottom) {
                    ToastUtils.showShort(R.string.back_to_play);
                    isSwitchProgram = true;
                    isPlayingBottom = false;
                    startPlay(leftPlayUrl);
                } else {
                    // Cleared so that focus in the re-shown list can request programs again.
                    mIsPlayNextRequest = false;
                    showLeftPlayList();
                }
            }
            return true;
        }
        // onKeyDown center 显示当前播放浮层，onKeyDown center 暂停 播放
        else if (!isShowingLeftPlayList() && KeyCodeHelper.isCenter(keyCode) && KeyCodeHelper.isActionDown(event)) {
            // The center key opens the overlay when it is closed, and toggles pause either way.
            if (!isShowingControllerView()) {
                clickCenterShowController = true;
                setControllerInfo(true);
            } else {
                clickCenterShowController = false;
            }
            continuePlayOrPause();
            return true;
        }
        // 左右键：显示控制浮层或快进快退
        else if ((KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) && KeyCodeHelper.isActionDown(event)) {
            // A first left/right press only opens the overlay and is consumed; seeking starts with
            // the next press.
            if (!isShowingControllerView()) {
                this.mIsPlayNextRequest = false;
                setControllerInfo(true);
                return true;
            }
            isFirstPressLeftOrRight = false;
            if (controllerView.isSeekBarOnFocus()) {
                // Example: if a seek run began 3500 ms ago, the 3000 ms limit is passed and
                // startSeek is told to use the quick step.
                boolean isQuickSeekGetTwoTime = false;
                if (!controllerView.isStartSeeking()) {
                    startSeekTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - startSeekTime > 3000) {
                        isQuickSeekGetTwoTime = true;
                    }
                }
                if (!controllerView.isShowingTimePickView()) {
                    // Example: with a 60000 ms duration and a position of 59500, which is past
                    // 59000, a right press only shows a toast.
                    if (KeyCodeHelper.isRight(keyCode) && liveVideoView.getCurrentPosition() > liveVideoView.getDuration() - 1000) {
                        ToastUtils.showShort(R.string.is_shift_latest_time);
                    } else {
                        controllerView.startSeek(KeyCodeHelper.isRight(keyCode), isQuickSeekGetTwoTime);
                    }
                }
                controllerView.setImagePlayState(liveVideoView.isPlaying());
                return true;
            } else {
                // With the seek bar unfocused, the key is reported as not handled.
                return false;
            }

        }

        // 上下键切换节目
        else if (!isShowingLeftPlayList() && !isShowingControllerView() && (KeyCodeHelper.isDown(keyCode) || KeyCodeHelper.isUp(keyCode))) {
            // Down means next and up means previous, and only while neither the list nor the
            // overlay is showing.
            switchProgram(KeyCodeHelper.isDown(keyCode));
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * @param isLeft：是左侧推荐列表对象 否-底部推荐列表
     */
    public void requestRecommendData(boolean isLeft, boolean isLoadMore, boolean isPlayNextRequest) {
        // Passes the active side's current list and the load-more and play-next flags; the result
        // arrives in getLeftRecommendList or getBottomRecommendListSuccess.
        mPresenter.requestLeftRecommendList(getUserID(), this, isLeft, isLoadMore, isPlayNextRequest, isLeft ? leftRecommendBeanList : bottomRecommendBeanList);
    }

    private String getUserID() {
        // Anonymous viewers send an empty id.
        String userID = "";
        if (UserManager.getInstance().isLogin()) {
            userID = UserManager.getInstance().getCurrentUser().getId();
        }
        return userID;
    }

    /**
     * 获取播放器播放状态 显示控制器信息
     *
     * @param showController 为 true 时显示控制浮层
     */
    private void setControllerInfo(boolean showController) {
        if (showController) {
            // hideLeftPlayList calls back into this method, so by the next check the overlay may
            // already be open, which sends this call into the update branch.
            if (isShowingLeftPlayList() && !isFirstEnter)
                hideLeftPlayList();
        }
        long duration = liveVideoView.getDuration();
        if (!isShowingControllerView() && showController) {
            // Opening fills in the time, position and program of the active side, and marks the
            // next left/right key-up as the opening press.
            controllerView.setTotalTime(duration);
            controllerView.showProgress(liveVideoView.getCurrentPosition());
            controllerView.setViewInfo(isPlayingBottom ? bottomRecommendBean : currentRecommendIlBean);
            controllerView.setShow(true, isPlayingBottom);

            isFirstPressLeftOrRight = true;
        } else {
            //         如果不是用户手动点击中键  切换节目获取播放地址成功 只更新节目信息就可以
            if (!clickCenterShowController) {
                // Only the duration and program name change; the overlay stays as it is.
                controllerView.updateControllerInfo(liveVideoView.getDuration(), isPlayingBottom ? bottomRecommendBean.getName() : currentRecommendIlBean.getName());
            }

        }
        // The pending switch flag is used up by this refresh.
        isSwitchProgram = false;


    }

    /**
     * 是否点击了底部列表条目
     */
    private boolean isClickBottom;

    final boolean isPlayDifferentProgram(RecommendEPGResponse.RecommendIlBean bean) {
        // Returns false whenever either bean or its arg info is null. Example: with nothing played
        // yet, currentRecommendIlBean is null, so every candidate counts as the same program.
        if (bean != null && bean.getArg_info() != null && currentRecommendIlBean != null && currentRecommendIlBean.getArg_info() != null && !TextUtil.isEquals(bean.getArg_info().getImport_id(), currentRecommendIlBean.getArg_info().getImport_id())) {
            return true;
        }
        return false;
    }

    private boolean needUpdateControllerInfo;

    /**
     * 播放 暂停
     */
    private void continuePlayOrPause() {
        // Toggles on the view's playing state and keeps the overlay icon and isUserPausePlay in
        // step.
        if (liveVideoView.isPlaying()) {
            liveVideoView.pause();
            controllerView.setImagePlayState(false);
            isUserPausePlay = true;
            hideSpeedLoadingView();
        } else {
            isUserPausePlay = false;
            liveVideoView.start();
            controllerView.setImagePlayState(true);
        }
    }

    /**
     * 播放列表节目 切换节目
     *
     * @param playNext true 下一个，false 上一个
     */
    private void switchProgram(boolean playNext) {
        // The direction is stored for a failure callback. The overlay is closed, and the neighbour
        // is looked up from the active side's index and list.
        isPlayNext = playNext;
        controllerView.setShow(false, isPlayingBottom);
        RecommendEPGResponse.RecommendIlBean programBean = HeadLinePLayUtil.getBeforeNextProgramBean(isPlayingBottom ? this.currentBottomPosition : this.currentLeftPosition, isPlayingBottom ? bottomRecommendBeanList : leftRecommendBeanList, playNext);
        isClickBottom = false;
        // No neighbour means the edge of the list: the index is moved within bounds, a backward
        // move toasts that this is the first program, and a forward move asks for more items.
        if (programBean == null) {
            Log.d("7778787878", "programBean == null");

            if (!playNext) {
                if (isPlayingBottom && currentBottomPosition > 0) {// 底部列表item != 0
                    currentBottomPosition--;
                } else {//左侧列表上移
                    if (currentLeftPosition > 0)
                        currentLeftPosition--;
                }
                ToastUtils.showShort(ResUtil.getString(R.string.already_first_program));
            }
            if (playNext) {
                if (isPlayingBottom && currentBottomPosition < controllerView.getItemCount() - 1) {
                    currentBottomPosition++;
                } else if (currentLeftPosition < headLineRecommendAdapter.getItemCount() - 1) {
                    currentLeftPosition++;
                }
                Log.d("7778787878", "列表节目播放完毕，重新请求列表");
                // This stores the last index of the left list, so the play-next load-more can
                // continue at the next index. The bottom list only loads more items.
                currentLeftListNum = leftRecommendBeanList.size() - 1;
                Log.d("7778787878", "列表共 " + (isPlayingBottom ? controllerView.getItemCount() : headLineRecommendAdapter.getList().size()) + " 个节目");
                requestRecommendData(!isPlayingBottom, true, !isPlayingBottom);
            }

        } else {
            Log.d("7778787878", "programBean != null");

            // The index moves before the request, so it points at the new program even if the
            // request later fails.
            if (playNext) {
                if (isPlayingBottom && currentBottomPosition < controllerView.getItemCount() - 1) {
                    currentBottomPosition++;
                } else if (currentLeftPosition < headLineRecommendAdapter.getItemCount() - 1) {
                    currentLeftPosition++;
                }
            } else {
                if (isPlayingBottom && currentBottomPosition > 0) {
                    currentBottomPosition--;
                } else {
                    if (currentLeftPosition > 0) {
                        currentLeftPosition--;
                    }
                }
            }
            Log.d("HeadLinePLayUtil", "获取节目" + (playNext ? "下一个" : "上一个") + " programBean == " + programBean);
            // A neighbour with the same import id is not requested again.
            if (isPlayDifferentProgram(programBean)) {
                isSwitchProgram = true;
                mPresenter.requestHeadLinePlayUrl(programBean, this);

            }

        }
    }

    /**
     * 在列表中获取下一个节目
     */
    private void getNextProgramBean() {
        // Looks up the program after the current item of the active list. When none is found, it
        // starts a load-more that continues on the left side.
        RecommendEPGResponse.RecommendIlBean programBean = null;
        // The bottom list is searched whenever playing bottom; the left list only when
        // isRequestLeftData is set and the index is in range.
        if (isPlayingBottom && currentBottomPosition <= controllerView.getItemCount()) {
            programBean = HeadLinePLayUtil.getBeforeNextProgramBean(bottomRecommendBeanList.get(currentBottomPosition), bottomRecommendBeanList, true);
        } else if (isRequestLeftData && currentLeftPosition < leftRecommendBeanList.size()) {
            programBean = HeadLinePLayUtil.getBeforeNextProgramBean(leftRecommendBeanList.get(currentLeftPosition), leftRecommendBeanList, true);
        }
        if (programBean == null) {
            // The load-more answer plays the item after currentLeftListNum, that is the one after
            // the program the lookup started from. The bottom list only loads more items.
            currentLeftListNum = currentLeftPosition;
            requestRecommendData(!isPlayingBottom, true, !isPlayingBottom);
        } else {
            if (isPlayDifferentProgram(programBean)) {
                if (!isPlayingBottom) {
                    // The left index follows the requested bean. Example: a failure at index 5
                    // whose next playable bean sits at index 7 sets currentLeftPosition to 7.
                    currentLeftPosition = leftRecommendBeanList.indexOf(programBean);
                }
                Log.d(TAG, "currentLeftPosition==" + currentLeftPosition);
                isSwitchProgram = true;
                mPresenter.requestHeadLinePlayUrl(programBean, this);
            }

        }

    }

    private void finishActivity() {
        // Playback is stopped before the activity finishes.
        stopOperate();
        finish();
    }

    private void stopOperate() {
        liveVideoView.stop();
    }

    @Override
    protected void isConnectNetWork() {
        isShowNetError = false;
        if (isNoFirstEnterConnect) {
            liveVideoView.seekTo((int) controllerView.getLiveBackLastPlayPosition());
        } else {
            isNoFirstEnterConnect = true;
        }
    }

    @Override
    protected void isDisConnectNetWork() {
        isShowNetError = true;
        liveVideoView.pause();
        isNoFirstEnterConnect = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity leaves the foreground.
        stopOperate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastHelper.getInstance().unRegisterNetWorkStateReceiver(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.liveVideoView.stopPlayback();
        cancelPlayUrlDisposal();
        groupShowLeft.removeCallbacks(hideGroupLeftRunnable);
        liveVideoView.removeCallbacks(seekToRunnable);

        hideSpeedLoadingView();
        if (dialogLiveTips != null) {
            dialogLiveTips.hideDialog();
        }

    }


}
