/*
 * Application singleton for a TV launcher home screen that sets up logging, shared preferences, a
 * receiver for forwarded key broadcasts and activity lifecycle tracking when the process starts.
 * Cell views register in per-type registries keyed by their hashCode through subscribeProxy, and
 * leave through unSubscribeProxy or releaseSubscribeProxy. findTargetViews, scrollTargetCellls and
 * resetTargetCellls walk those registries to find particular cells and drive them. A forwarded
 * HOME key becomes a sticky EventBus event, either a boot jump URL or a home tab switch, chosen
 * from the foreground flag and SystemParams state. Screen size and density keep their 1920x1080,
 * 1.0 defaults until initDensity is called, and getApplication returns null until onCreate has
 * run.
 */
package com.welrovan.cabletv.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.activity.HomeActivity;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.Action;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.event.BootJumpUrlEvent;
import com.welrovan.cabletv.home.model.event.ComJumpEvent;
import com.welrovan.cabletv.home.model.event.TabActionEvent;
import com.welrovan.cabletv.home.utils.BroadcastUtils;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.utils.SPUtils;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.CommunityCellLayout;
import com.welrovan.cabletv.mode.ModelManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyApplication";
    /**
     * App tag handed to LogUtils.init together with the debug flag from ModelManager.
     */
    private static final String APP_TAG = "launcher_cw";
    /**
     * Assigned in onCreate; static callers get null if they run before that.
     */
    private static MyApplication mApp;
    /**
     * Threshold in milliseconds for isFastClick: a gap of 50 ms or less counts as a fast click.
     */
    private static final int MIN_CLICK_DELAY_TIME = 50;
    /**
     * Static and shared by every caller; setActions refills it in place and getActions returns
     * this same list, so callers see later changes.
     */
    private static final List<Action> mActions = new ArrayList<>();
    /**
     * Time of the previous isFastClick call; it starts at 0, so the first call always sees a huge
     * gap and returns false.
     */
    private static long lastClickTime = 0;
    /**
     * Starts true and is changed only by the lifecycle callbacks for HomeActivity or by
     * setForeground; the key receiver reads it to pick between its two branches.
     */
    private boolean isForeground = true;
    /**
     * Set true by the key receiver each time a HOME press takes the tab-switch branch; nothing in
     * this class sets it back to false except setClickMain.
     */
    private boolean isClickMain;

    public static MyApplication getApplication() {
        return mApp;
    }

    /**
     * Compares now with the previous call and always stores now, even when the result is true.
     * Example: calls at 1000, 1040 and 1100 ms give gaps 40 (true), then 60 (false), so a steady
     * stream of presses 40 ms apart keeps returning true.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastClickTime;
        LogUtils.i(TAG, "delta-ms=" + time);
        if (time <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * Fixed at true; isHighPerformance only returns it.
     */
    protected static final boolean sHighPerformance = true;

    /**
     * Starts true; closeShowAd turns it off and nothing here turns it back on.
     */
    private boolean isShowAd = true;

    private boolean isShowingDialog;

    /**
     * Display defaults that hold until initDensity reads the real metrics.
     */
    private float mDensity = 1.0f;

    private int mScreenWidth = 1920;
    private int mScreenHeight = 1080;

    private boolean mIsInDialog;

    /**
     * Each of these maps holds the registered views of one cell type, keyed by view.hashCode(); a
     * second view with the same hashCode replaces the first. ConcurrentHashMap lets views register
     * or leave while another thread iterates over values.
     */
    private Map<Integer, IView> mCommonViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mHistoryViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mEpgViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mChannelViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mLiveColumnViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mBookViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mVodViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mHotkeyViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> m7newViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mLocalChannelViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mHeadlineViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mRecommendLiveViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mSportsViewProxyMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mEveryBodyWatchingViewsMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mMultiLabelTitleViewsMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mMultiLabelViewsMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mCommunityViewsMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mDynamicViewsMap = new ConcurrentHashMap<>();
    private Map<Integer, IView> mElderLiveMap = new ConcurrentHashMap<>();

    /**
     * Time of the last HOME press that took the tab-switch branch; the receiver drops HOME presses
     * less than 500 ms after it.
     */
    private long mLastClickMainTime = 0;
    private Timer mTimer;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the init steps so anything they reach can already use getApplication.
        mApp = this;

        // Logging comes first so the later steps can log; the receiver and lifecycle callbacks
        // come next, and SPUtils last.
        initConfig();
        initEvent();
        initData();
    }

    private void initConfig() {
        LogUtils.init(this, ModelManager.getInstance().isDebug(), APP_TAG);
        // Key sequence STB_INPUT, down, down, up, up, handed to LogUtils as the keys that close
        // its log window.
        int[] devCode = new int[]{KeyEvent.KEYCODE_STB_INPUT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP};
        LogUtils.setCloseLogWindowsBackDoorKeys(devCode);
    }

    void initData() {
        // Binds SPUtils to the application context so preferences can be used from anywhere after
        // onCreate.
        SPUtils.init(mApp);
    }

    void initEvent() {
        IntentFilter filter = new IntentFilter();
        // The filter names both the action and the "keyevent" data scheme, so a broadcast only
        // matches if it carries data whose scheme is "keyevent".
        filter.addAction("com.ixroria.KEYEVENT");
        filter.addDataScheme("keyevent");
        registerReceiver(mKeyEventReceiver, filter);

        registerActivityLifecycleCallbacks(this);

        // Gives ClickManager the application context; cancelEvent clears it again by passing null.
        ClickManager.getInstance().registerContext(this);
    }

    /**
     * Undoes initEvent step for step; here it is called only from onTerminate.
     */
    void cancelEvent() {
        unregisterReceiver(mKeyEventReceiver);
        unregisterActivityLifecycleCallbacks(this);

        ClickManager.getInstance().registerContext(null);
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void closeShowAd() {
        isShowAd = false;
    }

    /**
     * Reads the default display into DisplayMetrics and keeps width, height and density for the
     * getters, then copies the version code and name into SystemParams. If the package lookup
     * fails, SystemParams keeps whatever values it already had and only the log line shows them.
     * Example: a 1280x720 panel at density 1.0 makes getScreenWidth return 1280.
     */
    public void initDensity(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mDensity = metrics.density;
        int dpi = metrics.densityDpi;
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SystemParams instance = SystemParams.getInstance();
        if (info != null) {
            // The int version code is stored as text, so 5 becomes "5".
            instance.setPackageInfoVersionCode(info.versionCode + "");
            instance.setPackageInfoVersionName(info.versionName);
        }

        LogUtils.i(TAG, "versionCode:" + instance.getPackageInfoVersionCode() + " ; versionName:"
                + instance.getPackageInfoVersionName() + " ; Dpi : " + dpi + " ; density : " + mDensity + " ; screenWidth : " + mScreenWidth + " ; screenHeight : " + mScreenHeight);
    }

    public ActivityManager getActivityManager() {
        return (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public float getDensity() {
        return mDensity;
    }

    public boolean isInDialog() {
        return mIsInDialog;
    }

    public void setInDialog(boolean isInDialog) {
        this.mIsInDialog = isInDialog;
    }

    public boolean isHighPerformance() {
        return sHighPerformance;
    }

    /**
     * Sorts the view into the map for its getViewType(); a null view or a type with no case is
     * ignored. Registering the same view again just overwrites its own entry, since the key is its
     * hashCode.
     */
    public void subscribeProxy(IView view) {
        if (view == null) {
            return;
        }
        switch (view.getViewType()) {
            case CellInterface.cell_type_commom:
                mCommonViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_channel:
                mChannelViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_liveColumn:
                mLiveColumnViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_book:
                mBookViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_vod:
                mVodViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_hotkey:
                mHotkeyViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_7new:
                m7newViewProxyMap.put(view.hashCode(), view);
                // Only the 7new type also calls getViewParam right after it is registered; the
                // returned value is not kept.
                view.getViewParam();
                break;
            case CellInterface.cell_type_history:
                mHistoryViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_epg:
                mEpgViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_localChannel:
                mLocalChannelViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_headline:
                mHeadlineViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_recommond_live:
                mRecommendLiveViewProxyMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_sport:
                mSportsViewProxyMap.put(view.hashCode(), view);
                break;

            case CellInterface.cell_type_everybody_watching:
                mEveryBodyWatchingViewsMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_community:
                mCommunityViewsMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_dynamic:
                mDynamicViewsMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_multi_label:
                mMultiLabelViewsMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_multi_label_title:
                mMultiLabelTitleViewsMap.put(view.hashCode(), view);
                break;
            case CellInterface.cell_type_elder_live:
                mElderLiveMap.put(view.hashCode(), view);
                break;
        }
    }

    /**
     * Finds the map by the view's current getViewType() and its hashCode, so both must match what
     * they were at subscribe time or the entry stays in its map.
     */
    public void unSubscribeProxy(IView view) {
        if (view == null) {
            return;
        }
        switch (view.getViewType()) {
            case CellInterface.cell_type_commom:
                if (mCommonViewProxyMap.get(view.hashCode()) != null) {
                    mCommonViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_channel:
                if (mChannelViewProxyMap.get(view.hashCode()) != null) {
                    mChannelViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_liveColumn:
                if (mLiveColumnViewProxyMap.get(view.hashCode()) != null) {
                    mLiveColumnViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_book:
                if (mBookViewProxyMap.get(view.hashCode()) != null) {
                    mBookViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_vod:
                if (mVodViewProxyMap.get(view.hashCode()) != null) {
                    mVodViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_hotkey:
                if (mHotkeyViewProxyMap.get(view.hashCode()) != null) {
                    mHotkeyViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_7new:
                if (m7newViewProxyMap.get(view.hashCode()) != null) {
                    m7newViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_history:
                if (mHistoryViewProxyMap.get(view.hashCode()) != null) {
                    mHistoryViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_epg:
                if (mEpgViewProxyMap.get(view.hashCode()) != null) {
                    mEpgViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_localChannel:
                if (mLocalChannelViewProxyMap.get(view.hashCode()) != null) {
                    mLocalChannelViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_headline:
                if (mHeadlineViewProxyMap.get(view.hashCode()) != null) {
                    mHeadlineViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_recommond_live:
                if (mRecommendLiveViewProxyMap.get(view.hashCode()) != null) {
                    mRecommendLiveViewProxyMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_sport:
                if (mSportsViewProxyMap.get(view.hashCode()) != null) {
                    mSportsViewProxyMap.remove(view.hashCode());
                }
                break;

            case CellInterface.cell_type_everybody_watching:
                if (mEveryBodyWatchingViewsMap.get(view.hashCode()) != null) {
                    mEveryBodyWatchingViewsMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_community:
                if (mCommunityViewsMap.get(view.hashCode()) != null) {
                    mCommunityViewsMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_dynamic:
                if (mDynamicViewsMap.get(view.hashCode()) != null) {
                    mDynamicViewsMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_multi_label:
                if (mMultiLabelViewsMap.get(view.hashCode()) != null) {
                    mMultiLabelViewsMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_multi_label_title:
                if (mMultiLabelTitleViewsMap.get(view.hashCode()) != null) {
                    mMultiLabelTitleViewsMap.remove(view.hashCode());
                }
                break;
            case CellInterface.cell_type_elder_live:
                if (mElderLiveMap.get(view.hashCode()) != null) {
                    mElderLiveMap.remove(view.hashCode());
                }
                break;
        }
    }

    /**
     * Clears all nineteen registries in one go; views are not told, and they must call
     * subscribeProxy again to be found by the lookups below.
     */
    public void releaseSubscribeProxy() {
        mLocalChannelViewProxyMap.clear();
        mHistoryViewProxyMap.clear();
        mEpgViewProxyMap.clear();
        mChannelViewProxyMap.clear();
        mLiveColumnViewProxyMap.clear();
        mBookViewProxyMap.clear();
        mVodViewProxyMap.clear();
        mHotkeyViewProxyMap.clear();
        m7newViewProxyMap.clear();
        mHeadlineViewProxyMap.clear();
        mCommonViewProxyMap.clear();
        mRecommendLiveViewProxyMap.clear();
        mSportsViewProxyMap.clear();
        mEveryBodyWatchingViewsMap.clear();
        mCommunityViewsMap.clear();
        mElderLiveMap.clear();
        mDynamicViewsMap.clear();
        mMultiLabelViewsMap.clear();
        mMultiLabelTitleViewsMap.clear();
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters the receiver, the lifecycle callbacks and the ClickManager context after the
        // framework's own teardown.
        cancelEvent();
    }

    //获取Asset资源文件
    public String getTestAssetString(String filePath) {
        // Opens the asset at filePath, sizes one buffer from available(), reads into it once and
        // decodes the bytes with the platform default charset. Any IOException, such as a missing
        // file, is printed and the method returns ""; both streams are closed in finally whether
        // or not the read worked.
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        try {
            inputStream = this.getAssets().open(filePath);
            bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[bis.available()];
            bis.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public List<Action> getActions() {
        return mActions;
    }

    /**
     * A null list leaves the current actions unchanged, while an empty list clears them; otherwise
     * the old entries are replaced by the new ones, in the same order.
     */
    public void setActions(List<Action> actions) {
        if (actions == null) return;
        mActions.clear();
        mActions.addAll(actions);
    }

    public boolean isClickMain() {
        return isClickMain;
    }

    public void setClickMain(boolean clickMain) {
        isClickMain = clickMain;
    }

    /**
     * Handles forwarded key broadcasts and acts only on HOME; every other key or malformed
     * broadcast returns early.
     */
    private BroadcastReceiver mKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixroria.KEYEVENT".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                // The KeyEvent travels in the "keyevent" extra; a missing extra or any key other
                // than HOME ends here.
                KeyEvent keyEvent = (KeyEvent) extras.get("keyevent");
                if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_HOME) {
                    return;
                }
                LogUtils.i(TAG, "ACTION_KEY_EVENT ; KEYCODE_HOME");
                // Debounce against the last tab-switch HOME. Example: a press at 10000 ms that
                // switches tabs makes a press at 10300 ms be dropped, while one at 10600 ms goes
                // through. Jump-URL presses do not update the timestamp, so they never start this
                // gap.
                if ((System.currentTimeMillis() - mLastClickMainTime) < 500) {
                    LogUtils.w(TAG, "time gap smaller then 500 ");
                    return;
                }
                // The jump URL is posted only when the home screen is in front, SystemParams has a
                // jump URL and the network is up; if any of the three is missing, the press
                // switches tabs instead.
                if (isForeground && SystemParams.getInstance().isHasJumpUrl() && SystemParams.getInstance().isNetWorkOk()) {
                    // Posted sticky, so a subscriber that registers later still gets the latest
                    // event.
                    EventBus.getDefault().postSticky(new BootJumpUrlEvent());
                } else {
                    isClickMain = true;
                    mLastClickMainTime = System.currentTimeMillis();
                    TabActionEvent tabActionEvent = new TabActionEvent();
                    // The target tab comes from SystemParams, so whatever set the home tab
                    // position there decides where HOME lands.
                    int position = SystemParams.getInstance().getHomeTabPosition();
                    tabActionEvent.setPosition(position);
                    EventBus.getDefault().postSticky(tabActionEvent);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only HomeActivity changes the flag; other activities of the app resuming or pausing
        // leave it as it is.
        if (activity instanceof HomeActivity) {
            isForeground = true;
            LogUtils.i(TAG, "onActivityResumed--------");
            // Broadcasts the new state through BroadcastUtils so other listeners learn that the
            // home screen is in front.
            BroadcastUtils.notifyForeGround(this, isForeground);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Both pause and stop mark the home screen as not in front and broadcast false, so the
        // flag is already false before onStop runs.
        if (activity instanceof HomeActivity) {
            LogUtils.i(TAG, "onActivityPaused : " + activity);
            isForeground = false;
            BroadcastUtils.notifyForeGround(this, false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof HomeActivity) {
            isForeground = false;
            BroadcastUtils.notifyForeGround(this, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * A top of -1 means there is nothing to look up. Otherwise top and left are passed as x and y
     * to each community cell layout's findTarget, and the first non-null hit ends the loop. Map
     * iteration order is not fixed, so if several layouts match, any one of them may win. A hit is
     * posted as a plain, non-sticky ComJumpEvent; a miss is only logged.
     */
    public void findTargetViews(int top, int left) {
        if (top == -1) return;
        int x = top;
        int y = left;
        CellLayout targetView = null;
        for (IView view : mCommunityViewsMap.values()) {
            // Registry entries of other IView types cannot answer the coordinate lookup, so they
            // are skipped.
            if (!(view instanceof CommunityCellLayout)) {
                continue;
            }
            CommunityCellLayout cellLayout = (CommunityCellLayout) view;
            targetView = cellLayout.findTarget(x, y);
            if (targetView != null) {
                break;
            }
        }
        LogUtils.i(TAG, "findTargetViews : " + targetView);
        if (targetView != null) {
            EventBus.getDefault().post(new ComJumpEvent(targetView));
        } else {
            LogUtils.w(TAG, "findTargetViews : can't find target");
        }
    }

    /**
     * Home layout metadata kept for other classes through the getters and setters below; the name
     * and version start empty and the refresh time starts at 0.
     */
    private String homeLayoutName = "";
    private String homeLayoutVersion = "";
    private int homeDataRefreshTime = 0;

    /**
     * A null or empty id is ignored. Every common CellLayout whose findTarget(parentCellId) is
     * true scrolls by distance, not just the first one, so two layouts holding the same parent
     * cell both move.
     */
    public void scrollTargetCellls(String parentCellId, int distance) {
        if (TextUtils.isEmpty(parentCellId)) return;
        LogUtils.i(TAG, "scrollTargetCellls ; " + " parentCellId = " + parentCellId
                + " ; distance = " + distance);
        for (IView view : mCommonViewProxyMap.values()) {
            if (view instanceof CellLayout) {
                CellLayout cellLayout = (CellLayout) view;
                if (cellLayout.findTarget(parentCellId)) {
                    LogUtils.d(TAG, "found target ! " + cellLayout.hashCode());
                    cellLayout.execScroll(distance);
                }
            }
        }
    }

    /**
     * Same walk as scrollTargetCellls, but with no empty check, so a null or empty id still goes
     * to each layout's findTarget; every matching layout calls resetPosition.
     */
    public void resetTargetCellls(String parentCellId) {
        LogUtils.i(TAG, "resetTargetCellls ; " + " parentCellId = " + parentCellId);
        for (IView view : mCommonViewProxyMap.values()) {
            if (view instanceof CellLayout) {
                CellLayout cellLayout = (CellLayout) view;
                if (cellLayout.findTarget(parentCellId)) {
                    LogUtils.d(TAG, "found target ! " + cellLayout.hashCode());
                    cellLayout.resetPosition();
                }
            }
        }
    }

    public String getHomeLayoutName() {
        return homeLayoutName;
    }

    public void setHomeLayoutName(String homeLayoutName) {
        this.homeLayoutName = homeLayoutName;
    }

    public String getHomeLayoutVersion() {
        return homeLayoutVersion;
    }

    public void setHomeLayoutVersion(String homeLayoutVersion) {
        this.homeLayoutVersion = homeLayoutVersion;
    }

    public int getHomeDataRefreshTime() {
        return homeDataRefreshTime;
    }

    public void setHomeDataRefreshTime(int homeDataRefreshTime) {
        this.homeDataRefreshTime = homeDataRefreshTime;
    }
}
