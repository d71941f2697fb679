package com.welrovan.cabletv.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.ixroria.log.LogUtils
import com.welrovan.cabletv.home.MyApplication
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.activity.model.HomeModel
import com.welrovan.cabletv.home.activity.model.HomeResponse
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.home.control.LocalDataSource
import com.welrovan.cabletv.home.databinding.HomeTabLayoutBinding
import com.welrovan.cabletv.home.dialog.AppExitDialog
import com.welrovan.cabletv.home.interfaces.ActivityObserverManager
import com.welrovan.cabletv.home.model.CellsInfo
import com.welrovan.cabletv.home.model.SystemParams
import com.welrovan.cabletv.home.model.Tab
import com.welrovan.cabletv.home.model.event.BootJumpUrlEvent
import com.welrovan.cabletv.home.model.event.MarqueeEvent
import com.welrovan.cabletv.home.model.event.TabContentEvent
import com.welrovan.cabletv.home.model.event.TabEvent
import com.welrovan.cabletv.home.utils.ClickManager
import com.welrovan.cabletv.home.utils.SPUtils
import com.welrovan.cabletv.home.view.MTabHost
import com.welrovan.cabletv.home.view.ver2.HWorkSpace
import com.welrovan.cabletv.user.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher's main screen. The work space (home_activity_layout) draws the tab bar and the
 * pages from the sticky TabEvent / TabContentEvent that this activity posts from HomeModel's tab
 * data, or from the built-in layout when the server gives none; the requests the cells post on the
 * EventBus (300 headlines, 303 operation data, 305 live tab path, 310 weather, 314 focus watch) are
 * answered through HomeModel; BACK on the tab bar asks with AppExitDialog before leaving.
 */
class HomeActivity : FragmentActivity() {

    companion object {
        private const val TAG = "HomeActivity"
        private const val OPERATION_PAGE_INDEX = "1"
        private const val OPERATION_PAGE_SIZE = "10"

        @JvmStatic
        fun startHome(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val model by viewModels<HomeModel>()
    private val activityObserver = ActivityObserverManager.getInstance()
    private lateinit var tabBinding: HomeTabLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The screen size must be known before the views measure themselves.
        MyApplication.getApplication().initDensity(windowManager)
        setContentView(R.layout.home_activity_layout)

        bindTopBar()
        findViewById<HWorkSpace>(R.id.home_workspace).setHomeBackListener { showExitDialog() }
        EventBus.getDefault().register(this)
        postMarquee()

        model.homeTabs.observe(this) { response ->
            when (response) {
                is HomeResponse.HomeTabList -> postTabs(response.tabs)
                is HomeResponse.HomeTabInfoLists -> postTabContent(response.cells)
                HomeResponse.Error -> loadBuildInLayout()
                HomeResponse.Loading -> LogUtils.i(TAG, "home tabs loading")
            }
        }
        model.homeOpenVipState.observe(this) { states ->
            states?.firstOrNull()?.let {
                tabBinding.homeTabOpenVip.setBackgroundDrawable(it.img_default, it.img_focus)
            }
        }
        model.requestHomeTabsData()
        model.requestOpenVipState()
        model.requestDirectorInfo(this)
        model.refreshTokenAndUserInfo()
    }

    /**
     * The top bar (my, search, open VIP, settings) goes into the work space's top container.
     */
    private fun bindTopBar() {
        val container = findViewById<ViewGroup>(R.id.home_tab_container)
        tabBinding = HomeTabLayoutBinding.inflate(LayoutInflater.from(this), container, true)
        tabBinding.owner = this
        tabBinding.homeTabMy.bindLifecycleOwner(this)
        tabBinding.homeTabSearch.bindLifecycleOwner(this)
        tabBinding.homeTabOpenVip.bindLifecycleOwner(this)
        tabBinding.homeTabSetting.bindLifecycleOwner(this)
    }

    private fun postMarquee() {
        Constant.getMarqueeDatas()?.marqueeList?.firstOrNull()?.let {
            val event = MarqueeEvent()
            event.marqueeBean = it
            EventBus.getDefault().postSticky(event)
        }
    }

    private fun postTabs(tabs: List<Tab>) {
        val event = TabEvent()
        event.tabs = tabs
        EventBus.getDefault().postSticky(event)
        // The work space builds the tab bar on its next turn of the main loop; focus follows.
        val tabHost = findViewById<MTabHost>(R.id.tabHost)
        tabHost.post { tabHost.initFocus() }
    }

    private fun postTabContent(cells: List<CellsInfo>) {
        val event = TabContentEvent()
        event.cellsInfos = cells
        EventBus.getDefault().postSticky(event)
    }

    /**
     * Without server data the built-in layout of the assets is shown.
     */
    private fun loadBuildInLayout() {
        try {
            val dataSource = LocalDataSource.getInstance()
            val tabsInfo = dataSource.roleInfoImp
            val tabs = dataSource.getCacheAllTabImp(SPUtils.getBootRole(), tabsInfo) ?: return
            val cells = dataSource.getCacheAllCellsInfoImp("102", tabsInfo.isBuildIn, tabs) ?: return
            postTabs(tabs)
            postTabContent(cells.map { dataSource.parseCellsInfoProptyForUI(it) })
        } catch (e: Throwable) {
            LogUtils.e(TAG, "build-in layout : " + e.message)
        }
    }

    private fun showExitDialog() {
        AppExitDialog { finish() }.show(supportFragmentManager, "AppExitDialog")
    }

    private fun userId(): String = UserManager.getInstance().currentUser.id ?: UserManager.VISITOR_ID

    /**
     * The requests of the cells and of the work space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequest(msg: Message) {
        LogUtils.i(TAG, "request " + msg.what)
        when (msg.what) {
            Constant.MsgEvent.HEAD_LINE_POST_WHAT ->
                model.requestHeadLines(userId(), false, msg.obj as String)
            Constant.MsgEvent.HOME_OPERATION_DATA_REQUEST_WHAT ->
                model.requestOperationData(OPERATION_PAGE_INDEX, OPERATION_PAGE_SIZE, userId())
            Constant.MsgEvent.HOME_LIVE_TAB_REQUEST_WHAT ->
                model.requestLiveTabPath(msg.obj as String, msg.arg1)
            Constant.MsgEvent.HOME_WEATHER_REQUEST_WHAT ->
                model.requestWeatherInfo(SystemParams.getInstance().getmWeatherCode() ?: "")
            Constant.MsgEvent.HOME_MEDIA_INFO_REQUEST_WHAT ->
                model.requestFocusWatch(msg.obj as String)
        }
    }

    /**
     * HOME while the home screen is in front with a boot jump URL and network: the URL is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBootJump(event: BootJumpUrlEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        ClickManager.getInstance().handleCustomType(SystemParams.getInstance().bootJumpUrl)
    }

    override fun onResume() {
        super.onResume()
        activityObserver.onResume()
        activityObserver.onShowWorkspace()
    }

    override fun onPause() {
        super.onPause()
        activityObserver.onPause()
    }

    override fun onStop() {
        super.onStop()
        activityObserver.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A stale marquee must not reach the next home screen's marquee.
        EventBus.getDefault().removeStickyEvent(MarqueeEvent::class.java)
        activityObserver.onDestroy()
        activityObserver.onRelease()
        MyApplication.getApplication().releaseSubscribeProxy()
    }
}
