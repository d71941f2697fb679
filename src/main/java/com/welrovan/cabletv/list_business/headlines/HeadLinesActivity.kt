/*
 * Builds a three-column TV screen: a category list on the left, a list of media items in the
 * middle, and a video list on the right that holds the same items and plays the selected one
 * inline or full screen. Data comes from dispatching HeadLinesViewAction objects to
 * HeadLinesViewModel and observing HeadLinesViewState fields for categories, the first page and
 * later pages of items, play protocols, and page statuses. Selection changes are debounced by
 * Runnables posted 300 ms ahead on stateLayout, each removed before it is posted again so only the
 * last change runs. The middle and video adapters are filled from the same data in the same order,
 * so a position names the same item in both. One shared VideoHeadLinesPlayer is bound in onStart,
 * gets key events first while in full mode, and is destroyed in onDestroy.
 */
package com.welrovan.cabletv.list_business.headlines

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.drake.statelayout.Status
import com.kk.taurus.playerbase.player.IPlayer
import com.welrovan.cable.mvi.observeState
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.dialog.CodeErrorDialog
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.databinding.ActivityHeadLinesBinding
import com.welrovan.cabletv.list_business.headlines.viewholder.HeadLinesContentViewHolder
import com.welrovan.cabletv.list_business.headlines.viewholder.HeadLinesTypeViewHolder
import com.welrovan.cabletv.list_business.headlines.viewholder.HeadLinesVideoViewHolder
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.VideoType
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.play.Protocol
import com.welrovan.cabletv.player.SimpleHandleListener
import com.welrovan.cabletv.player.VideoHeadLinesPlayer
import com.welrovan.cabletv.player.base.PlayDataSource
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.cabletv.utils.TimeUtils
import com.welrovan.cabletv.utils.ToastUtils
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.BaseGridView
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner
import kotlin.math.abs

/**
 * Routes this uri to the activity; the declared type_id and category_id params are read back as
 * intent extras in initData.
 */
@RRUri(
    uri = "cable://com.cable.tv.topic.model",
    params = [
        RRParam(name = "type_id"), RRParam(name = "category_id")
    ]
)
/**
 * Also serves as the player's owner: the video view holders receive this activity, and
 * switchFullScreen is internal so they can reach it.
 */
class HeadLinesActivity : AdapterBaseActivity() {

    companion object {
        private const val TAG = "HeadLinesActivity"
        /**
         * Starts the screen with no extras, so initData falls back to its default type id and an
         * empty category id, which selects the first category.
         */
        fun start(context: Context) {
            val startIntent = Intent(context, HeadLinesActivity::class.java)
            context.startActivity(startIntent)
        }
    }

    private lateinit var mViewBinding: ActivityHeadLinesBinding
    private val viewModel by viewModels<HeadLinesViewModel>()
    /**
     * Created in onCreate before any list exists; play and switchSmallScreen call it to style a
     * row's container before the player is attached to it.
     */
    private lateinit var mHeadLinesPlayHelper: HeadLinesPlayHelper

    // 默认分类id
    private var mDefaultCategoryId: String = ""

    // 默认类型id
    private var mDefaultTypeId: String = ""

    /**
     * Left category adapter; its list is replaced whole by the mCargList observer and read by
     * getCurrentSelect.
     */
    lateinit var mMediaAsserTypeAdapter: MediaAssetsTypeAdapter
    /**
     * Middle adapter; it receives the same items as mMediaAssetsVideoAdapter in both list
     * observers, which keeps row positions aligned between the two lists.
     */
    lateinit var mMediaAssetsContentAdapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>
    /**
     * Right video adapter; its rows are the containers the inline player is attached to.
     */
    lateinit var mMediaAssetsVideoAdapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>

    /**
     * Row container that play or switchSmallScreen last took from a video holder; its child views
     * are removed whenever the middle selection moves or a new first page arrives.
     */
    private var mVideoRvItemLayoutContainer: ViewGroup? = null
    /**
     * Last left-list position that caused a page switch; the left listener compares against it so
     * landing on the same row again does not reload the content.
     */
    private var mLeftTypePosition: Int = 0

    // 当前视频视频类型
    @VideoType
    private var videType: Int = 0

    /**
     * Runs 300 ms after the middle list settles: resets the mask state of the middle position's
     * row and of the video list's old row, moves the video list to the middle position, then
     * schedules playback.
     */
    private val mDelayedSwitchVideoItemRunnable = Runnable {
        val contentPosition: Int = mViewBinding.activityHeadLineContentRv.selectedPosition
        val selectedPosition: Int = mViewBinding.activityHeadLineVideoRv.selectedPosition
        // getSafe with a null default is chained with ?., so a position outside the list skips the
        // reset instead of failing.
        CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, contentPosition, null)
            ?.revertState()
        mMediaAssetsVideoAdapter.notifyItemChanged(
            contentPosition, "refresh_mask"
        )
        // The old video row is reset only when it differs from the target, so the same row is not
        // refreshed twice.
        if (contentPosition != selectedPosition) {
            CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, selectedPosition, null)
                ?.revertState()
            mMediaAssetsVideoAdapter.notifyItemChanged(
                selectedPosition, "refresh_mask"
            )
        }

        // Far jumps are made at once and near ones are animated; e.g. middle at 10 and video at 2
        // differ by 8, so the selection is set directly, while 4 and 2 differ by 2 and scroll
        // smoothly.
        if (abs(contentPosition - selectedPosition) > 3) {
            mViewBinding.activityHeadLineVideoRv.selectedPosition = contentPosition
        } else {
            mViewBinding.activityHeadLineVideoRv.setSelectedPositionSmooth(contentPosition)
        }

        Log.i(
            TAG,
            "mDelayedSwitchVideoItemRunnable:currentPages=" + contentPosition + ":selectedPosition=" + selectedPosition
        )
        // Restarting the play timer means only the row the user stops on asks for a play URL.
        mViewBinding.stateLayout.removeCallbacks(mDelayedPlayVideoRunnable)
        mViewBinding.stateLayout.postDelayed(mDelayedPlayVideoRunnable, 300)
    }

    /**
     * Item count for which a next-page request was already scheduled; -1 means none yet. It is
     * reset to 0 on a category switch and to -1 on a page error so the same count can try again.
     */
    private var mTempContentRvLine = -1
    /**
     * Requests the next page for the current category, passing videType taken from the first page
     * and the left position (at least 0).
     */
    private val mDelayedSwitchItemRunnable = Runnable {
        getCurrentSelect()?.let {
            viewModel.dispatch(
                HeadLinesViewAction.RequestMediaAssetsTypePageContentAction(
                    it.model,
                    videType,
                    mViewBinding.activityListLeftHeadLinesList.selectedPosition.coerceAtLeast(0)
                )
            )
        }
    }

    /**
     * Requests the first page of the selected category and resets the paging guard, so the next
     * near-end check starts fresh.
     */
    private val mDelayedSwitchPageRunnable = Runnable {
        mTempContentRvLine = 0
        mVideoPosition = 0
        getCurrentSelect()?.let {
            viewModel.dispatch(
                HeadLinesViewAction.RequestMediaAssetsTypeContentAction(
                    it.model,
                    videType,
                    mViewBinding.activityListLeftHeadLinesList.selectedPosition.coerceAtLeast(0)
                )
            )
        }
    }

    /**
     * Asks for the play URL of the selected video row, sending its asset_import_id and position;
     * the mPlayProtocols observer later plays only if that id still matches the selected row.
     */
    private val mDelayedPlayVideoRunnable = Runnable {
        val selectedPosition = mViewBinding.activityHeadLineVideoRv.selectedPosition.coerceAtLeast(0)
        Log.i(
            TAG,
            "mDelayedPlayVideoRunnable ContentSelect:=" + mViewBinding.activityHeadLineContentRv.selectedPosition + ",:videoSelect=" + selectedPosition
        )
        CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, selectedPosition, null)?.let {
            Log.i(
                TAG,
                "mDelayedPlayVideoRunnable asset_import_id:=" + it.model.arg_list.asset_import_id
            )
            viewModel.dispatch(
                HeadLinesViewAction.RequestPlayUrlAction(
                    it.model.arg_list.asset_import_id, selectedPosition
                )
            )
        }
    }

    /**
     * 获取当前选中的分类
     */
    private fun getCurrentSelect(): VM<Category>? {
        // selectedPosition can be -1 when nothing is selected, which is raised to 0 so the first
        // category is used; an empty list yields null and the callers then dispatch nothing.
        return CollectionUtil.getSafe(
            mMediaAsserTypeAdapter.list,
            mViewBinding.activityListLeftHeadLinesList.selectedPosition.coerceAtLeast(0),
            null
        )
    }


    /**
     * Order matters: the binding must exist before the helper and adapters use it, initView
     * creates the lateinit adapters that setListener reads, and loadData comes last so every
     * observer is registered when the first request goes out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityHeadLinesBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        mHeadLinesPlayHelper = HeadLinesPlayHelper(this)
        initView()
        initData()
        setListener()
        loadData()
    }

    private fun loadData() {
        // Asks for the category list of the type id; the result comes back through the mCargList
        // observer.
        viewModel.dispatch(HeadLinesViewAction.RequestMediaAssetsTypeAction(mDefaultTypeId))
    }

    private fun setListener() {
        initLeftRvListener()
        initContentListener()
        initVideoRvListener()
        initPlay()

        // Only PageErrorEvent is handled: clearing mTempContentRvLine lets reaching the end of the
        // list with the same item count request the failed page again.
        viewModel.viewEvents.observe(this, Observer {
            when (it) {
                is HeadLinesViewEvent.PageErrorEvent -> {
                    mTempContentRvLine = -1
                }

                else -> {}
            }
        })

        mViewBinding.stateLayout.onError { }

        // A new category list replaces the left adapter's data, then the default selection is
        // located, which schedules the first-page load.
        viewModel.viewStates.observeState(this, HeadLinesViewState::mCargList) {
            mMediaAsserTypeAdapter.setList(it)
            mMediaAsserTypeAdapter.notifyDataSetChanged()
            locateTheLocationSelectedByDefault()
        }



        // The left header image is loaded only for a non-empty url; otherwise the image already
        // shown stays.
        viewModel.viewStates.observeState(this, HeadLinesViewState::mImageIcon) {
            if (!TextUtils.isEmpty(it)) {
                GlideUtils.loadImageViewDefault(
                    it,
                    R.drawable.item_img_default_bg_normal2,
                    mViewBinding.activityListLeftHeadLinesName
                )
            }
        }

        // Applies the play URL request status to the selected video row, but only when that row's
        // asset_import_id equals mAssetImportId in the state, so a response for a row the user has
        // left is not applied.
        viewModel.viewStates.observeState(this, HeadLinesViewState::videoPageStatus) { status ->
            val currentSelected =
                mViewBinding.activityHeadLineVideoRv.selectedPosition.coerceAtLeast(0)

            CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, currentSelected, null)
                ?.let { itemVm ->

                    if (TextUtils.equals(
                            viewModel.viewStates.value?.mAssetImportId,
                            itemVm.model.arg_list.asset_import_id
                        )
                    ) {
                        // In full mode an error marks the row, refreshes it with the
                        // "REFRESH_ERROR" payload and hands the player a source with the row's
                        // cover and title; a loading status forwards a loading event to the
                        // player.
                        if (VideoHeadLinesPlayer.get().isFullMode) {
                            if (status is PageStatus.Error) {
                                itemVm.videPageStatus = status

                                mMediaAssetsVideoAdapter.notifyItemChanged(
                                    currentSelected, "REFRESH_ERROR"
                                )
                                VideoHeadLinesPlayer.get().play(PlayDataSource("").apply {
                                    frontCover = itemVm.model.img_v
                                    title = itemVm.model.name
                                })
                                VideoHeadLinesPlayer.get().setPlayPageIndex(
                                    viewModel.viewStates.value!!.mAssetImportPosition
                                )

                            } else if (status is PageStatus.Loading) {
                                VideoHeadLinesPlayer.get().dispatchLoadingEventByPlayUrl()
                            }
                        } else {
                            // Outside full mode only errors are handled, in the same way, and a
                            // missing state gives play page index 0.
                            if (status is PageStatus.Error) {
                                itemVm.videPageStatus = status

                                mMediaAssetsVideoAdapter.notifyItemChanged(
                                    currentSelected, "REFRESH_ERROR"
                                )
                                VideoHeadLinesPlayer.get().play(PlayDataSource("").apply {
                                    frontCover = itemVm.model.img_v
                                    title = itemVm.model.name
                                })
                                VideoHeadLinesPlayer.get().setPlayPageIndex(
                                    viewModel.viewStates.value?.mAssetImportPosition ?: 0
                                )

                            }
                        }
                    }
                }



            // This check runs whether or not the row matched: an error whose code equals "8" opens
            // a CodeErrorDialog with the timestampExpired text.
            if (status is PageStatus.Error) {
                if (TextUtils.equals(
                        (status.throwable as RxCompatException).code, "8"
                    )
                ) {
                    CodeErrorDialog(
                        ResUtil.getString(R.string.timestampExpired), true, this
                    ).show()
                }
            }
        }

        // Maps the page status onto stateLayout; any other status leaves the layout as it is.
        viewModel.viewStates.observeState(this, HeadLinesViewState::activityPageStatus) {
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

                else -> {}
            }
        }
        // Receives the first page of items for a category and replaces both lists with it.
        viewModel.viewStates.observeState(this, HeadLinesViewState::mMediaAssetsInfoList) {

            val currentSelect: Int =
                mViewBinding.activityListLeftHeadLinesList.selectedPosition.coerceAtLeast(0)
            // Drops a page for a category the user has already left; e.g. a request for position 2
            // that returns after the user moved to 3 is ignored. A missing state gives -1, which
            // never equals a position raised to at least 0.
            if (currentSelect != (viewModel.viewStates.value?.mMediaAssetsSelectTypePosition
                    ?: -1)
            ) {
                return@observeState
            }
            // Both lists go back to the top before the new items are put in.
            mViewBinding.activityHeadLineContentRv.scrollToPosition(0)
            mViewBinding.activityHeadLineVideoRv.scrollToPosition(0)
            val list = ArrayList(it)
            mMediaAssetsContentAdapter.setList(list)
            mMediaAssetsContentAdapter.notifyDataSetChanged()
            mMediaAssetsVideoAdapter.setList(list)
            mMediaAssetsVideoAdapter.notifyDataSetChanged()
            // The first item's video_type becomes videType for later page requests; an empty page
            // keeps the previous value.
            CollectionUtil.getSafe(list, 0, null)?.let {
                videType = it.model.arg_list.video_type
            }
            mVideoRvItemLayoutContainer?.removeAllViews()
        }

        viewModel.viewStates.observeState(this, HeadLinesViewState::mMediaAssetsInfoPageList) {

            // Receives a further page and appends it to both lists.
            val currentItemCount = mMediaAssetsContentAdapter.itemCount

            if (currentItemCount == 0) {
                //当前为0个也直接过滤，不再附加数据
                return@observeState
            }

            // Both adapters get the same page and the same inserted range; e.g. with 20 items a
            // page of 10 is reported as inserted at positions 20 to 29.
            val list = ArrayList(it)
            mMediaAssetsContentAdapter.addList(list)
            mMediaAssetsContentAdapter.notifyItemRangeInserted(currentItemCount, it.size)
            mMediaAssetsContentAdapter.notifyDataSetRangeChanged()

            mMediaAssetsVideoAdapter.addList(list)
            mMediaAssetsVideoAdapter.notifyItemRangeInserted(currentItemCount, it.size)
            mMediaAssetsVideoAdapter.notifyDataSetRangeChanged()

        }

        // Plays the received protocols only if the video list's selected row still has the
        // asset_import_id the state holds; a missing state falls back to an empty id.
        viewModel.viewStates.observeState(this, HeadLinesViewState::mPlayProtocols) { result ->
            val selectedPosition = mViewBinding.activityHeadLineVideoRv.selectedPosition.coerceAtLeast(0)
            CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, selectedPosition, null)
                ?.let {
                    if (TextUtils.equals(
                            it.model.arg_list.asset_import_id,
                            viewModel.viewStates.value?.mAssetImportId ?: ""
                        )
                    ) {
                        play(it, result, selectedPosition)
                    }
                }
        }
    }

    /**
     * Registers the player's callbacks: leaving full screen returns to the row view, and up and
     * down move the middle list, whose listener then moves the video list and restarts playback.
     */
    private fun initPlay() {
        VideoHeadLinesPlayer.get()
            .setOnHandleListener(object : SimpleHandleListener() {
                override fun onToggleScreen(mode: Int): Boolean {
                    switchSmallScreen()
                    return false
                }

                override fun onDown(position: Int) {
                    // Down wraps to the first item at the end of the list; e.g. with 10 items
                    // position 9 goes to 0 and position 4 goes to 5. With an empty list the test
                    // holds and the index is 0.
                    val index = if (mMediaAssetsVideoAdapter.itemCount - 1 <= position) {
                        0
                    } else {
                        position + 1
                    }

                    if (selectVideoItemAndPlayVideo(
                            mViewBinding.activityHeadLineContentRv, mMediaAssetsContentAdapter,
                            index, mContentPosition
                        )
                    ) {
                        // mContentPosition changes only when the selection actually moved.
                        mContentPosition = index
                    }
                }

                override fun onUp(position: Int) {
                    // Up does not wrap: at position 0 or below it shows the noMoreVideos toast and
                    // leaves the selection alone.
                    val index = position - 1
                    if (position <= 0) {
                        ToastUtils.showShort(ResUtil.getString(R.string.noMoreVideos))
                    } else {
                        if (selectVideoItemAndPlayVideo(
                                mViewBinding.activityHeadLineContentRv, mMediaAssetsContentAdapter,
                                index, mContentPosition
                            )
                        ) {
                            mContentPosition = index
                        }
                    }
                }

                override fun onBack() {
                }
            })
    }

    private fun initVideoRvListener() {
        mViewBinding.activityHeadLineVideoRv.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
            ) {
                val itemCount = mMediaAssetsVideoAdapter.itemCount
                // Prefetches the next page when the selection is within 2 rows of the end; e.g.
                // with 20 items position 18 schedules it and 17 does not. The count check stops a
                // second request for the same count.
                if (itemCount != mTempContentRvLine && (itemCount - position) <= 2) {
                    mTempContentRvLine = itemCount
                    mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                    mViewBinding.stateLayout.postDelayed(mDelayedSwitchItemRunnable, 300)
                }

                // Selecting a video row moves the middle list to the same position, and the middle
                // listener then resyncs the video list and schedules playback.
                if (selectVideoItemAndPlayVideo(
                        mViewBinding.activityHeadLineContentRv, mMediaAssetsContentAdapter,
                        position, mContentPosition
                    )
                ) {
                    mContentPosition = position
                }
            }
        })
        mViewBinding.activityHeadLineVideoRv.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                if (KeyCodeHelper.isActionDown(event)) {
                    if (KeyCodeHelper.isBack(event.keyCode)) {
                        // Back deep in the video list (row 3 or later) jumps to the top; nearer
                        // the top it moves focus to the middle list. Back is consumed in both
                        // cases.
                        if (mViewBinding.activityHeadLineVideoRv.selectedPosition >= 3) {
                            mViewBinding.activityHeadLineVideoRv.scrollToPosition(0)
                        } else {
                            ViewUtil.requestFocus(mViewBinding.activityHeadLineContentRv)
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    private var mVideoPosition = -1
    /**
     * Last middle position set by selectVideoItemAndPlayVideo; starting at -1 makes the first call
     * always move the selection.
     */
    private var mContentPosition = -1
    private fun initContentListener() {
        mViewBinding.activityHeadLineContentRv.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
            ) {
                // Shares mTempContentRvLine with the video list, so whichever list reaches the end
                // first schedules the page request once for that count.
                val itemCount = mMediaAssetsContentAdapter.itemCount

                //选中要回收视频播放
                val toBottomLine = itemCount - position
                Log.i(
                    "TAGXXX",
                    "当前行数=" + position + ":距离行数=" + toBottomLine
                            + ":总行数=" + itemCount + ":当前数量=" + mMediaAssetsContentAdapter.itemCount
                )

                if (itemCount != mTempContentRvLine && toBottomLine <= 2) {
                    mTempContentRvLine = itemCount
                    mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                    mViewBinding.stateLayout.postDelayed(mDelayedSwitchItemRunnable, 300)
                }

                // Each middle selection clears the inline container and restarts the 300 ms resync
                // of the video list.
                mVideoRvItemLayoutContainer?.removeAllViews()
                mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchVideoItemRunnable)
                mViewBinding.stateLayout.postDelayed(mDelayedSwitchVideoItemRunnable, 300)
            }
        })

        mViewBinding.activityHeadLineContentRv.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                if (KeyCodeHelper.isActionDown(event)) {
                    // Right moves focus to the video list. Back at row 7 or later scrolls the
                    // middle list to the top, otherwise it moves focus to the left list; both keys
                    // are consumed.
                    if (KeyCodeHelper.isRight(event.keyCode)) {
                        ViewUtil.requestFocus(mViewBinding.activityHeadLineVideoRv)
                        return true
                    } else if (KeyCodeHelper.isBack(event.keyCode)) {
                        if (mViewBinding.activityHeadLineContentRv.selectedPosition >= 7) {
                            mViewBinding.activityHeadLineContentRv.smoothScrollToPosition(0)
                        } else {
                            ViewUtil.requestFocus(
                                mViewBinding.activityListLeftHeadLinesList
                            )
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun initLeftRvListener() {
        mViewBinding.activityListLeftHeadLinesList.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
            ) {
                // The adapter's highlight follows every selection, while the content reload
                // happens only on a real position change.
                mMediaAsserTypeAdapter.selectPosition = position
                if (mLeftTypePosition != position) {
                    mLeftTypePosition = position
                    switchPage()
                }
            }
        })

        mViewBinding.activityListLeftHeadLinesList.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                if (KeyCodeHelper.isActionDown(event)) {
                    if (KeyCodeHelper.isRight(event.keyCode)) {
                        ViewUtil.requestFocus(mViewBinding.activityHeadLineContentRv)
                        return true
                    } else if (KeyCodeHelper.isBack(event.keyCode)) {
                        // Back in the left list is consumed only when the middle list is at row 7
                        // or deeper, which it scrolls to the top; otherwise the key is passed on.
                        if (mViewBinding.activityHeadLineContentRv.selectedPosition >= 7) {
                            mViewBinding.activityHeadLineContentRv.smoothScrollToPosition(0)
                            return true
                        }
                    }
                }
                return false
            }
        })
    }


    private fun initData() {
        // A missing type_id falls back to a fixed default id; a missing category_id becomes empty,
        // which locateTheLocationSelectedByDefault treats as the first category.
        mDefaultTypeId = intent?.getStringExtra("type_id") ?: "1000062007"
        mDefaultCategoryId = intent?.getStringExtra("category_id") ?: ""
    }

    /**
     * The adapters are created here because setListener and the observers use the lateinit fields.
     * The date line is formatted as yyyy-MM-dd plus the weekday and is set only once, at creation.
     */
    private fun initView() {
        initTypeAdapter()
        initContentAdapter()
        initVideoAdapter()

        val currentTime = TimeUtils.millis2String(
            System.currentTimeMillis(),
            TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
        val chineseWeek = TimeUtils.getChineseWeek(System.currentTimeMillis())
        mViewBinding.activityListRightHeadLinesTimeTv.text = "$currentTime  $chineseWeek"
    }

    /**
     * Every item uses view type 0; the holder receives the activity and the video list, so a row
     * can drive this screen's player.
     */
    private fun initVideoAdapter() {
        mMediaAssetsVideoAdapter = CommonMultiSeizeAdapter()
        mMediaAssetsVideoAdapter.setGetItemType { rawItem ->
            0
        }
        mMediaAssetsVideoAdapter.addSupportViewHolder(0,
            BaseViewHolderOwner(baseContext) { parent ->
                HeadLinesFullScreenVideoViewHolder(
                    this@HeadLinesActivity, parent, mMediaAssetsVideoAdapter, mViewBinding.activityHeadLineVideoRv
                )
            })
        // Each list is given a BaseRecyclerAdapter wrapping its single seize adapter.
        mViewBinding.activityHeadLineVideoRv.adapter =
            BaseRecyclerAdapter().apply { setSeizeAdapters(mMediaAssetsVideoAdapter) }
    }

    private fun initContentAdapter() {
        mMediaAssetsContentAdapter = CommonMultiSeizeAdapter()

        mMediaAssetsContentAdapter.setGetItemType { rawItem ->
            0
        }
        mMediaAssetsContentAdapter.addSupportViewHolder(0,
            BaseViewHolderOwner(baseContext) { parent ->
                HeadLinesContentViewHolder(
                    parent, mMediaAssetsContentAdapter,
                    mViewBinding.activityHeadLineContentRv
                )
            }
        )
        mViewBinding.activityHeadLineContentRv.adapter =
            BaseRecyclerAdapter().apply { setSeizeAdapters(mMediaAssetsContentAdapter) }
    }

    private fun initTypeAdapter() {
        mMediaAsserTypeAdapter = MediaAssetsTypeAdapter()
        mMediaAsserTypeAdapter.setGetItemType { rawItem ->
            0
        }
        mMediaAsserTypeAdapter.addSupportViewHolder(0,
            BaseViewHolderOwner(baseContext) { parent ->
                HeadLinesTypeViewHolder(
                    parent,
                    mMediaAsserTypeAdapter,
                    mViewBinding.activityListLeftHeadLinesList
                )
            }
        )
        mViewBinding.activityListLeftHeadLinesList.adapter =
            BaseRecyclerAdapter().apply { setSeizeAdapters(mMediaAsserTypeAdapter) }

    }

    /**
     * 定位默认选择的位置
     */
    private fun locateTheLocationSelectedByDefault() {
        // With an empty default id the first category is chosen. Otherwise the last matching index
        // wins, e.g. ids [a, b, c] with default "b" gives 1, and with no match the previous
        // position stays.
        if (mDefaultCategoryId.isEmpty()) {
            mLeftTypePosition = 0
        } else {
            mMediaAsserTypeAdapter.list.forEachIndexed { index, data ->
                if (TextUtils.equals(data.model.id, mDefaultCategoryId)) {
                    mLeftTypePosition = index
                }
            }
        }
        // mLeftTypePosition is set before scrolling, so if scrolling fires the left listener the
        // positions already match and the page is not switched twice.
        mMediaAsserTypeAdapter.selectPosition = mLeftTypePosition
        mViewBinding.activityListLeftHeadLinesList.scrollToPosition(mLeftTypePosition)
        // The first-page load is scheduled here directly, because the left listener only switches
        // pages when the position changes.
        switchPage()
    }

    /**
     * 切换分类
     */
    private fun switchPage() {
        // Quick moves on the left keep restarting the 300 ms timer, so only the category the user
        // stops on is loaded.
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchPageRunnable)
        mViewBinding.stateLayout.postDelayed(mDelayedSwitchPageRunnable, 300)
    }


    /**
     * The shared player is paused when the screen is left and bound to this activity again in
     * onStart.
     */
    override fun onPause() {
        super.onPause()
        VideoHeadLinesPlayer.get().pause()
    }

    override fun onStart() {
        super.onStart()
        VideoHeadLinesPlayer.get().attachActivity(this)
    }


    /**
     * All four pending Runnables are removed so none touches the binding after destruction; then
     * the shared player is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchVideoItemRunnable)
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchPageRunnable)
        mViewBinding.stateLayout.removeCallbacks(mDelayedPlayVideoRunnable)
        VideoHeadLinesPlayer.get().destroy()
    }


    /**
     * In full mode the player sees key presses first and the activity handles them only if the
     * player does not consume them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (VideoHeadLinesPlayer.get().isFullMode && VideoHeadLinesPlayer.get()
                .onKeyDown(event.keyCode, event)
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Key releases follow the same full-mode rule as key presses.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (VideoHeadLinesPlayer.get().isFullMode) {
            if (VideoHeadLinesPlayer.get().onKeyUp(event.keyCode, event)) {
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Long presses follow the same full-mode rule as key presses.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        if (VideoHeadLinesPlayer.get().isFullMode) {
            if (VideoHeadLinesPlayer.get().onKeyLongPress(keyCode, event)) {
                return true
            }
        }
        return super.onKeyLongPress(keyCode, event)
    }


    /**
     * Moves recyclerView's selection to currentPosition when it differs from contrastPosition. The mask
     * is refreshed on both the new row and the row selected before. It only selects; playback
     * follows from the list listeners. Returns true when it moved, so the caller can store the new
     * position.
     */
    private fun selectVideoItemAndPlayVideo(
        recyclerView: DBVerticalRecyclerView,
        adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>,
        currentPosition: Int,
        contrastPosition: Int
    ): Boolean {
        if (contrastPosition != currentPosition) {
            // The old selection is read before it is overwritten, so its row's mask can be
            // refreshed as well.
            val selectedPosition = recyclerView.selectedPosition
            Log.i(
                TAG,
                "selectVideoItemAndPlayVideo: currentPages=" + currentPosition + ":contrastPosition=" + contrastPosition + ":selectedPosition=" + selectedPosition
            )
            recyclerView.selectedPosition = currentPosition
            adapter.notifyItemChanged(currentPosition, "refresh_mask")
            adapter.notifyItemChanged(selectedPosition, "refresh_mask")
            return true
        } else {
            return false
        }
    }

    /**
     * 切换全屏
     */
    internal fun switchFullScreen() {
        // Shows the full-screen container, sets receiver state 21 and attaches the player there.
        // If the selected row's holder is a HeadLinesVideoViewHolder and the player's
        // playPageIndex is -1, a source with only the row's title and cover is played. The
        // selected row then becomes the play page index and the player takes focus.
        val currentSelected =
            mViewBinding.activityHeadLineVideoRv.selectedPosition.coerceAtLeast(0)
        mViewBinding.listPlayContainer.show()
        VideoHeadLinesPlayer.get()
            .setHeadLineReceiverConfigState(baseContext, 21)
        VideoHeadLinesPlayer.get()
            .attachContainer(mViewBinding.listPlayContainer, false)
        val holder = mViewBinding.activityHeadLineVideoRv.findViewHolderForAdapterPosition(
            currentSelected
        )
        if (holder != null && holder is HeadLinesVideoViewHolder) {
            if (VideoHeadLinesPlayer.get().playPageIndex == -1) {
                CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, currentSelected, null)
                    ?.let {
                        VideoHeadLinesPlayer.get().play(PlayDataSource("").apply {
                            title = it.model.name
                            frontCover = it.model.img_v
                        })
                    }
            }
        }

        VideoHeadLinesPlayer.get().setPlayPageIndex(currentSelected)
        VideoHeadLinesPlayer.get().requestFocus()

        CollectionUtil.getSafe(mMediaAssetsVideoAdapter.list, currentSelected, null)?.let {
            if (it.videPageStatus is PageStatus.Error) {
                (it.videPageStatus as PageStatus.Error).throwable
            }
        }
    }

    /**
     * 切换小屏
     */
    private fun switchSmallScreen() {
        // Sets receiver state 20 and goes back to the row at the player's playPageIndex, not the
        // current selection. If that row's holder is not laid out, nothing is reattached, but
        // focus still returns to the video list and the full-screen container is hidden.
        VideoHeadLinesPlayer.get()
            .setHeadLineReceiverConfigState(this, 20)
        val holder = mViewBinding.activityHeadLineVideoRv.findViewHolderForAdapterPosition(
            VideoHeadLinesPlayer.get().playPageIndex
        )
        if (holder != null && holder is HeadLinesVideoViewHolder) {
            mVideoRvItemLayoutContainer = holder.mLayoutContainer
            CollectionUtil.getSafe(
                mMediaAssetsVideoAdapter.list,
                VideoHeadLinesPlayer.get().playPageIndex,
                null
            )?.let {
                // The player's error state marks the row as errored instead of reattaching. A row
                // already showing an error is left as it is.
                if (VideoHeadLinesPlayer.get().state == IPlayer.STATE_ERROR) {
                    it.videPageStatus = PageStatus.Error(RxCompatException("播放错误"))
                    mMediaAssetsVideoAdapter.notifyItemChanged(
                        VideoHeadLinesPlayer.get().playPageIndex,
                        "REFRESH_ERROR"
                    )
                } else if (holder.mStateLayout.status != Status.ERROR) {//当前处于错误页面无需重新恢复
                    mHeadLinesPlayHelper.initStyleSetter(holder.mLayoutContainer)
                    VideoHeadLinesPlayer.get()
                        .attachContainer(holder.mLayoutContainer)
                }
            } ?: run {
                // With no item at that index, the holder's state layout shows an error if the
                // player is in error; otherwise the player is attached to the row as usual.
                if (VideoHeadLinesPlayer.get().state == IPlayer.STATE_ERROR) {
                    holder.mStateLayout.showError()
                } else {
                    mHeadLinesPlayHelper.initStyleSetter(holder.mLayoutContainer)
                    VideoHeadLinesPlayer.get()
                        .attachContainer(holder.mLayoutContainer)
                }
            }
        }

        ViewUtil.requestFocus(mViewBinding.activityHeadLineVideoRv)
        mViewBinding.listPlayContainer.hide()
    }

    /**
     * Records position as the play page index first. In full mode with a filled full-screen
     * container it plays the first protocol's mTempTranscode url there. Otherwise it sets state 21
     * or 20 by mode, attaches the player to the row's container and plays; if that row has no
     * laid-out holder, nothing plays.
     */
    private fun play(itemVm: MediaAssetsInfoVm, mPlayProtocols: List<Protocol>, position: Int) {
        VideoHeadLinesPlayer.get().setPlayPageIndex(position)
        if (VideoHeadLinesPlayer.get().isFullMode && mViewBinding.listPlayContainer.childCount != 0) {
            VideoHeadLinesPlayer.get().play(PlayDataSource(mPlayProtocols[0].mTempTranscode!!.url).apply {
                title = itemVm.model.name
                frontCover = itemVm.model.img_v
            })
        } else {
            VideoHeadLinesPlayer.get().setHeadLineReceiverConfigState(
                this, if (VideoHeadLinesPlayer.get().isFullMode) 21 else 20
            )
            val holder = mViewBinding.activityHeadLineVideoRv.findViewHolderForAdapterPosition(
                position
            )
            if (holder != null && holder is HeadLinesVideoViewHolder) {
                mVideoRvItemLayoutContainer = holder.mLayoutContainer
                mHeadLinesPlayHelper.initStyleSetter(holder.mLayoutContainer)
                VideoHeadLinesPlayer.get()
                    .attachContainer(holder.mLayoutContainer)
                VideoHeadLinesPlayer.get().play(PlayDataSource(mPlayProtocols[0].mTempTranscode!!.url).apply {
                    title = itemVm.model.name
                    frontCover = itemVm.model.img_v
                })
            }
        }
    }
}
