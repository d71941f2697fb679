/*
 * Debug screen, opened through the router URI or start(), that shows build and device facts and
 * offers buttons to flip global switches and open other modules. Each toggle handler changes a
 * static or singleton setting in Web, ModelManager, PlayerConfig or PlayerSetting. It then calls a
 * matching read method or setText call that rebuilds the label from the stored value, so labels
 * follow the real setting rather than a local copy. Navigation handlers fetch a module protocol
 * from CableTvModelManager.INSTANCE and call it only when it is not null. Log upload is handed to
 * a DebugPresenter created in onCreate and torn down in onDestroy.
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

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cable.live_protocol.ILiveProtocol;
import com.welrovan.cabletv.base.AdapterBaseActivity;
import com.welrovan.cabletv.bridgemanager.protocol.ISearchProtocol;
import com.welrovan.cabletv.detail.protocol.IDetailProtocol;
import com.welrovan.cabletv.list_protocol.IListProtocol;
import com.welrovan.cabletv.mode.ModelConstant.Web;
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

@RRUri(uri = "cable://com.cable.tv.debug2")
public class DebugActivity2 extends AdapterBaseActivity {
    private static final String TAG = "MainActivity2";

    Button switchBottom;
    Button switchDebugBottom;
    Button playerBottom;
    Button playerRender;
    Button playFilling;
    Button netDebugButton;
    Button openLogBtn;
    Button homeTestModeBtn;
    TextView descriptionView;
    /**
     * Created first in onCreate, used by onClickOpenLog to upload logs and released in onDestroy,
     * so it is set for the whole time the handlers can run.
     */
    private DebugPresenter debugPresenter;

    /**
     * Opens this screen with an explicit intent and no extras; onCreate reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DebugActivity2.class);
        context.startActivity(intent);
    }

    /**
     * Builds the screen in a fixed order: presenter, views, labels from current settings, device
     * description, then the log button. The read methods write into the button fields, so they
     * must run after findViewById has filled them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugPresenter = new DebugPresenter();
        setContentView(R.layout.activity_main2);
        descriptionView = findViewById(R.id.description);
        switchBottom = findViewById(R.id.activity_main_net);
        // Kept local because only its visibility is set: shown when isTclChannel returns true,
        // otherwise GONE so it takes no layout space.
        Button loginButton = findViewById(R.id.login_account);

        switchDebugBottom = findViewById(R.id.activity_main_debug);
        playerBottom = findViewById(R.id.activity_main_player);
        playerRender = findViewById(R.id.activity_main_render);
        playFilling = findViewById(R.id.activity_main_filling);
        netDebugButton = findViewById(R.id.activity_main_net_debug);
        openLogBtn = findViewById(R.id.activity_debug_open_log_btn);
        homeTestModeBtn = findViewById(R.id.activity_home_test);


        // Each label appends the live value by string concatenation; for example, a debugging flag
        // of false gives a label ending in "false".
        switchBottom.setText("切换内外网:" + Web.getTerminalMode());
        switchDebugBottom.setText("切换参数调试：" + ModelManager.getInstance().isDebugging());
        homeTestModeBtn.setText("首页测试模式：" + Web.getHomeTestMode());
        netDebugButton.setText("切换接口调试：" + ModelManager.getInstance().isHttpIsDebug());

        loginButton.setVisibility(ModelManager.getInstance().getChannelInterface().isTclChannel(this) ? View.VISIBLE : View.GONE);

        readPlayer();
        readRender();
        readFilling();
        // Writes the current time, formatted with getLoginFormat2, to logcat only; nothing on
        // screen uses it.
        Log.i(TAG, "serial_times=" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat2()));


        // These facts fill descriptionView, and onClickOpenLog logs that same text when logging is
        // switched on, so a change to this format also changes that log entry.
        String appInfo = AppUtils.getAppInfo().toString();
        String buildMode = ModelManager.getInstance().getBuildMode();
        String channel = ModelManager.getInstance().getChannelInterface().getChannel(this);
        int api = Build.VERSION.SDK_INT;
        String ipAddress = NetUtil.getLocalIpAddress();
        String userId = UserManager.getInstance().getCurrentUser().getId();
        String mac = ProviderApplicationInfo.getInstance().getMac();

        descriptionView.setText(
                "  appInfo= " + appInfo + "\n" +
                        "   model= " + buildMode + "\n" +
                        "   channel= " + channel + "\n" +
                        "   api= " + api + "\n" +
                        "   ip= " + ipAddress + "\n" +
                        "   userId= " + userId + "\n" +
                        "   mac= " + mac + "");

        // Runs last so the log button shows the cached open-log flag as soon as the screen
        // appears.
        readOpenLogState();
    }

    /**
     * Reads the flag from the cache interface on every call, so the label matches whatever
     * onClickOpenLog last saved.
     */
    private void readOpenLogState() {
        boolean openLogState = ModelManager.getInstance().getCacheInterface().getOpenLogState();
        if (openLogState) {
            openLogBtn.setText("日志开关已经开启，点击按钮关闭日志上报");
        } else {
            openLogBtn.setText("日志开关正关闭，点击按钮开启日志上报");
        }
    }

    private void readPlayer() {
        // Maps the player plan ID to a label: 200 shows exo, 0 shows media, 100 shows ijk. Any
        // other ID leaves the text as it was before the call.
        int defaultPlanId = PlayerConfig.getDefaultPlanId();
        if (defaultPlanId == 200) {
            playerBottom.setText("当前播放器：exo,点击切换");
        } else if (defaultPlanId == 0) {
            playerBottom.setText("当前播放器：media,点击切换");
        } else if (defaultPlanId == 100) {
            playerBottom.setText("当前播放器：ijk,点击切换");
        }
    }

    /**
     * Like the other navigation handlers below, fetches a module protocol from
     * CableTvModelManager.INSTANCE and does nothing when that lookup returns null.
     */
    public void onClickLogin(View view) {
        IUserProtocol moduleUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleUserProtocol != null) {
            moduleUserProtocol.startDebugLogin(this);
        }
    }

    /**
     * Passes an empty ID to startList; onClickListVarietyShow calls the same method with a fixed
     * ID instead.
     */
    public void onClickList(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startList(this, "");
        }
    }

    public void onClickDetail(View view) {
        IDetailProtocol moduleDetailProtocol = CableTvModelManager.INSTANCE.getModuleDetailProtocol();
        if (moduleDetailProtocol != null) {
            moduleDetailProtocol.startDetail(this, "024SEAST120018611246zjyh");
        }
    }

    /**
     * startScreenDetail takes two fixed ID strings here, unlike startDetail's single ID.
     */
    public void onClickScreenDetail(View view) {
        IDetailProtocol moduleDetailProtocol = CableTvModelManager.INSTANCE.getModuleDetailProtocol();
        if (moduleDetailProtocol != null) {
            moduleDetailProtocol.startScreenDetail(this, "322815319094132736wbct","10000100000000090000000000112637");
        }
    }

    public void clickSearch(View view) {
        ISearchProtocol moduleSearchProtocol = CableTvModelManager.INSTANCE.getModuleSearchProtocol();
        if (moduleSearchProtocol != null) {
            moduleSearchProtocol.startSearch(this);
        }
    }

    public void clickHeadLines(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startHeadLines(this);
        }
    }

    public void onClickHistory(View view) {
        IUserProtocol moduleUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleUserProtocol != null) {
            moduleUserProtocol.startHistory(this);
        }
    }

    public void onClickCollect(View view) {
        IUserProtocol moduleUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleUserProtocol != null) {
            moduleUserProtocol.startCollect(this);
        }
    }

    public void onClickTopoc2(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startTopic2(this, "1000002156108104014071");
        }
    }

    public void onClickTopoc3(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startTopic3(this, "1000002156108104014071");
        }
    }

    public void onClickActorInfo(View view) {
        IDetailProtocol moduleDetailProtocol = CableTvModelManager.INSTANCE.getModuleDetailProtocol();
        if (moduleDetailProtocol != null) {
            moduleDetailProtocol.startActorInfo(this, "4d2ec8b32f2a241823000105");
        }
    }

    public void onClickMy(View view) {
        IUserProtocol moduleUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleUserProtocol != null) {
            moduleUserProtocol.startMy(this,"");
        }
    }

    /**
     * Uses the clicked view's context rather than the activity, and passes a fixed ID with an
     * empty second argument; clickLiveLocal uses the two-argument overload.
     */
    public void clickLive(View view) {
        ILiveProtocol moduleLiveProtocol = CableTvModelManager.INSTANCE.getModuleLiveProtocol();
        if (moduleLiveProtocol != null) {
            moduleLiveProtocol.startLive(view.getContext(), "1000002", "");
        }
    }

    public void onClickVIP(View view) {
        IUserProtocol moduleUserProtocol = CableTvModelManager.INSTANCE.getModuleUserProtocol();
        if (moduleUserProtocol != null) {
            moduleUserProtocol.startVip(this);
        }
    }

    /**
     * Starts HtmlActivity twice in a row. The first call loads a page bundled in the app's assets
     * and the second a remote page, and both URLs carry code and message query parameters.
     */
    public void onClickWeb(View view) {
        HtmlActivity.start(view.getContext(), "file:///android_asset/a.html?code=200&message=ssssssss");
        HtmlActivity.start(view.getContext(), "http://backend.example/index.html?code=200&message=safasdfasd");
    }


    public void homeClickAction(View view) {
        CableTvModelManager.INSTANCE.getModuleHomeProtocol().startHome(this);
    }

    /**
     * Builds an intent URI in the "#Intent;...;end" form: an action, then two string extras marked
     * by the "S." prefix. RouterHelper.startActivityByAdapterIntent turns that string into a
     * launch.
     */
    public void onClickRouter(View view) {
        String actints = "#Intent;" +
                "action=" + "com.cable.tv.headlines" + ";" +
                "S.packageName=com.welrovan.cabletv;" +
                "S.title=xxxxx;" +
                "end";
        RouterHelper.startActivityByAdapterIntent(this, actints);
    }

    /**
     * Same format as onClickRouter, but with the MAIN action and a different packageName extra.
     */
    public void onClickRouter2(View view) {
        String actints = "#Intent;" +
                "action=android.intent.action.MAIN;" +
                "S.packageName=com.dangbei.dbmusic;" +
                "S.title=xxxxx;" +
                "end";
        RouterHelper.startActivityByAdapterIntent(this, actints);
    }

    /**
     * Same call as onClickList, but with a fixed category ID instead of an empty one.
     */
    public void onClickListVarietyShow(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startList(this, "1000064004");
        }

    }

    public void clickLiveLocal(View view) {
        ILiveProtocol moduleLiveProtocol = CableTvModelManager.INSTANCE.getModuleLiveProtocol();
        if (moduleLiveProtocol != null) {
            moduleLiveProtocol.startLive(view.getContext(), "changKan");
        }
    }

    public void onClickTopoc1(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startTopic1(this, "1000002156108104013069", "1000002156105100");
        }
    }

    public void onClickTopoc5(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startTopic5(this, "1000064005");
        }
    }

    /**
     * Flips between the two terminal modes according to isOTTOut, then refreshes the label. It
     * also sets HOME_TEST_MODE to false and refreshes that button, so switching the network always
     * leaves home test mode off.
     */
    public void onSwitchNet(View view) {
        if (!Web.isOTTOut()) {
            Web.saveOTTOutTerminalMode();
        } else {
            Web.saveOTTInTerminalMode();
        }
        switchBottom.setText("切换内外网:" + Web.getTerminalMode());
        Web.HOME_TEST_MODE = false;
        homeTestModeBtn.setText("首页测试模式：" + Web.getHomeTestMode());
    }

    /**
     * Inverts the singleton's debugging flag, then reads it back for the label instead of reusing
     * the inverted local value.
     */
    public void onSwitchDebugging(View view) {
        ModelManager.getInstance().setDebugging(!ModelManager.getInstance().isDebugging());
        switchDebugBottom.setText("切换参数调试：" + ModelManager.getInstance().isDebugging());
    }

    public void onClickTopic4(View view) {
        IListProtocol moduleListProtocol = CableTvModelManager.INSTANCE.getModuleListProtocol();
        if (moduleListProtocol != null) {
            moduleListProtocol.startTopic4(this, "1000002156108104013028");
        }
    }

    /**
     * Shows the build mode on whichever view was clicked; the cast requires that view to be a
     * Button.
     */
    public void deviceModel(View view) {
        Button button = (Button) view;
        String buildMode = ModelManager.getInstance().getBuildMode();
        button.setText(buildMode);
    }

    /**
     * Cycles the player plan 200 → 0 → 100 → 200. For example, from 0 a click stores 100 and
     * readPlayer shows ijk. An ID outside these three is left unchanged, and the label then stays
     * as it was.
     */
    public void onSwitchPlayer(View view) {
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

    // render 1 = Surface, 0 = Texture
    private void readRender() {
        if (PlayerSetting.getDetailPlayRender() == 1) {
            playerRender.setText("当前使用：Surface;点击切换");
        } else {
            playerRender.setText("当前使用：TEXTURE;点击切换");
        }
    }

    /**
     * Writes the opposite render value into PlayerSetting.forciblyView. readRender then asks
     * getDetailPlayRender again, so the label shows what that getter reports after the write, not
     * the value just stored.
     */
    public void onSwitchRender(View view) {
        if (PlayerSetting.getDetailPlayRender() == 1) {
            PlayerSetting.forciblyView = 0;
        } else {
            PlayerSetting.forciblyView = 1;
        }
        readRender();
    }

    /**
     * Starts the live screen by an implicit action string with a cateId extra, instead of through
     * the live protocol used by clickLive. startActivity throws ActivityNotFoundException if no
     * activity handles that action.
     */
    public void liveChannelJump(View view) {
        Intent intent = new Intent("com.cable.tv.live");
        intent.putExtra("cateId", "1000002");

        startActivity(intent);
    }

    /**
     * Advances through eight aspect ratios in a loop: MATCH_PARENT, FILL_PARENT, FIT_PARENT,
     * ORIGIN, FILL_WIDTH, FILL_HEIGHT, 16_9, 4_3, then back to MATCH_PARENT. Any other value, null
     * included, is left unchanged.
     */
    public void onSwitchFilling(View view) {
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
     * Uses the same eight cases as onSwitchFilling; a ratio added to one chain needs a matching
     * branch in the other, or its label will not update.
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

    /**
     * Toggles the HTTP debug flag in ModelManager, reads it back for the label, and shows a toast
     * telling the user to press the home button to refresh.
     */
    public void onSwitchNetDebugging(View view) {
        boolean httpIsDebug = ModelManager.getInstance().isHttpIsDebug();
        ModelManager.getInstance().setHttpIsDebug(!httpIsDebug);
        netDebugButton.setText("切换接口调试：" + ModelManager.getInstance().isHttpIsDebug());
        ToastUtils.showShort("需要点击首页按钮，进行刷新");
    }

    /**
     * 开启或者关闭日志上报
     */
    public void onClickOpenLog(View view) {
        // Rejects a click that FastClickUtil judges too fast before any state changes, so a quick
        // double tap cannot toggle twice.
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("点击频率过快");
            return;
        }
        // The inverted flag is saved before initLog runs; initLog takes no argument and is called
        // only after the new value is stored.
        boolean openLogState = !ModelManager.getInstance().getCacheInterface().getOpenLogState();
        ModelManager.getInstance().getCacheInterface().saveOpenLogState(openLogState);
        LauncherInitHelper.INSTANCE.initLog();
        readOpenLogState();
        if (!openLogState) {
            ToastUtils.showShort("关闭日志");
        } else {
            ToastUtils.showShort("打开日志");
        }
        // Turning logging off hands the captured file to the presenter for upload. Turning it on
        // writes the device description and current user into the log.
        if (!openLogState) {
            //如果需要关闭，也进行日志上报
            Log.i("openLogState", "openLogState:结束抓日志");
            debugPresenter.updateLog();//上报日志
        } else {
            Log.i("openLogState", "openLogState:开始抓日志");
            Log.i("openLogState", descriptionView.getText().toString() + "\n" +
                    ":user=" + UserManager.getInstance().getCurrentUser().toString() + "\n"
            );
        }
    }

    /**
     * Toggles the static HOME_TEST_MODE and reads it back through getHomeTestMode for the label;
     * onSwitchNet also writes this field.
     */
    public void onSwitchHomeTest(View view) {
        Web.HOME_TEST_MODE = !Web.getHomeTestMode();
        homeTestModeBtn.setText("首页测试模式：" + Web.getHomeTestMode());
    }

    /**
     * Calls super first, then lets the presenter tear down; updateLog attaches its subscription to
     * the presenter through attachDisposable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        debugPresenter.onViewerDestroy();
    }
}
