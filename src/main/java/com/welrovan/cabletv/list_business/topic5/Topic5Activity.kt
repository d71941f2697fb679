/*
 * Hosts a three-level TV browsing screen with a small embedded player. Categories sit in the title
 * row, their child categories in the content row, and programs in the program list. A selection
 * change in each row posts a 300 ms debounced runnable on stateLayout, and that runnable
 * dispatches a Topic5ViewAction to Topic5ViewModel. Observers on the view model's state fill the
 * next row or start playback. The position fields and the three runnables are shared by the row
 * listeners, the observers and the player callbacks. D-pad key intercepts move focus between the
 * rows, the video frame and up to three recommend images.
 */
package com.welrovan.cabletv.list_business.topic5

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.kk.taurus.playerbase.event.BundlePool
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.databinding.ActivityTopic5Binding
import com.welrovan.cabletv.list_business.headline.viewholder.Topic5ChildColumnViewHolder
import com.welrovan.cabletv.list_business.headline.viewholder.Topic5ColumnViewHolder
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.topic5.adapter.Topic5Adapter
import com.welrovan.cabletv.list_business.topic5.viewholder.Topic5DetailViewHolder
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.VideoType
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.mediaassets.ChildCategory
import com.welrovan.cabletv.mode.http.bean.mediaassets.RecommendAd
import com.welrovan.cabletv.mode.http.bean.play.Protocol
import com.welrovan.cabletv.mode.http.business.error.ErrorCode
import com.welrovan.cabletv.mode.router.RouterHelper
import com.welrovan.cabletv.player.OnHandleListener
import com.welrovan.cabletv.player.PlayerHelper
import com.welrovan.cabletv.player.base.PlayDataSource
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean
import com.welrovan.cabletv.ui.business.UiModeView
import com.welrovan.cabletv.user.ui.DoElse
import com.welrovan.cabletv.user.ui.NotDoElse
import com.welrovan.cabletv.user.ui.showAndHideByFocus
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.welrovan.cabletv.statalayout.ErrorView
import com.tv.leanback.BaseGridView
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseSeizeAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

/**
 * The route declares type_id and category_id, while initData also reads an optional third_id extra
 * from the same intent.
 */
@RRUri(uri = "cable://com.cable.tv.topic5", params = [RRParam(name = "type_id"), RRParam(name = "category_id")])
class Topic5Activity : AdapterBaseActivity(),OnHandleListener {

    /**
     * Assigned first in onCreate; the lazy adapters build view holders that read it, so they must
     * not be touched earlier.
     */
    lateinit var mViewBinding: ActivityTopic5Binding

    /**
     * Taken from the first program of the latest full program list and sent with the next program
     * request; it stays 0 until a list arrives.
     */
    @VideoType
    private var videType: Int = 0

    private val viewModel by viewModels<Topic5ViewModel>()

    private var TAG = Topic5Activity::class.java.simpleName

    private var BACK_TO_SMALL_SCREEN = 1

    /**
     * Empty when the extra is missing; an empty type id makes onCreate show the error state and
     * stop.
     */
    private var mDefaultTypeId = ""

    private var mDefaultCategoryId = ""

    /**
     * Checked on every title switch, not just the first, to choose which child column is
     * preselected.
     */
    private var mDefaultThirdId = ""

    /**
     * Index of the selected title; the title listener calls switchPage only when a new index
     * differs from this one.
     */
    private var mTitlePosition = 0

    /**
     * -1 means no child column is chosen yet. Resetting it makes the next selection count as a
     * change even at the same index.
     */
    private var mChildColumnPosition = -1

    private var mProgramPosition = -1

    /**
     * Index of the playing program, used by onUp and onDown to step to a neighbour. Reset to 0
     * whenever the child row is rebuilt.
     */
    private var mVideoPosition = -1

    /**
     * Child column to preselect after a title switch; it is left unchanged when third_id matches
     * no child.
     */
    private var mContentPosition = -1

    private var mTempContentRvLine = -1

    private var playUrl = ""

    /**
     * Holds VM<Category> items with one view type, 0; each holder gets the title list so it can
     * react to that list's state.
     */
    private val mTitleAdapter by lazy {
        MediaAssetsTypeAdapter().apply {
            setGetItemType { 0 }
            addSupportViewHolder(0,
                BaseViewHolderOwner(baseContext) {
                    Topic5ColumnViewHolder(it, this, mViewBinding.activityTopic5TitleRv)
                }
            )
        }
    }

    /**
     * Holds ChildCategory items; its selectPosition marks the highlighted child column.
     */
    private val mContentAdapter by lazy {
        Topic5Adapter<ChildCategory>().apply {
            setGetItemType { 0 }
            addSupportViewHolder(0,
                BaseViewHolderOwner(baseContext) {
                    Topic5ChildColumnViewHolder(it, this, mViewBinding.activityTopic5ChildContentRv)
                }
            )
        }
    }

    /**
     * Holds the programs; selectPosition marks the playing item, which is redrawn with the
     * "refresh_mask" payload.
     */
    private val mProgramAdapter by lazy {
        Topic5Adapter<MediaAssetsInfoVm>().apply {
            setGetItemType { 0 }
            addSupportViewHolder(0,
                BaseViewHolderOwner(baseContext) {
                    Topic5DetailViewHolder(it, this, mViewBinding.activityTopic5ProgramRv)
                }
            )
        }
    }

    /**
     * Set only in initPlayer, which onCreate skips when the type id is empty.
     */
    private lateinit var topicPlayHelper: PlayerHelper

    /**
     * Runs 300 ms after the last title switch. It rebuilds the child row from the selected
     * category, treating a null child list as empty, and requests that category's recommend ads.
     * The program list is not requested here; that happens through the child row's selection
     * listener.
     */
    private val mDelayedSwitchChildColumnRunnable = Runnable {
        mTempContentRvLine = 0
        mVideoPosition = 0
        getCurrentSelect()?.let {
            val childCategoryList = it.model.child_category_list
            val childColumns = mutableListOf<ChildCategory>()
            childColumns.addAll(childCategoryList ?: mutableListOf())
            mContentAdapter.setList(childColumns)
            mContentAdapter.notifyDataSetChanged()

            if (mDefaultThirdId.isEmpty()) {
                mContentPosition = 0
            } else {
                // No break, so the last matching child wins, e.g. ids [a, b, a] with third_id a
                // gives 2.
                mContentAdapter.list.forEachIndexed { index, m ->
                    if (TextUtils.equals(m.id, mDefaultThirdId)) {
                        mContentPosition = index
                    }
                }
            }

            // selectPosition only drives the highlight; scrollToPosition moves the list itself.
            mContentAdapter.selectPosition = mContentPosition
            mViewBinding.activityTopic5ChildContentRv.scrollToPosition(mContentPosition)
            viewModel.dispatch(
                Topic5ViewAction.RequestRecommendAd(
                    it.model.id
                )
            )
        }
    }

    /**
     * Runs 300 ms after the last program selection. A selectedPosition of -1 is clamped to 0, and
     * getSafe returns null past the list end, so an empty list does nothing. Otherwise it requests
     * the play URL by asset import id, then moves the highlight from the old index to the new one,
     * redrawing only those two rows.
     */
    private val mDelayedSwitchVideoRunnable = Runnable {
        val itemPosition = mViewBinding.activityTopic5ProgramRv.selectedPosition.coerceAtLeast(0)
        val item = CollectionUtil.getSafe(mProgramAdapter.list, itemPosition, null)
        item?.let {
            viewModel.dispatch(
                Topic5ViewAction.RequestPlayUrlAction(
                    it.model.arg_list.asset_import_id,
                    itemPosition
                )
            )
            val lastPosition = mProgramAdapter.selectPosition
            mProgramAdapter.selectPosition = itemPosition
            mVideoPosition = itemPosition
            mProgramAdapter.notifyItemChanged(lastPosition, "refresh_mask")
            mProgramAdapter.notifyItemChanged(itemPosition, "refresh_mask")
        }
    }

    /**
     * Runs 300 ms after the last child column change and requests its programs with the videType
     * of the previous list.
     */
    private val mDelayedSwitchProgramRunnable = Runnable {
        getCurrentSelectChildColumn()?.let {
            viewModel.dispatch(
                Topic5ViewAction.RequestMediaAssetsTypeContentAction(
                    it,
                    videType
                )
            )
        }
    }


    /**
     * Order matters: the binding exists before initView, and initData runs before the type id
     * check. On an empty id no listeners, request or player are set up, so topicPlayHelper stays
     * uninitialized. The keep-screen-on flag is cleared again in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mViewBinding = ActivityTopic5Binding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)

        initView()

        initData()

        if (TextUtils.isEmpty(mDefaultTypeId)) {
            mViewBinding.stateLayout.showError(RxCompatException("数据异常"))
            return
        }

        setListener()

        // The request is answered asynchronously through the observers that setListener registered
        // just before.
        loadData()
        initPlayer()
    }


    private fun initData() {
        // Missing extras become "" so the later isEmpty and TextUtils.equals checks work.
        mDefaultTypeId = intent?.getStringExtra("type_id") ?: ""
        mDefaultCategoryId = intent?.getStringExtra("category_id") ?: ""
        mDefaultThirdId = intent?.getStringExtra("third_id") ?: ""
        Log.d("22454212124212","initData: mDefaultTypeId = ${mDefaultTypeId}, mDefaultCategoryId = ${mDefaultCategoryId}, mDefaultThirdId = ${mDefaultThirdId}")
    }

    private fun initView() {
        mViewBinding.activityTopic5TitleRv.setAdapter(
            BaseRecyclerAdapter().setSeizeAdapters(mTitleAdapter)
        )
        mViewBinding.activityTopic5ChildContentRv.setAdapter(
            BaseRecyclerAdapter().setSeizeAdapters(mContentAdapter)
        )
        mViewBinding.activityTopic5ProgramRv.setAdapter(
            BaseRecyclerAdapter().setSeizeAdapters(mProgramAdapter)
        )
    }

    /**
     * PlayerHelper.instance is a shared instance. It is pointed at this screen's video view and
     * frame, starts in the small layout and reports back through this activity's OnHandleListener
     * methods. topicType is static state on VideoPlayerHelper.
     */
    private fun initPlayer(){
        topicPlayHelper = PlayerHelper.instance
        topicPlayHelper.setVideoView(mViewBinding.activityTopic5VideoView)
        topicPlayHelper.addVideFrameView(mViewBinding.activityTopic5VideoFrame)
        topicPlayHelper.switchTopic5Small(true)
        topicPlayHelper.setListener(this)
        VideoPlayerHelper.topicType = 5
    }

    private fun setListener() {
        initTitleListener()
        initContentListener()
        initProgramListener()
        initVideoListener()
        // Ad data fills up to three image slots; getSafe yields null for a missing index, so with
        // two ads the third image is hidden.
        viewModel.viewEvents.observe(this) {
            when (it) {
                is Topic5ViewEvent.RecommendAdData -> {
                    loadRecommendAd(
                        CollectionUtil.getSafe(it.data, 0, null),
                        mViewBinding.activityTopic5Recommend1Iv
                    )
                    loadRecommendAd(
                        CollectionUtil.getSafe(it.data, 1, null),
                        mViewBinding.activityTopic5Recommend2Iv
                    )
                    loadRecommendAd(
                        CollectionUtil.getSafe(it.data, 2, null),
                        mViewBinding.activityTopic5Recommend3Iv
                    )
                }
                else -> {}
            }
        }
        // The lambda's receiver is cast to ErrorView; setState gets true only when the code equals
        // the given string.
        mViewBinding.stateLayout.onError { t ->
            val errorView = this as ErrorView
            if (t is RxCompatException) {
                errorView.setState(TextUtils.equals(t.code, "10061874"))
            }
        }
        // A new category list replaces the titles and then applies the default selection, which
        // posts the child-column switch.
        viewModel.viewStates.observeState(this, Topic5ViewState::mCargList) {
            mTitleAdapter.setList(it)
            mTitleAdapter.notifyDataSetChanged()
            locateTheLocationSelectedByDefault()
        }
        viewModel.viewStates.observeState(this, Topic5ViewState::activityPageStatus) {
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
                else -> {

                }
            }
        }
        viewModel.viewStates.observeState(this, Topic5ViewState::mMediaAssetsInfoList) {

            // An empty list is ignored, so the previous programs stay on screen.
            if (it.isEmpty()) return@observeState

            // The list is dropped when the selected child column has a non-empty id that differs
            // from the id the state says the list was loaded for. This keeps a late answer for a
            // column the user has already left from replacing the current one.
            getCurrentSelectChildColumn()?.let { selectId ->
                if (!TextUtils.equals(selectId.id, this.viewModel.viewStates.value?.mMediaAssetsSelectTypeId)) {
                    if (!TextUtils.isEmpty(selectId.id)) {
                        return@observeState
                    }
                }
            }

            mViewBinding.activityTopic5ProgramRv.scrollToPosition(0)
            val programs = mutableListOf<MediaAssetsInfoVm>()
            programs.addAll(it)
            mProgramAdapter.setList(programs)
            mProgramAdapter.notifyDataSetChanged()

            CollectionUtil.getSafe<MediaAssetsInfoVm>(programs, 0, null)?.let {
                videType = it.model.arg_list.video_type
            }
        }
        // A page is appended only after a first list exists. Example: with 20 items and a page of
        // 10, the insert is reported at 20 to 29.
        viewModel.viewStates.observeState(this, Topic5ViewState::mMediaAssetsInfoPageList) {
            val itemCount = mProgramAdapter.itemCount
            if (itemCount == 0) return@observeState

            val programs = mutableListOf<MediaAssetsInfoVm>()
            programs.addAll(it)
            mProgramAdapter.addList(programs)
            mProgramAdapter.notifyItemRangeInserted(itemCount, it.size)
            mProgramAdapter.notifyDataSetRangeChanged()
        }
        // Acts only when the selected program's asset id equals the state's mAssetImportId. On an
        // error the throwable is cast to RxCompatException and its code parsed as an int;
        // Integer.parseInt throws on a non-numeric code. The not-exist code is swapped for its tip
        // code before being put into the pooled bundle.
        viewModel.viewStates.observeState(this, Topic5ViewState::videoStatus) {
            val itemPosition = mViewBinding.activityTopic5ProgramRv.selectedPosition.coerceAtLeast(0)
            val item = CollectionUtil.getSafe(mProgramAdapter.list, itemPosition, null)
            item?.let { mediaAssetsInfoVm ->
                if (TextUtils.equals(
                        mediaAssetsInfoVm.model.arg_list.asset_import_id,
                        this.viewModel.viewStates.value?.mAssetImportId ?: ""
                    )
                ) {
                    if (it is PageStatus.Error) {
                        val bundle = BundlePool.obtain()
                        val code = (it.throwable as RxCompatException).code
                        var parseInt = Integer.parseInt(code)
                        parseInt = if (parseInt == ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST) {
                            ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST_TIP
                        } else {
                            parseInt
                        }
                        bundle.putInt("key_error_CODE", parseInt)
                        bundle.putString("key_error_MSG", (it.throwable as RxCompatException).message)
                        bundle.clear()
                    }
                }
            }
        }
        // Play only if the selected program is still the one the protocols were fetched for;
        // otherwise the answer is ignored.
        viewModel.viewStates.observeState(this, Topic5ViewState::mPlayProtocols) { mPlayProtocols ->
            val itemPosition = mViewBinding.activityTopic5ProgramRv.selectedPosition.coerceAtLeast(0)
            val item = CollectionUtil.getSafe(mProgramAdapter.list, itemPosition, null)
            item?.let { mMediaAssetsInfoVm ->
                if (TextUtils.equals(
                        mMediaAssetsInfoVm.model.arg_list.asset_import_id,
                        this.viewModel.viewStates.value?.mAssetImportId ?: ""
                    )
                ) {
                    play(mMediaAssetsInfoVm, mPlayProtocols, itemPosition)
                }
            }
        }
    }

    /**
     * A null ad hides the image. A present ad shows it, loads img_url and routes its intent on
     * click. Hiding goes through result.elseLet, which gets DoElse in the no-ad branch and
     * NotDoElse when an ad is shown.
     */
    private fun loadRecommendAd(
        data: RecommendAd?,
        imageView: UiModeView
    ) {
        val hasAd = data != null
        val result = if (hasAd) {
            ViewUtil.showView(imageView)
            val ad = data!!
            imageView.loadImage(ad.img_url)
            imageView.setOnClickListener { view ->
                RouterHelper.startActivityByAdapterIntent(view.context, ad.intent)
            }
            NotDoElse(hasAd)
        } else {
            DoElse(hasAd)
        }
        result.elseLet {
            ViewUtil.hideView(imageView)
        }
    }

    private fun initProgramListener() {
        mViewBinding.activityTopic5ProgramRv.apply {
            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    currentPages: Int,
                    subposition: Int
                ) {
                    // Only a real index change reposts the runnable. Removing the pending one
                    // first means fast scrolling through items 3, 4 and 5 within 300 ms requests
                    // only item 5.
                    if (mProgramPosition != currentPages) {
                        mProgramPosition = currentPages
                        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchVideoRunnable)
                        mViewBinding.stateLayout.postDelayed(mDelayedSwitchVideoRunnable, 300)
                    }
                }
            })
            // Up on the first item moves focus to the child row. Back from item 7 or later jumps
            // to item 0; otherwise it moves focus to the child row. Back is always consumed here.
            setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
                override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                    event?.let {
                        if (KeyCodeHelper.isActionDown(it)) {
                            if (KeyCodeHelper.isUp(it.keyCode)) {
                                if (this@apply.selectedPosition.coerceAtLeast(0) <= 0) {
                                    ViewUtil.requestFocus(mViewBinding.activityTopic5ChildContentRv)
                                    return true
                                }
                            }
                            if (KeyCodeHelper.isBack(it.keyCode)) {
                                if (this@apply.selectedPosition >= 7){
                                    this@apply.selectedPosition = 0
                                }else{
                                    ViewUtil.requestFocus(mViewBinding.activityTopic5ChildContentRv)
                                }
                                return true
                            }
                        }
                    }
                    return false
                }

            })
        }
    }

    private fun initContentListener() {
        mViewBinding.activityTopic5ChildContentRv.apply {
            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    currentPages: Int,
                    subposition: Int
                ) {
                    // The program index is reset to -1 so the first program selection in the new
                    // column counts as a change.
                    mContentAdapter.selectPosition = currentPages
                    mProgramPosition = -1
                    mProgramAdapter.selectPosition = 0
                    if (mChildColumnPosition != currentPages) {
                        mChildColumnPosition = currentPages
                        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchProgramRunnable)
                        mViewBinding.stateLayout.postDelayed(mDelayedSwitchProgramRunnable, 300)
                    }
                }
            })
            // Down moves focus to the programs. Back from column 7 or later scrolls smoothly to
            // the start; otherwise it moves focus to the titles. Both keys are consumed.
            setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
                override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                    event?.let {
                        if (KeyCodeHelper.isActionDown(it)) {
                            if (KeyCodeHelper.isDown(it.keyCode)) {
                                ViewUtil.requestFocus(mViewBinding.activityTopic5ProgramRv)
                                return true
                            }
                            if (KeyCodeHelper.isBack(it.keyCode)) {
                                if (this@apply.selectedPosition >= 7){
                                    this@apply.smoothScrollToPosition(0)
                                }else{
                                    ViewUtil.requestFocus(mViewBinding.activityTopic5TitleRv)
                                }
                                return true
                            }
                        }
                    }
                    return false
                }

            })
        }
    }

    private fun initTitleListener() {
        mViewBinding.activityTopic5TitleRv.apply {
            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    // Every lower row is reset to its start before the debounced switch so the
                    // rows below begin at index 0.
                    mTitleAdapter.selectPosition = position
                    mProgramPosition = -1
                    mChildColumnPosition = -1
                    mContentAdapter.selectPosition = 0
                    mProgramAdapter.selectPosition = 0
                    mViewBinding.activityTopic5ChildContentRv.selectedPosition = 0
                    mViewBinding.activityTopic5ProgramRv.selectedPosition = 0
                    if (mTitlePosition != position) {
                        mTitlePosition = position
                        switchPage()
                    }
                }
            })
            // Down moves focus to the child row. Back is consumed only from title 7 or later,
            // which scrolls to the start; before that it returns false and reaches the activity.
            setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener{
                override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                    event?.let {
                        if (KeyCodeHelper.isActionDown(it)) {
                            if (KeyCodeHelper.isDown(it.keyCode)) {
                                ViewUtil.requestFocus(mViewBinding.activityTopic5ChildContentRv)
                                return true
                            }

                            if (KeyCodeHelper.isBack(it.keyCode)) {
                                if (mViewBinding.activityTopic5TitleRv.selectedPosition >= 7){
                                    mViewBinding.activityTopic5TitleRv.smoothScrollToPosition(0)
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            })
        }
    }

    private fun loadData() {
        viewModel.dispatch(
            Topic5ViewAction.RequestMediaAssetsTypeAction(
                mDefaultTypeId
            )
        )
    }

    /**
     * The last title matching category_id wins, and no match keeps the previous mTitlePosition.
     * switchPage is called directly because the title listener skips an unchanged index, such as
     * the initial 0.
     */
    private fun locateTheLocationSelectedByDefault() {
        if (mDefaultCategoryId.isEmpty()) {
            mTitlePosition = 0
        } else {
            mTitleAdapter.list.forEachIndexed { index, vm ->
                if (TextUtils.equals(vm.model.id, mDefaultCategoryId)) {
                    mTitlePosition = index
                }
            }
        }

        mTitleAdapter.selectPosition = mTitlePosition
        mViewBinding.activityTopic5TitleRv.scrollToPosition(mTitlePosition)
        switchPage()
    }

    /**
     * The pending runnable is removed before reposting, so only the last of quick successive
     * switches runs after 300 ms.
     */
    private fun switchPage() {
            mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchChildColumnRunnable)
            mViewBinding.stateLayout.postDelayed(mDelayedSwitchChildColumnRunnable, 300)
    }

    /**
     * Reads the list view's selection, not the adapter's highlight; -1 is clamped to 0, and null
     * is returned for an empty list.
     */
    private fun getCurrentSelect(): VM<Category>? {
        val itemPosition = mViewBinding.activityTopic5TitleRv.selectedPosition.coerceAtLeast(0)
        return CollectionUtil.getSafe(mTitleAdapter.list, itemPosition, null)
    }

    /**
     * Uses the first protocol's mTempTranscode url; an empty list or a null mTempTranscode throws.
     * The index is stored in VideoPlayerHelper.playPageIndex.
     */
    private fun play(
        itemVm: MediaAssetsInfoVm,
        mPlayProtocols: List<Protocol>,
        itemPosition: Int
    ) {
        VideoPlayerHelper.playPageIndex = itemPosition
        if (topicPlayHelper.isFullScreen()){
            topicPlayHelper.startPlayTopic(
                PlayDataSource(mPlayProtocols.get(0).mTempTranscode!!.url).apply {
                    playUrl = mPlayProtocols.get(0).mTempTranscode!!.url.toString()
                    setTitle(itemVm.model.name)
                    setFrontCover(itemVm.model.img_v)
                }
            )
        }else{
            topicPlayHelper.startPlayTopic(
                PlayDataSource(mPlayProtocols.get(0).mTempTranscode!!.url).apply {
                    playUrl = mPlayProtocols.get(0).mTempTranscode!!.url.toString()
                    setTitle(itemVm.model.name)
                    setFrontCover(itemVm.model.img_v)
                }
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVideoListener() {
        // A click enlarges the player, and the frame is shown or hidden along with its focus.
        mViewBinding.activityTopic5VideoFrame.setOnClickListener {
            topicPlayHelper.switchBig()
        }
        mViewBinding.activityTopic5VideoFrame.setOnFocusChangeListener { v, hasFocus ->
            mViewBinding.activityTopic5VideoFrame.showAndHideByFocus(hasFocus)
        }
        mViewBinding.activityTopic5ProgramRv.setFocusRightView(mViewBinding.activityTopic5VideoFrame)
        // Left from any recommend image shows the frame and gives it focus.
        mViewBinding.activityTopic5Recommend1Iv.setOnKeyListener { v, keyCode, event ->
            if (KeyCodeHelper.isLeft(keyCode)) {
                ViewUtil.requestFocus(mViewBinding.activityTopic5VideoFrame)
                mViewBinding.activityTopic5VideoFrame.visibility = View.VISIBLE
                true
            } else {
                false
            }
        }
        mViewBinding.activityTopic5Recommend2Iv.setOnKeyListener { v, keyCode, event ->
            if (KeyCodeHelper.isLeft(keyCode)) {
                mViewBinding.activityTopic5VideoFrame.visibility = View.VISIBLE
                ViewUtil.requestFocus(mViewBinding.activityTopic5VideoFrame)
                true
            } else {
                false
            }
        }
        mViewBinding.activityTopic5Recommend3Iv.setOnKeyListener { v, keyCode, event ->
            if (KeyCodeHelper.isLeft(keyCode)) {
                mViewBinding.activityTopic5VideoFrame.visibility = View.VISIBLE
                ViewUtil.requestFocus(mViewBinding.activityTopic5VideoFrame)
                true
            } else {
                false
            }
        }
        // Right in the program list focuses the frame but returns false, so the list still handles
        // the key too.
        mViewBinding.activityTopic5ProgramRv.setOnRecyclerViewPalaomenListener { keyCode, event ->
            if (KeyCodeHelper.isRight(keyCode)) {
                mViewBinding.activityTopic5VideoFrame.visibility = View.VISIBLE
                ViewUtil.requestFocus(mViewBinding.activityTopic5VideoFrame)
            }
            false
        }
    }

    /**
     * Returns false without changes when the target equals contrastPosition, the playing index.
     * Otherwise it moves the list selection and the highlight, redrawing the old and new rows. It
     * does not start playback itself. The highlight is always set on mProgramAdapter, whatever
     * adapter is passed.
     */
    private fun selectVideoItemAndPlayVideo(
        recyclerView: DBVerticalRecyclerView,
        adapter: BaseSeizeAdapter,
        currentPosition: Int,
        contrastPosition: Int
    ): Boolean {
        if (contrastPosition == currentPosition) {
            return false
        }
        val selectPosition = recyclerView.selectedPosition
        recyclerView.setSelectedPosition(currentPosition)
        mProgramAdapter.selectPosition = currentPosition
        adapter.notifyItemChanged(currentPosition, "refresh_mask")
        adapter.notifyItemChanged(selectPosition, "refresh_mask")
        return true
    }


    /**
     * Same lookup as getCurrentSelect, but for the child row.
     */
    private fun getCurrentSelectChildColumn(): ChildCategory? {
        val itemPosition =
            mViewBinding.activityTopic5ChildContentRv.selectedPosition.coerceAtLeast(0)
        return CollectionUtil.getSafe(mContentAdapter.list, itemPosition, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The player is only set up when a type id was passed in
        if (::topicPlayHelper.isInitialized) {
            topicPlayHelper.onDestroy2()
        }
    }

    /**
     * The player's key handling goes first; a key it consumes never reaches the activity's default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (VideoPlayerHelper.onKeyDown(keyCode, event)) true else super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (VideoPlayerHelper.onKeyUp(keyCode, event)) true else super.onKeyUp(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return if (VideoPlayerHelper.onKeyLongPress(keyCode, event)) true else super.onKeyLongPress(keyCode, event)
    }

    override fun onStartVip(source: Int) {

    }

    
    override fun onHandlerAgainPlay(value: Int) {
       
    }

    
    override fun addHistory(videoInfoBean: VideoInfoBean?, curr: Int, updateNet: Boolean) {
       
    }

    
    override fun clearHistory(videoInfoBean: VideoInfoBean?) {
       
    }

    override fun onBack() {
       
    }


    override fun onPlayNext(playPageIndex: Int) {
        
    }

    override fun onPlaySelect(serializable: VodEntityVm?, position: Int) {

    }

    /**
     * Returns from full screen to the small layout, shows and focuses the frame, and resumes
     * playback if paused; returning true marks the toggle handled.
     */
    override fun onToggleScreen(type: Int): Boolean {
        topicPlayHelper.switchTopic5Small(true)
        ViewUtil.showView(mViewBinding.activityTopic5VideoFrame)

        ViewUtil.requestFocus(mViewBinding.activityTopic5VideoFrame)

        if (!topicPlayHelper.isPlaying()){
            topicPlayHelper.onResume()
        }

        return true
    }

    /**
     * Steps to the next program and wraps at the end. Example: with 10 items, position 3 gives 4
     * and position 9 gives 0.
     */
    override fun onDown(position: Int) {
        var p = position + 1
        if ((mProgramAdapter.itemCount - 1) <= position) {
            p = 0
        }
        if (selectVideoItemAndPlayVideo(mViewBinding.activityTopic5ProgramRv, mProgramAdapter, p, mVideoPosition)) {
            mVideoPosition = p
        }
    }

    /**
     * At the first program a toast is shown and nothing moves; there is no wrap upward.
     */
    override fun onUp(position: Int) {
        var p = position - 1;
        if (position <= 0) {
            ToastUtils.showShort(ResUtil.getString(R.string.noMoreVideos))
        } else {
            if (selectVideoItemAndPlayVideo(mViewBinding.activityTopic5ProgramRv, mProgramAdapter, p, mVideoPosition)) {
                mVideoPosition = p
            }
        }
    }


}
