/*
 * Shows a debug screen that reports the app, device and network state and lets a tester change
 * runtime switches or open other modules directly. onCreate binds the views, labels each toggle
 * button with the current value of its shared setting, and fills a description block. Two kinds of
 * public handlers take a View, as layout click handlers must. The first kind fetches a protocol
 * from CableTvModelManager.INSTANCE and starts a screen with hard-coded sample arguments. The
 * second kind flips a setting held in ModelManager, ModelConstant.Web, PlayerConfig or
 * PlayerSetting and then rereads it through the matching read method, so the label shows the
 * stored value rather than an assumed one. The log switch also involves DebugPresenter, which
 * lives from onCreate to onDestroy.
 */
package com.welrovan.cabletv;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cable.live_protocol.ILiveProtocol;
import com.welrovan.cabletv.base.AdapterBaseActivity;
import com.welrovan.cabletv.bridgemanager.protocol.ISearchProtocol;
import com.welrovan.cabletv.detail.protocol.IDetailProtocol;
import com.welrovan.cabletv.list_protocol.IListProtocol;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.ProviderApplicationInfo;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.player.PlayerSetting;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user_protocol.IUserProtocol;
import com.welrovan.cabletv.utils.AppUtils;
import com.welrovan.cabletv.utils.FastClickUtil;
import com.welrovan.cabletv.utils.NetUtil;
import com.welrovan.cabletv.utils.TimeUtils;
import com.welrovan.cabletv.utils.ToastUtils;
import com.welrovan.cabletv.web.HtmlActivity;
import com.wangjie.rapidrouter.api.annotations.RRUri;

/**
 * Registers this screen under a router URI, so it can be opened by address as well as through
 * start.
 */
@RRUri(uri = "cable://com.cable.tv.debug")
public class DebugActivity extends AdapterBaseActivity {

    /**
     * Used only for the serial_times log line in onCreate.
     */
    private static final String TAG = "MainActivity";

    /**
     * Created in onCreate and released in onDestroy; onClickOpenLog uses it in between when log
     * collection is switched off.
     */
    private DebugPresenter debugPresenter;

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        context.startActivity(intent);
    }

    /**
     * These views stay null until onCreate binds them, so the read methods that write to them can
     * only run after binding.
     */
    TextView description;
    Button netDebugButton;
    Button switchBottom;
    Button switchDebugBottom;
    Button playerBottom;
    Button playerRender;
    Button playFilling;
    Button openLogBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugPresenter = new DebugPresenter();
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);
        description = findViewById(R.id.description);
        switchBottom = findViewById(R.id.activity_main_net);
        switchDebugBottom = findViewById(R.id.activity_main_debug);
        playerBottom = findViewById(R.id.activity_main_player);
        playerRender = findViewById(R.id.activity_main_render);
        playFilling = findViewById(R.id.activity_main_filling);
        netDebugButton = findViewById(R.id.activity_main_net_debug);
        openLogBtn = findViewById(R.id.activity_debug_open_log_btn);
        // Each toggle label is built as a fixed prefix plus the live value, and the handlers
        // rebuild it the same way after a change.
        switchBottom.setText("切换内外网:" + ModelConstant.Web.getTerminalMode());
        switchDebugBottom.setText("切换参数调试：" + ModelManager.getInstance().isDebugging());
        netDebugButton.setText("切换接口调试：" + ModelManager.getInstance().isHttpIsDebug());
        // These three run only after the buttons they label are bound above.
        readPlayer();
        readRender();
        readFilling();

        // Writes the current time to the log, formatted with the login format.
        Log.i(TAG, "serial_times=" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat2()));

        String appInfo = AppUtils.getAppInfo().toString();
        String model = ModelManager.getInstance().getBuildMode();
        String channel = ModelManager.getInstance().getChannelInterface().getChannel(this);
        int api = Build.VERSION.SDK_INT;
        String ip = NetUtil.getLocalIpAddress();
        String userId = UserManager.getInstance().getCurrentUser().getId();
        String mac = ProviderApplicationInfo.getInstance().getMac();
        // This text is also written to the log by onClickOpenLog when collection starts, so every
        // field here ends up in the collected log.
        description.setText("" +
                "  appInfo= " + appInfo + "\n" +
                "   model= " + model + "\n" +
                "   channel= " + channel + "\n" +
                "   api= " + api + "\n" +
                "   ip= " + ip + "\n" +
                "   userId= " + userId + "\n" +
                "   mac= " + mac +
                "");
        readOpenLogState();
    }

    /**
     * Picks one of two labels from the cached flag. True means collection is on and the next tap
     * stops it. False means it is off and the next tap starts it.
     */
    private void readOpenLogState() {
        boolean openLogState = ModelManager.getInstance().getCacheInterface().getOpenLogState();
        if (openLogState) {
            openLogBtn.setText("正在采集日志，点击关闭并上报");
        } else {
            openLogBtn.setText("日志开关关闭，点击开启");
        }
    }

    /**
     * Maps the player plan id to a label. For example, 100 gives the ijk label. Any other id
     * matches no branch and leaves the previous text in place.
     */
    private void readPlayer() {
        int defaultPlanId = PlayerConfig.getDefaultPlanId();
        // 200 = exo, 0 = media, 100 = ijk
        if (defaultPlanId == 200) {
            playerBottom.setText("当前播放器：exo,点击切换");
        } else if (defaultPlanId == 0) {
            playerBottom.setText("当前播放器：media,点击切换");
        } else if (defaultPlanId == 100) {
            playerBottom.setText("当前播放器：ijk,点击切换");
        }
    }

    /**
     * 登录测试
     *
     * @param view
     */
    public void onClickLogin(View view) {
        // Every protocol-based handler follows this pattern: when the manager returns null for a
        // module, the tap does nothing.
        IUserProtocol iUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (iUserProtocol != null) {
            iUserProtocol.startDebugLogin(this);
        }
    }

    /**
     * 列表启动
     *
     * @param view
     */
    public void onClickList(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            // An empty string is passed as the list argument here, while onClickListVarietyShow
            // passes a fixed one.
            iListProtocol.startList(this, "");
        }
    }

    /**
     * 电影详情启动
     *
     * @param view
     */
    public void onClickDetail(View view) {
        IDetailProtocol iDetailProtocol = CableTvModelManager.INSTANCE.getModuleDetailProtocol();
        if (iDetailProtocol != null) {
            // A fixed sample content id, used so the detail screen can be opened without browsing
            // to it.
            iDetailProtocol.startDetail(this, "024SEAST120018611246zjyh");
        }
    }

    /**
     * 分享详情启动
     *
     * @param view
     */
    public void onClickScreenDetail(View view) {
        IDetailProtocol iDetailProtocol = CableTvModelManager.INSTANCE.getModuleDetailProtocol();
        if (iDetailProtocol != null) {
            // Takes two fixed sample ids, in the order the protocol method declares.
            iDetailProtocol.startScreenDetail(this, "322815319094132736wbct", "10000100000000090000000000112637");
        }
    }

    /**
     * 启动搜索
     *
     * @param view
     */
    public void clickSearch(View view) {
        ISearchProtocol iSearchProtocol = CableTvModelManager.INSTANCE.getModuleSearchProtocol();
        if (iSearchProtocol != null) {
            iSearchProtocol.startSearch(this);
        }
    }

    /**
     * 头条启动
     *
     * @param view
     */
    public void clickHeadLines(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            iListProtocol.startHeadLines(this);
        }
    }

    /**
     * 跳转历史记录页面
     *
     * @param view
     */
    public void onClickHistory(View view) {

        IUserProtocol moduleLoginProtocols = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleLoginProtocols != null) {
            moduleLoginProtocols.startHistory(this);

        }
    }

    /**
     * 跳转收藏页面
     *
     * @param view
     */
    public void onClickCollect(View view) {
        IUserProtocol moduleLoginProtocols = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleLoginProtocols != null) {
            moduleLoginProtocols.startCollect(this);

        }
    }

    /**
     * 启动专题-2
     *
     * @param view
     */
    public void onClickTopoc2(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            // Topic screens 2 and 3 are opened with the same sample id, so they can be compared on
            // identical data.
            iListProtocol.startTopic2(this, "1000002156108104014071");
        }
    }

    /**
     * 启动专题-3
     *
     * @param view
     */
    public void onClickTopoc3(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            iListProtocol.startTopic3(this, "1000002156108104014071");
        }
    }

    /**
     * 启动影人详情
     *
     * @param view
     */
    public void onClickActorInfo(View view) {
        IDetailProtocol iDetailProtocol = CableTvModelManager.INSTANCE.getModuleDetailProtocol();
        if (iDetailProtocol != null) {
            iDetailProtocol.startActorInfo(this, "4d2ec8b32f2a241823000105");
        }
    }

    public void onClickMy(View view) {
        IUserProtocol iUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (iUserProtocol != null) {
            // Like onClickList, this passes an empty string as the second argument.
            iUserProtocol.startMy(this, "");
        }
    }

    /**
     * 启动直播
     *
     * @param view
     */
    public void clickLive(View view) {
        ILiveProtocol iLiveProtocol = CableTvModelManager.INSTANCE.getModuleLiveProtocol();
        if (iLiveProtocol != null) {
            // Uses the three-argument startLive with a category id and an empty third argument.
            // clickLiveLocal uses the two-argument form.
            iLiveProtocol.startLive(view.getContext(), "1000002", "");
        }
    }

    /**
     * 跳转vip页面
     *
     * @param view
     */
    public void onClickVIP(View view) {
        IUserProtocol moduleLoginProtocols = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleLoginProtocols != null) {
            moduleLoginProtocols.startVip(this);
        }
    }

    public void onClickWeb(View view) {
        // Both pages are started one after the other, so the second opens on top of the first.
        // Going back shows the bundled asset page.
        HtmlActivity.start(view.getContext(), "file:///android_asset/a.html?code=200&message=ssssssss");
        HtmlActivity.start(view.getContext(), "http://ottback.example/index.html?code=200&message=safasdfasd");
    }

    /**
     * 首页启动
     *
     * @param view
     */
    public void homeClickAction(View view) {
        CableTvModelManager.INSTANCE.getModuleHomeProtocol().startHome(this);
    }

    public void onClickRouter(View view) {
        // The string follows Android's intent URI syntax: an action, then string extras marked S.
        // for packageName and title, closed by end. RouterHelper turns it into a launch.
        String dbos = "#Intent;action=" + "com.cable.tv.headlines" + ";S.packageName=com.welrovan.cabletv;S.title=xxxxx;end";
        RouterHelper.startActivityByAdapterIntent(this, dbos);
    }

    public void onClickRouter2(View view) {
        // Same format, but with the standard MAIN action and another package name, to test routing
        // outside this app.
        String dbos = "#Intent;action=" + Intent.ACTION_MAIN + ";S.packageName=com.dangbei.dbmusic;S.title=xxxxx;end";
        RouterHelper.startActivityByAdapterIntent(this, dbos);
    }

    /**
     * 综艺列表启动
     *
     * @param view
     */
    public void onClickListVarietyShow(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            iListProtocol.startList(this, "1000064004");
        }
    }

    public void clickLiveLocal(View view) {
        ILiveProtocol iLiveProtocol = CableTvModelManager.INSTANCE.getModuleLiveProtocol();
        if (iLiveProtocol != null) {
            iLiveProtocol.startLive(view.getContext(), "changKan");
        }
    }

    /**
     * 启动专题-1
     *
     * @param view
     */
    public void onClickTopoc1(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            iListProtocol.startTopic1(this, "1000002156108104013069", "1000002156105100");
        }
    }

    /**
     * 启动专题-5
     *
     * @param view
     */
    public void onClickTopoc5(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            iListProtocol.startTopic5(this, "1000064005");
        }
    }

    /**
     * Toggles between the two terminal modes. When the current mode is not the out mode it saves
     * out, otherwise it saves in. The label is then rebuilt from the saved mode.
     */
    public void onSwitchNet(View view) {
        if (!ModelConstant.Web.isOTTOut()) {
            ModelConstant.Web.saveOTTOutTerminalMode();
        } else {
            ModelConstant.Web.saveOTTInTerminalMode();
        }
        switchBottom.setText("切换内外网:" + ModelConstant.Web.getTerminalMode());
    }

    public void onSwitchDebugging(View view) {
        // Flips the flag and reads it back for the label, so the text shows what the manager
        // actually holds.
        ModelManager.getInstance().setDebugging(!ModelManager.getInstance().isDebugging());
        switchDebugBottom.setText("切换参数调试：" + ModelManager.getInstance().isDebugging());
    }

    /**
     * 启动专题-4
     *
     * @param view
     */
    public void onClickTopic4(View view) {
        IListProtocol iListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (iListProtocol != null) {
            iListProtocol.startTopic4(this, "1000002156108104013028");
        }
    }

    /**
     * 显示设备型号
     *
     * @param view
     */
    public void deviceModel(View view) {
        ((Button) view).setText(ModelManager.getInstance().getBuildMode());
    }

    /**
     * 切换播放器
     *
     * @param view
     */
    public void onSwitchPlayer(View view) {
        // Cycles the plan id 200 to 0, 0 to 100, and 100 back to 200. Any other id is left
        // unchanged, and readPlayer then leaves the label as it was.
        int defaultPlanId = PlayerConfig.getDefaultPlanId();
        if (defaultPlanId == 200) {
            PlayerConfig.setDefaultPlanId(0);
        } else if (defaultPlanId == 0) {
            PlayerConfig.setDefaultPlanId(100);
        } else if (defaultPlanId == 100) {
            PlayerConfig.setDefaultPlanId(200);
        }
        readPlayer();
    }

    /**
     * A render value of 1 means Surface. Every other value is labelled TEXTURE.
     */
    private void readRender() {
        if (PlayerSetting.getDetailPlayRender() == 1) {
            playerRender.setText("当前使用：Surface;点击切换");
        } else {
            playerRender.setText("当前使用：TEXTURE;点击切换");
        }
    }

    /**
     * 切换渲染方式
     *
     * @param view
     */
    public void onSwitchRender(View view) {
        // The branch is chosen from getDetailPlayRender, but only forciblyView is written.
        // readRender then reads back through the getter, so the label shows whatever the getter
        // returns after the override.
        if (PlayerSetting.getDetailPlayRender() == 1) {
            PlayerSetting.forciblyView = 0;
        } else {
            PlayerSetting.forciblyView = 1;
        }
        readRender();
    }

    /**
     * 直播单档页跳转
     *
     * @param view
     */
    public void liveChannelJump(View view) {
        // Starts by action string instead of by class, with cateId as a string extra. If nothing
        // handles the action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("com.cable.tv.live");
        intent.putExtra("cateId", "1000002");
        startActivity(intent);
    }

    /**
     * 切换视频填充模式
     *
     * @param view
     */
    public void onSwitchFilling(View view) {
        // Steps through eight ratios in a fixed ring, for example FIT_PARENT to ORIGIN and 4_3
        // back to MATCH_PARENT. A value outside the ring matches no branch and stays as it is.
        AspectRatio aspectRatio = PlayerSetting.aspectRatio;
        if (aspectRatio == AspectRatio.AspectRatio_MATCH_PARENT) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_FILL_PARENT;
        } else if (aspectRatio == AspectRatio.AspectRatio_FILL_PARENT) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
        } else if (aspectRatio == AspectRatio.AspectRatio_FIT_PARENT) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_ORIGIN;
        } else if (aspectRatio == AspectRatio.AspectRatio_ORIGIN) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_FILL_WIDTH;
        } else if (aspectRatio == AspectRatio.AspectRatio_FILL_WIDTH) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_FILL_HEIGHT;
        } else if (aspectRatio == AspectRatio.AspectRatio_FILL_HEIGHT) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_16_9;
        } else if (aspectRatio == AspectRatio.AspectRatio_16_9) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_4_3;
        } else if (aspectRatio == AspectRatio.AspectRatio_4_3) {
            PlayerSetting.aspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;
        }
        readFilling();
    }

    /**
     * Writes one label per ratio in the same ring as onSwitchFilling. An unmatched value leaves
     * the button text unchanged.
     */
    private void readFilling() {
        AspectRatio aspectRatio = PlayerSetting.aspectRatio;
        if (aspectRatio == AspectRatio.AspectRatio_MATCH_PARENT) {
            playFilling.setText("当前使用：AspectRatio_MATCH_PARENT;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_FILL_PARENT) {
            playFilling.setText("当前使用：AspectRatio_FILL_PARENT;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_FIT_PARENT) {
            playFilling.setText("当前使用：AspectRatio_FIT_PARENT;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_ORIGIN) {
            playFilling.setText("当前使用：AspectRatio_ORIGIN;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_FILL_WIDTH) {
            playFilling.setText("当前使用：AspectRatio_FILL_WIDTH;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_FILL_HEIGHT) {
            playFilling.setText("当前使用：AspectRatio_FILL_HEIGHT;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_16_9) {
            playFilling.setText("当前使用：AspectRatio_16_9;点击切换");
        } else if (aspectRatio == AspectRatio.AspectRatio_4_3) {
            playFilling.setText("当前使用：AspectRatio_4_3;点击切换");
        }
    }

    public void onSwitchNetDebugging(View view) {
        boolean httpIsDebug = ModelManager.getInstance().isHttpIsDebug();
        // Stores the inverted flag, then reads it back for the label.
        ModelManager.getInstance().setHttpIsDebug(!httpIsDebug);
        netDebugButton.setText("切换接口调试：" + ModelManager.getInstance().isHttpIsDebug());
        // The change only takes effect for content loaded afterwards, so the toast tells the
        // tester to go through the home button to reload.
        ToastUtils.showShort("需要点击首页按钮，进行刷新");
    }

    public void onClickOpenLog(View view) {
        // Ignores rapid repeat taps, so one burst cannot switch collection on and off and trigger
        // several reports.
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("点击频率过快");
            return;
        }
        // The new state is the opposite of the stored one. It is saved before initLog runs, so
        // logging is set up again after the new value is in the cache.
        boolean openLogState = !ModelManager.getInstance().getCacheInterface().getOpenLogState();
        ModelManager.getInstance().getCacheInterface().saveOpenLogState(openLogState);
        LauncherInitHelper.INSTANCE.initLog();
        // The label is refreshed from the cache rather than from the local value, keeping it tied
        // to what was persisted.
        readOpenLogState();
        if (!openLogState) {
            ToastUtils.showShort("停止采集日志");
        } else {
            ToastUtils.showShort("开始采集日志");
        }
        if (!openLogState) {
            Log.i("openLogState", "openLogState:结束抓日志");
            // Turning collection off hands the collected log to the presenter.
            debugPresenter.updateLog();
        } else {
            Log.i("openLogState", "openLogState:开始抓日志");
            // Turning collection on writes the device description and the current user first, so
            // each collected log begins with that context.
            Log.i("openLogState", description.getText().toString() + "\n:user=" + UserManager.getInstance().getCurrentUser().toString() + "\n");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown. Taps cannot reach it once the
        // activity is destroyed.
        debugPresenter.onViewerDestroy();
    }

    public void onClearDbCache(View view) {
        // Empties every table of the live cache database, then confirms with a toast.
        LiveDBCacheUtil.getInstance().getAppDataBase().clearAllTables();
        ToastUtils.showShort("缓存清除成功");
    }
}
