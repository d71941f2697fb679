/*
 * Runs a TV topic screen with a category list on the left, a content grid on the right and a small
 * embedded video frame. onCreate reads type_id and category_id from the intent and asks the view
 * model for the categories. Each state change then drives the next step: a category list picks the
 * default entry and requests its content, and a content selection requests a play URL that
 * PlayerHelper starts. All requests are posted on stateLayout as 300 ms debounced runnables, and
 * onDestroy removes them. The selection guards rely on shared fields: mLeftTypePosition,
 * mTempContentRvLine and mContentPosition.
 */
package com.welrovan.cabletv.list_business.topic1

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.kk.taurus.playerbase.event.BundlePool
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.databinding.ActivityTopic1Binding
import com.welrovan.cabletv.list_business.headline.viewholder.Topic1ContentViewHolder
import com.welrovan.cabletv.list_business.headline.viewholder.Topic1TypeViewHolder
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.VideoType
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.play.Protocol
import com.welrovan.cabletv.mode.http.business.error.ErrorCode
import com.welrovan.cabletv.player.OnHandleListener
import com.welrovan.cabletv.player.PlayerHelper
import com.welrovan.cabletv.player.base.PlayDataSource
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.ui.showAndHideByFocus
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.BaseGridView
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseSeizeAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

/**
 * Router entry point; the type_id and category_id params arrive as intent string extras and are
 * read in initData.
 */
@RRUri(uri = "cable://com.cable.tv.topic1", params = [RRParam(name = "type_id"), RRParam(name = "category_id")])
class Topic1Activity : AdapterBaseActivity(), OnHandleListener {

    /**
     * Assigned first in onCreate; every other method reads views through it, so none may run
     * before the inflate.
     */
    private lateinit var mViewBinding: ActivityTopic1Binding

    private val viewModel by viewModels<Topic1ViewModel>()
    /**
     * Left category adapter; the view holder factory lambda reads this lateinit later, when
     * holders are created, so it is set by then.
     */
    lateinit var mMediaAsserTypeAdapter: MediaAssetsTypeAdapter
    /**
     * Right content adapter; the debounced runnables, paging and onUp/onDown all index into its
     * list.
     */
    lateinit var mMediaAssetsContentAdapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>

    /**
     * When set, its children are removed whenever the content list is replaced or the content
     * selection moves.
     */
    private var mVideoRvItemLayoutContainer: ViewGroup? = null//需要添加VideoView的控件
    private lateinit var topicPlayHelper: PlayerHelper
    /**
     * Video type of the first item in the latest content list; sent with every page and paging
     * request.
     */
    @VideoType
    private var videType = 0

    /**
     * Empty when the extra is absent; an empty value stops onCreate before listeners and loading
     * are set up.
     */
    private var mDefaultTypeId: String = ""
    private var mDefaultCategoryId: String = ""
    /**
     * Last category index acted on; switchPage runs only when a selection differs from it, so
     * reselecting the same row does not reload.
     */
    private var mLeftTypePosition: Int = 0
    /**
     * Reset to 0 whenever a new category page is requested.
     */
    private var mVideoPosition: Int = -1
    /**
     * Last position moved to by onUp/onDown; starts at -1, so the first move is never rejected as
     * a repeat.
     */
    private var mContentPosition: Int = -1
    /**
     * Item count at which the last next-page request fired; the same count never fires twice, 0
     * marks a fresh category and -1 after an error lets a retry fire.
     */
    private var mTempContentRvLine: Int = -1

    /**
     * URL of the last stream handed to the player by play.
     */
    private var playUrl = ""

//=====================================Activity生命周期=============================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while video plays; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mViewBinding = ActivityTopic1Binding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        // initView must run before initPlayer and setListener because it creates the lateinit
        // adapters they use.
        initView()
        initData()
        initPlayer()
        // With no type id nothing can be requested, so the error state is shown and no observers
        // or listeners are registered.
        if (TextUtils.isEmpty(mDefaultTypeId)) {
            mViewBinding.stateLayout.showError(RxCompatException("数据异常"))
            return
        }
        setListener()
        loadData()
    }

    private fun initPlayer() {
        // PlayerHelper is a shared instance; it is bound here to this screen's video view and
        // frame and starts in the small topic layout.
        topicPlayHelper = PlayerHelper.instance
        topicPlayHelper.setVideoView(mViewBinding.activityDetailFullVideoMediaAssert)
        topicPlayHelper.addVideFrameView(mViewBinding.itemTopic1VideoFrameV)
        topicPlayHelper.switchTopic1Small(true)
        // Player callbacks come back to the OnHandleListener overrides below, such as onUp, onDown
        // and onToggleScreen.
        topicPlayHelper.setListener(this)
    }

    private fun initView() {
        mViewBinding.activityTopicContentRv.apply {
            // Pairs focus both ways: right from the content grid goes to the video frame, and left
            // from the frame returns to the grid.
            setFocusRightView(mViewBinding.itemTopic1VideoFrameV)
            mViewBinding.itemTopic1VideoFrameV.nextFocusLeftId= R.id.activity_topic_content_rv
            // A right key in the grid also makes the frame visible before focusing it; returning
            // false lets the grid keep its own handling.
            setOnRecyclerViewPalaomenListener { keycode, _ ->
                if (KeyCodeHelper.isRight(keycode)) {
                    ViewUtil.requestFocus(mViewBinding.itemTopic1VideoFrameV)
                    mViewBinding.itemTopic1VideoFrameV.visibility = View.VISIBLE
                }
                false
            }
        }
        initTypeAdapter()
        initContentAdapter()
        initVideoAdapter()
    }

    private fun loadData() {
        // The response arrives through the mCargList state observed in setListener.
        viewModel.dispatch(Topic1ViewAction.RequestMediaAssetsTypeAction(mDefaultTypeId))
    }

    private fun setListener() {
        initLeftRvListener()
        initContentListener()
        initVideoRvListener()
        viewModel.viewEvents.observe(this) {
            when (it) {
                is Topic1ViewEvent.PageErrorEvent -> {
                    // -1 never equals an item count, so after a failed page load the next near-end
                    // selection can request the page again.
                    mTempContentRvLine = -1
                }
                is Topic1ViewEvent.ContentBgEvent -> {
                    GlideUtils.loadImageViewDefaultRound(it.bg, mViewBinding.activityTopicBg)
                }
                else -> {}
            }
        }

        mViewBinding.stateLayout.onError { data ->
            (this as ErrorView).run {
                if (data is RxCompatException) {
                    // ErrorView's state is set from whether the error code equals one specific
                    // code; errors that are not RxCompatException leave it unchanged.
                    setState(TextUtils.equals(data.code, "10061874"))
                }
            }
        }

        //设置主体类型列表数据
        viewModel.viewStates.apply {
            observeState(this@Topic1Activity, Topic1ViewState::mCargList) {
                mMediaAsserTypeAdapter.setList(it)
                mMediaAsserTypeAdapter.notifyDataSetChanged()
                // Picking the default category also triggers the debounced content request through
                // switchPage.
                locateTheLocationSelectedByDefault()
            }
            //页面状态
            observeState(this@Topic1Activity, Topic1ViewState::activityPageStatus) {
                // Maps each page status one-to-one onto the state layout's loading, content, empty
                // and error views.
                when (it) {
                    is PageStatus.Loading -> {
                        mViewBinding.stateLayout.showLoading()
                    }
                    is PageStatus.Success -> {
                        mViewBinding.stateLayout.showContent()
                    }
                    is PageStatus.Empty -> {
                        mViewBinding.stateLayout.showEmpty()
                    }
                    is PageStatus.Error -> {
                        mViewBinding.stateLayout.showError(it.throwable)
                    }
                }
            }
            //设置内容列表数据
            observeState(this@Topic1Activity, Topic1ViewState::mMediaAssetsInfoList) {
                // Drops a list loaded for a category that is no longer selected; if the user moved
                // from index 2 to 3 before index 2's reply came, that reply is ignored.
                if (mViewBinding.activityListLeftTopicsList.selectedPosition.coerceAtLeast(0) != value?.mMediaAssetsSelectTypePosition) {
                    return@observeState
                }
                // A new category's list always starts at the top.
                mViewBinding.activityTopicContentRv.scrollToPosition(0)
                val mediaAssetsList = it.toMutableList()
                mMediaAssetsContentAdapter.setList(mediaAssetsList)
                mMediaAssetsContentAdapter.notifyDataSetChanged()
                // An empty list leaves videType at its previous value.
                CollectionUtil.getSafe<MediaAssetsInfoVm>(mediaAssetsList, 0, null)?.let { item ->
                    videType = item.model.arg_list.video_type
                }
                mVideoRvItemLayoutContainer?.removeAllViews()
            }
            //设置内容列表分页数据
            observeState(this@Topic1Activity, Topic1ViewState::mMediaAssetsInfoPageList) {
                val itemCount = mMediaAssetsContentAdapter.itemCount
                // Page results are appended only to an existing list; if the adapter holds
                // nothing, they are dropped.
                if (itemCount == 0) {
                    return@observeState
                }
                val mediaAssetsList = it.toMutableList()
                mMediaAssetsContentAdapter.addList(mediaAssetsList)
                // Insertion starts at the old count: with 20 items and 10 new, positions 20 to 29
                // are announced.
                mMediaAssetsContentAdapter.notifyItemRangeInserted(itemCount, it.size)
                mMediaAssetsContentAdapter.notifyDataSetRangeChanged()
            }

            //监听视频切换
            observeState(this@Topic1Activity, Topic1ViewState::videoStatus) {
                // Status is applied only when the currently selected content item's asset id
                // matches the one in the state, so replies for items scrolled past are ignored.
                val currentPosition = mViewBinding.activityTopicContentRv.selectedPosition.coerceAtLeast(0)
                CollectionUtil.getSafe(mMediaAssetsContentAdapter.list, currentPosition, null)?.let { itemVm ->
                    if (TextUtils.equals(itemVm.model.arg_list.asset_import_id, value?.mAssetImportId ?: "")) {
                        when (it) {
                            is PageStatus.Success -> {}
                            is PageStatus.Loading -> {}

                            is PageStatus.Error -> {

                                val bundle = BundlePool.obtain()
                                val throwable = it.throwable as RxCompatException
                                // The string error code is parsed to an int, and a non-numeric
                                // code throws NumberFormatException; the not-exist code is swapped
                                // for its tip variant.
                                bundle.putInt(
                                    "key_error_CODE", Integer.parseInt(throwable.code).let { code ->
                                        if (code == ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST)
                                            ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST_TIP
                                        else code
                                    }
                                )
                                bundle.putString("key_error_MSG", throwable.message)
                                bundle.clear()
                            }

                            is PageStatus.Empty -> {}
                        }
                    }
                }
            }
            //视频播放地址切换
            observeState(this@Topic1Activity, Topic1ViewState::mPlayProtocols) {
                // Same asset id check as for videoStatus, so a late play URL for an item the user
                // left does not start playing.
                val currPos = mViewBinding.activityTopicContentRv.selectedPosition.coerceAtLeast(0)
                CollectionUtil.getSafe(mMediaAssetsContentAdapter.list, currPos, null)?.let { item ->
                    if (TextUtils.equals(item.model.arg_list.asset_import_id, value?.mAssetImportId ?: "")) {
                        // 播放
                        play(item, it, currPos)
                    }
                }
            }
        }
    }

    private fun initVideoRvListener() {
        mViewBinding.itemTopic1VideoFrameV.apply {
            setOnClickListener {
                // Clicking the small frame switches the player to full screen; onToggleScreen
                // brings it back.
                topicPlayHelper.switchBig()
            }
            setOnFocusChangeListener { v, hasFocus ->
                mViewBinding.itemTopic1VideoFrameV.showAndHideByFocus(hasFocus)
            }
        }
    }

    private fun initContentListener() {
        //监听滚动逻辑
        mViewBinding.activityTopicContentRv.apply {
            // Each selection change in the content grid schedules both the next-page check and the
            // play URL request.
            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                /**
                 * @param parent RecyclerView父容器
                 * @param child 当前滚动到的item
                 * @param currentPages 当前第几行
                 */
                override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder, currentPages: Int, subposition: Int) {
                    val totalCount = mMediaAssetsContentAdapter.itemCount
                    // currentPages is used as the selected position: with 30 items and position 28
                    // the distance is 2, so the next page is requested.
                    val distanceLineNumber = totalCount - currentPages
                    Log.i("TAGXXX", "当前行数=" + currentPages + ":距离行数=" + distanceLineNumber + ":总行数=" + totalCount + ":当前数量=" + mMediaAssetsContentAdapter.itemCount)
                    // The count guard stops repeat requests while the user moves around the last
                    // rows; once the page arrives the count grows and a new request can fire.
                    if (totalCount != mTempContentRvLine && distanceLineNumber <= 2) {
                        mTempContentRvLine = totalCount
                        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                        mViewBinding.stateLayout.postDelayed(mDelayedSwitchItemRunnable, 300)
                    }
                    // Every selection move clears the video container and pushes the play URL
                    // request back by 300 ms, so fast scrolling only requests the item the user
                    // stops on.
                    mVideoRvItemLayoutContainer?.removeAllViews()
                    mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchVideoItemRunnable)
                    mViewBinding.stateLayout.postDelayed(mDelayedSwitchVideoItemRunnable, 300)
                }
            })
            //拦截按键
            setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
                /**
                 * 按键拦截处理
                 * @return 是否事件拦截
                 */
                override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                    if (KeyCodeHelper.isActionDown(event)) {
                        // The right key is consumed here; moving focus to the frame is handled by
                        // the palaemon listener set in initView.
                        if (KeyCodeHelper.isRight(event.keyCode)) return true
                        if (KeyCodeHelper.isBack(event.keyCode)) {
                            // Back deep in the list (position 7 or more) scrolls to the top first;
                            // nearer the top it returns focus to the category list, and back is
                            // consumed either way.
                            if (mViewBinding.activityTopicContentRv.selectedPosition >= 7) {
                                mViewBinding.activityTopicContentRv.smoothScrollToPosition(0)
                            } else {
                                ViewUtil.requestFocus(mViewBinding.activityListLeftTopicsList)
                            }
                            return true
                        }
                    }
                    return false
                }
            })
        }
    }

    private fun initLeftRvListener() {
        mViewBinding.activityListLeftTopicsList.let {
            it.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder, position: Int, subposition: Int) {
                    // Highlight follows every selection, but content reloads only when the index
                    // actually changes.
                    mMediaAsserTypeAdapter.selectPosition = position
                    if (mLeftTypePosition != position) {
                        mLeftTypePosition = position
                        switchPage()
                    }
                }
            })
            it.setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
                override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                    if (KeyCodeHelper.isActionDown(event)) {
                        // Right hands focus to the content grid and consumes the key.
                        if (KeyCodeHelper.isRight(event.keyCode)) {
                            ViewUtil.requestFocus(mViewBinding.activityTopicContentRv)
                            return true
                        }
                        if (KeyCodeHelper.isBack(event.keyCode)) {
                            // Back scrolls a deep content grid back to the top; otherwise back is
                            // not consumed and reaches the activity.
                            if (mViewBinding.activityTopicContentRv.selectedPosition >= 7) {
                                mViewBinding.activityTopicContentRv.smoothScrollToPosition(0)
                                return true
                            }
                        }
                    }
                    return false
                }
            })
        }
    }

    private fun initData() {
        // A missing extra becomes an empty string, never null.
        intent?.let { intent ->
            mDefaultTypeId = intent.getStringExtra("type_id").orEmpty()
            mDefaultCategoryId = intent.getStringExtra("category_id").orEmpty()
        }
    }

    private fun initContentAdapter() {
        mMediaAssetsContentAdapter = CommonMultiSeizeAdapter<MediaAssetsInfoVm>().apply {
            // Both adapters use a single view type 0, so every row uses the one registered holder.
            setGetItemType { 0 }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) {
                // Each holder gets the adapter and its RecyclerView so it can read lists and
                // selection itself.
                Topic1ContentViewHolder(it, mMediaAssetsContentAdapter, mViewBinding.activityTopicContentRv)
            })
        }
        // The seize adapter is wrapped in a BaseRecyclerAdapter, which is what the RecyclerView
        // actually holds.
        mViewBinding.activityTopicContentRv.adapter = BaseRecyclerAdapter().apply {
            setSeizeAdapters(mMediaAssetsContentAdapter)
        }
    }

    private fun initTypeAdapter() {
        mMediaAsserTypeAdapter = MediaAssetsTypeAdapter().apply {
            setGetItemType { 0 }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) {
                Topic1TypeViewHolder(it, mMediaAsserTypeAdapter, mViewBinding.activityListLeftTopicsList)
            })
        }
        mViewBinding.activityListLeftTopicsList.adapter = BaseRecyclerAdapter().apply {
            setSeizeAdapters(mMediaAsserTypeAdapter)
        }
    }

    private fun initVideoAdapter() {
    }

    private fun locateTheLocationSelectedByDefault() {
        // With no category id the first row is chosen; otherwise the last row whose id matches
        // wins, and with no match mLeftTypePosition keeps its current value.
        if (mDefaultCategoryId.isEmpty()) {
            mLeftTypePosition = 0
        } else {
            mMediaAsserTypeAdapter.list.let { list ->
                list.forEachIndexed { index, vm ->
                    if (TextUtils.equals(vm.model.id, mDefaultCategoryId)) mLeftTypePosition = index
                }
            }
        }
        mMediaAsserTypeAdapter.selectPosition = mLeftTypePosition
        mViewBinding.activityListLeftTopicsList.scrollToPosition(mLeftTypePosition)
        // Called even when the index is unchanged, so each new category list always loads its
        // content.
        switchPage()
    }

    private val mDelayedSwitchVideoItemRunnable = Runnable {
        // Reads the selection when the runnable runs, not when it was posted, so the item the user
        // rests on after 300 ms is the one requested.
        val currentPosition = mViewBinding.activityTopicContentRv.selectedPosition.coerceAtLeast(0)
        CollectionUtil.getSafe(mMediaAssetsContentAdapter.list, currentPosition, null)?.let {
            viewModel.dispatch(Topic1ViewAction.RequestPlayUrlAction(it.model.arg_list.asset_import_id, currentPosition))
        }
    }

    private val mDelayedSwitchItemRunnable = Runnable {
        // Requests the next page for the selected category; with no categories loaded it does
        // nothing.
        val category = getCurrentSelect()?.model ?: return@Runnable
        val currentPosition = mViewBinding.activityListLeftTopicsList.selectedPosition.coerceAtLeast(0)
        viewModel.dispatch(Topic1ViewAction.RequestMediaAssetsTypePageContentAction(category, videType, currentPosition))
    }

    private val mDelayedSwitchPageRunnable = Runnable {
        // A new category restarts the paging guard at 0 before its first page is requested.
        mTempContentRvLine = 0
        mVideoPosition = 0
        val category = getCurrentSelect()?.model ?: return@Runnable
        val currentPosition = mViewBinding.activityListLeftTopicsList.selectedPosition.coerceAtLeast(0)
        viewModel.dispatch(Topic1ViewAction.RequestMediaAssetsTypeContentAction(category, videType, currentPosition))
    }

    /**
     * Returns false and changes nothing when the target equals the last recorded position;
     * otherwise moves the selection and refreshes both rows.
     */
    private fun selectVideoItemAndPlayVideo(recyclerView: DBVerticalRecyclerView, adapter: BaseSeizeAdapter, currentPosition: Int, contrastPosition: Int): Boolean {
        if (contrastPosition == currentPosition) return false
        val lastSelectedPosition = recyclerView.selectedPosition//上一次选中位置
        Log.i(TAG, "selectVideoItemAndPlayVideo: currentPages=" + currentPosition + ":contrastPosition=" + contrastPosition + ":selectedPosition=" + lastSelectedPosition)
        recyclerView.selectedPosition = currentPosition
        // The "refresh_mask" payload lets the old and new rows redraw only their mask instead of
        // rebinding completely.
        adapter.notifyItemChanged(currentPosition, "refresh_mask")
        adapter.notifyItemChanged(lastSelectedPosition, "refresh_mask")
        return true
    }

//==========================================抽象Π=============================================================

    override fun addHistory(videoInfoBean: VideoInfoBean, curr: Int, updateNet: Boolean) {
    }

    override fun clearHistory(videoInfoBean: VideoInfoBean) {
    }

    override fun onHandlerAgainPlay(value: Int) {
    }

    /**
     * 播放下一个视频
     */
    override fun onPlayNext(playPageIndex: Int) {
    }

    override fun onPlaySelect(serializable: VodEntityVm?, position: Int) {
    }

    override fun onStartVip(source: Int) {
    }

    private fun play(itemVm: MediaAssetsInfoVm, mPlayProtocols: List<Protocol>, position: Int) {
        // Tells the shared player helper which list position is playing, so its up/down callbacks
        // report that index.
        VideoPlayerHelper.playPageIndex = position
        topicPlayHelper.apply {
            if (isFullScreen()) {
                // Plays only the first protocol's transcode URL; an empty list or a null transcode
                // throws.
                PlayDataSource(mPlayProtocols[0].mTempTranscode!!.url).apply {
                    this@Topic1Activity.playUrl = mPlayProtocols[0].mTempTranscode!!.url.toString()
                    this.title = itemVm.model.name
                    frontCover = itemVm.model.img_v
                    startPlayTopic(this)
                }
            } else {
                PlayDataSource(mPlayProtocols[0].mTempTranscode!!.url).apply {
                    this@Topic1Activity.playUrl = mPlayProtocols[0].mTempTranscode!!.url.toString()
                    this.title = itemVm.model.name
                    frontCover = itemVm.model.img_v
                    startPlayTopic(this)
                }
            }
        }
    }

    override fun onToggleScreen(topicType: Int): Boolean {

        // Returns the player to the small frame, shows and focuses that frame, and resumes
        // playback if it had stopped; true marks the toggle as handled.
        topicPlayHelper.switchTopic1Small(true)
        //显示小屏 ，且有焦点
        ViewUtil.showView(mViewBinding.itemTopic1VideoFrameV)
        ViewUtil.requestFocus(mViewBinding.itemTopic1VideoFrameV)
        //复现页面恢复播放
        if (!topicPlayHelper.isPlaying()) {
            topicPlayHelper.onResume()
        }
        return true
    }

    override fun onDown(position: Int) {
        var mTemPosition = position
        // Moving down from the last item wraps to the first: with 10 items, position 9 goes to 0,
        // and any other position advances by 1.
        if (mMediaAssetsContentAdapter.itemCount - 1 <= mTemPosition) {
            mTemPosition = 0
        } else {
            mTemPosition += 1
        }
        if (selectVideoItemAndPlayVideo(mViewBinding.activityTopicContentRv, mMediaAssetsContentAdapter, mTemPosition, mContentPosition)) {
            mContentPosition = mTemPosition
        }
    }

    override fun onUp(position: Int) {
        val mTemPosition = position - 1
        // At the first item a toast says there are no more videos; otherwise the selection moves
        // up one.
        if (position <= 0) {
            ToastUtils.showShort(ResUtil.getString(R.string.noMoreVideos))
        } else {
            if (selectVideoItemAndPlayVideo(mViewBinding.activityTopicContentRv, mMediaAssetsContentAdapter, mTemPosition, mContentPosition)) {
                mContentPosition = mTemPosition
            }
        }
    }

    override fun onBack() {

    }
//============================================生命周期=========================================================

    override fun onPause() {
        super.onPause()
        // The player follows the activity lifecycle so playback pauses and resumes with the
        // screen.
        topicPlayHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        topicPlayHelper.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the three pending runnables stops them from running against a destroyed
        // activity.
        topicPlayHelper.onDestroy2()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchVideoItemRunnable)
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchPageRunnable)
    }

//====================================抽象分发=========================================================

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events go to the player helper first, and the activity handles them only if the
        // helper did not consume them.
        if (VideoPlayerHelper.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (VideoPlayerHelper.onKeyUp(keyCode, event)) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        if (VideoPlayerHelper.onKeyLongPress(keyCode, event)) {
            return true
        }
        return super.onKeyLongPress(keyCode, event)
    }

    /**
     * A selection of -1 is treated as 0; if the category list is empty, getSafe returns the null
     * default.
     */
    private fun getCurrentSelect(): VM<Category>? = CollectionUtil.getSafe(mMediaAsserTypeAdapter.list, mViewBinding.activityListLeftTopicsList.selectedPosition.coerceAtLeast(0), null)

    private fun switchPage() {
        // Debounces category changes: scrolling quickly through several rows requests content only
        // for the row reached last.
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchPageRunnable)
        mViewBinding.stateLayout.postDelayed(mDelayedSwitchPageRunnable, 300L)
    }

    companion object {
        private const val TAG = "Topic1Activity"
    }
}
