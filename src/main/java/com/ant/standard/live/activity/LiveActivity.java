/*
 * Runs a full-screen live TV player driven by remote-control keys. It first picks a starting
 * channel: from the router parameters, or else from the channel saved in shared preferences by the
 * last exit. It then chains presenter requests (category menu, channel list per category,
 * single-channel detail, program list, play URL); each IVideoViewer callback stores its result and
 * issues the next request. switchChannelDetailBean is the channel being switched to and shown in
 * overlays. currentChannelDetailBean is the channel whose stream plays, and
 * setCurrentChannelDetail reconciles the two once the player initializes. A per-channel trial
 * countdown, periodic live-URL retries and network callbacks gate and resume playback. On destroy
 * it saves the playing channel for the next launch.
 */
package com.ant.standard.live.activity;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.LiveModelManager;
import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveContract;
import com.ant.standard.live.activity.mvp.LivePresenter;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.dialog.DialogLiveWithButton;
import com.ant.standard.live.dialog.SubscribeInfoView;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.event.play.GetChannelListEvent;
import com.ant.standard.live.event.play.UserSubscribeEvent;
import com.ant.standard.live.http.response.CommonConfigBean;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.livemanager.bean.EpgBean;
import com.ant.standard.live.livemanager.bean.TryChannelBean;
import com.welrovan.cabletv.rxbus.RxBus2;
import com.welrovan.cabletv.rxbus.RxBusSubscription;
import com.welrovan.cabletv.utils.FastClickUtil;
import com.ant.standard.live.util.FastJsonUtil;
import com.ant.standard.live.util.ToastUtils;
import com.ant.standard.live.util.TrySeeTimerUtil;
import com.ant.standard.live.util.live.ChangKanChannelUtil;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.ant.standard.live.view.channel.ChannelInfoTopView;
import com.ant.standard.live.view.channel.ChannelInfoView;
import com.ant.standard.live.view.channel.PlayBackRemindView;
import com.ant.standard.live.view.channel.TrySeeDisplayView;
import com.ant.standard.live.view.live.DefinitionChooseView;
import com.ant.standard.live.view.live.LiveSubscribeView;
import com.ant.standard.live.view.live.LiveUserHelpView;
import com.ant.standard.live.view.live.NetSpeedLoadingView;
import com.ant.standard.live.view.live.NumberKeySwitchChannelView;
import com.ant.standard.live.view.live.PlayBackProgressView;
import com.ant.standard.live.view.live.PlayMenuView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cabletv.base.mvp.BaseMvpLiveActivity;
import com.welrovan.cabletv.dailog.DialogLiveTips;
import com.welrovan.cabletv.mode.broadcast.BroadCastHelper;
import com.welrovan.cabletv.mode.http.bean.live.PlayBackDateBean;
import com.welrovan.cabletv.mode.http.bean.live.Result;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.mode.utils.CalendarUtil;
import com.welrovan.cabletv.player.HomeListPlayer;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;
import com.welrovan.cabletv.player.util.NetSpeedUtil;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three router parameters reach getData as intent string extras with the same names, becoming
 * firstPlayCateId, cateListType and firstPlayChannelId.
 */
@RRUri(uri = "cable://com.cable.tv.live",
        params = {
                @RRParam(name = "cateId"),
                @RRParam(name = "cateListType"),
                @RRParam(name = "channelId")
        })
public class LiveActivity extends BaseMvpLiveActivity<LivePresenter> implements LiveContract.IVideoViewer {
    private final String TAG = LiveActivity.class.getSimpleName();
    // Eight menu-key presses, each within 1000 ms of the previous one, walk testAction through
    // this array and open the net-speed overlay. Each of these presses still reaches the menu-key
    // branch of onKeyDown, so the definition chooser also toggles with every press.
    private static final int TEST_KEY_ACTION[] = new int[]{KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU,KeyEvent.KEYCODE_MENU,KeyEvent.KEYCODE_MENU,KeyEvent.KEYCODE_MENU};
    // Milliseconds the seek bar stays up after left/right use before hideProgressViewRunnable
    // hides it; HIDE_PLAYBACK_CONTROLLER_TIME is the same delay applied when resuming from pause.
    private static final int HIDE_PROGRESS_CONTROLLER_TIME = 5000;
    private static final int HIDE_PLAYBACK_CONTROLLER_TIME = 5000;
    // Milliseconds the channel info banner and top bar stay up before hideInfoViewRunnable hides
    // both.
    private static final int CHANNEL_INFO_SHOW_TIME = 3000;
    private static final int MAX_RETRY_PLAY_TIME = 10;
    private GonFrameLayout rootLayout;
    private LiveVideoViewNew liveVideoView;
    private LiveViewModel playViewModel;
    private PlayMenuView playMenuView;
    // Channel being switched to; menus, banners, URL requests and the shared LiveDataInstance read
    // this one, and it may differ from the playing channel while a switch is in progress.
    private ChannelDetailBean switchChannelDetailBean;
    // Channel whose stream is actually playing, set through setCurrentChannelDetail, preferring
    // the cached list instance that has the same ids.
    private ChannelDetailBean currentChannelDetailBean;
    // Play bean of the running stream, promoted from tempPlayBean when the player reports
    // STATE_INITIALIZED; its play type tells live, playback and time-shift apart for most key
    // handling.
    private CommonChannelPlayBean currentChannelPlayBean;
    private PlayBackProgressView progressView;
    private ChannelInfoView channelInfoView;
    private AudioManager audioManager;
    // Gate for left/right seeking in showShiftOrPlayBack: STATE_STARTED sets it true, and
    // requestPlayUrl sets it to whether the requested type is time-shift, so seeking is ignored
    // while a live or playback URL is still loading.
    private boolean isPlayPreparing = false;
    // Current/next EPG results replaced by getChannelAndProgramDetailInfo and passed along with
    // every channel-list and single-channel request.
    private List<Result> currentAndNextEpgInfo = new ArrayList<>();
    private RxBusSubscription<GetChannelListEvent> getChannelListSubscription;
    private NetSpeedLoadingView netSpeedLoadingView;
    private DialogLiveTips dialogLiveTips;
    private PlayBackDateBean playBackDateBean;
    //正在返回直播
    private boolean isBackingToLive = false;
    // 决定 首次 展开菜单
    private boolean isExpandMenu = true;
    // Set by getCateMenuList and getChannelList; firstExpandChannelMenu opens the menu only after
    // both have arrived.
    private boolean hasRequestCateList = false;
    private boolean hasRequestChannelList = false;
    // True while a play URL request is in flight; retryRequestPlayUrl skips live retries then, and
    // getPlayUrl or getPlayUrlFailed clears it.
    private boolean hasRequestPlayUrl = false;
    private String firstPlayCateId;
    private String firstPlayChannelId;
    private NumberKeySwitchChannelView numberKeySwitchChannelView;
    // Channel lists cached per category id by getChannelList; channel up/down, menu display and
    // setCurrentChannelDetail all look channels up here, so a category not yet loaded yields null.
    private final HashMap<String, List<ChannelDetailBean>> channelDetailBeanListHashMap = new HashMap<>();
    private SubscribeInfoView subscribeInfoView;
    // Set when the user pauses through the center key; the periodic live retry is skipped while it
    // is true so a paused stream is not restarted.
    private boolean isUserPausePlay;
    private DefinitionChooseView definitionChooseView;
    // startPlay ignores play URLs while this is false; onStop and stopOperate clear it so
    // responses arriving in the background or after leaving for login do not start playback.
    private boolean isOnResume;
    // While true (network down) showDialogLiveTip still builds the error dialog but does not show
    // it.
    private boolean isShowNetError;
    private long startSeekTime;
    // Created on the first empty frequent-channel list and reused; its listeners are set again on
    // every empty result.
    private DialogLiveWithButton dialogChangKanNoData;
    private String cateListType;
    private GonTextView liveTopCategoryName;
    //是否已请求默认类目下的频道列表
    private boolean isRequestDefaultCateList = false;
    //是否已请求默认频道详情
    private boolean isRequestDefaultChannelInfo = false;
    // Reset to 0 each time a single-channel detail arrives.
    private int retryPlayTime = 0;
    private String firstDefaultCateId;
    // Developer overlay showing net speed and video resolution, opened by the menu-key sequence
    // and refreshed by showTestInfo.
    private GonLinearLayout llTips;
    private GonTextView bitArte;
    private GonTextView tvResolution;
    private String currentPlayUrl;
    private String oldPlayUrl;
    // Newest play bean from getPlayUrl; it becomes currentChannelPlayBean only when the player
    // reports STATE_INITIALIZED, so the live retry and time-shift paths read this one to see the
    // latest request.
    private CommonChannelPlayBean tempPlayBean;
    private ChannelInfoTopView channelInfoTopView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }


    @Override
    protected LivePresenter getPresenter() {
        // playViewModel is created here as a side step because initPlayer and initListener
        // dereference it, so they depend on this having run before them.
        playViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        return new LivePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        playMenuView = findViewById(R.id.video_play_menu_view);
        liveVideoView = findViewById(R.id.video_play_view);
        rootLayout = findViewById(R.id.video_root_layout);
        progressView = findViewById(R.id.video_play_back_progress_view);
        channelInfoView = findViewById(R.id.video_channel_info_view);
        netSpeedLoadingView = findViewById(R.id.video_net_speed_view);
        channelInfoTopView = findViewById(R.id.channel_info_top_view);
        liveTopCategoryName = findViewById(R.id.live_top_category_name);
        bitArte = findViewById(R.id.bit_arte);
        llTips = findViewById(R.id.ll_tips);
        tvResolution = findViewById(R.id.tv_resolution);
    }

    @Override
    protected void initData() {
        // The keep-screen-on flag and the network receiver are undone in onDestroy; the receiver
        // drives isConnectNetWork and isDisConnectNetWork.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BroadCastHelper.getInstance().registerNetWorkStateReceiver(this);
        isOnResume = true;
        isExpandMenu = true;
        // Only a logged-in user whose isVip() is false re-queries the server, so a membership
        // bought elsewhere can end the trial countdown.
        if (LiveJudgeUtil.isLogin() && !LiveJudgeUtil.isVip()) {
            Log.d(TAG,"非会员 刷新状态");
            refreshVipStatus();
        }else {
            Log.d(TAG,"会员 跳过");

        }

        initPlayer();
        requestAudioFocus();
        showSpeedLoading();
        //获取所有频道信息
        mPresenter.requestAllChannelLivingInfo(currentChannelDetailBean);
        // getData must run before playLocalChannel because it fills firstPlayCateId,
        // firstPlayChannelId and cateListType, which decide the start path.
        getData();
        playLocalChannel();
        //开始检查预约列表信息
        startCheckSubScribe();
        //初始化频道试看时间
        initChannelTrySeeTime();
        // Stops the home list player so its audio does not overlap this stream; STATE_STARTED
        // repeats the same step.
        if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
            HomeListPlayer.get().releaseAudioFocus();
            HomeListPlayer.get().stop();
        }
    }

    private void refreshVipStatus() {
        LiveModelManager.INSTANCE.getVipStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextObserver<Integer>() {
                    @Override
                    public void OnNextCompat(Integer integer) {
                        Log.d(TAG, "integer====" + integer + " isVip===" + LiveJudgeUtil.isVip());
                        // A result of 1 marks the stored user as VIP; flagTrySeeTimer then cancels
                        // any running trial countdown. When the local flag is already set nothing
                        // changes.
                        if (integer == 1) {
                            if (!LiveJudgeUtil.isVip()) {
                                UserBean userBean = UserManager.getInstance().getCurrentUser();
                                userBean.setVip(true);
                                UserManager.switchUser(userBean);
                                flagTrySeeTimer();
                                Log.d(TAG, "after integer====" + integer + " isVip===" + LiveJudgeUtil.isVip());
                            }
                        }
                    }
                });
    }

    private void playLocalChannel() {
        // The router path is taken when a category or channel id was passed, or when
        // HAS_SWITCH_JUMP_TYPE says the frequent/all mode differs from last launch, since a
        // channel saved in the other mode would not belong to this menu. Example: last launch
        // stored IS_CHANG_KAN false and cateListType is now CHANG_KAN, so getData writes true and
        // playUriChannel runs.
        if ((!TextUtils.isEmpty(firstPlayCateId) || !TextUtils.isEmpty(firstPlayChannelId)) ||
                CommonSpUtil.getBoolean(CommonSpUtil.SpKey.HAS_SWITCH_JUMP_TYPE,false)) {
            Log.d(TAG,"播放跳转频道");
            playUriChannel();
        } else {
            Log.d(TAG,"播放历史频道");
            requestMenuData();
            // History path: the saved channel JSON becomes switchChannelDetailBean, and both
            // default flags are set so getCateMenuList and getChannelList do not also auto-play
            // the first category's first channel.
            String lastChannelDetailBeanStr = CommonSpUtil.getString(CommonSpUtil.SpKey.LAST_PLAY_CHANNEL_INFO, "");
            if (!TextUtils.isEmpty(lastChannelDetailBeanStr)) {
                switchChannelDetailBean = FastJsonUtil.getInstance().fromJson(lastChannelDetailBeanStr, ChannelDetailBean.class);
            }

            if (switchChannelDetailBean != null) {
                isRequestDefaultCateList = true;
                isRequestDefaultChannelInfo = true;
                setCurrentChannelDetail();
                requestChannelList(switchChannelDetailBean.getCategoryId(), currentAndNextEpgInfo);

                // IS_CLICK_BUTTON is set when the user left through the no-data dialog; it is
                // consumed here once, and that launch loads the channel list without playing the
                // saved program.
                if (CommonSpUtil.getBoolean(CommonSpUtil.SpKey.IS_CLICK_BUTTON, false)) {
                    CommonSpUtil.putBoolean(CommonSpUtil.SpKey.IS_CLICK_BUTTON, false);
                } else {
                    playHistoryProgram();
                }
            }
        }
    }

    private void playHistoryProgram() {
        // A saved current EPG means a past program was being watched, so its playback URL is
        // requested; otherwise live. The currentDateBean extra only decides whether the program
        // list is fetched for the program's own day or for today.
        if (switchChannelDetailBean.getCurrentEpg() != null) {
            CommonConfigBean.DateBean channelCurrentDate = (CommonConfigBean.DateBean) getIntent().getSerializableExtra("currentDateBean");
            if (channelCurrentDate != null) {
                requestProgramList(switchChannelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(switchChannelDetailBean.getCurrentEpg().getStartTimeStamp()));
            } else {
                requestProgramList(switchChannelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
            }
            requestProgramPlayUrl(switchChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
        } else {
            requestProgramList(switchChannelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
            requestProgramPlayUrl(switchChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);
        }
    }

    private void playUriChannel() {
        Log.d(TAG, "cateId===" + firstPlayCateId + " channelId===" + firstPlayChannelId);
        // isFirstRequestPlayUrl makes getCateMenuList select firstPlayCateId and
        // getSingleChannelDetail request the URL at once; the menu opens automatically only when
        // no channel id was given, leaving the choice to the user.
        isFirstRequestPlayUrl = true;
        isExpandMenu = !TextUtil.isNotEmpty(firstPlayChannelId);
        requestMenuData();
    }

    private void initChannelTrySeeTime() {
        // Trial usage is reset per day: if the last exit was on another day, the stored
        // per-channel trial info is cleared. Example: exit at 23:50, relaunch at 00:10 the next
        // day, and every channel gets its full trial again. A missing exit time reads as 0.
        boolean isSameDay = CalendarUtil.isSameDay(CommonSpUtil.getLong(CommonSpUtil.SpKey.LAST_EXIT_FULL_ACTIVITY_TIME, 0), System.currentTimeMillis());
        if (!isSameDay) {
            CommonSpUtil.putString(CommonSpUtil.SpKey.CHANNEL_TRY_TIME_INFO, "");
        }
    }

    private void startCheckSubScribe() {
        // Hands the presenter the ViewModel holding the local subscription list; subscription
        // times surface later through onSubscribeTimeUp.
        mPresenter.checkSubscribe(this,playViewModel);
    }

    private void getData() {
        firstPlayCateId = getIntent().getStringExtra("cateId");
        firstPlayChannelId = getIntent().getStringExtra("channelId");
        cateListType = getIntent().getStringExtra("cateListType");
        boolean preFrequentType = CommonSpUtil.getBoolean(CommonSpUtil.SpKey.IS_CHANG_KAN, false);
        // HAS_SWITCH_JUMP_TYPE records whether the mode changed since the stored IS_CHANG_KAN, and
        // must be written before IS_CHANG_KAN is overwritten. Example: stored true, now false, so
        // HAS_SWITCH_JUMP_TYPE becomes true and IS_CHANG_KAN false.
        CommonSpUtil.putBoolean(CommonSpUtil.SpKey.HAS_SWITCH_JUMP_TYPE, preFrequentType != isChangKan());
        CommonSpUtil.putBoolean(CommonSpUtil.SpKey.IS_CHANG_KAN, isChangKan());
        liveTopCategoryName.setVisibility(isChangKan() ? View.VISIBLE : View.GONE);
        liveTopCategoryName.setText(ResUtil.getString(isChangKan() ? R.string.live_top_category_frequent_channel : R.string.live_top_category_all));
    }

    private boolean isChangKan() {
        // Null or empty cateListType counts as the all-channels mode; only an exact CHANG_KAN
        // match selects frequent channels.
        if (TextUtil.isEmpty(cateListType)) {
            return false;
        }
        return TextUtil.isEquals(CommonConstant.CateListType.CHANG_KAN, cateListType);
    }

    @Override
    protected void initListener() {
        // Single dispatcher for commands posted by the menu views through the ViewModel; each
        // branch hides overlays or issues the presenter request matching the command.
        playViewModel.getLiveDataFullOperate().observe(this, fullOperateParam -> {
            if (fullOperateParam == null) {
                return;
            }
            if (fullOperateParam.getCommand() == FullOperateParam.PROGRAM_SUBSCRIBE_EVENT) {
                showCurrentViewHideOthers(liveVideoView);
                // Subscribing goes through goSubscribe, which asks for login or membership before
                // saving anything.
                LocalChannelSubScribeBean localChannelSubScribeBean= (LocalChannelSubScribeBean) fullOperateParam.getExtraData2();
                goSubscribe(localChannelSubScribeBean);
            } else if (fullOperateParam.getCommand() == FullOperateParam.GET_PLAY_BACK_DATA_EVENT) {
                // Playback is allowed on free channels or for a logged-in VIP; otherwise the user
                // is sent to login, or to membership if already logged in.
                if (LiveJudgeUtil.isFreeChannel(currentChannelDetailBean) || (LiveJudgeUtil.isLogin() && LiveJudgeUtil.isVip())) {
                    // 如果播放的是时移，点击回看数据之后重置进度
                    if (LiveJudgeUtil.isTimeShift(currentChannelPlayBean)) {
                        progressView.resetProgress();
                    }
                    showCurrentViewHideOthers(liveVideoView);
                    // fillPlayBackInfoData with true writes the chosen program into currentEpg,
                    // which requestProgramPlayUrl then reads for the EPG id and the start and end
                    // timestamps.
                    CommonChannelProgramBean selectClickBackChannelProgramBean = (CommonChannelProgramBean) fullOperateParam.getExtraData1();
                    switchChannelDetailBean = (ChannelDetailBean) fullOperateParam.getExtraData2();
                    fillPlayBackInfoData(switchChannelDetailBean.getChannelId(), selectClickBackChannelProgramBean, true);
                    updateSwitchDetailViewModel();
                    requestProgramPlayUrl(switchChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
                } else {
                    if (!LiveJudgeUtil.isLogin()) {
                        ToastUtils.show(getString(R.string.please_login_again_play_back));
                        jumpToLoginActivity();
                    } else if (!LiveJudgeUtil.isVip()) {
                        ToastUtils.show(getString(R.string.please_recharge_member_and_look_back));
                        jumpToMemberActivity();
                    }
                }
            } else if (fullOperateParam.getCommand() == FullOperateParam.GET_PROGRAM_LIST) {
                if (fullOperateParam.getExtraData1() instanceof ChannelDetailBean) {
                    ChannelDetailBean channelDetailBean = (ChannelDetailBean) fullOperateParam.getExtraData1();
                    long programStartTime4DateList = 0;
                    Log.i(TAG,"GET_PROGRAM_LIST"+programStartTime4DateList+"  "+programStartTime4DateList);
                    // The program list date follows the switched channel's current EPG, falling
                    // back to today. Example: an EPG that started yesterday at 20:00 loads
                    // yesterday's list.
                    if (switchChannelDetailBean != null && switchChannelDetailBean.getCurrentEpg() != null
                            && switchChannelDetailBean.getCurrentEpg().getStartTimeStamp() != 0) {
                        programStartTime4DateList = switchChannelDetailBean.getCurrentEpg().getStartTimeStamp();
                    } else {
                        programStartTime4DateList = System.currentTimeMillis();
                    }

                    requestProgramList(channelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(programStartTime4DateList));
                }
            } else if (fullOperateParam.getCommand() == FullOperateParam.GET_CHANNEL_DETAIL) {
                showCurrentViewHideOthers(liveVideoView);
                if (!(fullOperateParam.getExtraData1() instanceof ChannelDetailBean)) {
                    return;
                }
                switchChannelDetailBean = (ChannelDetailBean) fullOperateParam.getExtraData1();
                LivePlayUtil.fillChannelDetailProgramInfo(switchChannelDetailBean);
                updateSwitchDetailViewModel();
                // extraData2 true asks for full channel detail first, and the URL then comes
                // through getSingleChannelDetail; otherwise the live URL is requested straight
                // away.
                if (fullOperateParam.getExtraData2() != null && ((boolean) fullOperateParam.getExtraData2())) {
                    requestSingleChannelInfo(switchChannelDetailBean, LiveJudgeUtil.isLive(currentChannelPlayBean));
                } else {
                    // 直接请求直播播放地址
                    requestProgramPlayUrl(switchChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);
                }
            }
            //回看列表日期切换监听
            else if (fullOperateParam.getCommand() == FullOperateParam.GET_PROGRAM_DATE_LIST_EVENT) {
                ChannelDetailBean channelDetailBean = (ChannelDetailBean) fullOperateParam.getExtraData1();
                // Only the date string of the chosen bean is used for the request; the bean is
                // kept in playBackDateBean.
                playBackDateBean = (PlayBackDateBean) fullOperateParam.getExtraData2();
                if (channelDetailBean != null) {
                    requestProgramList(channelDetailBean.getChannelId(), playBackDateBean.getDateStr());
                }
            } else if (fullOperateParam.getCommand() == FullOperateParam.REFRESH_CURRENT_PLAY_CHANNEL_INFO) {
                // Both fields now point to the same bean, so the next switch starts from the
                // refreshed channel.
                currentChannelDetailBean = switchChannelDetailBean = (ChannelDetailBean) fullOperateParam.getExtraData1();
                updateSwitchDetailViewModel();
            }
        });

        // Both need liveVideoView from initView; the retry timer is bound to the activity
        // lifecycle.
        startRetryRequestPlayUrlTimer();
        initPlayListener();
    }

    private void requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A null listener means focus changes are not reported back; releaseSourceAction abandons
        // focus with the same null.
        audioManager.requestAudioFocus(null, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);

    }

    private void startRetryRequestPlayUrlTimer() {
        // Every N seconds (N from LivePlayUtil.getRetryPlayTime) a live, unpaused, permitted
        // channel with no music active gets delayNoMusicPlayTryRunnable posted N seconds later.
        // Example: with N = 10, a tick at 10 s posts a retry that runs at 20 s if music is still
        // inactive then.
        Observable.interval(LivePlayUtil.getRetryPlayTime(), TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpOnResultObserver<Long>() {

                    @Override
                    protected void onErrorCompat2(RxCompatException e) {

                    }

                    @Override
                    protected void onResult(Long aLong) {
                        if (currentChannelDetailBean != null &&
                                (LiveJudgeUtil.isVip() || LiveJudgeUtil.isFreeChannel(currentChannelDetailBean))
                                && isOnResume && liveVideoView != null && LiveJudgeUtil.isLive(currentChannelPlayBean) && !isUserPausePlay && !isFmActive()) {
                            // The delay is N seconds converted to milliseconds; the runnable
                            // checks isFmActive again because audio may resume during the wait.
                            liveVideoView.postDelayed(delayNoMusicPlayTryRunnable, LivePlayUtil.getRetryPlayTime() * 1000L);
                        }
                    }
                });

    }

    private final Runnable delayNoMusicPlayTryRunnable = new Runnable() {
        // Retry step of the periodic timer: requests a live URL only if music is still inactive
        // when it fires.
        @Override
        public void run() {
            Log.i(TAG, " startRetryRequestPlayUrlTimer start  request " + isFmActive() + " " + liveVideoView.isPlaying());
            if (!isFmActive()) {
                retryRequestPlayUrl();
            }
        }
    };

    private void initPlayListener() {
        // Player events arrive as numeric codes with a Bundle; only the state-change and
        // video-size codes are handled.
        liveVideoView.setOnPlayerEventListener((eventCode, bundle) -> {
            switch (eventCode) {
                // 播放状态变化
                case -99031:
                    final int dataCode = bundle.getInt("int_data");
                    switch (dataCode) {
                        // Order matters: updatePlayViewState promotes tempPlayBean to
                        // currentChannelPlayBean before initPlayerProgressView reads it to pick
                        // the bar's maximum.
                        case IPlayer.STATE_INITIALIZED:
                            setPlayScreenSize();
                            updatePlayViewState();
                            //设置Progress 总长度
                            initPlayerProgressView();
                            Log.d(TAG, "status IPlayer.STATE_INITIALIZED");
                            break;
                        case IPlayer.STATE_STARTED:
                            Log.d(TAG, "status IPlayer.STATE_STARTED");
                            if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
                                HomeListPlayer.get().releaseAudioFocus();
                                HomeListPlayer.get().stop();
                            }
                            // Clears the return-to-live and completed-playback flags and
                            // re-enables seeking, then redraws the playback badge and restarts or
                            // cancels the trial countdown for the now-playing channel.
                            isBackingToLive = false;
                            isPlayPreparing = true;
                            isPlayBackCompleted = false;
                            flagShowReplayInfoView();
                            flagTrySeeTimer();
                            // Watch history is recorded only in all-channels mode and only once
                            // the view reports it is playing, with the program start time.
                            if (!isChangKan() && liveVideoView.isPlaying()) {
                                ChangKanChannelUtil.getInstance().recordWatchInfo(this, currentChannelDetailBean,
                                        LivePlayUtil.getProgramStartTime(currentChannelPlayBean));
                            }
                            if (currentChannelDetailBean.getCurrentProgramBean() != null) {
                                Log.d(TAG, "initPlayListener: programName====  " + currentChannelDetailBean.getCurrentProgramBean().getName());
                            }
                            hideSpeedLoadingView();
                            cancelLoadingDialog();
                            hidePlayControllerView();
                            // oldPlayUrl remembers the last URL that actually started.
                            oldPlayUrl = currentPlayUrl;
                            if (dialogLiveTips != null) {
                                dialogLiveTips.hideDialog();
                            }
                            break;
                        case IPlayer.STATE_PAUSED:
                            Log.d(TAG, "status IPlayer.STATE_PAUSED");
                            break;
                        case IPlayer.STATE_STOPPED:
                            Log.d(TAG, "status IPlayer.STATE_STOPPED");
                            break;
                        case IPlayer.STATE_PLAYBACK_COMPLETE:
                            // isPlayBackCompleted makes the next left/right release in
                            // hidePlayerProgressView request the playback URL again at the chosen
                            // position instead of seeking the finished stream.
                            if (LiveJudgeUtil.isPlayBack(currentChannelPlayBean)) {
                                isPlayBackCompleted = true;
                                ToastUtils.show(R.string.live_back_completed_tips);
                            }
                            hideSpeedLoadingView();
                            Log.d(TAG, "status IPlayer.STATE_PLAYBACK_COMPLETE");
                            break;
                        case IPlayer.STATE_END:
                            Log.d(TAG, "status IPlayer.STATE_END");
                            break;
                        default:
                            break;
                    }
                    break;
                // 视频尺寸变化
                case -99017:
                    // Width and height are kept only for the resolution text in the developer
                    // overlay.
                    currentVideoWidth = bundle.getInt("int_arg1");
                    currentVideoHeight = bundle.getInt("int_arg2");
                    Log.d(TAG, "status IPlayer.STATE_VIDEO_SIZE_CHANGE" + "currentVideoWidth:" + currentVideoWidth + "currentVideoHeight:" + currentVideoHeight);
                    break;
                default:

                    break;
            }
        });

        liveVideoView.setOnErrorEventListener((errorCode, bundle) -> {
            Log.d(TAG, "OnErrorEventListener eventCode=== " + errorCode);
            // Any player error stops playback and the trial countdown and shows the error dialog,
            // whose buttons can retry or switch channels.
            executePlayErrorOperate(errorCode);
        });

    }

    /**
     * 根据频道权限开启或取消试看计时
     */
    private void flagTrySeeTimer() {
        // Free channels, and users for whom both isLogin() and isVip() hold, never run the
        // countdown; any other case starts or resumes it.
        if (LiveJudgeUtil.isFreeChannel(currentChannelDetailBean) || (LiveJudgeUtil.isLogin() && LiveJudgeUtil.isVip())) {
            cancelTrySeeView();
        } else {
            startTrySeeTimer();
        }
    }

    private void showUserHelpView() {
        // A trial view that exists but is hidden still has its timer cancelled here, so the
        // countdown does not run behind the help screen.
        if (trySeeDisplayView != null && !trySeeDisplayView.isShowing()) {
            cancelOnlyTrySee();
        }
        if (userHelpView == null) {
            userHelpView = new LiveUserHelpView(this);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            userHelpView.setLayoutParams(layoutParams);
            // Inserted at child index 1 instead of appended, so views added later with plain
            // addView stay above it.
            rootLayout.addView(userHelpView, 1);
        }
        // The help text is refreshed on every call, even when the view already exists.
        userHelpView.setCurrentProgramName(switchChannelDetailBean);
    }

    private void removeUserHelpView() {
        if (userHelpView != null) {
            rootLayout.removeView(userHelpView);
            userHelpView = null;
        }
    }

    private boolean isShowingUserHelpView() {
        // Requires a visible view, not just an instance; showSpeedLoading and
        // showChannelInfoVisible use it to keep other overlays off the help screen.
        return userHelpView != null && userHelpView.getVisibility() == View.VISIBLE;
    }


    private void cancelOnlyTrySee() {
        // Unlike cancelTrySeeView, the view is hidden without first checking isShowing; both drop
        // seeTimeUtil so the next start creates a new timer.
        if (trySeeDisplayView != null) {
            trySeeDisplayView.setVisibility(View.GONE);
        }
        if (seeTimeUtil != null) {
            seeTimeUtil.cancel();
            seeTimeUtil = null;
        }
    }

    private void hidePlayControllerView() {
        // Called on STATE_STARTED: shows the playing icon, schedules hiding of any visible bar or
        // time picker, and clears the user-pause flag because playback has resumed.
        progressView.setImagePlayState(true);
        if (progressView.isShowing() || progressView.isShowingTimePickView()) {
            progressView.postDelayed(hideProgressViewRunnable, HIDE_PROGRESS_CONTROLLER_TIME);
        }
        isUserPausePlay = false;
    }

    private void retryRequestPlayUrl() {
        Log.i(TAG, "retryRequestPlayUrl hasRequestPlayUrl== " + hasRequestPlayUrl);
        //当前是直播播放并且没有正在请求播放地址
        if (LiveJudgeUtil.isLive(tempPlayBean) && !hasRequestPlayUrl) {
            requestProgramPlayUrl(switchChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);
        } else if (tempPlayBean == null) {
            requestProgramPlayUrl(currentChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);
        }
    }

    private void initPlayerProgressView() {
        // The bar's maximum is the channel's time-shift window when time-shifting, or the media
        // duration for live or playback.
        long maxProgress = (LiveJudgeUtil.isTimeShift(currentChannelPlayBean) ?
                LiveJudgeUtil.getMaxTimeShift(currentChannelDetailBean) : liveVideoView.getDuration());
        progressView.openSuccess(maxProgress);
        // A positive saved position, stored by recoverBeforePlayState or hidePlayerProgressView,
        // is sought once and then cleared so later initializations start normally.
        if (progressView.getLiveBackLastPlayPosition() > 0) {
            liveVideoView.seekTo((int) progressView.getLiveBackLastPlayPosition());
            progressView.setLiveBackLastPlayPosition(0);
        }
    }

    private void setPlayScreenSize() {
        liveVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
    }


    private void flagShowReplayInfoView() {
        // The old badge is always removed first, so at most one playback badge is attached at any
        // time.
        if (LiveJudgeUtil.isPlayBackOrTimeShift(currentChannelPlayBean)) {
            removeReplayInfoView();
            playBackRemindView = new PlayBackRemindView(getBaseContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END;
            playBackRemindView.setLayoutParams(layoutParams);
            playBackRemindView.show(currentChannelPlayBean);
            rootLayout.addView(playBackRemindView);
        } else {
            removeReplayInfoView();
        }
    }

    private void goSubscribe(LocalChannelSubScribeBean subScribeBean) {
        // Saving a subscription needs both login and isVip(); otherwise the user is sent to login,
        // or to membership when already logged in.
        if (LiveJudgeUtil.isLogin() && LiveJudgeUtil.isVip()) {
            requestSubscribe(subScribeBean);
        } else {
            if (!LiveJudgeUtil.isLogin()) {
                ToastUtils.show(R.string.please_login_again_subscribe);
                jumpToLoginActivity();
            } else if (!LiveJudgeUtil.isVip()) {
                ToastUtils.show(R.string.please_recharge_member_and_subscribe);
                jumpToMemberActivity();
            }
        }
    }

    private void requestSubscribe(LocalChannelSubScribeBean subScribeBean) {
        mPresenter.saveToSubscribeList(this,subScribeBean);
    }

    private void requestChannelList(String categoryId, List<Result> currentAndNextEpgInfo) {
        mPresenter.requestChannelListByCateId(isChangKan(), categoryId, currentAndNextEpgInfo);
    }

    private void requestProgramPlayUrl(ChannelDetailBean channelDetailBean, String playType) {
        // A null channel sends nothing and leaves hasRequestPlayUrl unchanged.
        if (channelDetailBean != null) {
            String progrmaId;
            long beginTimeShift;
            long endTimeShift;
            // Playback and time-shift use the current EPG's id and its start and end timestamps.
            // Without an EPG they fall back to the playing channel's current program id with now
            // as both bounds, which requires currentChannelDetailBean and its program bean. Live
            // requests send an empty id and now for both bounds.
            if (LiveJudgeUtil.isPlayBackOrTimeShift(playType)) {
                if (channelDetailBean.getCurrentEpg() != null) {
                    progrmaId = channelDetailBean.getCurrentEpg().getEpgId();
                    beginTimeShift = channelDetailBean.getCurrentEpg().getStartTimeStamp();
                    endTimeShift = channelDetailBean.getCurrentEpg().getEndTimeStamp();
                } else {
                    progrmaId = currentChannelDetailBean.getCurrentProgramBean().getEpgId();
                    beginTimeShift = System.currentTimeMillis();
                    endTimeShift = System.currentTimeMillis();
                }

            } else {
                progrmaId = "";
                beginTimeShift = System.currentTimeMillis();
                endTimeShift = System.currentTimeMillis();
            }

            // Marked before the request so the periodic retry does not fire a second request while
            // this one is pending.
            hasRequestPlayUrl = true;
            requestPlayUrl(channelDetailBean.getCategoryId(),
                    channelDetailBean.getChannelId(), playType,
                    progrmaId, beginTimeShift,
                    endTimeShift);
        }
    }

    private void requestPlayUrl(String cateId, String channelId, String playType, String progrmaId, long beginTimeShift, long endTimeShift) {


        // Shortcut for live: when switchChannelDetailBean already carries a play URL, a play bean
        // is built locally and passed to getPlayUrl with no network call. The URL comes from
        // switchChannelDetailBean whichever channel was passed in.
        if (switchChannelDetailBean != null && LiveJudgeUtil.isLive(playType) && TextUtil.isNotEmpty(switchChannelDetailBean.getPlayUrl())) {
            CommonChannelPlayBean commonChannelPlayBean = new CommonChannelPlayBean();
            commonChannelPlayBean.setCateId(cateId);
            commonChannelPlayBean.setChannelId(channelId);
            commonChannelPlayBean.setPlayType(playType);
            commonChannelPlayBean.setBTimeShift(beginTimeShift);
            commonChannelPlayBean.seteTimeShift(endTimeShift);
            commonChannelPlayBean.setPlayUrl(switchChannelDetailBean.getPlayUrl());
            getPlayUrl(commonChannelPlayBean);
        } else {
            if (LiveJudgeUtil.isLive(playType)) {
                // For live the channel id is also sent in the program-id slot; other types send
                // the EPG id chosen in requestProgramPlayUrl.
                mPresenter.requestProgramPlayUrl(cateId, channelId, channelId, playType, beginTimeShift, endTimeShift);
            } else {
                mPresenter.requestProgramPlayUrl(cateId, channelId, progrmaId, playType, beginTimeShift, endTimeShift);
            }
        }

        // Seeking stays disabled while a live or playback URL loads and is enabled at once for
        // time-shift.
        isPlayPreparing = LiveJudgeUtil.isTimeShift(playType);
    }

    private void updateSwitchDetailViewModel() {
        // Publishes the switched channel to the shared LiveDataInstance, so other views that read
        // it see the latest switch.
        LiveDataInstance.getInstance().setSwitchDetailBean(switchChannelDetailBean);
    }

    private void showSpeedLoading() {
        // The loading indicator is not drawn over the help screen.
        if (!isShowingUserHelpView()) {

            netSpeedLoadingView.showNetSpeedLoadView();
        }
    }

    private void initPlayer() {
        //在播放视频的地方 初始化
        playViewModel.setPlayVideoView(liveVideoView);
    }

    @Override
    public void getCateMenuList(List<CommonCategoryListBean> cateMenuList) {
        // The menu highlights firstPlayCateId on a router launch, the first category in frequent
        // mode, or else the switched channel's category. The frequent-mode branch needs at least
        // one entry in cateMenuList.
        hasRequestCateList = true;
        if (TextUtil.isNotEmpty(firstPlayCateId) && isFirstRequestPlayUrl) {
            playMenuView.setCateListData(firstPlayCateId, cateMenuList);
        } else if (isChangKan()) {
            playMenuView.setCateListData(cateMenuList.get(0).getCateId(), cateMenuList);
        } else {
            if (dialogChangKanNoData != null && dialogChangKanNoData.isShowing()) {
                dialogChangKanNoData.dismiss();
            }
            playMenuView.setCateListData(getCurrentCateId(), cateMenuList);
        }
        // Only once per start path, the default category (router id or first in the menu) has its
        // channel list requested; the flag keeps later menu refreshes from restarting the default
        // flow.
        if (!isRequestDefaultCateList && !CollectionUtil.isEmpty(cateMenuList)) {
            Log.d(TAG, "默认播放第一类目的数据");
            if (TextUtil.isNotEmpty(firstPlayCateId)) {
                firstDefaultCateId = firstPlayCateId;
            } else {
                firstDefaultCateId = cateMenuList.get(0).getCateId();
            }
            requestChannelList(firstDefaultCateId, currentAndNextEpgInfo);
            isRequestDefaultCateList = true;
        }
    }

    @Override
    public void getChannelList(List<ChannelDetailBean> channelDetailBeans, String cateId) {
        hasRequestChannelList = true;
        // An empty frequent-channel list shows a dialog and returns early, so nothing is cached,
        // played or expanded for it.
        if (isChangKan() && CollectionUtil.isEmpty(channelDetailBeans)) {
            //常看页面但是频道数据为空
            Log.d(TAG, "常看数据为空");
            hideSpeedLoadingView();
            if (dialogChangKanNoData == null) {
                dialogChangKanNoData = new DialogLiveWithButton(this, null, CommonConstant.Subscribe.CHANGKAN_NO_DATA);
            }
            dialogChangKanNoData.setContent(ResUtil.getString(R.string.no_changKan_data));
            if (!dialogChangKanNoData.isShowing()) {
                dialogChangKanNoData.show();
            }
            // Confirm switches this activity to all-channels mode; cancel marks IS_CLICK_BUTTON so
            // no channel is saved on exit and the next launch skips the history program.
            dialogChangKanNoData.setOnSubscribeListener(view -> {
                changKanNoDataJumpToLive();
            });

            dialogChangKanNoData.setCancelListener(view -> {
                CommonSpUtil.putBoolean(CommonSpUtil.SpKey.IS_CLICK_BUTTON, true);
                dialogChangKanNoData.dismiss();
                finishActivity();
            });

            return;
        } else if (isChangKan() && !CollectionUtil.isEmpty(channelDetailBeans)) {
            Log.d(TAG, "有常看数据");
            List<ChannelDetailBean> filterList = new ArrayList<>();
            int channelType;
            //当天
            if (TextUtil.isEquals(cateId, "today")) {
                channelType = 0;
                //七天
            } else if (TextUtil.isEquals(cateId, "week")) {
                channelType = 1;
                //一个月
            } else {
                channelType = 2;
            }
            Log.d(TAG, "channelType==" + channelType);
            for (int i = 0; i < channelDetailBeans.size(); i++) {
                ChannelDetailBean channelDetailBean = channelDetailBeans.get(i);
                if (CalendarUtil.isSame(System.currentTimeMillis(), channelDetailBean.getSaveTimeMill(), channelType)) {
                    channelDetailBean.setCategoryId(cateId);
                    Log.d(TAG, "CategoryId==" + channelDetailBean.getCategoryId());
                    if (LiveJudgeUtil.isChannelCanShow(channelDetailBean.getLiveRight())) {
                        filterList.add(channelDetailBean);
                    }
                }
            }
            Log.d(TAG, "todayChannelList.size==" + (CollectionUtil.isEmpty(filterList) ? "当前常看频道无数据" : ("当前常看频道有" + filterList.size() + "条数据")));
            // The cache for this category holds only the filtered list, while
            // firstEnterDefaultPlayChannel below still receives the unfiltered one for name
            // lookup.
            channelDetailBeanListHashMap.put(cateId, filterList);

        } else {
            Log.d(TAG, "非常看数据");
            channelDetailBeanListHashMap.put(cateId, channelDetailBeans);
        }

        // The menu shows the cached list of its own selected category, which may differ from the
        // category whose list just arrived.
        List<ChannelDetailBean> showList = channelDetailBeanListHashMap.get(playMenuView.getCurrentCateId());
        playMenuView.setChannelListData(showList);
        firstEnterDefaultPlayChannel(cateId, channelDetailBeans);
        firstExpandChannelMenu();

    }

    private void changKanNoDataJumpToLive() {
        // Resets the start-path fields and both default flags so the router flow reruns as a fresh
        // launch in all-channels mode. The pref bookkeeping repeats getData's; coming from
        // frequent mode it writes HAS_SWITCH_JUMP_TYPE true and IS_CHANG_KAN false.
        CommonSpUtil.putBoolean(CommonSpUtil.SpKey.IS_CLICK_BUTTON, true);
        dialogChangKanNoData.dismiss();
        hidePlayMenuView();
        firstPlayCateId = "";
        firstPlayChannelId = "";
        cateListType = CommonConstant.CateListType.ALL;
        isRequestDefaultCateList = false;
        isRequestDefaultChannelInfo = false;

        boolean preFrequentType = CommonSpUtil.getBoolean(CommonSpUtil.SpKey.IS_CHANG_KAN, false);
        CommonSpUtil.putBoolean(CommonSpUtil.SpKey.HAS_SWITCH_JUMP_TYPE, preFrequentType != isChangKan());
        CommonSpUtil.putBoolean(CommonSpUtil.SpKey.IS_CHANG_KAN, isChangKan());
        liveTopCategoryName.setVisibility(isChangKan() ? View.VISIBLE : View.GONE);
        liveTopCategoryName.setText(ResUtil.getString(isChangKan() ? R.string.live_top_category_frequent_channel : R.string.live_top_category_all));
        playUriChannel();
    }

    /**
     * 首次进入默认播放节目
     */
    private void firstEnterDefaultPlayChannel(String cateId, List<ChannelDetailBean> channelDetailBeans) {
        // Runs once per start path; after the default channel is chosen,
        // isRequestDefaultChannelInfo blocks it for later channel-list results.
        if (!isRequestDefaultChannelInfo) {
            playFirstCateListChannel(cateId, channelDetailBeans);
        }
    }

    /**
     * 播放指定类目下的默认频道
     */
    private void playFirstCateListChannel(String cateId, List<ChannelDetailBean> channelDetailBeans) {
        // Picks the start channel: router category and channel ids as a new bean; without a
        // channel id, the first cached channel of the default category; otherwise the cached first
        // entry itself. Nothing happens when this category's cache is empty or missing.
        List<ChannelDetailBean> list = channelDetailBeanListHashMap.get(cateId);
        if (list != null && list.size() > 0) {
            if (TextUtil.isNotEmpty(firstDefaultCateId) && TextUtil.isNotEmpty(firstPlayChannelId)) {
                switchChannelDetailBean = new ChannelDetailBean();
                switchChannelDetailBean.setCategoryId(firstDefaultCateId);
                switchChannelDetailBean.setChannelId(firstPlayChannelId);
            } else if (TextUtil.isEmpty(firstPlayChannelId)) {
                switchChannelDetailBean = new ChannelDetailBean();
                switchChannelDetailBean.setCategoryId(firstDefaultCateId);
                switchChannelDetailBean.setChannelId(list.get(0).getChannelId());
            } else {
                switchChannelDetailBean = list.get(0);
            }

            // A newly built bean has only ids, so name, number, preview time and rights are copied
            // from the matching entry of the received list.
            if (TextUtil.isEmpty(switchChannelDetailBean.getName())) {
                for (ChannelDetailBean channelDetailBean : channelDetailBeans) {
                    if (TextUtil.isEquals(switchChannelDetailBean.getChannelId(), channelDetailBean.getChannelId())) {
                        switchChannelDetailBean.setName(channelDetailBean.getName());
                        switchChannelDetailBean.setNum(channelDetailBean.getNum());
                        switchChannelDetailBean.setPreviewTime(channelDetailBean.getPreviewTime());
                        switchChannelDetailBean.setLiveRight(channelDetailBean.getLiveRight());
                    }
                }
            }
            requestSingleChannelInfo(switchChannelDetailBean, LiveJudgeUtil.isLive(currentChannelPlayBean));
            isRequestDefaultChannelInfo = true;
            requestProgramList(switchChannelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
            setCurrentChannelDetail();
            // Marked as in flight so the retry timer waits; the URL request itself follows from
            // getSingleChannelDetail.
            hasRequestPlayUrl = true;
        }
    }

    // Set by playUriChannel; getCateMenuList selects firstPlayCateId while it is set, and the next
    // getSingleChannelDetail requests the live URL at once and clears it.
    private boolean isFirstRequestPlayUrl;

    @Override
    public void getProgramList(List<CommonChannelProgramBean> programList) {
        //更新回调数据
        playMenuView.setProgramListData(programList);
        // The first program's channel id identifies the channel whose cached current program is
        // refreshed, looked up under the switched channel's category.
        if (!CollectionUtil.isEmpty(programList)) {
            LivePlayUtil.refreshMapCurrentPlayProgramBean(getCurrentCateId(), programList.get(0).getChannelId(), channelDetailBeanListHashMap);
        }
    }

    @Override
    public void getPlayUrl(CommonChannelPlayBean playBean) {
        // An empty URL is only logged, but hasRequestPlayUrl is cleared in both cases so retries
        // can resume.
        if (!TextUtils.isEmpty(playBean.getPlayUrl())) {
            tempPlayBean = playBean;

            // Trial length in seconds comes from the channel's preview time or defaults to 300;
            // startTrySeeTimer turns it into milliseconds. Example: previewTime 0 gives 300 s,
            // that is 300000 ms of trial.
            if (switchChannelDetailBean != null && switchChannelDetailBean.getPreviewTime() != 0) {
                tempPlayBean.setTryTimes((int) switchChannelDetailBean.getPreviewTime());
            } else {
                tempPlayBean.setTryTimes(300);
            }

            startPlay(tempPlayBean);

        } else {
            Log.e(TAG, "playUrl为null");
        }
        hasRequestPlayUrl = false;
    }

    @Override
    public void getPlayUrlFailed(String failedMsg) {
        hasRequestPlayUrl = false;
        ToastUtils.show(R.string.get_play_url_failed);
    }

    @Override
    public void getChannelAndProgramDetailInfo(List<Result> resultList) {
        // Replaces the list wholesale; later channel-list and single-channel requests pass this
        // reference on.
        currentAndNextEpgInfo = resultList;
    }

    @Override
    public void getLastNextProgramList(String channelId, List<CommonChannelProgramBean> programList) {
        // Only refreshes the cached current program for the given channel; the program list itself
        // is not used here.
        LivePlayUtil.refreshMapCurrentPlayProgramBean(getCurrentCateId(), channelId, channelDetailBeanListHashMap);
    }

    @Override
    public void onSubscribeConflict(LocalChannelSubScribeBean onConflictBean, LocalChannelSubScribeBean onChangeBean) {
        // 处理预约冲突
        showSubscribeView(onConflictBean, onChangeBean, CommonConstant.Subscribe.SUBSCRIBE_CONFLICT);
    }


    private void showSubscribeView(LocalChannelSubScribeBean oldSubscribeBean, LocalChannelSubScribeBean newSubscribeBean, int dialogType) {
        // Closes an open error dialog first; every call builds a new SubscribeInfoView added to
        // rootLayout.
        if (dialogLiveTips != null && dialogLiveTips.isShowing()) {
            dialogLiveTips.dismiss();
        }
        subscribeInfoView = new SubscribeInfoView(this);
        subscribeInfoView.setOldSubscribeBean(oldSubscribeBean);
        subscribeInfoView.setDialogType(dialogType);
        subscribeInfoView.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        subscribeInfoView.setLayoutParams(layoutParams);
        rootLayout.addView(subscribeInfoView);
        // After a successful subscribe, when the local list holds exactly one entry,
        // startCheckSubScribe is called again.
        if (dialogType == CommonConstant.Subscribe.SUBSCRIBE_SUCCESS) {
            int size = CollectionUtil.getSize(playViewModel.getLocalSubScribeList().getValue());
            if (size == 1) {
                startCheckSubScribe();
            }
        }

        // Confirming writes newSubscribeBean to the local database and broadcasts its subscription
        // state through EventBus.
        subscribeInfoView.setOnSubscribeListener(view -> {
            hideSubscribeInfoView();
            LiveDBCacheUtil.getInstance().update(newSubscribeBean);
            EventBus.getDefault().post(new UserSubscribeEvent(newSubscribeBean.getEpgId(), newSubscribeBean.isSub()));
            ToastUtils.show(R.string.subscribe_replace_success);
        });

        subscribeInfoView.setCancelListener(view -> {
            hideSubscribeInfoView();
        });
    }

    private void hideSubscribeInfoView() {
        // Removes the view and drops the reference; onKeyDown reads this field to decide whether a
        // key just dismisses the subscribe view.
        if (subscribeInfoView != null) {
            rootLayout.removeView(subscribeInfoView);
            subscribeInfoView = null;
        }
    }

    @Override
    public void onSubscribeSuccess(LocalChannelSubScribeBean onChangeBean) {
        // 提示预约成功
        showSubscribeView(null, onChangeBean, CommonConstant.Subscribe.SUBSCRIBE_SUCCESS);
        // Posted so other listeners can update their marks for this EPG id.
        EventBus.getDefault().post(new UserSubscribeEvent(onChangeBean.getEpgId(), onChangeBean.isSub()));
    }

    @Override
    public void onCancelSubscribe(LocalChannelSubScribeBean onCancelBean) {
        ToastUtils.show("取消预约成功");
        EventBus.getDefault().post(new UserSubscribeEvent(onCancelBean.getEpgId(), onCancelBean.isSub()));
    }

    @Override
    public void onSubscribeTimeUp(LocalChannelSubScribeBean localChannelSubScribeBean) {
        // Shows the jump-to-channel prompt and then deletes the local record of this subscription.
        showLiveSubscribeView(localChannelSubScribeBean);
        // 删除预约记录
        LiveDBCacheUtil.getInstance().delete(localChannelSubScribeBean);
    }


    @Override
    public void getSingleChannelDetail(ChannelDetailBean channelDetailBean) {
        // The first detail of a start path (no switched channel yet) also becomes the playing
        // channel and may open the menu; later ones only replace the switched channel.
        if (switchChannelDetailBean == null) {
            switchChannelDetailBean = channelDetailBean;
            setCurrentChannelDetail();
            //展开节目单
            firstExpandChannelMenu();
        } else {
            switchChannelDetailBean = channelDetailBean;
        }
        LivePlayUtil.fillChannelDetailProgramInfo(switchChannelDetailBean);
        // Normal switches post delayRequestLiveUrlRunnable, 500 ms after channel up/down and 0
        // otherwise, removing any pending one first; so several quick presses, each followed by a
        // detail response, end in a single URL request. The first detail of a router start
        // requests the live URL directly.
        if (!isFirstRequestPlayUrl) {
            liveVideoView.removeCallbacks(delayRequestLiveUrlRunnable);
            liveVideoView.postDelayed(delayRequestLiveUrlRunnable, isDownUpChannel ? 500 : 0);

        } else {
            isFirstRequestPlayUrl = false;
            requestProgramPlayUrl(switchChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);

        }
        // isNoShowChannelInfo suppresses the banner for this switch; startPlay consumes the flag.
        if (!isNoShowChannelInfo) {
            showChannelInfoVisible(true);
        }
        retryPlayTime = 0;

    }

    @Override
    public void getCurrentProgramFailed(int code, String msg) {
        showDialogLiveTip(code);
    }

    public boolean isFmActive() {
        // AudioManager.isMusicActive reports whether any music-stream audio plays, so the live
        // retry only runs when nothing is heard. A missing AudioManager or an exception also
        // counts as active, which suppresses retries.
        try {
            if (audioManager == null) {
                return true;
            }
            boolean isFmActive = audioManager.isMusicActive();
            if (isFmActive && netSpeedLoadingView.isShowing()) {
                hideSpeedLoadingView();
            }
            return isFmActive;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void executePlayErrorOperate(int errorCode) {
        // Stops the stream and the trial countdown before showing the error, so the trial does not
        // run down during an error.
        liveVideoView.stop();
        cancelSeeTimer();
        cancelTrySeeView();
        hideSpeedLoadingView();
        showDialogLiveTip(errorCode);
    }

    private void showDialogLiveTip(int errorCode) {
        // Any open error dialog is replaced by a new one for this code.
        if (dialogLiveTips != null && dialogLiveTips.isShowing()) {
            dialogLiveTips.dismiss();
        }
        dialogLiveTips = new DialogLiveTips(this, errorCode);
        if (!isShowNetError) {
            dialogLiveTips.showDialog();
        }
        dialogLiveTips.setOnClickSingleButtonListener(new DialogLiveTips.OnClickSingleButtonListener() {
            @Override
            public void onClick() {
                // Retry clears the in-flight flag first so retryRequestPlayUrl is not blocked by a
                // stale request.
                hasRequestPlayUrl = false;
                retryRequestPlayUrl();
            }

            @Override
            public void keyUp() {
                switchChannel(true);
            }

            @Override
            public void keyDown() {
                switchChannel(false);
            }
        });
    }

    private void switchChannel(boolean isPrevious) {
        // During playback (switched channel has a current EPG), up/down first moves between
        // programs: an adjacent program with status 2 and isreplay other than "0" is played back
        // after the usual delay, and one with status 1 sends the user back to live.
        progressView.setShow(false);
        if (switchChannelDetailBean != null && switchChannelDetailBean.getCurrentEpg() != null) {
            String channelId = switchChannelDetailBean.getChannelId();
            String currentEpgId = switchChannelDetailBean.getCurrentEpg().getEpgId();
            CommonChannelProgramBean adjacentProgramBean = isPrevious ? LivePlayUtil.getBeforeProgramBeanByEpgId(channelId, currentEpgId) :
                    LivePlayUtil.getNextProgramBeanByEpgId(channelId, currentEpgId);
            if (adjacentProgramBean != null) {
                if (adjacentProgramBean.getStatus() == 2 && !"0".equals(adjacentProgramBean.getIsreplay())) {
                    fillPlayBackInfoData(channelId, adjacentProgramBean, true);
                    liveVideoView.removeCallbacks(delayRequestLiveUrlRunnable);
                    liveVideoView.postDelayed(delayRequestLiveUrlRunnable, isDownUpChannel ? 500 : 0);
                    return;
                } else if (adjacentProgramBean.getStatus() == 1) {
                    //相邻节目正在直播 回到直播
                    fillPlayBackInfoData(channelId, adjacentProgramBean, false);
                    ToastUtils.show(R.string.fullplay_enter_live);
                    liveVideoView.removeCallbacks(delayRequestLiveUrlRunnable);
                    backLive();
                    return;
                }
            }
        }
        // Otherwise the neighbouring channel in the current category's cached list is chosen; when
        // no neighbour is found the list wraps, previous going to the last entry and next to the
        // first.
        List<ChannelDetailBean> listBeans = channelDetailBeanListHashMap.get(getCurrentCateId());
        ChannelDetailBean targetChannelInfo = isPrevious ? LivePlayUtil.getBeforeChannelInfo(switchChannelDetailBean, listBeans) :
                LivePlayUtil.getNextChannelInfo(switchChannelDetailBean, listBeans);
        if (!CollectionUtil.isEmpty(listBeans) && targetChannelInfo == null) {
            targetChannelInfo = isPrevious ? listBeans.get(listBeans.size() - 1) : listBeans.get(0);
        }

        if (targetChannelInfo != null) {
            // isDownUpChannel makes getSingleChannelDetail wait 500 ms before requesting the URL.
            isDownUpChannel = true;
            requestSingleChannelInfo(targetChannelInfo, LiveJudgeUtil.isLive(currentChannelPlayBean));
            cancelTrySeeView();
        } else {
            // With no list for the current category, the playing channel's detail is requested
            // again.
            ToastUtils.show(R.string.live_no_program_data);
            if (currentChannelDetailBean != null) {
                requestSingleChannelInfo(currentChannelDetailBean, LiveJudgeUtil.isLive(currentChannelPlayBean));
            }
        }
    }

    /**
     * 预加载节目信息
     *
     * @param isPrevious
     * @param channelDetailBean
     */
    private void preloadProgramInfo(boolean isPrevious, ChannelDetailBean channelDetailBean) {
        // Requests today's program lists for the next two channels in the given direction; each
        // null neighbour is skipped.
        List<ChannelDetailBean> channelList = channelDetailBeanListHashMap.get(getCurrentCateId());
        ChannelDetailBean adjacentChannelInfo = isPrevious ?
                LivePlayUtil.getBeforeChannelInfo(channelDetailBean, channelList) :
                LivePlayUtil.getNextChannelInfo(channelDetailBean, channelList);
        ChannelDetailBean secondChannelInfo = isPrevious ? LivePlayUtil.getBeforeChannelInfo(adjacentChannelInfo, channelList) :
                LivePlayUtil.getNextChannelInfo(adjacentChannelInfo, channelList);
        if (adjacentChannelInfo != null) {
            mPresenter.requestProgramListByChannelId(adjacentChannelInfo.getChannelId(),
                    DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
        }
        if (secondChannelInfo != null) {
            mPresenter.requestProgramListByChannelId(secondChannelInfo.getChannelId(),
                    DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
        }
    }

    private void fillPlayBackInfoData(String channelId, CommonChannelProgramBean programBean, boolean fillEpgData) {
        // Sets the switched channel's current program and next program name from the channel's
        // program list; only with fillEpgData true does it also set currentEpg, which makes
        // delayRequestLiveUrlRunnable choose playback. Needs switchChannelDetailBean to be
        // non-null.
        CommonChannelProgramBean nextProgramBean = programBean != null ?
                LivePlayUtil.getNextProgramBeanByEpgId(channelId, programBean.getEpgId()) : null;
        EpgBean epgBean = new EpgBean();
        if (programBean != null) {
            epgBean.setEpgId(programBean.getEpgId());
            epgBean.setEpgName(programBean.getName());
            epgBean.setStartTimeStamp(programBean.getStartTimeStamp());
            epgBean.setEndTimeStamp(programBean.getEndTimeStamp());
            epgBean.setStartTime(programBean.getStartTime());
            epgBean.setEndTime(programBean.getEndTime());
            switchChannelDetailBean.setCurrentProgramBean(programBean);
        }
        if (nextProgramBean != null) {
            switchChannelDetailBean.setNextProgramName(nextProgramBean.getName());
            Log.d(TAG, "nextName" + nextProgramBean.getName());
        }
        if (fillEpgData) {
            switchChannelDetailBean.setCurrentEpg(epgBean);
        }
    }


    private void firstExpandChannelMenu() {
        // Called from getChannelList and getSingleChannelDetail; whichever completes the condition
        // opens the menu 500 ms later on the main thread, and clearing isExpandMenu keeps it from
        // opening again.
        if (isExpandMenu && hasRequestCateList && hasRequestChannelList && switchChannelDetailBean != null) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new HttpOnResultObserver<Long>() {
                        @Override
                        protected void onErrorCompat2(RxCompatException e) {

                        }

                        @Override
                        protected void onResult(Long aLong) {
                            showCurrentViewHideOthers(playMenuView);
                            isExpandMenu = false;
                        }
                    });
        }
    }

    private void showCurrentViewHideOthers(View currentView) {
        // Overlays are exclusive: the passed view is shown and the others hidden; passing
        // liveVideoView hides them all. Opening the menu leaves the channel banner as it is.
        if (currentView != playMenuView) {
            channelInfoView.setShowing(currentView == channelInfoView);
        }
        playMenuView.setPlayMenuVisibility(getCurrentCateId(), currentView == playMenuView);
        progressView.setShow(currentView == progressView);
        if (currentView == definitionChooseView) {
            showDefinitionView();
        } else {
            hideChooseDefinitionView();
        }
    }

    private String getCurrentCateId() {
        // An empty id is returned before any channel is chosen; cache lookups with it return null.
        return switchChannelDetailBean != null ? switchChannelDetailBean.getCategoryId() : "";
    }

    //获取播放频道的信息
    private void setCurrentChannelDetail() {
        // Finds the playing channel in the cached list of the play bean's category so menu and
        // player share one object; for playback that instance gets the switched channel's EPG and
        // next program name. Without a match, or before anything played, the switched channel is
        // used.
        boolean isFound = false;
        if (currentChannelPlayBean != null) {
            List<ChannelDetailBean> channelDetailBeans = channelDetailBeanListHashMap.get(currentChannelPlayBean.getCateId());
            if (!CollectionUtil.isEmpty(channelDetailBeans)) {
                for (ChannelDetailBean channelDetailBean : channelDetailBeans) {
                    if (currentChannelPlayBean.getChannelId().equals(channelDetailBean.getChannelId())) {
                        isFound = true;
                        currentChannelDetailBean = channelDetailBean;
                        if (LiveJudgeUtil.isPlayBack(currentChannelPlayBean)) {
                            if (switchChannelDetailBean != null) {
                                currentChannelDetailBean.setCurrentEpg(switchChannelDetailBean.getCurrentEpg());
                                currentChannelDetailBean.setNextProgramName(switchChannelDetailBean.getNextProgramName());
                            }
                        }
                        break;
                    }
                }
            }

            if (!isFound) {
                currentChannelDetailBean = switchChannelDetailBean;
            }
        } else {
            currentChannelDetailBean = switchChannelDetailBean;
        }
    }

    private void startPlay(CommonChannelPlayBean channelPlayBean) {
        Log.i(TAG, "startPlay: " + isOnResume);
        // URLs that arrive while the activity is not resumed are dropped; onResume restores
        // playback.
        if (channelPlayBean != null && isOnResume) {
            if (!isNoShowChannelInfo) {
                showChannelInfo(channelPlayBean);
            } else {
                isNoShowChannelInfo = false;
            }
            // A channel the user may not watch shows the help screen and stops the player, but is
            // still recorded as playing so onResume and retries target it.
            if (!LiveJudgeUtil.isChannelCanSee(switchChannelDetailBean)) {
                cancelTrySeeView();
                showUserHelpView();
                liveVideoView.stop();
                currentChannelDetailBean = switchChannelDetailBean;
                hideSpeedLoadingView();
                return;
            } else {
                removeUserHelpView();
            }


            // The play bean is published to LiveDataInstance before playback starts.
            LiveDataInstance.getInstance().setCommonChannelPlayBean(channelPlayBean);

            DataSource dataSource = new DataSource();
            currentPlayUrl = channelPlayBean.getPlayUrl();
            dataSource.setData(channelPlayBean.getPlayUrl());
            liveVideoView.setDataSource(dataSource);

            liveVideoView.start();

            // DefinitionUtil is told a new channel started, not the same resource again.
            DefinitionUtil.getInstance().setOperateTheSameResource(false);
            DefinitionUtil.getInstance().switchChannel();
        }
    }

    private void showChannelInfo(CommonChannelPlayBean commonChannelPlayBean) {
        if (switchChannelDetailBean != null) {
            // Time-shift streams do not show the banner; only live and playback do.
            boolean isLive = LiveJudgeUtil.isLive(commonChannelPlayBean);
            if (isLive || LiveJudgeUtil.isPlayBack(commonChannelPlayBean)) {
                showChannelInfoVisible(true);
            }
        }
    }

    private void unRegisterRxBus() {
        // EventBus unregister is guarded by isRegistered so it runs only when this activity was
        // registered.
        RxBus2.get().unregister(GetChannelListEvent.class, getChannelListSubscription);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void recoverBeforePlayState() {
        // Resumes in the same mode: live requests a fresh URL, playback saves the position and URL
        // so initPlayerProgressView seeks back after the new URL loads, and time-shift goes
        // through startRequestTimeShift.
        if (currentChannelPlayBean != null && currentChannelDetailBean != null) {
            if (LiveJudgeUtil.isLive(currentChannelPlayBean)) {
                requestProgramPlayUrl(currentChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);
            } else if (LiveJudgeUtil.isPlayBack(currentChannelPlayBean)) {
                progressView.setLiveBackLastPlayPosition(liveVideoView.getCurrentPosition());
                progressView.setLiveBackLastPlayUrl(currentChannelPlayBean.getPlayUrl());
                requestProgramPlayUrl(currentChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
            } else if (LiveJudgeUtil.isTimeShift(currentChannelPlayBean)) {
                startRequestTimeShift();
            }
        }
    }

    private void backLive() {
        // isBackingToLive keeps the back key from triggering another return until STATE_STARTED
        // clears it; clearing currentEpg makes the delayed URL request choose live.
        isBackingToLive = true;
        if (currentChannelDetailBean != null) {
            removeReplayInfoView();
            progressView.resetProgress();
            currentChannelDetailBean.setCurrentEpg(null);
            requestSingleChannelInfo(currentChannelDetailBean, LiveJudgeUtil.isLive(currentChannelPlayBean));
            requestProgramList(switchChannelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
        }
        if (progressView.isShowing()) {
            progressView.setShow(false);
        }
    }

    private void requestSingleChannelInfo(ChannelDetailBean channelDetailBean, boolean isLive) {
        Log.d(TAG, "请求单个节目详情");
        // The result arrives in getSingleChannelDetail, which decides when the play URL is
        // requested.
        mPresenter.requestSingleChannelLivingInfo(channelDetailBean, currentAndNextEpgInfo, isLive);
    }

    private void requestProgramList(String channelId, String date) {
        // Nothing is requested when either the channel id or the date is empty.
        if (TextUtil.isNotEmpty(channelId) && TextUtil.isNotEmpty(date)) {
            mPresenter.requestProgramListByChannelId(channelId, date);
        }
    }

    private void startRequestTimeShift() {
        // A progress of 0 means no time-shift position, so the channel goes back to live without
        // the banner.
        if (progressView.getCurrentProgress() == 0) {
            isNoShowChannelInfo = true;
            backLive();
        } else {
            netSpeedLoadingView.setVisibility(View.GONE);
            long startTime = progressView.getCurrentProgress();
            long currentPosition = liveVideoView.getDuration();
            // The progress value is a wall-clock timestamp: the seek target is the duration minus
            // how far that moment lies behind now. Example: duration 3600000 and a progress 600000
            // ms before now give a seek to 3000000.
            long startPlayTime = currentPosition - (System.currentTimeMillis() - startTime);
            Log.i(TAG, "timeShift" + currentPosition + "  " + startPlayTime);
            liveVideoView.seekTo((int) startPlayTime);

            // Marks the newest play bean as time-shift from now back to the chosen moment, then
            // requests the time-shift URL; tempPlayBean must already exist.
            tempPlayBean.setBTimeShift(System.currentTimeMillis());
            tempPlayBean.seteTimeShift(startTime);
            tempPlayBean.setPlayType(CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE);
            requestProgramPlayUrl(currentChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE);
        }
    }

    private void removeReplayInfoView() {
        // Detaches the playback badge and drops the reference so flagShowReplayInfoView can add a
        // fresh one.
        if (playBackRemindView != null) {
            rootLayout.removeView(playBackRemindView);
            playBackRemindView = null;
        }
    }

    private void trySeeEndOperate(boolean isShowTips) {
        // Pauses rather than stops and shows the help screen; when the trial has just run out
        // (isShowTips true) the login flow opens too, while a trial already used up only shows
        // help.
        cancelTrySeeView();
        liveVideoView.pause();
        showUserHelpView();
        if (isShowTips) {
            jumpToLoginActivity();
        }

    }

    private void jumpToMemberActivity() {
        // After a successful purchase the VIP status is queried again and a result of 1 sets the
        // local user flag. Playback stops at once, and stopOperate clears isOnResume, so onResume
        // restores it.
        LiveModelManager.INSTANCE.startVip(this, isSuccess -> {
            if (isSuccess) {
                LiveModelManager.INSTANCE.getVipStatus()
                        .subscribe(new OnNextObserver<Integer>() {
                            @Override
                            public void OnNextCompat(Integer integer) {
                                if (integer == 1) {
                                    UserBean userBean = UserManager.getInstance().getCurrentUser();
                                    userBean.setVip(true);
                                    UserManager.switchUser(userBean);
                                }
                            }
                        });
            }
        });
        hidePlayMenuView();
        stopOperate();
        if (channelInfoView.isShowing()) {
            channelInfoView.setShowing(false);
        }
    }

    private void jumpToLoginActivity() {
        // A successful login without membership chains into the membership flow; like the purchase
        // path it stops playback and hides the menu and banner.
        LiveModelManager.INSTANCE.startLoginWithPrice(this, login -> {
            if (!LiveJudgeUtil.isVip() && login) {
                Log.d(TAG, "登录成功 且不是会员");
                jumpToMemberActivity();
            } else if (LiveJudgeUtil.isVip() && login) {
                Log.d(TAG, "登录成功 是会员");
            } else {
                Log.d(TAG, "登录失败或取消");
            }
        });
        hidePlayMenuView();
        stopOperate();
        if (channelInfoView.isShowing()) {
            channelInfoView.setShowing(false);
        }
    }


    private void cancelTrySeeView() {
        // Hides the trial view only if showing, and drops the timer; flagTrySeeTimer calls this
        // for channels that need no trial.
        if (trySeeDisplayView != null && trySeeDisplayView.isShowing()) {
            trySeeDisplayView.setVisibility(View.GONE);
        }
        if (seeTimeUtil != null) {
            seeTimeUtil.cancel();
            seeTimeUtil = null;
        }
    }

    // One-shot flag: the next startPlay skips the channel banner and clears it;
    // getSingleChannelDetail also reads it.
    private boolean isNoShowChannelInfo;
    // The first connected callback after registration is ignored; later ones, including any after
    // a disconnect, restore playback.
    private boolean isNoFirstEnterConnect;
    // Set by channel up/down to stretch the URL delay to 500 ms; the runnable clears it.
    private boolean isDownUpChannel;
    private final Runnable delayRequestLiveUrlRunnable = new Runnable() {
        @Override
        public void run() {
            // A switched channel with no current EPG plays live, otherwise the EPG's playback;
            // switchChannelDetailBean must be non-null when this runs.
            boolean isLive = switchChannelDetailBean.getCurrentEpg() == null;
            requestProgramPlayUrl(switchChannelDetailBean, isLive ? CommonConstant.PlayTypeConstant.LIVE_TYPE : CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
            isDownUpChannel = false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FullOperateParam fullOperateEvenBus) {
        if (fullOperateEvenBus.getCommand() == FullOperateParam.HIDE_CHANNEL_LIST_EVENT) {
            hidePlayMenuView();
        } else if (fullOperateEvenBus.getCommand() == FullOperateParam.GET_CATE_lIST_EVENT) {
            requestChannelList((String) fullOperateEvenBus.getExtraData1(), currentAndNextEpgInfo);
        }
    }

    // trySeeDisplayView is added to rootLayout once and reused; seeTimeUtil is the countdown, and
    // currentTryChannelBean holds the trial budget of the playing channel.
    private TrySeeDisplayView trySeeDisplayView;
    private TrySeeTimerUtil seeTimeUtil;
    private TryChannelBean currentTryChannelBean;
    private PlayBackRemindView playBackRemindView;
    private LiveSubscribeView liveSubscribeView;
    private LiveUserHelpView userHelpView;


    private void startTrySeeTimer() {
        // Channels that do not support trial return at once; a stored finished trial goes straight
        // to trySeeEndOperate without the login prompt.
        if (LiveJudgeUtil.NotSupportTrySee(currentChannelDetailBean)) {
            return;
        }
        currentTryChannelBean = LivePlayUtil.getTryChannelBean(currentChannelDetailBean.getChannelId());
        if (currentTryChannelBean != null) {
            Log.i(TAG, "startTrySeeTimer: " + (currentTryChannelBean.getHavePlayTime() / 1000) + "秒 "+currentChannelDetailBean.getName());
        }
        if (currentTryChannelBean != null && currentTryChannelBean.isTryFinish()) {
            trySeeEndOperate(false);
        } else {
            // No countdown starts before a stream has been promoted to currentChannelPlayBean.
            if (currentChannelPlayBean == null) {
                return;
            }
            if (trySeeDisplayView == null) {
                trySeeDisplayView = new TrySeeDisplayView(getBaseContext());
                rootLayout.addView(trySeeDisplayView);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) trySeeDisplayView.getLayoutParams();
                layoutParams.gravity = Gravity.END;
                trySeeDisplayView.setGravity(Gravity.END);
                trySeeDisplayView.setLayoutParams(layoutParams);
            }
            if (currentTryChannelBean == null) {
                // A channel without a stored record gets a new one whose budget is the play bean's
                // trial seconds times 1000.
                currentTryChannelBean = new TryChannelBean();
                currentTryChannelBean.setChannelId(currentChannelPlayBean.getChannelId());
                currentTryChannelBean.setTryTime(currentChannelPlayBean.getTryTimes() * 1000L);
                currentTryChannelBean.setTryFinish(false);
            }
            // The old countdown is cancelled before a new one starts, so only one ticks at a time.
            cancelSeeTimer();
            if (seeTimeUtil == null) {
                seeTimeUtil = new TrySeeTimerUtil();
            }

            // Remaining time is budget minus time already watched. Example: 300000 ms budget with
            // 120000 ms watched leaves 180000 ms on the display and the timer.
            trySeeDisplayView.setLeftTime(currentTryChannelBean.getTryTime() - currentTryChannelBean.getHavePlayTime());
            trySeeDisplayView.postDelayed(() -> {
                // Shown after 100 ms, and only for users not both logged in and VIP with no help
                // screen present.
                if (trySeeDisplayView != null && (!LiveJudgeUtil.isLogin() || !LiveJudgeUtil.isVip()) && userHelpView == null) {
                    trySeeDisplayView.setVisibility(View.VISIBLE);
                }
            }, 100);
            seeTimeUtil.startCountTryTimer(new TrySeeTimerUtil.OnTickListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick stores the watched time, so the budget carries across channel
                    // switches and relaunches until initChannelTrySeeTime clears it on a new day.
                    long havePlayTime = currentTryChannelBean.getTryTime() - millisUntilFinished;
                    currentTryChannelBean.setHavePlayTime(havePlayTime);
                    LivePlayUtil.putTryChannelInfo(currentTryChannelBean);
                    trySeeDisplayView.setLeftTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // On finish the record is stored as used up on the UI thread before
                    // trySeeEndOperate pauses playback and asks for login.
                    trySeeDisplayView.post(() -> {
                        trySeeDisplayView.setLeftTime(0);
                        currentTryChannelBean.setTryFinish(true);
                        currentTryChannelBean.setHavePlayTime(currentTryChannelBean.getTryTime());
                        LivePlayUtil.putTryChannelInfo(currentTryChannelBean);
                        trySeeEndOperate(true);
                    });
                }
            }, currentTryChannelBean.getTryTime() - currentTryChannelBean.getHavePlayTime());
        }
    }

    private void cancelSeeTimer() {
        // Cancels without dropping the instance, unlike cancelTrySeeView, so startTrySeeTimer can
        // reuse it.
        if (seeTimeUtil != null) {
            seeTimeUtil.cancel();
        }
    }


    // True after the left/right press that opened the seek bar; the key-up of that press is then
    // skipped instead of committing a seek.
    private boolean isFirstPressLeftOrRight;

    private final Runnable hideProgressViewRunnable = new Runnable() {
        @Override
        public void run() {
            progressView.setShow(false);
        }
    };

    private final Runnable hideDefinitionViewRunnable = () -> {
        hideChooseDefinitionView();
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing left or right commits or schedules the seek and restarts the bar's auto-hide.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Log.d(TAG, "onKeyUp");
            hidePlayerProgressView();
        }
        return super.onKeyUp(keyCode, event);
    }

    public void showLiveSubscribeView(LocalChannelSubScribeBean subScribeBean) {
        // Any open error dialog and earlier prompt are removed before a new prompt is added at the
        // bottom.
        if (dialogLiveTips != null && dialogLiveTips.isShowing()) {
            dialogLiveTips.dismiss();
        }

        hideLiveSubscribeView();
        liveSubscribeView = new LiveSubscribeView(this);
        if (liveSubscribeView.getVisibility() != View.VISIBLE){
            liveSubscribeView.show();
        }
        liveSubscribeView.setPlayingSourceContent(subScribeBean.getChannelName(), subScribeBean.getStartTime(), subScribeBean.getEpgName());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        liveSubscribeView.setLayoutParams(params);
        rootLayout.addView(liveSubscribeView);
        showCurrentViewHideOthers(liveSubscribeView);
        liveSubscribeView.setSubscribeToLiveListener(() -> {
            // The jump builds a channel bean from the subscription; channelNum must be numeric
            // text, or Integer.parseInt throws NumberFormatException.
            ChannelDetailBean channelDetailBean = new ChannelDetailBean();
            channelDetailBean.setChannelId(subScribeBean.getChannelId());
            channelDetailBean.setNum(Integer.parseInt(subScribeBean.getChannelNum()));
            channelDetailBean.setName(subScribeBean.getChannelName());
            channelDetailBean.setCategoryId(subScribeBean.getCateId());
            requestSingleChannelInfo(channelDetailBean, LiveJudgeUtil.isLive(currentChannelPlayBean));
            requestProgramList(subScribeBean.getChannelId(), DateFormatUtil.getYearMonthDay(System.currentTimeMillis()));
            hideLiveSubscribeView();
        });
    }

    public void hideLiveSubscribeView() {
        if (liveSubscribeView != null) {
            rootLayout.removeView(liveSubscribeView);
            liveSubscribeView = null;
        }
    }


    private void hidePlayerProgressView() {
        if (progressView.isShowing()) {
            // After completed playback the URL is requested again with the chosen position saved,
            // so it resumes there without the banner.
            long seekTime = progressView.getCurrentProgress();
            if (!isFirstPressLeftOrRight) {
                liveVideoView.removeCallbacks(seekToRunnable);
                if (isPlayBackCompleted) {
                    isNoShowChannelInfo = true;
                    progressView.setLiveBackLastPlayPosition(seekTime);
                    progressView.setLiveBackLastPlayUrl(currentChannelPlayBean.getPlayUrl());
                    requestProgramPlayUrl(currentChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
                    isPlayBackCompleted = false;
                } else {
                    // For time-shift the chosen position is also saved for the next
                    // initialization.
                    if (LiveJudgeUtil.isTimeShift(currentChannelPlayBean)) {
                        progressView.setLiveBackLastPlayPosition(seekTime);
                    }
                    // Seeks are delayed 800 ms and skipped while the time picker is open, which
                    // applies its value on the center key instead.
                    if (!progressView.isShowingTimePickView()) {
                        liveVideoView.postDelayed(seekToRunnable, 800);
                    }
                }
            } else {
                // The release of the opening press only clears the flag; following presses seek.
                isFirstPressLeftOrRight = false;
            }
            progressView.removeCallbacks(hideProgressViewRunnable);
            progressView.postDelayed(hideProgressViewRunnable, HIDE_PROGRESS_CONTROLLER_TIME);
        }
    }

    // Hides the bottom banner and the top bar together.
    Runnable hideInfoViewRunnable = new Runnable() {
        @Override
        public void run() {
            channelInfoView.setShowing(false);
            channelInfoTopView.setShowing(false);
        }
    };


    private void showChannelInfoVisible(boolean show) {
        // While the help screen is visible the banners stay hidden, but their content is refreshed
        // and the 3-second hide timer restarted either way.
        if (isShowingUserHelpView() && show) {
            channelInfoView.setShowing(false);
            channelInfoTopView.setShowing(false);
        } else {
            channelInfoView.setShowing(show);
            channelInfoTopView.setShowing(show);
        }
        channelInfoView.setTextPlayContent(switchChannelDetailBean, progressView.getPercent());
        channelInfoTopView.setChannelInfo(switchChannelDetailBean);
        channelInfoView.removeCallbacks(hideInfoViewRunnable);
        channelInfoView.postDelayed(hideInfoViewRunnable, CHANNEL_INFO_SHOW_TIME);
        updateSwitchDetailViewModel();
    }

    private void updatePlayViewState() {
        // Order matters: currentChannelPlayBean must be updated before setCurrentChannelDetail,
        // which looks the channel up by that bean's ids.
        playMenuView.refreshPlayState(getCurrentCateId());
        currentChannelPlayBean = tempPlayBean;
        playViewModel.setCommonChannelPlayBean(currentChannelPlayBean);
        setCurrentChannelDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        // Only a stopped player with a known channel is restored, restarting from the playing
        // channel; a non-VIP whose trial on it has run out gets the help screen instead.
        if (!liveVideoView.isPlaying() && currentChannelDetailBean != null) {
            switchChannelDetailBean = currentChannelDetailBean;
            currentTryChannelBean = LivePlayUtil.getTryChannelBean(currentChannelDetailBean.getChannelId());
            if (!LiveJudgeUtil.isVip() && currentTryChannelBean != null && currentTryChannelBean.isTryFinish()) {
                trySeeEndOperate(false);
            } else {
                recoverBeforePlayState();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback and the trial countdown and closes the developer
        // overlay; onResume restarts playback.
        isOnResume = false;
        stopOperate();
        hideNetSpeed();
    }

    private void removeAllCallBack() {
        // Drops every delayed runnable posted on the player, bar and banner views.
        liveVideoView.removeCallbacks(delayRequestLiveUrlRunnable);
        liveVideoView.removeCallbacks(delayNoMusicPlayTryRunnable);
        liveVideoView.removeCallbacks(seekToRunnable);
        progressView.removeCallbacks(hideProgressViewRunnable);
        channelInfoView.removeCallbacks(hideInfoViewRunnable);
    }

    private void closeAllDialog() {
        // Called only from releaseSourceAction during onDestroy; the banner views are detached and
        // set to null.
        if (dialogLiveTips != null) {
            dialogLiveTips.hideDialog();
        }
        if (dialogChangKanNoData != null && dialogChangKanNoData.isShowing()) {
            dialogChangKanNoData.dismiss();
        }
        if (channelInfoTopView != null) {
            channelInfoTopView.setShowing(false);
            channelInfoTopView = null;
        }
        if (channelInfoView != null) {
            channelInfoView.setShowing(false);
            channelInfoView = null;
        }
        hideLiveSubscribeView();
        hideSubscribeInfoView();
        hideChooseDefinitionView();
    }

    private void hideSpeedLoadingView() {
        // Null check is needed because this also runs from isFmActive and teardown.
        if (netSpeedLoadingView != null && netSpeedLoadingView.isShowing()) {
            netSpeedLoadingView.hideNetSpeedLoadingView();
        }
    }

    // Set when a playback stream completes; cleared on STATE_STARTED and after re-requesting.
    private boolean isPlayBackCompleted;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key first goes through the developer menu-key sequence.
        testAction(event);
        if (KeyCodeHelper.isDigitalEvent(event.getKeyCode())) {
            // Digit keys feed one reusable number-entry view, removed once it reports a result;
            // only a different channel is requested. The key then continues through the rest of
            // this method.
            if (numberKeySwitchChannelView == null) {
                numberKeySwitchChannelView = new NumberKeySwitchChannelView(this);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                numberKeySwitchChannelView.setLayoutParams(layoutParams);
                rootLayout.addView(numberKeySwitchChannelView);
                numberKeySwitchChannelView.setOnSwitchChannelCallBack(new NumberKeySwitchChannelView.OnSwitchChannelCallBack() {
                    @Override
                    public void onNumberSwitchCallBack(ChannelDetailBean channelDetailBean) {
                        if (currentChannelDetailBean == null || (channelDetailBean != null && !currentChannelDetailBean.getChannelId().equals(channelDetailBean.getChannelId()))) {
                            requestSingleChannelInfo(channelDetailBean, LiveJudgeUtil.isLive(currentChannelPlayBean));
                        }
                        rootLayout.removeView(numberKeySwitchChannelView);
                        numberKeySwitchChannelView = null;

                    }

                    @Override
                    public void onNoChannelCallBack() {
                        rootLayout.removeView(numberKeySwitchChannelView);
                        numberKeySwitchChannelView = null;
                        ToastUtils.show(R.string.execute_number_search_current_channel_no_program);
                    }
                });
            }
            numberKeySwitchChannelView.bringToFront();
            numberKeySwitchChannelView.onInputNumber(KeyCodeHelper.getDigitalByKeyEvent(event.getKeyCode()), isChangKan());

        }
        // Any key dismisses a subscribe result view that is not a conflict and is consumed;
        // conflicts wait for a button.
        if (subscribeInfoView != null && subscribeInfoView.getVisibility() == View.VISIBLE && subscribeInfoView.getDialogType() !=CommonConstant.Subscribe.SUBSCRIBE_CONFLICT) {
            hideSubscribeInfoView();
            return true;
        }
        if (!playMenuView.isShowing() &&
                (KeyCodeHelper.isCenter(keyCode) &&
                        KeyCodeHelper.isActionDown(event))) {

            // With the menu closed, center applies the time picker (only within the stream
            // duration), otherwise pauses or resumes the stream or opens the menu.
            if (progressView.isShowingTimePickView()) {
                if (progressView.getPickerViewTime() <= liveVideoView.getDuration()) {
                    progressView.showProgress(progressView.getPickerViewTime());
                    liveVideoView.seekTo((int) progressView.getPickerViewTime());
                } else {
                    ToastUtils.show(R.string.time_jump_remind);
                }
            } else {
                continuePlayOrPauseOperate();
            }

            return true;

        } else if (!playMenuView.isShowing()
                && !isShowingChooseDefinitionView()) {

            // Up opens the time picker while the seek bar is visible, otherwise changes channel;
            // down changes channel only while the bar is hidden.
            if (KeyCodeHelper.isUp(keyCode)) {
                if (progressView.isShowing()) {
                    progressView.showTimePickerView(liveVideoView.getCurrentPosition(), liveVideoView.getDuration());
                } else {
                    switchChannel(true);
                }
                return true;
            } else if (KeyCodeHelper.isDown(keyCode)) {
                if (!progressView.isShowing()) {
                    switchChannel(false);
                }
                return true;
            } else if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
                // Left/right go to the subscribe views when one is showing.
                if (liveSubscribeView != null && liveSubscribeView.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (subscribeInfoView != null && subscribeInfoView.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (LiveJudgeUtil.isFreeChannel(currentChannelDetailBean) || (LiveJudgeUtil.isLogin() && LiveJudgeUtil.isVip())) {
                    //如果正在时移，则显示timePicker下 不处理 焦点
                    if (progressView.isShowing() && progressView.isShowingTimePickView()) {
                        return false;
                    } else {
                        showShiftOrPlayBack(KeyCodeHelper.isRight(keyCode));
                        Log.d(TAG, "onKeyDown");
                        return true;
                    }
                } else {
                    if (!LiveJudgeUtil.isLogin()) {
                        // Prompts are throttled by FastClickUtil; only left shows a toast, and a
                        // throttled press falls through to the remaining checks.
                        if (!FastClickUtil.isFastClick()) {
                            if (KeyCodeHelper.isLeft(keyCode)) {
                                ToastUtils.show(getString(R.string.please_login_again_play_shift));
                            }
                            jumpToLoginActivity();
                            return true;
                        }
                    } else {
                        if (!LiveJudgeUtil.isVip() && !FastClickUtil.isFastClick()) {
                            if (KeyCodeHelper.isLeft(keyCode)) {
                                ToastUtils.show(getString(R.string.please_open_recharge_do_shift));
                            }
                            jumpToMemberActivity();
                            return true;
                        }
                    }
                }
            } else if (KeyCodeHelper.isBack(keyCode) && channelInfoView.isShowing()) {
                showChannelInfoVisible(false);
                return true;
            }
        }

        // Back closes, in order: the menu, then the seek bar, then leaves playback or time-shift
        // for live unless a return is under way.
        if (playMenuView.isShowing() && KeyCodeHelper.isBack(keyCode)) {
            hidePlayMenuView();
            return true;

        } else if (progressView.isShowing() && KeyCodeHelper.isBack(keyCode)) {
            progressView.setShow(false);
            return true;
        } else if (KeyCodeHelper.isBack(keyCode) && LiveJudgeUtil.isPlayBackOrTimeShift(currentChannelPlayBean) &&
                !isBackingToLive) {
            if (liveVideoView.isPlaying() && progressView.isShowing()) {
                progressView.setShow(false);
            } else {
                ToastUtils.show(R.string.fullplay_enter_live);
                backLive();
            }
            return true;
        }

        // The menu key toggles the definition chooser.
        if (KeyCodeHelper.isMenu(keyCode)) {
            if (!isShowingChooseDefinitionView()) {
                showCurrentViewHideOthers(definitionChooseView);
            } else {
                hideChooseDefinitionView();
            }
            return true;
        } else if (KeyCodeHelper.isBack(keyCode) && isShowingChooseDefinitionView()) {
            hideChooseDefinitionView();
            return true;
        }

        // Back with nothing else to close stops playback and finishes the activity.
        if (KeyCodeHelper.isBack(keyCode)) {
            finishActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showDefinitionView() {
        // The banner is hidden and its hide timer removed so it does not overlap the chooser.
        if (channelInfoView != null && channelInfoView.isShowing()) {
            channelInfoView.removeCallbacks(hideInfoViewRunnable);
            channelInfoView.setShowing(false);
        }
        // A new chooser is built after each hide, because hideChooseDefinitionView sets the field
        // to null.
        if (definitionChooseView == null) {
            definitionChooseView = new DefinitionChooseView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            definitionChooseView.setLayoutParams(params);
        }
        definitionChooseView.setDefinitionData(LiveJudgeUtil.isPlayBack(currentChannelPlayBean), currentChannelDetailBean);
        rootLayout.addView(definitionChooseView);
        definitionChooseView.removeCallbacks(hideDefinitionViewRunnable);
        // Auto-hides after 3000 ms, restarted on every focus change; focus starts on the current
        // definition.
        definitionChooseView.postDelayed(hideDefinitionViewRunnable, 3000);

        definitionChooseView.recoverDefinitionFocus(DefinitionUtil.getInstance().getNewDefinitionStr());
        definitionChooseView.setOnDefinitionChooseListener((definition, isChanged) -> {
            if (isChanged) {
                // Only a click on a different definition changes it. Either way the chooser closes.
                liveVideoView.changeDefinition(definition);
            }
            hideChooseDefinitionView();
        });
        definitionChooseView.setOnDefinitionFocusListener(() -> {
            definitionChooseView.removeCallbacks(hideDefinitionViewRunnable);
            definitionChooseView.postDelayed(hideDefinitionViewRunnable, 3000);
        });
    }

    private void hidePlayMenuView() {
        // Hides the menu for the switched channel's category only when it is showing.
        if (playMenuView != null && playMenuView.isShowing()) {
            playMenuView.setPlayMenuVisibility(getCurrentCateId(), false);
        }
    }

    private void hideChooseDefinitionView() {
        // Removes the pending auto-hide and detaches the chooser; the next open builds a new one.
        if (isShowingChooseDefinitionView()) {
            definitionChooseView.removeCallbacks(hideDefinitionViewRunnable);
            rootLayout.removeView(definitionChooseView);
            definitionChooseView = null;
        }
    }

    private boolean isShowingChooseDefinitionView() {
        return (definitionChooseView != null && definitionChooseView.isShowing());
    }

    private void finishActivity() {
        // Stops playback before finishing.
        stopOperate();
        finish();
    }

    private void stopOperate() {
        // Clearing isOnResume makes startPlay drop play URLs that arrive afterwards.
        isOnResume = false;
        liveVideoView.stop();
        cancelSeeTimer();
    }

    private final Runnable seekToRunnable = new Runnable() {
        @Override
        public void run() {
            // After the seek, a play bean that is not playback is marked as time-shift, so seeking
            // on a live stream turns it into time-shift.
            liveVideoView.seekTo((int) progressView.getCurrentProgress());
            progressView.stopSeek();
            if (LiveJudgeUtil.isPlayBack(currentChannelPlayBean)) {
                currentChannelPlayBean.setPlayType(CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
            } else {
                currentChannelPlayBean.setPlayType(CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE);
            }
        }
    };


    private void showShiftOrPlayBack(boolean isRight) {
        // Ignored until seeking is enabled (STATE_STARTED or a time-shift request); the bar opens
        // and the banner is hidden.
        if (isPlayPreparing) {
            if (LiveJudgeUtil.isTimeShift(currentChannelPlayBean)) {
                currentChannelPlayBean.setPlayType(CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE);
            } else if (LiveJudgeUtil.isPlayBack(currentChannelPlayBean)) {
                currentChannelPlayBean.setPlayType(CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK);
            } else if (LiveJudgeUtil.isLive(currentChannelPlayBean)) {
                currentChannelPlayBean.setPlayType(CommonConstant.PlayTypeConstant.LIVE_TYPE);
            }
            Log.d(TAG, "showShiftOrPlayBack");
            showPlayerProgressView(isRight);
            if (channelInfoView.isShowing()) {
                channelInfoView.setShowing(false);
            }
        }
    }

    private void showPlayerProgressView(boolean isRight) {
        // Needs a positive time-shift window or a playback stream.
        if (LiveJudgeUtil.getMaxTimeShift(currentChannelDetailBean) <= 0 && !LiveJudgeUtil.isPlayBack(currentChannelPlayBean)) {
            ToastUtils.show(R.string.the_channel_not_support_time_shift);
            return;
        }
        // The first press only opens the bar, with duration as total for playback and the
        // time-shift window otherwise, and marks the press so it does not seek.
        if (View.GONE == progressView.getVisibility()) {
            progressView.setShow(true);
            long maxTimeShift = LiveJudgeUtil.isPlayBack(currentChannelPlayBean) ? liveVideoView.getDuration() : LiveJudgeUtil.getMaxTimeShift(currentChannelDetailBean);
            progressView.setTotalTime(maxTimeShift);
            Log.d("5202412121232","getCurrentPosition===="+liveVideoView.getCurrentPosition());
            Log.d("5202412121232","getDuration===="+liveVideoView.getDuration());
            progressView.showProgress(liveVideoView.getCurrentPosition());
            progressView.setViewInfo(LiveJudgeUtil.isPlayBack(currentChannelPlayBean), currentChannelDetailBean, currentChannelPlayBean.getPlayType());
            isFirstPressLeftOrRight = true;
        } else {
            isFirstPressLeftOrRight = false;
        }

        if (!isFirstPressLeftOrRight) {
            // isSeek2MaxDuration becomes true once seeking has gone on more than 3000 ms since
            // startSeekTime, which is reset whenever the bar is not seeking.
            boolean isSeek2MaxDuration;
            //如果第一次进入时移 未开始seek
            if (!progressView.isStartSeeking()) {
                startSeekTime = System.currentTimeMillis();
                isSeek2MaxDuration = false;
            } else {
                isSeek2MaxDuration = System.currentTimeMillis() - startSeekTime > 3000;
            }
            if (!progressView.isShowingTimePickView()) {
                // 已接近最新时间时不再向右快进
                if (isRight && liveVideoView.getCurrentPosition() > liveVideoView.getDuration() - 5000) {
                    ToastUtils.show(R.string.is_shift_latest_time);
                    return;
                }
                progressView.startSeek(isRight, isSeek2MaxDuration);
            }
        }
        progressView.setImagePlayState(liveVideoView.isPlaying());

    }


    @Override
    protected void isConnectNetWork() {
        isShowNetError = false;
        if (isNoFirstEnterConnect) {
            recoverBeforePlayState();
        } else {
            isNoFirstEnterConnect = true;
        }
    }

    @Override
    protected void isDisConnectNetWork() {
        isShowNetError = true;
        liveVideoView.pause();
        cancelSeeTimer();
        isNoFirstEnterConnect = true;
    }

    private void continuePlayOrPauseOperate() {
        // With the bar or time picker visible, center pauses a non-live stream or resumes it with
        // a delayed hide; a live stream always takes the resume branch. Without them, the menu is
        // refreshed and opened.
        if (progressView.isShowing() || progressView.isShowingTimePickView()) {
            progressView.removeCallbacks(hideProgressViewRunnable);
            if (liveVideoView.isPlaying() && !LiveJudgeUtil.isLive(tempPlayBean)) {
                liveVideoView.pause();
                progressView.setImagePlayState(false);
                isUserPausePlay = true;
                hideSpeedLoadingView();
            } else {
                isUserPausePlay = false;
                liveVideoView.start();
                progressView.setImagePlayState(true);
                progressView.postDelayed(hideProgressViewRunnable, HIDE_PLAYBACK_CONTROLLER_TIME);
            }
        } else if (progressView.isShowing() && currentChannelDetailBean != null) {
            progressView.removeCallbacks(hideProgressViewRunnable);
            if (liveVideoView.isPlaying()) {
                liveVideoView.pause();
                isUserPausePlay = true;
                hideSpeedLoadingView();
            } else {
                if (LiveJudgeUtil.isLive(currentChannelPlayBean)) {
                    isNoShowChannelInfo = true;
                    requestProgramPlayUrl(currentChannelDetailBean, CommonConstant.PlayTypeConstant.LIVE_TYPE);
                } else if (LiveJudgeUtil.isTimeShift(currentChannelPlayBean)) {
                    liveVideoView.start();
                }
                progressView.postDelayed(hideProgressViewRunnable, HIDE_PROGRESS_CONTROLLER_TIME);
                isUserPausePlay = false;
            }
        } else {
            mPresenter.requestAllChannelLivingInfo(currentChannelDetailBean);
            requestMenuData();
            showCurrentViewHideOthers(playMenuView);

        }
    }

    private void requestMenuData() {
        // The menu list depends on mode; the result goes to getCateMenuList.
        mPresenter.requestCateMenuList(isChangKan());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BroadCastHelper.getInstance().unRegisterNetWorkStateReceiver(this);
        releaseSourceAction();
    }

    private void releaseSourceAction() {
        liveVideoView.stopPlayback();
        removeAllCallBack();
        LiveDataInstance.getInstance().clearLiveData();
        closeAllDialog();
        unRegisterRxBus();
        cancelSeeTimer();
        hideSpeedLoadingView();
        ChangKanChannelUtil.getInstance().closeLastDisposal();
        // The playing channel is saved without its current EPG unless none is known or the user
        // left through the no-data dialog; the exit time feeds the next day's trial reset.
        if (currentChannelDetailBean == null || CommonSpUtil.getBoolean(CommonSpUtil.SpKey.IS_CLICK_BUTTON, false)) {
            Log.d(TAG, "不需要保存");
        } else {
            Log.d(TAG, "保存播放记录");
            currentChannelDetailBean.setCurrentEpg(null);
            CommonSpUtil.putString(CommonSpUtil.SpKey.LAST_PLAY_CHANNEL_INFO, DalGsonHelper.getOriginalGson().toJson(currentChannelDetailBean));
        }

        CommonSpUtil.putLong(CommonSpUtil.SpKey.LAST_EXIT_FULL_ACTIVITY_TIME, System.currentTimeMillis());
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    // Index into TEST_KEY_ACTION of the next expected key.
    private int testClickNum = 0;

    // 连续按下菜单键后显示网速与分辨率
    private void testAction(KeyEvent event) {
        // Non-matching keys neither advance nor reset the count; clickAction resets it 1000 ms
        // after the last match. Example: eight menu presses 500 ms apart reach 8, reset to 0 and
        // show the overlay.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == TEST_KEY_ACTION[testClickNum]) {
                HandlerUtil.removeRunnable(clickAction);
                HandlerUtil.runOnUiThreadDelay(clickAction, 1000);
                testClickNum++;
                if (testClickNum == TEST_KEY_ACTION.length) {
                    testClickNum = 0;
                    showTestNetSpeed();
                }
            }
        }
    }

    // Resets the sequence when the next matching key is late.
    private final Runnable clickAction = () -> {
        testClickNum = 0;
    };

    private void showTestNetSpeed() {
        llTips.setVisibility(View.VISIBLE);
        // Starts the once-per-second refresh; hideNetSpeed, called from onStop, stops it.
        HandlerUtil.runOnUiThread(showTestInfo);
    }

    private void hideNetSpeed() {
        llTips.setVisibility(View.GONE);
        HandlerUtil.removeRunnable(showTestInfo);
    }

    // Last size reported by the player's video-size event, shown in the overlay.
    private int currentVideoWidth;
    private int currentVideoHeight;

    private final Runnable showTestInfo = new Runnable() {

        @Override
        public void run() {
            // Removes itself before rescheduling, so only one refresh is pending; it stops
            // rescheduling once the overlay is hidden.
            HandlerUtil.removeRunnable(showTestInfo);
            String speed = NetSpeedUtil.getNetSpeed(LiveActivity.this);
            bitArte.setText(speed);
            tvResolution.setText(String.format("%d X %d", currentVideoWidth, currentVideoHeight));
            if (llTips.getVisibility() == View.VISIBLE) {
                HandlerUtil.runOnUiThreadDelay(showTestInfo, 1000);
            }
        }
    };

}
