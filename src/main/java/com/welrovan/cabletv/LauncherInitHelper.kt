/*
 * Runs the launcher's one-time startup configuration: module configs, view inflation interception,
 * state-layout defaults, video decoders, routing, the live database cache, update checks, crash
 * recovery and log collection. Each method is a separate entry point that changes global or
 * library-wide state. initModel initialises ModelManager, and initPlayer, initUpdate, initRecovery
 * and initLog all read settings back from that same ModelManager instance.
 */
package com.welrovan.cabletv

import android.content.Context
import android.util.Log

import com.ant.standard.live.LiveApplicationConfig
import com.ant.standard.live.router.LiveRouterConfiguration
import com.ant.standard.live.util.live.LiveDBCacheUtil
import com.dangbei.background.BackgroundConfig
import com.dangbei.background.BackgroundInterceptor
import com.dangbei.dbviewpump.ViewPump
import com.drake.statelayout.StateConfig
import com.kk.taurus.exoplayer.ExoMediaPlayer
import com.kk.taurus.playerbase.config.PlayerConfig
import com.kk.taurus.playerbase.config.PlayerLibrary
import com.kk.taurus.playerbase.entity.DecoderPlan
import com.welrovan.cable.update.update.UpdateManager
import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter
import com.welrovan.cabletv.detail.business.DetailApplicationConfig
import com.welrovan.cabletv.detail.business.router.DetailRouterConfiguration
import com.welrovan.cabletv.home.HomeApplicationConfig
import com.welrovan.cabletv.home.activity.HomeActivity
import com.welrovan.cabletv.home.router.HomeRouterConfiguration
import com.welrovan.cabletv.home.utils.PropertisUtils
import com.welrovan.cabletv.list_business.ListApplicationConfig
import com.welrovan.cabletv.list_business.router.ListRouterConfiguration
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.router.LauncherRouterConfiguration
import com.welrovan.cabletv.router.LoginRouterInterceptor
import com.welrovan.cabletv.router.VipRouterInterceptor
import com.welrovan.cabletv.search.SearchApplicationConfig
import com.welrovan.cabletv.search.router.SearchRouterConfiguration
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.UserApplicationConfig
import com.welrovan.cabletv.user.ui.router.UserRouterConfiguration
import com.welrovan.cabletv.utils.LogUtils
import com.welrovan.cabletv.utils.SDCardUtils
import com.welrovan.cabletv.utils.Utils
import com.welrovan.cabletv.web.WebRouterConfiguration
import com.zenderex.logcollector.LogCollectors
import com.wangjie.rapidrouter.core.RapidRouter
import com.xxx.ijkplayer.IjkPlayer
import com.xxx.recovery.callback.RecoveryCallback
import com.xxx.recovery.core.Recovery

import io.reactivex.plugins.RxJavaPlugins

object LauncherInitHelper {


    /**
     * ModelManager is initialised and UserManager is set up first, and then each feature module's
     * application config runs in a fixed order: user, list, live, search, detail, home.
     */
    fun initModel() {
        val modelManager = ModelManager.getInstance()
        modelManager.init(Utils.getApp(), true, false)
        UserManager.init(Utils.getApp())
        UserApplicationConfig.INSTANCE.initApplicationConfig()
        ListApplicationConfig.INSTANCE.initApplicationConfig()
        LiveApplicationConfig.INSTANCE.initApplicationConfig()
        SearchApplicationConfig.INSTANCE.initApplicationConfig()
        DetailApplicationConfig.INSTANCE.initApplicationConfig()
        HomeApplicationConfig.INSTANCE.initApplicationConfig()
    }

    /**
     * Installs a global ViewPump with a single BackgroundInterceptor, whose config adds the filter
     * name "ViewStub".
     */
    fun initViewPump() {
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    BackgroundInterceptor(
                        BackgroundConfig.Builder()
                            .addFilterName("ViewStub")
                            .builder()
                    )
                )
                .build()
        )
    }

    /**
     * Initialises the provider schedulers and the screen adapter, neither of which takes a context
     * here.
     */
    fun init() {
        ProviderSchedulers.initialize()
        ScreenAdapter.init()
    }


    /**
     * Sets the app-wide default empty, error and loading layouts that StateConfig supplies to
     * state layouts.
     */
    fun initStateLayout() {
        with(StateConfig) {
            setEmptyLayout(R.layout.layout_empty)
            setErrorLayout(R.layout.layout_error2)
            setLoadingLayout(R.layout.layout_loading)

        }
    }

    /**
     * Registers two decoder plans, ExoMediaPlayer with id 200 and IjkPlayer with id 100, and
     * selects id 200 as the default, so ExoPlayer is used unless a plan is switched. The id passed
     * to setDefaultPlanId must match one of the registered plan ids.
     */
    fun initPlayer() {
        PlayerConfig.setUseDefaultNetworkEventProducer(false)
        PlayerConfig.addDecoderPlan(
            DecoderPlan(
                200,
                ExoMediaPlayer::class.java.name,
                "exoplayer"
            )
        )
        PlayerConfig.addDecoderPlan(
            DecoderPlan(
                100,
                IjkPlayer::class.java.name,
                "IjkPlayer"
            )
        )

        // Logs the device model that ModelManager reports, to help trace decoder choices on
        // specific hardware.
        Log.i(
            "PlayerConfig",
            "Build.MODEL=" + ModelManager.getInstance().getBuildMode()
        )

        PlayerConfig.setDefaultPlanId(200)
        // PlayerLibrary.init runs only after the plans and the default id are configured, and
        // play-record keeping is then turned off.
        PlayerLibrary.init(Utils.getApp())
        PlayerConfig.playRecord(false)
    }


    /**
     * Adds one route configuration per module, so routes from every module resolve through the
     * single RapidRouter.
     */
    fun initRouter() {
        RapidRouter.addConfiguration(LauncherRouterConfiguration())
        RapidRouter.addConfiguration(UserRouterConfiguration())
        RapidRouter.addConfiguration(ListRouterConfiguration())
        RapidRouter.addConfiguration(SearchRouterConfiguration())
        RapidRouter.addConfiguration(DetailRouterConfiguration())
        RapidRouter.addConfiguration(WebRouterConfiguration())
        RapidRouter.addConfiguration(LiveRouterConfiguration())
        RapidRouter.addConfiguration(HomeRouterConfiguration())

        // Positions 0 and 1 place the login interceptor ahead of the VIP interceptor in the
        // router's interceptor list.
        RapidRouter.addInterceptor(0, LoginRouterInterceptor())
        RapidRouter.addInterceptor(1, VipRouterInterceptor())

    }

    fun initDB(context: Context) {
        LiveDBCacheUtil.getInstance().init(context)
    }


    /**
     * Builds an UpdateManager whose channel comes from ModelManager's channel interface for the
     * application, with logging turned on, and then starts an update check straight away with
     * startUpdate(true).
     */
    fun initUpdate(){
        //init upgradeManager
        val builder = UpdateManager.UpdateBuilder.updateBuilder()
        val updateMananger: UpdateManager
        updateMananger = builder.setAppKey("YOUR_UPDATE_APP_KEY")
                .setChannel(ModelManager.getInstance().getChannelInterface().getChannel(CableTvLauncherApplication.getApplication()))
                .setShowLog(true)
                .setContext(Utils.getApp()).build()

        //开始检查更新
        updateMananger.startUpdate(true)
    }

    /**
     * Sets the system property "sys.launcher.debug.layout" to "true" on every call, with no debug
     * check.
     */
    fun initHome(){
        PropertisUtils.setProperties("sys.launcher.debug.layout", "true")
    }

    /**
     * Sends RxJava errors that have no subscriber to handle them to LogUtils, which replaces
     * RxJava's default behaviour of passing them to the thread's uncaught-exception handler.
     * Recovery is then configured in one of two ways depending on ModelManager.isDebug.
     */
    fun initRecovery(context: Context){

        RxJavaPlugins.setErrorHandler{
            LogUtils.e("appError","errMessage : ${it.message}")
        }

        if (ModelManager.getInstance().isDebug()) {
            // Debug builds trace the exception stack, log the recovery callbacks, and restart to
            // HomeActivity without the silent mode.
            Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false) //前后台改变是否重启
                .recoverStack(true) //是否对异常信息进行追踪
                .callback(object : RecoveryCallback {
                    override fun stackTrace(stackTrace: String) {
                        Log.e("Recovery", "stackTrace------$stackTrace")
                    }

                    override fun cause(cause: String) {
                        Log.e("Recovery", "cause------$cause")
                    }

                    override fun exception(
                        throwExceptionType: String,
                        throwClassName: String,
                        throwMethodName: String,
                        throwLineNumber: Int
                    ) {
                    }

                    override fun throwable(throwable: Throwable) {
                        LogUtils.e(throwable)
                    }
                })
                .mainPage(HomeActivity::class.java)
                .recoverEnabled(true)
                .silent(false, Recovery.SilentMode.RESTART)
                .init(context);
        } else {
            // Release builds skip stack tracking and restart silently to HomeActivity.
            Recovery.getInstance()
                .debug(false)
                .recoverInBackground(false)
                .recoverStack(false)
                .mainPage(HomeActivity::class.java)
                .recoverEnabled(true)
                .silent(true, Recovery.SilentMode.RESTART)
                .init(context);
        }

    }

    /**
     * When the cached open-log flag is on, the log collector restarts: it leaves the app's own
     * main log out and clears its cache after upload. When the flag is off, only the collector's
     * crash handler is installed.
     */
    fun initLog() {
        if (ModelManager.getInstance().getCacheInterface().getOpenLogState()) {
            if (SDCardUtils.isSDCardEnableByEnvironment()) {
                Utils.getApp().externalCacheDir
            }
            LogCollectors.getInstance(Utils.getApp())
                .setGrabMain(false)//是否统计APP内部日志
                .setCleanCache(true)//上传之后清空日志
                .restart()
        } else {
            LogCollectors.getInstance(Utils.getApp())
                .crashHandler();
        }
    }

}
