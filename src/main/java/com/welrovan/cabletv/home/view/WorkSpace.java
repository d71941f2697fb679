/*
 * Runs the home screen workspace: it draws the tab host and content layout from sticky EventBus
 * events, swaps the full-screen background as tabs and cells gain focus, and drives a shared
 * background player behind the current tab. Tab selection is debounced through MHandler for one
 * second before onTabSelectedAction records currentSelectedTab and starts or stops playback. When
 * no play path is known, startPlayerSource posts a request Message on EventBus, and the answer
 * returns as a Message with the path. Player events then fade the background in or out and retry
 * failed playback a bounded number of times. initData must run before sticky events arrive,
 * because their handlers post to mUIHandler.
 */
package com.welrovan.cabletv.home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ant.gonzalez.view.GonImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixroria.log.LogUtils;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.welrovan.cable.live_protocol.ILiveProtocol;
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.control.PlayManager;
import com.welrovan.cabletv.home.interfaces.ActivityObserverManager;
import com.welrovan.cabletv.home.interfaces.CycleObserver;
import com.welrovan.cabletv.home.interfaces.EventState;
import com.welrovan.cabletv.home.interfaces.IObserver;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.interfaces.QueueBitmapListener;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellMediaInfo;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.event.ContentSelectEvent;
import com.welrovan.cabletv.home.model.event.TabActionEvent;
import com.welrovan.cabletv.home.model.event.TabContentEvent;
import com.welrovan.cabletv.home.model.event.TabEvent;
import com.welrovan.cabletv.home.model.event.TabSelectedEvent;
import com.welrovan.cabletv.home.utils.CellFocusUtil;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.home.view.marquee.MarqueeLayout;
import com.welrovan.cabletv.home.view.ver2.HContentLayout;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.player.HomeListPlayer;
import com.welrovan.cabletv.player.base.PlayDataSource;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.ResUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作区，
 * 添加动画效果，需要在这里添加动画(可以自定义或者使用api)
 *
 */
public class WorkSpace extends RelativeLayout implements EventState, QueueBitmapListener, CycleObserver, IObserver, OnPlayerEventListener {
    /**
     * Built in the constructor from the runtime class name, so a subclass logs under its own name.
     */
    protected String TAG;
    /**
     * Used both to debounce tab-selection messages and to delay the tab action that onResume
     * re-runs.
     */
    protected  static final int TAB_HOST_SELECTED_CHANGED_DELAYED = 1000;
    protected HContentLayout mContentLayout;
    protected MarqueeLayout mMarqueeLayout;
    /**
     * 静态变量
     */
    protected static int mPosition;
    protected MTabHost mTabHost;
    //默认背景
    protected MImageView mBg;
    /**
     * Created in initData on the main looper. onDetachedFromWindow drops every callback still
     * pending on it.
     */
    protected Handler mUIHandler;
    //可播放Tab模块背景区域
    protected FrameLayout liveTabContent;
    protected GonImageView liveTabBg;
    /**
     * Play path supplied by a HOME_LIVE_TAB_URL_GET_WHAT message. startPlayerSource plays it and
     * then resets it to "", so an empty value means the next start must request a path again.
     */
    private String currentLivePath = "";
    protected static final int TAB_HOST_SELECTED_CHANGED_WHAT = 400;
    //*******************定义消息处理************************************

    protected  static final int TAB_HOST_LIVE_FIRST_PAGE_WHAT = 401;
    protected static final int TAB_HOST_LIVE_FIRST_PAGE_DELAYED = 1000;
    private boolean isFirstBoot;
    /**
     * Last requested focus background URL, read when itemFocusBgRunnable fires. Rapid focus
     * changes overwrite it, so only the URL current after the 300 ms delay is loaded.
     */
    private String imgUrl;
    /**
     * Set by the normal-focus event so that a Glide load finishing afterwards does not show its
     * bitmap. The image and video focus events clear it.
     */
    private boolean isNoLoadBgImage;
    /**
     * Posted 300 ms after an image or video focus event. Each such event removes the pending copy
     * first, so only the last one in a burst loads.
     */
    private final Runnable itemFocusBgRunnable = new Runnable() {
        @Override
        public void run() {
            showFocusBgAction(imgUrl);
        }
    };
    /**
     * Media of the focused cell, or null when focus is on a plain or image cell. It feeds
     * itemVideoRunnable, the data source tag in startPlayerSource and the error retries in
     * onPlayerEvent.
     */
    private CellMediaInfo mCellMediaInfo;
    /**
     * With errorNum, tracks the import id or play URL that last failed and how many retries it has
     * had. Retries stop once errorNum exceeds 3.
     */
    protected String errorImportId;
    private int errorNum;
    /**
     * Copied from the video focus event. true starts playback at once, false goes through the 300
     * ms itemVideoRunnable debounce.
     */
    private boolean isTabChange;
    //聚焦背景图
    private GonImageView itemFocusBg;
    private ObjectAnimator itemFocusBgAlphaAnim;
    private AnimatorSet scaleSetAlphaAnim;
    /**
     * Focus-video events can arrive while another tab is selected, so playback starts only when
     * the selected tab has bgType 2.
     */
    private final Runnable itemVideoRunnable = () -> {
        if(this.currentSelectedTab == null){
            return;
        }
        LogUtils.e("startPlayerSource","currentTabName : "+this.currentSelectedTab.getTabName());
        if(this.currentSelectedTab.getBgType() == 2) {
            itemFocusMedia();
        }
    };
    private ViewGroup topGroup;
    /**
     * Applies the focus style to the first child of the current tab's first cell, treating a
     * current tab of -1 as 0. Each level of the cell list is checked before it is indexed, and the
     * runnable returns quietly when data is missing.
     */
    Runnable firstCellFocusStyleRunnable = new Runnable() {
        @Override
        public void run() {
            int tabIndex;
            if (mTabHost.getCurrentTab() == -1) {
                tabIndex = 0;
            } else {
                tabIndex = mTabHost.getCurrentTab();
            }
            if (mContentLayout.getCellList() == null || mContentLayout.getCellList().size() == 0 ||
                    mContentLayout.getCellList().size() <= tabIndex ||
                    mContentLayout.getCellList().get(tabIndex) == null ||
                    mContentLayout.getCellList().get(tabIndex).getTabCell().get(0) == null) return;
            Cell cell = mContentLayout.getCellList().get(tabIndex).getTabCell().get(0);
            if (cell == null) return;
            if (cell.getChildCell() != null && cell.getChildCell().getData() != null
                    && cell.getChildCell().getData().size() != 0) {
                CellFocusUtil.canFocusStyle(cell.getChildCell().getData().get(0), true);
            }
        }
    };
    /**
     * Stays null until the first debounced tab action runs.
     */
    private Tab currentSelectedTab = null;
    private final Runnable sendOperationRunnable = () -> sendOperationDataMsg();

    /**
     * Wall-clock time of the last onPause; -1 until the first pause.
     */
    protected long mWakeGapTime = -1;

    public WorkSpace(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WorkSpace(Context context) {
        this(context, null);
    }

    public WorkSpace(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);
        isFirstBoot = true;
        // MHandler is created before inflation, so tab-selection messages can be queued as soon as
        // events arrive.
        mHandler = new MHandler(this);
        TAG = "[module_ui]" + getClass().getSimpleName();
    }

    /*************************   ACTIVITY 生命周期*****************************/
    @Override
    public void onStop() {
        // Stopping destroys the player and removes this listener, unlike the stop(false) used on
        // tab changes.
        stopPlayer();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.i(TAG, "------onFinishInflate-----");
        // initView must run first: initData registers for sticky events, and their handlers use
        // the views found here.
        initView();
        initData();
        LogUtils.i(TAG, "mStateBarLayout ? ");
        Utils.setFirstNotBootProp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unRegisterObserver in onDetachedFromWindow.
        ActivityObserverManager.getInstance().registerObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending posts such as the delayed onResume tab action, so they cannot run after
        // detach.
        mUIHandler.removeCallbacksAndMessages(null);
        ActivityObserverManager.getInstance().unRegisterObserver(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化VIEW
     */
    protected void initView() {
        mContentLayout = findViewById(R.id.content_layout);
        mTabHost = findViewById(R.id.tabHost);
        mMarqueeLayout = findViewById(R.id.marquee_id);
        mBg = findViewById(R.id.bg);
        liveTabContent = findViewById(R.id.live_tab_content);
        liveTabBg = findViewById(R.id.live_tab_bg);
        itemFocusBg = findViewById(R.id.item_focus_bg);
        topGroup  =  findViewById(R.id.home_tab_container);
        itemFocusBg.setTag(R.id.focus_bg, "");
    }

    /**
     * ***************初始化事件监听机制
     */
    protected void initData() {
        // Must be created before register(): sticky events are delivered during register, and
        // every handler posts to this Handler.
        mUIHandler = new Handler(Looper.getMainLooper());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /*******************ACTIVITY生命周期****************************/

    @Override
    public void onResume() {
        LogUtils.i(TAG, "----- onResume ------");
        if (mTabHost != null && mContentLayout != null) {
            // Restores the broadcast content for the tab position last stored by
            // onEventTabSelected.
            mContentLayout.setBroadcastContent(mPositionOfTab);
        }
        LogUtils.i(TAG,"Send BroadcastContent");
        // Re-runs the selected tab's action after the same one-second delay so its background
        // playback starts again. If no tab has been selected yet, nothing happens.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(currentSelectedTab == null){
                    return;
                }
                onTabSelectedAction(currentSelectedTab);
            }
        },TAB_HOST_SELECTED_CHANGED_DELAYED);
    }

    @Override
    public void onPause() {
        LogUtils.i(TAG, "----- onPause ------");
        // Records when the screen was paused; playback is then released through PlayManager.
        mWakeGapTime = System.currentTimeMillis();
        PlayManager.getInstance().stopAndReleasePlayback();
    }

    @Override
    public void onDestroy() {
        if(mMarqueeLayout != null){
            mMarqueeLayout.release();
        }
        // Releases the marquee, then destroys the player and detaches this listener.
        stopPlayer(true);
    }

    protected void updateBackground(String imgUrl) {
        // The context must be a FragmentActivity. Loading stops once it is finishing or destroyed,
        // because Glide.with rejects a destroyed activity.
        FragmentActivity mWorkSpaceActivity = (FragmentActivity) getContext();
        if (mWorkSpaceActivity.isFinishing() || mWorkSpaceActivity.isDestroyed()) {
            return;
        }
        // Resets the focus tag so a later showFocusBgAction reloads even an unchanged URL.
        itemFocusBg.setTag(R.id.focus_bg, "");
        // An empty URL shows the default shape drawable. Otherwise Glide loads the URL, using that
        // same drawable as placeholder and error image.
        if (TextUtils.isEmpty(imgUrl)) {
            Drawable shapeBgDrawable = ResUtil.getDrawable(R.drawable.cable_shape_launcher_bg);
            mBg.setImageDrawable(shapeBgDrawable);
        } else {
            Glide.with(mWorkSpaceActivity).load(imgUrl)
                    .placeholder(R.drawable.cable_shape_launcher_bg)
                    .error(R.drawable.cable_shape_launcher_bg)
                    .into(mBg);
        }
    }

    @Override
    public void onBitmap(Bitmap picture) {
        // A null bitmap restores the default drawable. A zero-sized one is ignored and the current
        // background stays.
        if (picture == null) {
            if (mBg != null) {
                mBg.setImageResource(R.drawable.cable_shape_launcher_bg);
            }
        } else {
            if (picture.getHeight() == 0 || picture.getWidth() == 0) { return; }
            mBg.setImageBitmap(picture);
        }
    }

    /**
     * 主要是绘制TabHost相关数据内容
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTabHostUpdate(TabEvent tabEvent) {
        // Posting, rather than running inline, defers the work until the current dispatch ends,
        // including the one made from inside register().
        mUIHandler.post(() -> {
            if (mTabHost == null || tabEvent == null) return;
            // Tab data is replaced only when the event asks for it; otherwise the existing tabs
            // are just redrawn.
            if (tabEvent.isUpdateData()) {
                mTabHost.updateData(tabEvent.getTabs());
                LogUtils.i(TAG, "--------- full update tabHost  ------------");
                mTabHost.updateView();
            } else {
                mTabHost.updateView();
            }
        });
    }

    /**
     * 主要是绘制ContentLayout相关内容
     *
     * @param tabContentEvent
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTabContentUpdate(TabContentEvent tabContentEvent) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContentLayout == null || tabContentEvent == null || mTabHost == null) return;
                mContentLayout.updateData(tabContentEvent.getCellsInfos());
                LogUtils.i(TAG, "--------- full update tabContent over ------------");
                mContentLayout.updateView();
            }
        });
    }

    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSwitchTabEvent(TabActionEvent tabActionEvent) {
        // A zero delay still queues the switch behind work already posted, such as a pending
        // tab-host update.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTabHost == null || tabActionEvent == null) return;
                LogUtils.i(TAG, "switch tab position : " + tabActionEvent.getPosition());
                mTabHost.initTab(tabActionEvent.getPosition());
                mContentLayout.pageInit(IView.PageType.ALL_PAGE);
            }
        }, 0);
    }

    /*********************MTabHost 相关*******************/
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTabSelected(TabSelectedEvent tabSelectedEvent) {
        // Events without a tab view are dropped. A null tab only logs and then scrolls the
        // content.
        if (tabSelectedEvent == null || tabSelectedEvent.getTabView() == null) return;
        if (tabSelectedEvent.getTab() == null) {
            LogUtils.i(TAG, "onTabSelected  name : null ");
        } else {
            if(TextUtils.isEmpty(tabSelectedEvent.getTab().getTabName())){
                LogUtils.i(TAG,"onTabSelected : "+tabSelectedEvent.getTab().getTabNameI18n()+" , position = "+ tabSelectedEvent.getPosition()+"; url = "+tabSelectedEvent.getTab().getTabBgUrl());
            }else {
               // The 4K flag is set only on an exact name match with "4 K".
               if(tabSelectedEvent.getTab().getTabName().equals("4 K")){
                   SystemParams.getInstance().setIs4K(true);
               }else{
                   SystemParams.getInstance().setIs4K(false);
               }
                mContentLayout.setBroadcastContent(tabSelectedEvent.getPosition());
                // Kept so onResume can restore the broadcast content for this position.
                mPositionOfTab = tabSelectedEvent.getPosition();
                LogUtils.i(TAG,"onTabSelected : "+tabSelectedEvent.getTab().getTabName()+" , position = "+ tabSelectedEvent.getPosition()+"; url = "+tabSelectedEvent.getTab().getTabBgUrl());
                // Only bgType 1 tabs keep the current playback running until the debounced action
                // decides. Every other tab stops at once, keeping the player instance.
                if(tabSelectedEvent.getTab().getBgType() != 1){
                    stopPlayer(false);
                }
                Message message = Message.obtain();
                message.what = TAB_HOST_SELECTED_CHANGED_WHAT;
                message.obj = tabSelectedEvent.getTab();
                // Debounce: for example, moving A→B→C within one second leaves only C's message,
                // so onTabSelectedAction runs once, for C.
                mHandler.removeMessages(TAB_HOST_SELECTED_CHANGED_WHAT);
                mHandler.sendMessageDelayed(message,TAB_HOST_SELECTED_CHANGED_DELAYED);
                //Focus ExistTab First Focus Source
                existTabListFirstFocusSource(tabSelectedEvent.getPosition());
            }
            // Runs for every non-null tab, including tabs whose name is empty.
            updateBackground(tabSelectedEvent.getTab().getTabBgUrl());
        }
        // Scrolls the content even when the event carries no tab.
        mContentLayout.smoothToTab(tabSelectedEvent.getPosition());
    }

    private int mPositionOfTab;
    /**
     * Polls every 500 ms until the content list for the position is loaded, with -1 treated as 0.
     * It then schedules the first-cell style 200 ms later, replacing any pending run.
     */
    protected void existTabListFirstFocusSource(int position) {
        if (position == -1) {
            position = 0;
        }
        if (mContentLayout.getCellList() == null || mContentLayout.getCellList().size() == 0 ||
                position >= mContentLayout.getCellList().size() || mContentLayout.getCellList().get(position) == null ||
                mContentLayout.getCellList().get(position).getTabCell() == null ||
                mContentLayout.getCellList().get(position).getTabCell().get(0) == null) {
            int finalPosition = position;
            mContentLayout.postDelayed(() -> existTabListFirstFocusSource(finalPosition), 500);
            return;
        }
        mContentLayout.removeCallbacks(firstCellFocusStyleRunnable);
        mContentLayout.postDelayed(firstCellFocusStyleRunnable, 200);
    }

    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventContentSelect(ContentSelectEvent event) {
        if(event == null){
            return;
        }
        if(mTabHost ==  null){
            return;
        }
        // updateSelected returns the cell at the selected position. Its tab's URL becomes the
        // background, and a missing cell or tab gives null, which shows the default drawable.
        TabHostCell tabHostCell = mTabHost.updateSelected(event.getSelectPosition());
        LogUtils.i(TAG,"onEventContentSelect position : "+event.getSelectPosition());
        String imgUrl = null;
        if (tabHostCell != null && tabHostCell.getTab() != null) {
            imgUrl = tabHostCell.getTab().getTabBgUrl();
            if(TextUtils.isEmpty(tabHostCell.getTab().getTabName())) {
                LogUtils.i(TAG,"onEventContentSelect0 position : "+event.getSelectPosition()+" ; name = "+tabHostCell.getTab().getTabNameI18n());
            }else {
                LogUtils.i(TAG,"onEventContentSelect0 position : "+event.getSelectPosition()+" ; name = "+tabHostCell.getTab().getTabName());
            }
        }else {
            LogUtils.i(TAG,"onEventContentSelect1 position : "+event.getSelectPosition()+" ; name = null ");
        }
        updateBackground(imgUrl);
    }


    /**
     * Clears the focused URL and media, stops the player for tabs other than bgType 1, and ends
     * running animations so the fade-out starts from a settled state.
     */
    private void focusNormalAction() {
        itemFocusBg.setTag(R.id.focus_bg, "");
        mCellMediaInfo = null;
        mediaTypeStop();
        if (scaleSetAlphaAnim != null && scaleSetAlphaAnim.isRunning()) {
            scaleSetAlphaAnim.end();
        }
        if (itemFocusBgAlphaAnim != null && itemFocusBgAlphaAnim.isRunning()) {
            itemFocusBgAlphaAnim.end();
        }
        // Above KITKAT the background fades out; otherwise alpha is set to 0 at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            focusAlpha(false);
        } else {
            itemFocusBg.setAlpha(0);
        }
    }


    private void itemFocusMedia() {
        // Needs focused media with an import id, since that id becomes the requested source.
        if(mCellMediaInfo == null || TextUtils.isEmpty(mCellMediaInfo.getImportId())){
            return;
        }
        this.startPlayerSource(null,mCellMediaInfo,false);
    }

    private void showFocusBgAction(String url) {
        // Skips the load when the tag shows this URL is already displayed. The bitmap is sized to
        // the full screen.
        if (TextUtils.equals(url, (String)itemFocusBg.getTag(R.id.focus_bg))) { return; }
        FragmentActivity mWorkSpaceActivity = (FragmentActivity) getContext();
        if (mWorkSpaceActivity.isFinishing() || mWorkSpaceActivity.isDestroyed()) { return; }
        Glide.with(mWorkSpaceActivity)
                .asBitmap().load(url)
                .placeholder(R.drawable.cable_shape_launcher_bg)
                .error(R.drawable.cable_shape_launcher_bg)
                .override(MyApplication.getApplication().getScreenWidth(), MyApplication.getApplication().getScreenHeight()).into(new ImageViewTarget<Bitmap>(itemFocusBg) {
            @Override
            protected void setResource(Bitmap resource) {
                // isNoLoadBgImage is checked when the load finishes, so a normal-focus event that
                // arrived in between suppresses this bitmap.
                if (isNoLoadBgImage) return;
                if (itemFocusBg == null) return;
                itemFocusBg.setImageBitmap(resource);
                focusAlpha(true);
                // The tag is set only once the bitmap is shown. showFocusBgAction compares against
                // it, so a failed or suppressed load can be retried with the same URL.
                itemFocusBg.setTag(R.id.focus_bg, url);
                focusBgScaleAnim();
            }
        });
    }

    /**
     * Ends any running fade and starts from the current alpha, so reversing in the middle of a
     * fade does not jump. The fade lasts 300 ms.
     */
    private void focusAlpha(boolean makeVisible) {
        if (itemFocusBgAlphaAnim != null && itemFocusBgAlphaAnim.isRunning()) {
            itemFocusBgAlphaAnim.end();
        }
        itemFocusBgAlphaAnim = ObjectAnimator.ofFloat(itemFocusBg, "alpha", itemFocusBg.getAlpha(), makeVisible ? 1f : 0f);
        itemFocusBgAlphaAnim.setDuration(300);
        itemFocusBgAlphaAnim.start();
    }

    /**
     * Zooms the background from 1.1 to 1 over 3000 ms with a deceleration factor of 2, replacing
     * any zoom still running.
     */
    private void focusBgScaleAnim() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemFocusBg, "scaleX", 1.1f, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(itemFocusBg, "scaleY", 1.1f, 1);
        if (scaleSetAlphaAnim != null && scaleSetAlphaAnim.isRunning()) {
            scaleSetAlphaAnim.end();
        }
        scaleSetAlphaAnim = new AnimatorSet();
        scaleSetAlphaAnim.playTogether(animator1, animator2);
        scaleSetAlphaAnim.setDuration(3000);
        scaleSetAlphaAnim.setInterpolator(new DecelerateInterpolator(2));
        scaleSetAlphaAnim.start();
    }

    /**
     * 处理工作区相关的EVENT消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContentSelect(Message event) {
        // EventBus dispatches on the parameter type, so every Message posted on the default bus
        // arrives here, including those posted by startPlayerSource and sendOperationDataMsg. Any
        // what without a case is ignored.
        switch (event.what) {
            case Constant.MsgEvent.VSCROLL_LAYOUT_SCROLL_END_WHAT:
                scrollEndAction();
                break;
            case Constant.MsgEvent.HOME_LIVE_PLAYER_STOP_WHAT:
                // Message.getData creates an empty Bundle when none is set, so missing keys read
                // as null strings and false.
                String live_url = event.getData().getString("live_url");
                String cateId = event.getData().getString("cateId");
                String channelId = event.getData().getString("channelId");
                boolean jumpToPlayer = event.getData().getBoolean("jump_to_live");
                Log.d(TAG, "onEventContentSelect: cateId=== "+cateId+" channelId== "+channelId+" liveUrl==== "+live_url+" jumpToLive=== "+jumpToPlayer);
                jumpToLiveActivity(live_url,cateId,channelId,jumpToPlayer);
                break;
            case Constant.MsgEvent.HOME_LIVE_TAB_URL_GET_WHAT:
                currentLivePath = (String) event.obj;
                // With currentLivePath now set, startPlayerSource takes its play branch, so a null
                // tab is never read.
                startPlayerSource(null, null, true);
                break;
            case Constant.MsgEvent.HOME_MOVIE_FOCUS_NORMAL_BG_CHANGE_WHAT:
                // Cancels any pending focus image, shows the default drawable and fades it out
                // through focusNormalAction.
                isNoLoadBgImage = true;
                mCellMediaInfo = null;
                removeCallbacks(itemFocusBgRunnable);
                Drawable shapeBgDrawable = ResUtil.getDrawable(R.drawable.cable_shape_launcher_bg);
                itemFocusBg.setImageDrawable(shapeBgDrawable);
                focusNormalAction();
                break;
            case Constant.MsgEvent.HOME_MOVIE_FOCUS_IMG_BG_CHANGE_WHAT:
                imgUrl = (String) event.obj;
                isNoLoadBgImage = false;
                mCellMediaInfo = null;
                // An image cell stops non-live playback, then loads its image after the 300 ms
                // debounce.
                mediaTypeStop();
                removeCallbacks(itemFocusBgRunnable);
                postDelayed(itemFocusBgRunnable, 300);
                break;
            case Constant.MsgEvent.HOME_MOVIE_FOCUS_VIDEO_BG_CHANGE_WHAT:
                CellMediaInfo evMediaInfo = (CellMediaInfo) event.obj;
                // Focus returning to the media already in use is ignored, so its playback is not
                // restarted.
                if(mCellMediaInfo != null && TextUtils.equals(evMediaInfo.getImportId(),mCellMediaInfo.getImportId())){
                    return;
                }
                isTabChange = evMediaInfo.isTabChangeRequest();
                imgUrl = evMediaInfo.getLoadingImgUrl();
                isNoLoadBgImage = false;
                removeCallbacks(itemFocusBgRunnable);
                postDelayed(itemFocusBgRunnable, 300);
                mediaTypeStop();
                mCellMediaInfo = (CellMediaInfo) event.obj;
                // Moving to media other than the last failure resets the retry count.
                if(!TextUtils.equals(mCellMediaInfo.getImportId(),errorImportId)){
                    LogUtils.e("onEventContentSelect","errorImportId="+errorImportId);
                    errorNum = 0;
                }
                // Tab-change requests start at once; ordinary focus moves wait 300 ms so quick
                // scrolling does not start a player per cell.
                if(isTabChange){
                    startPlayerSource(null, mCellMediaInfo, false);
                }else {
                    removeCallbacks(itemVideoRunnable);
                    postDelayed(itemVideoRunnable,300);
                }
                break;
            default:
                break;
        }
    }

    private void jumpToLiveActivity(String live_url,String cateId,String channelId, boolean jumpToPlayer) {
        // When jumping, the player is destroyed and this listener removed; otherwise it is only
        // stopped. In both cases audio focus is released first.
        if(jumpToPlayer) {
            if(!HomeListPlayer.isHomeListPlayerIsEmpty()){
                HomeListPlayer.get().releaseAudioFocus();
                HomeListPlayer.get().destroy();
                HomeListPlayer.get().removePlayerEventListener(this);
            }
        }
        else{
            if(!HomeListPlayer.isHomeListPlayerIsEmpty()){
                HomeListPlayer.get().releaseAudioFocus();
                HomeListPlayer.get().stop();
            }
        }
        if (liveTabContent != null) {
            liveTabContent.removeAllViews();
        }
        if(liveTabBg != null) {
            liveTabBg.setVisibility(INVISIBLE);
        }
        if(jumpToPlayer) {
            // A zero-second timer defers the navigation out of this call. observeOn places
            // startActivity on the ProviderSchedulers.net() scheduler.
            Observable.timer(0, TimeUnit.SECONDS)
                    .observeOn(ProviderSchedulers.net())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnNextObserver<Long>() {
                        @Override
                        public void OnNextCompat(Long tick) {
                            RouterHelper.startActivity(getContext(), new JumpConfig(live_url).addParameter("cateId", cateId).addParameter("channelId", channelId));
                        }
                    });
        }
    }

    private void mediaTypeStop(){
        // Playback on bgType 1 tabs is left running; every other selected tab stops the player but
        // keeps it.
        if(currentSelectedTab != null && currentSelectedTab.getBgType() != 1){
            stopPlayer(false);
        }
    }

    private String getLastChannelId(){
        // Returns the stored channelId only for a logged-in VIP user with a non-empty value; every
        // other case returns null, which selects the tab's default bgContent.
        ILiveProtocol moduleProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(ILiveProtocol.class);
        if(moduleProtocol == null){
            return null;
        }
        if(moduleProtocol.isLogin() && moduleProtocol.isVip()){
            if(moduleProtocol.getLastChannelId() == null || TextUtils.isEmpty(moduleProtocol.getLastChannelId().get("channelId"))){
                return null;
            }else {
                return moduleProtocol.getLastChannelId().get("channelId");
            }
        }
        return null;
    }

    /**
     *
     * @param tab
     * @param cellMediaInfo
     * @param isVideoOrTxtContent true,视频通知跳转;false,点播通知跳转
     */
    private void startPlayerSource(Tab tab, CellMediaInfo cellMediaInfo, boolean isVideoOrTxtContent){
        // No tab has been selected yet; onTabSelectedAction starts playback once it is.
        if(currentSelectedTab == null){
            return;
        }
        // The current data source's data is the play URL and its tag is "live" or an import id, as
        // set below. They let an identical request be skipped while the player is playing.
        String playingPath = "";
        String livePath  = "";
        if(HomeListPlayer.get().getGroupValue() != null){
            DataSource dataSource = (DataSource) HomeListPlayer.get().getGroupValue().get("data_source");
            if(dataSource != null){
                playingPath  =  dataSource.getData();
                livePath = dataSource.getTag();
                LogUtils.e("startPlayerSource","playingPath : "+playingPath+" ; livePath : "+livePath+" ; isLive : "+isVideoOrTxtContent);
            }
        }
        boolean isPlaying = false;
        switch (currentSelectedTab.getBgType()){
            case 2:
                if(mCellMediaInfo != null && !TextUtils.isEmpty(mCellMediaInfo.getImportId())
                        && TextUtils.equals(livePath,mCellMediaInfo.getImportId()) && HomeListPlayer.get().isPlaying()){
                    isPlaying = true;
                }
                break;
            case 1:
                if(TextUtils.equals(playingPath,currentLivePath) && HomeListPlayer.get().isPlaying()){
                    isPlaying = true;
                }
                break;
            default:break;
        }
        // Already playing the requested source: nothing to do.
        if(isPlaying){return;}
        // Without a path, a request Message is posted; arg1 is 1 for tab content and 0 for cell
        // media. The path comes back as HOME_LIVE_TAB_URL_GET_WHAT, which calls this method again.
        if (TextUtils.isEmpty(currentLivePath)) {
            // A tab request with no bgContent has nothing to ask for.
            if ((isVideoOrTxtContent && TextUtils.isEmpty(tab.getBgContent()))) {
                return;
            } else {
                Message message = Message.obtain();
                message.what = Constant.MsgEvent.HOME_LIVE_TAB_REQUEST_WHAT;
                if(isVideoOrTxtContent){
                    String lastChannel = getLastChannelId();
                    if(TextUtils.isEmpty(lastChannel)){
                        LogUtils.e("startPlayerSource","play Default ChannelId ....");
                        message.obj = tab.getBgContent();
                    }else {
                        LogUtils.e("startPlayerSource","play lastHistory ChannelId ....");
                        message.obj = lastChannel;
                    }
                    message.arg1 = 1;
                }else {
                    message.obj = cellMediaInfo.getImportId();
                    message.arg1 = 0;
                }
                EventBus.getDefault().post(message);
            }
        } else {
            // The container is emptied and re-attached so the player view is placed in this tab's
            // area, with this class as event listener.
            liveTabContent.removeAllViews();
            HomeListPlayer.get().setReceiverConfigHomeState(getContext());
            HomeListPlayer.get().attachContainer(liveTabContent, false);
            HomeListPlayer.get().addOnPlayerEventListener(this);
            PlayDataSource dataSource = new PlayDataSource(currentLivePath);
            switch (currentSelectedTab.getBgType()) {
                case 1:
                    dataSource.setTag("live");
                    break;
                case 2:
                    if(mCellMediaInfo != null){
                        dataSource.setTag(mCellMediaInfo.getImportId());
                    }
                    break;
                default:
                    break;
            }
            HomeListPlayer.get().play(dataSource);
            LogUtils.e("startPlayerSource", "startPlayerSource url : " + currentLivePath);
            // The path is used once. A later start asks for a fresh one.
            currentLivePath = "";
        }
    }

    private void stopPlayer() {
        stopPlayer(true);
    }

    /**
     * destroy=false only stops playback and keeps the player and listener for reuse; in both cases
     * the live container is emptied and hidden.
     */
    private void stopPlayer(boolean destroy) {
        LogUtils.e("tabHostSelected","stopPlayer ........");
        if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
            HomeListPlayer.get().stop();
            if(destroy) {
                HomeListPlayer.get().destroy();
                HomeListPlayer.get().removePlayerEventListener(this);
            }
        }
        if (liveTabContent != null) {
            liveTabContent.removeAllViews();
        }
        if (liveTabBg != null) {
            liveTabBg.setVisibility(INVISIBLE);
        }
    }

    private void onTabSelectedAction(Tab tab){
        // currentSelectedTab is first set here, one second after a tab is selected. mediaTypeStop,
        // startPlayerSource and itemVideoRunnable do nothing while it is still null.
        currentSelectedTab = tab;
        LogUtils.e("tabHostSelected", "selectedName : " + tab.getTabName()+" ; index : "+tab.getIndex());
        // bgType 1 starts tab playback and, 500 ms later, posts an operation-data request. bgType
        // 2 resumes focused media if any. Every other type stops the player.
        if(tab.getBgType() == 1) {
            startPlayerSource(tab, null, true);
            removeCallbacks(sendOperationRunnable);
            postDelayed(sendOperationRunnable, 500);
        }else if(tab.getBgType() == 2){
            if(mCellMediaInfo != null) {
                startPlayerSource(null,mCellMediaInfo,false);
            }
        }else{
            stopPlayer(false);
        }
        // A current tab of -1 means no tab is selected, so the content is not scrolled.
        if(mTabHost.getCurrentTab() != -1) {
            LogUtils.e("tabHostSelected", "currentTab : " + mTabHost.getCurrentTab());
            mContentLayout.smoothToTab(mTabHost.getCurrentTab());
        }
    }
    private void sendOperationDataMsg(){
        Message message = Message.obtain();
        message.what = Constant.MsgEvent.HOME_OPERATION_DATA_REQUEST_WHAT;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onShowWorkspace() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Player events from HomeListPlayer. Only the two codes below are handled.
        switch (eventCode){
            case -99016:
                // Restores the default background. On a bgType 2 tab with focused media, the
                // source replays from 0 after 200 ms; otherwise playback stops.
                liveTabBg.setVisibility(INVISIBLE);
                mBg.animate().alpha(1f).setDuration(300).start();
                if(currentSelectedTab != null && currentSelectedTab.getBgType() == 2){
                    if(mCellMediaInfo == null || TextUtils.isEmpty(mCellMediaInfo.getImportId())){
                        stopPlayer(false);
                    }else {
                        DataSource dataSource = (DataSource) HomeListPlayer.get().getGroupValue().get("data_source");
                        if(dataSource != null){
                            itemFocusBg.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    HomeListPlayer.get().rePlay(0);
                                }
                            },200);
                        }else {
                            stopPlayer(false);
                        }
                    }
                }else {
                    stopPlayer(false);
                }
                LogUtils.e("playerEventChange","player complete ....");
                break;
            case -99031:
                // The state arrives under "int_data" and is compared with IPlayer states.
                int status = bundle.getInt("int_data");
                Log.d("989554544","status==== "+status);
                if (status == IPlayer.STATE_STARTED) {
                    // A successful start clears the failure tracking.
                    errorImportId = "";
                    errorNum = 0;
                } else if (status == IPlayer.STATE_PREPARED) {
                    // The default background fades out only when the content is scrolled to the
                    // top or the tab host has focus, so the video shows through.
                    liveTabBg.setVisibility(VISIBLE);
                    boolean isTopMost = mContentLayout.isTopMost();
                    Log.d("989554544","isTopMost==== "+isTopMost+"  mTabHost.hasFocus()=="+mTabHost.hasFocus());
                    if (isTopMost||mTabHost.hasFocus()) {
                        mBg.animate().alpha(0f).setDuration(300).start();
                    }
                    if(currentSelectedTab.getBgType() == 2 && mCellMediaInfo != null){
                        itemFocusBg.animate().alpha(0f).setDuration(300).start();
                    }
                    LogUtils.e("playerEventChange","player prepared .... isTopMost : "+isTopMost+" ; mTabHost.hasFocus : "+mTabHost.hasFocus());
                } else if (status == IPlayer.STATE_ERROR) {
                    // Retry trace for bgType 2: the first failure records the id and replays.
                    // Failures 2 to 5 raise errorNum from 1 to 4 and replay. At the sixth,
                    // errorNum 4 > 3 returns without replaying or stopping.
                    LogUtils.e("playerEventChange","player error ....,errorNum:"+errorNum+" ; errorImportId : "+errorImportId);
                    liveTabBg.setVisibility(INVISIBLE);
                    mBg.animate().alpha(1f).setDuration(300).start();
                    boolean replay = false;
                    LogUtils.e("playerEventChange","player error ....,currentSelectedTab:"+currentSelectedTab+" ; mCellMediaInfo : "+mCellMediaInfo);
                    if(currentSelectedTab != null) {
                        if (currentSelectedTab.getBgType() == 2) {
                            if (mCellMediaInfo != null && !TextUtils.isEmpty(mCellMediaInfo.getImportId())) {
                                replay = true;
                                if(TextUtils.equals(errorImportId,mCellMediaInfo.getImportId())){
                                    if(errorNum > 3){
                                        return;
                                    }else {
                                        errorNum++;
                                    }
                                }else {
                                    errorImportId = mCellMediaInfo.getImportId();
                                }
                            }
                        } else if (currentSelectedTab.getBgType() == 1) {
                            DataSource dataSource = (DataSource) HomeListPlayer.get().getGroupValue().get("data_source");
                            String playUr = "";
                            if(dataSource != null){
                                playUr = dataSource.getData();
                            }
                            if (!TextUtils.isEmpty(playUr)) {
                                replay = true;
                                if(TextUtils.equals(playUr,errorImportId)){
                                    if(errorNum > 3){
                                        return;
                                    }else {
                                        errorNum++;
                                    }
                                }else {
                                    // On a bgType 1 tab a new failing URL also resets the count
                                    // here, whereas on bgType 2 it is reset when focus moves.
                                    errorImportId = playUr;
                                    errorNum = 0;
                                }
                            }
                        }
                    }
                    if (replay){
                        HomeListPlayer.get().rePlay(0);
                    }else {
                        // No retry target, or the tab type has no retry rule, so playback stops.
                        stopPlayer(false);
                    }
                }
                break;
            default:break;
        }
    }

    /*********************************MHandler  消息队列管理***************************/
    public static class MHandler extends Handler {
        /**
         * A weak reference, so queued delayed messages do not keep a detached workspace alive.
         */
        private final WeakReference<WorkSpace> view;
        public MHandler(WorkSpace workSpace) {
            view = new WeakReference<>(workSpace);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAB_HOST_SELECTED_CHANGED_WHAT:
                    if(view.get() ==  null){
                        return;
                    }
                    // Drops duplicates so a tab change is applied only once.
                    removeMessages(TAB_HOST_SELECTED_CHANGED_WHAT);
                    Tab tab = (Tab)msg.obj;
                    if(tab == null){
                        return;
                    }
                    view.get().onTabSelectedAction(tab);
                    break;
                case TAB_HOST_LIVE_FIRST_PAGE_WHAT:
                    // Runs the scroll-end check once after the 100 ms debounce in scrollEndAction.
                    removeMessages(TAB_HOST_LIVE_FIRST_PAGE_WHAT);
                    view.get().scrollEndHideOrShow();
                    break;
            }
        }
    }

    @Override
    public int getObserverTag() {
        // Fixed tag this observer reports to ActivityObserverManager.
        return 1;
    }

    protected MHandler mHandler;
    public void scrollEndAction() {
        // Debounces scroll-end events: only the last one within 100 ms triggers
        // scrollEndHideOrShow.
        mHandler.removeMessages(TAB_HOST_LIVE_FIRST_PAGE_WHAT);
        mHandler.sendEmptyMessageDelayed(TAB_HOST_LIVE_FIRST_PAGE_WHAT,100);
    }

    /**
     * Applies only to bgType 1 tabs. Playback resumes with the default background hidden while the
     * content is at the top or the tab host or top container has focus; otherwise it pauses and
     * the background returns.
     */
    private void scrollEndHideOrShow() {
        LogUtils.e("scrollEndHideOrShow","scrollEndHideOrShow .... ");
        if(mTabHost == null){return;}
        List<Tab> list = mTabHost.getmTabs();
        if(list == null || list.size() == 0 || mTabHost.getCurrentTab() == -1){return;}
        Tab tab = list.get(mTabHost.getCurrentTab());
        if(tab == null){return;}
        if(tab.getBgType() != 1){
            return;
        }
        if (mContentLayout.isTopMost() || mTabHost.hasFocus() || topGroup.hasFocus()) {
            mBg.animate().alpha(0f).setDuration(300).start();
            HomeListPlayer.get().resume();
        } else {
            HomeListPlayer.get().pause();
            mBg.animate().alpha(1f).setDuration(300).start();
        }
    }


}
