/*
 * Hosts the "My" page as a remote-control-driven list whose rows are a header, collection/history
 * rows and bottom buttons, all fed by MyViewModel. onCreate inflates the binding, attaches the
 * adapter, wires observers and event-bus subscriptions, then dispatches the first data request.
 * The view model pushes page status and the row list through viewStates and one-off commands
 * through viewEvents, and the activity applies them to the state layout and adapter. Collection,
 * history and user-switch bus events feed back into the view model as new actions. The
 * subscriptions are released in onDestroy.
 */
package com.welrovan.cabletv.user.ui.my

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.view.get
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.mode.error.NoLoginException
import com.welrovan.cabletv.mode.event.CollectEvent
import com.welrovan.cabletv.mode.event.HistoryEvent
import com.welrovan.cabletv.mode.event.RxBusHelper
import com.welrovan.cabletv.mode.event.SwitchUserEvent
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.rxbus.RestrictedSubscriber
import com.welrovan.cabletv.rxbus.RxBus2
import com.welrovan.cabletv.rxbus.RxBusSubscription
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.R
import com.welrovan.cabletv.user.ui.UserApplicationConfig
import com.welrovan.cabletv.user.ui.databinding.ActivityMyBinding
import com.welrovan.cabletv.user.ui.my.viewholder.BottomViewHolder
import com.welrovan.cabletv.user.ui.my.viewholder.HeadViewHolder
import com.welrovan.cabletv.user.ui.my.viewholder.MyDataRvViewHolder
import com.welrovan.cabletv.utils.HandlerUtil
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ToastUtils
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner
import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm

/**
 * 我的 页面
 */
@RRUri(uri = "cable://com.cable.tv.my", params = [RRParam(name = "page_source")])
class MyActivity : AdapterBaseActivity() {
    //页面实例
    lateinit var mViewBinding: ActivityMyBinding

    //收藏 事件订阅
    var registerCollectListener: RxBusSubscription<CollectEvent>? = null

    //历史记录 事件订阅
    var registerHistoryListener: RxBusSubscription<HistoryEvent>? = null

    //监听 切换登录 事件订阅
    private var registerSwitchUserListener: RxBusSubscription<SwitchUserEvent>? = null

    /**
     * Position reached in the six-key Menu sequence, used as the index into
     * DEBUG_KEY_SHOW_EXIT_BUTTON_ACTION and kept below its size by the reset in
     * openSettingEntrance.
     */
    private var settingKeyClickNum = 0

    /**
     * The six key codes a user must press in order to reveal the logout button. Every entry is
     * Menu, so any other key simply fails the match without advancing the count.
     */
    private val DEBUG_KEY_SHOW_EXIT_BUTTON_ACTION =
        arrayOf(
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU,
        )

    /**
     * Activity-scoped view model, so it survives configuration changes while this activity lives.
     */
    private val viewModel: MyViewModel by viewModels()

    /** 加载数据*/
    private fun loadData() {
        // Asks for the full page data. The result arrives asynchronously through the viewStates
        // observers set up in setListener.
        viewModel.dispatch(MyViewAction.RequestData)
    }

    /**
     * 适配器
     */
    private val mAdapter: CommonMultiSeizeAdapter<MyTypeVm> by lazy {
        // Multi-type adapter whose item type comes from each row's model field: 0 maps to
        // collection/history rows, 5 to the header and 1 to the bottom buttons.
        CommonMultiSeizeAdapter<MyTypeVm>().apply {
            setGetItemType {
                it.model
            }
            //注册ViewHolder - MyDataRvViewHolder 收藏&历史
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) {
                MyDataRvViewHolder(
                    it, this
                )
            })

            //注册ViewHolder - HeadViewHolder 头部
            addSupportViewHolder(5, BaseViewHolderOwner(baseContext) {
                object : HeadViewHolder(it, this) {
                    /**
                     * One login-state button serves both actions. When the user is logged in it
                     * requests logout through the view model, and otherwise it opens the login
                     * flow.
                     */
                    override fun onClickLoginStateButton(buttonText: String) {
                        if (UserManager.getInstance().isLogin()) {
                            viewModel.dispatch(MyViewAction.RequestLogout)
                        } else {
                            UserApplicationConfig.INSTANCE.startLogin(this@MyActivity)
                        }
                    }
                }
            })
            //注册ViewHolder - BottomViewHolder 底部 按钮
            addSupportViewHolder(1, BaseViewHolderOwner(baseContext) {
                BottomViewHolder(
                    it, this
                )
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initData and setListener, because both reach into its
        // views.
        mViewBinding = ActivityMyBinding.inflate(LayoutInflater.from(this))

        initData()
        setContentView(mViewBinding.root)
        setListener()
        // Runs after setListener so the state and event observers are already attached when the
        // request starts.
        loadData()
    }

    override fun onDestroy() {
        // Each bus subscription is removed only if it was created. The switch-user one exists only
        // after a RegisterListener event.
        super.onDestroy()
        registerSwitchUserListener?.let {
            RxBus2.get().unregister(SwitchUserEvent::class.java, it)
        }

        registerCollectListener?.let {
            RxBus2.get().unregister(CollectEvent::class.java, it)
        }
        registerHistoryListener?.let {
            RxBus2.get().unregister(HistoryEvent::class.java, it)
        }
    }

    /**
     * 设置 监听事件
     */
    private fun setListener() {
        viewModel.viewEvents.observe(this) { viewEvent ->
            when (viewEvent) {
                is MyViewEvent.LogoutSuccessEvent -> {
                    // Resets the user to a visitor before closing the page, so screens shown
                    // afterwards see the logged-out state.
                    UserManager.switchVisitor()
                    //然后退出
                    this.finish()
                }
                is MyViewEvent.RegisterListener -> {
                    //监听 切换登录 事件订阅
                    if (registerSwitchUserListener == null) {
                        registerSwitchUserListener = RxBusHelper.registerSwitchUserListener()
                            .also {
                                // Delivered on the main scheduler, so each user switch reloads the
                                // page data from the UI thread.
                                it.processor.observeOn(ProviderSchedulers.main())
                                    .subscribe(object : RestrictedSubscriber<SwitchUserEvent>() {
                                        override fun onNextCompat(event: SwitchUserEvent) {
                                            loadData()
                                        }
                                    })
                            }
                    }

                }
                is MyViewEvent.CancelDialogEvent -> {
                    cancelLoadingDialog()
                }
                is MyViewEvent.FinishActivityEvent -> {
                    cancelLoadingDialog()
                    finish()
                }
                is MyViewEvent.ShowDialogEvent -> {
                    showLoadingDialog("")
                }
                is MyViewEvent.RequestUpdateCollectData -> {
                    // Replaces a single row in place and refreshes only that position, which
                    // avoids the full redraw used for the whole list.
                    mAdapter.list[viewEvent.index] = viewEvent.row
                    mAdapter.notifyItemChanged(viewEvent.index)
                }

                is MyViewEvent.RequestUpdateHistoryData -> {
                    mAdapter.list[viewEvent.index] = viewEvent.row
                    mAdapter.notifyItemChanged(viewEvent.index)
                }
            }
        }

        // 历史记录 事件订阅
        registerHistoryListener = RxBusHelper.registerHistoryOperateListener()
            .also {
                // The dispatch runs in doOnNext on the db scheduler. The subscriber body is empty,
                // and subscribing is what activates the chain.
                it.processor.observeOn(ProviderSchedulers.db())
                    .doOnNext {
                        viewModel.dispatch(MyViewAction.RequestUpdateHistory)
                    }
                    .subscribe(object : RestrictedSubscriber<HistoryEvent>() {
                        override fun onNextCompat(event: HistoryEvent) {

                        }
                    })
            }

        //监听收藏状态改变
        registerCollectListener = RxBusHelper.registerCollectOperateListener()
            .also {
                // Mirrors the history chain: each collect event asks the view model to refresh
                // collection data off the main thread.
                it.processor.observeOn(ProviderSchedulers.db())
                    .doOnNext {
                        viewModel.dispatch(MyViewAction.RequestUpdateCollect)
                    }
                    .subscribe(object : RestrictedSubscriber<CollectEvent>() {
                        override fun onNextCompat(event: CollectEvent) {

                        }
                    })
            }

        // Returning true consumes the key; returning false lets the list and activity handle it
        // normally.
        mViewBinding.activityMyRv.setOnKeyInterceptListener {
            //如果 用户点击了返回键 则 直接返回起始位置
            if (KeyCodeHelper.isActionDown(it)) {
                when {
                    KeyCodeHelper.isBack(it.keyCode) -> {
                        // Back from any row past index 1 jumps focus to the top row and is
                        // consumed. For example, with row 3 selected, Back moves to row 0 and the
                        // page stays open. With row 0 or 1 selected, Back falls through to default
                        // handling.
                        if (mViewBinding.activityMyRv.selectedPosition > 1) {
                            mViewBinding.activityMyRv.selectedPosition = 0
                            ViewUtil.requestFocus(mViewBinding.activityMyRv)
                            return@setOnKeyInterceptListener true
                        }
                    }
                    KeyCodeHelper.isUp(it.keyCode) -> {
                        // Up on the first row is swallowed, so focus cannot leave the list upward.
                        if (mViewBinding.activityMyRv.selectedPosition == 0) {
                            return@setOnKeyInterceptListener true
                        }
                    }
                }

            }
            return@setOnKeyInterceptListener false
        }
        mViewBinding.stateLayout.onError { throwable ->
            val view = this as ErrorView
            when (throwable) {
                is RxCompatException -> {
                    // Either of these two codes is shown as a network error. Any other
                    // RxCompatException shows a generic or message error. Other throwable types
                    // get no branch here.
                    if (TextUtils.equals(
                            throwable.code,
                            "10061874"
                        ) || TextUtils.equals(
                            throwable.code,
                            "10061875"
                        )
                    ) {
                        view.showNetError()
                    } else if (throwable is NoLoginException) {
                        view.showError(throwable.message)
                    } else {
                        view.showError()
                    }
                }
            }
        }


        // Maps the view model's page status onto the state layout's content, loading, error or
        // empty view.
        viewModel.viewStates.observeState(this, MyViewState::activityPageStatus, {
            when (it) {
                is PageStatus.Success -> {
                    mViewBinding.stateLayout.showContent()
                }
                is PageStatus.Loading -> {
                    mViewBinding.stateLayout.showLoading()
                }
                is PageStatus.Error -> {
                    mViewBinding.stateLayout.showError(it.throwable)
                }
                is PageStatus.Empty -> {
                    mViewBinding.stateLayout.showEmpty()
                }
            }
        })
        // A new data list replaces the adapter's list wholesale and redraws every row.
        viewModel.viewStates.observeState(this, MyViewState::data, {
            mAdapter.list = it
            mAdapter.notifyDataSetChanged()
        })


    }

    /**
     * 初始化 页面数据
     */
    private fun initData() {
        mViewBinding.activityMyRv.apply {
            // The seize adapter is wrapped in a BaseRecyclerAdapter, which is what the list view
            // actually holds.
            adapter = BaseRecyclerAdapter().apply {
                setSeizeAdapters(mAdapter)
            }
        }

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN) {
            // Only key-down events count toward the secret sequence, so each physical press is
            // counted once rather than twice.
            openSettingEntrance(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 开启秘密入口 连续按六次菜单键 显示退登按钮
     * @param event KeyEvent
     */
    private fun openSettingEntrance(event: KeyEvent) {
        // A matching key restarts the one-second reset timer and advances the count. For example,
        // six Menu presses, each within a second of the last, bring the count from 1 to 6. At 6
        // the count returns to 0 and the button is revealed. A pause longer than a second lets
        // settingKeyAction zero the count.
        if (event.keyCode == DEBUG_KEY_SHOW_EXIT_BUTTON_ACTION[settingKeyClickNum]) {
            HandlerUtil.removeRunnable(settingKeyAction)
            HandlerUtil.runOnUiThreadDelay(settingKeyAction, 1000L)
            settingKeyClickNum++
            if (settingKeyClickNum == DEBUG_KEY_SHOW_EXIT_BUTTON_ACTION.size) {
                settingKeyClickNum = 0
                // The login-state button is looked up in the list's first child view. If that
                // child is not laid out, or lacks the view, nothing happens.
                mViewBinding.activityMyRv.getChildAt(0)?.findViewById<TextView>(R.id.activity_my_login_state)
                    ?.run {
                        // The toast appears only on the press that actually changes the button's
                        // visibility.
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                            ToastUtils.showShort("显示退登按钮")
                        }
                    }
            }
        }

    }

    /**
     * Posted with a one-second delay and removed on each matching key, so it fires only after a
     * pause in the sequence.
     */
    private val settingKeyAction = Runnable {
        settingKeyClickNum = 0
    }
}
