/*
 * Drives a TV list screen with a category column on the left, and on the right optional filter
 * rows above a 5-column content grid. onCreate reads the intent extras, builds the three adapters,
 * registers key, selection and state observers, and then asks the view model for categories.
 * Category results select a default item. Each left selection is debounced by 300 ms before its
 * content is requested. When the selected category's id equals ListViewModel.mFilterId, the filter
 * rows are shown and content is requested with a condition string built from each row's chosen
 * label. Scrolling near the grid's end queues a debounced next-page request, and mTempLine stops
 * it from repeating for the same row count.
 */
package com.welrovan.cabletv.list_business.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.drake.statelayout.Status
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.application.config.scaleUtil.Axis
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.databinding.ActivityListBinding
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsFilterAdapter
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsTypeAdapter
import com.welrovan.cabletv.list_business.list.bean.FilterTypeVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.list.viewholder.FilterInfoViewHolder
import com.welrovan.cabletv.list_business.list.viewholder.FilterTypeViewHolder
import com.welrovan.cabletv.list_business.list.viewholder.MediaAssetsInfoViewHolder
import com.welrovan.cabletv.list_business.list.viewholder.MediaAssetsTypeViewHolder
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.VideoType
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.isShow
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ViewUtil
import com.tv.leanback.BaseGridView
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

/**
 * The route's parameter names match the extras that initData reads, "type_id" and "category_id".
 */
@RRUri(uri = "cable://com.cable.tv.list", params = [RRParam(name = "type_id"), RRParam(name = "category_id")])
class ListActivity : AdapterBaseActivity() {
    /**
     * Receives every request through dispatch and answers through viewStates (persistent state)
     * and viewEvents (one-shot events).
     */
    private val viewModel: ListViewModel by viewModels()

    companion object {
        // Starts the screen without extras, so initData falls back to its default type id and an
        // empty category id, and the default selection becomes position 1.
        fun start(context: Context) {
            val intent = Intent(context, ListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned first in onCreate. Every other member reaches views through it.
     */
    lateinit var mViewBinding: ActivityListBinding
    /**
     * Holds the left category list. getCurrentSelect reads its list to resolve the selected
     * category.
     */
    lateinit var mMediaAsserTypeAdapter: MediaAssetsTypeAdapter
    /**
     * Holds the right grid items. Its itemCount drives the paging arithmetic and guards page
     * appends.
     */
    lateinit var mMediaAsserListAdapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>
    /**
     * Holds one entry per filter row. Its size sets the filter area height (100 design units per
     * row), and each row's labBean feeds dispatchSelectFilterCondition.
     */
    lateinit var mMediaAsserFilterLabdapter: MediaAssetsFilterAdapter

    /**
     * 当前的媒资一级分类
     */
    @VideoType
    private var videType: Int = 0

    /**
     * 当前左边分类
     */
    private var mPosition = 1

    /**
     * 需要定位的分类ID
     */
    private var mDefaultCategoryId: String = ""

    /**
     * 需要定位的媒资ID
     */
    private var mDefaultTypeId: String = ""
    /**
     * The full-row count at which a next-page request was last queued, or -1 for none. It is reset
     * on page errors and on content loading, so paging can fire again.
     */
    private var mTempLine = -1
    /**
     * Posted by switchPage. It requests the first content page for the selected left item,
     * together with the current videType.
     */
    private val mDelayedSwitchPageRunnable = Runnable {
        // Stops quietly when the selected index lies outside the category list.
        val category = getCurrentSelect()?.model ?: return@Runnable
        // Negative selections are clamped to 0, so the first item is used.
        val currentSelectPostion = mViewBinding.activityListLeftTypeList.selectedPosition.coerceAtLeast(0)

        // The position travels with the request, so the mMediaAssetsInfoList observer can drop
        // answers for a category that is no longer selected.
        viewModel.dispatch(
            ListViewAction.RequestMediaAssetsTypeContentAction(
                category,
                videType,
                currentSelectPostion
            )
        )
        //滚动后，把右边的列表数据给清空
        clearRightContent()
    }

    /**
     * Next-page request for the current category. Category id mFilterId is the filter category, whose
     * next page goes through the filter request with pagination on.
     */
    private val mDelayedSwitchItemRunnable = Runnable {
        // Stops when nothing resolves at the selected index.
        val category = getCurrentSelect() ?: return@Runnable
        if (category.model.id == ListViewModel.mFilterId) {
            // Pagination is true, so the view model receives a follow-on page request rather than
            // a first page.
            dispatchSelectFilterCondition(true)
            return@Runnable
        }
        // Clamped the same way as in getCurrentSelect, so the position sent matches the category
        // looked up.
        val currentSelectPostion = mViewBinding.activityListLeftTypeList.selectedPosition.coerceAtLeast(0)
        viewModel.dispatch(
            ListViewAction.RequestMediaAssetsTypePageContentAction(
                category.model,
                videType,
                currentSelectPostion
            )
        )
    }

    /**
     * Returns false when the list is empty or the index is out of range. Otherwise it compares the
     * selected id with the filter id.
     */
    private fun getCurrentSelectFilter(): Boolean {
        val currentSelect = getCurrentSelect() ?: return false
        return currentSelect.model.id == ListViewModel.mFilterId
    }

    /**
     * getSafe returns the null default instead of throwing. For example, selectedPosition -1 is
     * clamped to 0 and yields the first item, while an index past the end yields null.
     */
    private fun getCurrentSelect(): VM<Category>? {
        val currentSelectPostion = mViewBinding.activityListLeftTypeList.selectedPosition.coerceAtLeast(0)
        return CollectionUtil.getSafe(mMediaAsserTypeAdapter.list, currentSelectPostion, null)
    }

    /**
     * Order matters here: the binding must exist, adapters must be built before observers touch
     * them, and the category request goes out last so results land on ready adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityListBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        initData()
        initView()
        setListener()
        loadData()
    }

    private fun initData() {
        // Used when the extra is absent, for example when the screen is launched through start.
        mDefaultTypeId = intent?.getStringExtra("type_id") ?: "1000064001"
        // An empty id makes locateTheLocationSelectedByDefault pick position 1.
        mDefaultCategoryId = intent?.getStringExtra("category_id") ?: ""
    }

    private fun setListener() {
        setLeftRvListener()

        setRightFilterRvListener()

        setRightContentRvListener()

        // One-shot events from the view model.
        viewModel.viewEvents.observe(this) { events ->
            when (events) {
                is ListViewEvent.PageErrorEvent -> {
                    // Lets the same row count trigger a new page request after a failure.
                    mTempLine = -1
                }

                is ListViewEvent.UpdateFilterView -> {
                    // The layout is reshaped only while the filter category is selected. For
                    // example, 3 filter rows give a margin of 100 + 300 = 400 design units.
                    if (getCurrentSelectFilter()) {
                        mViewBinding.activityListFilterRv.show()
                        mViewBinding.activityListFilterResult.hide()
                        moveRightContentRvMarginTop(
                            100 + mMediaAsserFilterLabdapter.list.size * 100,
                            false
                        )
                    }
                    // Always sends a first-page filter request, using each row's current label.
                    dispatchSelectFilterCondition(false)
                }

                is ListViewEvent.switchPageClearData -> {
                    clearRightContent()
                }
            }
        }
        mViewBinding.stateLayout.onError { }
        mViewBinding.activityListRightContentSl.onError { }
        // Each of the three page-status observers maps PageStatus onto a single state layout: the
        // filter area, the content area or the whole screen.
        viewModel.viewStates.apply {
            // Drives the filter area's state layout.
            observeState(this@ListActivity, MediaAssetsInfoViewState::filterPageState) {
                when (it) {
                    is PageStatus.Success -> {
                        mViewBinding.activityListRightFilterSl.showContent()
                    }

                    is PageStatus.Loading -> {
                        mViewBinding.activityListRightFilterSl.showLoading()
                        // Returns to the top so new filter results start at the first row.
                        mViewBinding.activityListRightContentRv.scrollToPosition(0)
                    }

                    is PageStatus.Error -> {
                        mViewBinding.activityListRightFilterSl.showError(it.throwable)
                    }

                    is PageStatus.Empty -> {
                        mViewBinding.activityListRightFilterSl.showEmpty()
                    }
                }
            }
            // A content load resets the filter UI: the rows and result line are hidden, the margin
            // returns to 100, and mTempLine is cleared.
            observeState(this@ListActivity, MediaAssetsInfoViewState::pageStatus) {
                when (it) {
                    is PageStatus.Success -> {
                        mViewBinding.activityListRightContentSl.showContent()
                    }

                    is PageStatus.Loading -> {
                        // The filter layout is switched to content before the content layout shows
                        // its own loading view.
                        mViewBinding.activityListRightFilterSl.showContent()
                        moveRightContentRvMarginTop(100, false)
                        mViewBinding.activityListFilterRv.hide()
                        mViewBinding.activityListFilterResult.hide()
                        mTempLine = -1
                        mViewBinding.activityListRightContentSl.showLoading()
                        mViewBinding.activityListRightContentRv.scrollToPosition(0)
                    }

                    is PageStatus.Error -> {
                        mViewBinding.activityListRightContentSl.showError(it.throwable)
                    }

                    is PageStatus.Empty -> {
                        mViewBinding.activityListRightContentSl.showEmpty()
                    }
                }
            }
            // Drives the state layout that covers the whole screen.
            observeState(this@ListActivity, MediaAssetsInfoViewState::activityStatus) {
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
            }
            // New categories replace the left list, and a default item is then selected.
            observeState(this@ListActivity, MediaAssetsInfoViewState::mCargList) {
                mMediaAsserTypeAdapter.setList(it)
                mMediaAsserTypeAdapter.notifyDataSetChanged()

                // Must run after setList, because it searches the adapter's list for the wanted
                // category id.
                locateTheLocationSelectedByDefault()
            }
            // Inside apply, this is viewStates, so value gives the latest state. Only the view
            // model's selected row is redrawn.
            observeState(this@ListActivity, MediaAssetsInfoViewState::mMediaAssetsSelectTypePosition) {
                val selectPosition = this.value?.mMediaAssetsSelectTypePosition ?: return@observeState
                mMediaAsserTypeAdapter.notifyItemChanged(selectPosition)
            }
            // Replaces the grid with a first page, but only for the category still selected.
            observeState(this@ListActivity, MediaAssetsInfoViewState::mMediaAssetsInfoList) {
                val currentSelectPostion = mViewBinding.activityListLeftTypeList.selectedPosition.coerceAtLeast(0)
                val selectPosition = this.value?.mMediaAssetsSelectTypePosition ?: -1
                // For example, if the user moved from item 2 to item 3 while item 2's request was
                // pending, item 2's answer carries position 2 against the current 3 and is
                // dropped.
                if (currentSelectPostion != selectPosition) {
                    return@observeState
                }
                // Gives the adapter its own copy rather than the state's list.
                val newList = ArrayList(it)
                mMediaAsserListAdapter.setList(newList)
                mMediaAsserListAdapter.notifyDataSetChanged()

                // For ordinary categories, videType is taken from the first item and is sent with
                // later page and filter requests. An empty list leaves it unchanged.
                if (!getCurrentSelectFilter()) {
                    val first = CollectionUtil.getSafe(newList, 0, null) ?: return@observeState
                    videType = first.model.arg_list!!.video_type
                }
            }
            // Appends a further page to the grid.
            observeState(this@ListActivity, MediaAssetsInfoViewState::mMediaAssetsInfoPageList) {
                val currentCount = mMediaAsserListAdapter.itemCount
                // An empty grid means it was just cleared by a category switch, so a late page is
                // not appended to it.
                if (currentCount == 0) {
                    return@observeState
                }
                val newList = ArrayList(it)
                mMediaAsserListAdapter.addList(newList)
                // For example, 20 existing items plus 10 new ones notify positions 20 to 29.
                mMediaAsserListAdapter.notifyItemRangeInserted(currentCount, it.size)
                mMediaAsserListAdapter.notifyDataSetRangeChanged()
            }
            // Filter rows arrive. Null or empty lists leave the current rows and layout untouched.
            observeState(this@ListActivity, MediaAssetsInfoViewState::mFilterInfoList) {
                if (it == null || it.isEmpty()) {
                    return@observeState
                }
                mMediaAsserFilterLabdapter.setList(it)
                mMediaAsserFilterLabdapter.notifyDataSetChanged()
                if (getCurrentSelectFilter()) {
                    mViewBinding.activityListFilterRv.show()
                    mViewBinding.activityListFilterResult.hide()
                    // Each row takes 100 design units. For example, 2 rows give a height of 200
                    // and a grid margin of 300.
                    mViewBinding.activityListFilterRv.setGonHeight(it.size * 100)
                    moveRightContentRvMarginTop(100 + it.size * 100, false)
                }
                // Requests the first filtered page, using each row's default label.
                dispatchSelectFilterCondition(false)
            }
        }
    }

    /**
     * Empties the grid. It is used when switching categories, so stale items are not shown.
     */
    private fun clearRightContent() {
        mMediaAsserListAdapter.setList(listOf())
        mMediaAsserListAdapter.notifyDataSetChanged()
    }

    /**
     * Key handling on the content grid.
     */
    private fun setRightContentRvListener() {
        mViewBinding.activityListRightContentRv.apply {
            setOnKeyInterceptListener { event ->
                when {
                    KeyCodeHelper.isActionDown(event) -> {
                        when {
                            KeyCodeHelper.isUp(event.keyCode) -> {
                                // True on the first row, which is positions 0 to 4 with 5 columns.
                                // Returning false still lets the grid process the Up key itself.
                                if (mViewBinding.activityListRightContentRv.selectedPosition < mViewBinding.activityListRightContentRv.numColumns) {
                                    if (getCurrentSelectFilter()) {
                                        mViewBinding.activityListFilterRv.show()
                                        mViewBinding.activityListFilterResult.hide()
                                        ViewUtil.requestFocus(mViewBinding.activityListFilterRv)
                                        moveRightContentRvMarginTop(
                                            100 + mMediaAsserFilterLabdapter.list.size * 100,
                                            true
                                        )
                                    }
                                }
                                false
                            }

                            KeyCodeHelper.isBack(event.keyCode) -> {
                                // With 5 columns, position 7 gives 7 / 5 = 1, so it jumps back to
                                // 0. From the first row, Back moves focus to the left list
                                // instead. Back is always consumed here.
                                if (mViewBinding.activityListRightContentRv.selectedPosition / mViewBinding.activityListRightContentRv.numColumns >= 1) {
                                    mViewBinding.activityListRightContentRv.setSelectedPosition(0)
                                } else {
                                    ViewUtil.requestFocus(mViewBinding.activityListLeftTypeList)
                                }
                                true
                            }

                            else -> false
                        }

                    }

                    else -> false
                }
            }

            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder,
                    position: Int,
                    subposition: Int
                ) {
                    // Counts full rows by integer division. For example, 23 items give 4 rows, and
                    // position 12 is row 2 with 2 rows left, so a request is queued.
                    val count = mMediaAsserListAdapter.itemCount / mViewBinding.activityListRightContentRv.numColumns
                    val current = position / mViewBinding.activityListRightContentRv.numColumns
                    val showLine = count - current
                    Log.i("TAGXXX", "当前行数=${current}:距离行数=${showLine}:总行数=${count}:当前数量=${mMediaAsserListAdapter.itemCount}")
                    // Setting mTempLine to the count blocks further queuing at that count until
                    // the list grows or mTempLine is reset.
                    if (count != mTempLine) {
                        if (showLine <= 2) {
                            mTempLine = count
                            mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                            // Debounced by 300 ms, so fast scrolling sends only one request.
                            mViewBinding.stateLayout.postDelayed(mDelayedSwitchItemRunnable, 300)
                        }
                    }

                    // The filter result line is shown only on the first row of the filter category
                    // while the filter rows are hidden.
                    if (mViewBinding.activityListFilterRv.isShow()) {
                        //筛选栏显示时，直接隐藏筛选结果
                        mViewBinding.activityListFilterResult.hide()
                        return
                    }
                    //第一排的时候，如果是筛选分类
                    if (current == 0) {
                        if (getCurrentSelectFilter()) {
                            mViewBinding.activityListFilterResult.show()
                            mViewBinding.activityListFilterRv.hide()
                        } else {
                            mViewBinding.activityListFilterResult.hide()
                        }
                    } else {
                        mViewBinding.activityListFilterResult.hide()
                    }
                }
            })
        }
    }

    /**
     * Pressing Down on the last filter row collapses the rows into the one-line result and moves
     * focus to the grid.
     */
    private fun setRightFilterRvListener() {
        mViewBinding.activityListFilterRv.setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                return when {
                    KeyCodeHelper.isActionDown(event) -> {
                        when {
                            KeyCodeHelper.isDown(event.keyCode) -> {
                                if (mViewBinding.activityListFilterRv.selectedPosition == mMediaAsserFilterLabdapter.list.size - 1) {
                                    // Collapses only while the filter area shows content. Down on
                                    // the last row is still consumed otherwise, so focus stays on
                                    // the rows.
                                    if (mViewBinding.activityListRightFilterSl.status == Status.CONTENT) {
                                        mViewBinding.activityListFilterRv.hide()
                                        mViewBinding.activityListFilterResult.show()
                                        moveRightContentRvMarginTop(200, true)
                                        ViewUtil.requestFocus(mViewBinding.activityListRightContentRv)
                                    }
                                    true
                                } else {
                                    // Other rows return false, so Down moves within the filter
                                    // rows as usual.
                                    false
                                }
                            }

                            else -> false
                        }
                    }

                    else -> false
                }
            }
        })
    }

    /**
     * The margin is given in design units and scaled by Axis.scaleY before being set as the filter
     * layout's top margin.
     */
    private fun moveRightContentRvMarginTop(margin: Int, hasAnim: Boolean) {
        val marginTop = Axis.scaleY(margin)
        mViewBinding.activityListRightFilterSl.apply {
            val layoutParams = mViewBinding.activityListRightFilterSl.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = marginTop
            this.layoutParams = layoutParams
        }
        mViewBinding.activityListRightFilterSl.onError { }
        // The callbacks are registered again on each call, so they capture the latest marginTop.
        // For example, a scaled margin of 400 gives a translationY of -200.
        mViewBinding.activityListRightFilterSl.onLoading {
            // 让加载视图在可见区域内居中
            translationY = -marginTop / 2f
        }
        mViewBinding.activityListRightFilterSl.onEmpty {
            // 让空视图在可见区域内居中
            translationY = -marginTop / 2f
        }
    }

    /**
     * Key and selection handling for the left category list.
     */
    private fun setLeftRvListener() {
        mViewBinding.activityListLeftTypeList.apply {
            addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder,
                    position: Int,
                    subposition: Int
                ) {
                    // The adapter's highlight follows every selection.
                    mMediaAsserTypeAdapter.selectPosition = position
                    // A content request is debounced only when the position really changes, so
                    // reselecting the same item sends nothing.
                    if (mPosition != position) {
                        mPosition = position
                        switchPage()
                    }
                }
            })

            setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
                override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                    return when {
                        KeyCodeHelper.isActionDown(event) -> {
                            when {
                                KeyCodeHelper.isRight(event.keyCode) -> {
                                    // Right is swallowed while content is loading, so focus cannot
                                    // enter a grid that is still loading.
                                    if (mViewBinding.activityListRightContentSl.status == Status.LOADING) {
                                        return true
                                    }
                                    val currentSelect = getCurrentSelect()
                                    // In the filter category, focus goes to the filter rows if
                                    // they are visible, otherwise to the grid.
                                    if (currentSelect != null && currentSelect.model.id == ListViewModel.mFilterId) {
                                        if (mViewBinding.activityListFilterRv.isShow()) {
                                            ViewUtil.requestFocus(mViewBinding.activityListFilterRv)
                                        } else {
                                            ViewUtil.requestFocus(mViewBinding.activityListRightContentRv)
                                        }
                                    } else {
                                        ViewUtil.requestFocus(mViewBinding.activityListRightContentRv)
                                    }
                                    // Redraws the left item, so it reflects that focus has left
                                    // the list.
                                    mMediaAsserTypeAdapter.notifyItemChanged(mViewBinding.activityListLeftTypeList.selectedPosition)
                                    true
                                }

                                KeyCodeHelper.isBack(event.keyCode) -> {
                                    // Deep in the list (past index 6), Back returns to the top and
                                    // is consumed. Otherwise it passes through.
                                    if (selectedPosition > 6) {
                                        setSelectedPosition(0)
                                        true
                                    } else {
                                        false
                                    }
                                }

                                else -> false
                            }
                        }

                        else -> false
                    }
                }
            })
        }
    }

    /**
     * Picks the initial left item and requests its content.
     */
    private fun locateTheLocationSelectedByDefault() {
        if (mDefaultCategoryId.isEmpty()) {
            mPosition = 1
        } else {
            // forEachIndexed does not stop at a match, so with duplicate ids the last one wins.
            // With no match, mPosition keeps its earlier value.
            mMediaAsserTypeAdapter.list.forEachIndexed { index, item ->
                if (TextUtils.equals(item.model.id, mDefaultCategoryId)) {
                    mPosition = index
                }
            }
        }
        mMediaAsserTypeAdapter.selectPosition = mPosition
        mViewBinding.activityListLeftTypeList.scrollToPosition(mPosition)
        // Called directly because scrolling alone does not go through the position-change check in
        // the selection listener.
        switchPage()
    }

    /**
     * Removes pending runnables, so neither one runs against this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchPageRunnable)
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
    }

    /**
     * Restarts the 300 ms delay on every call, so only the item the user settles on is requested.
     */
    private fun switchPage() {
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchPageRunnable)
        mViewBinding.stateLayout.postDelayed(mDelayedSwitchPageRunnable, 300)
    }

    /**
     * The categories come back through the mCargList observer.
     */
    private fun loadData() {
        viewModel.dispatch(ListViewAction.RequestMediaAssetsTypeAction(mDefaultTypeId))
    }

    /**
     * The builders below assign the lateinit adapters that setListener relies on.
     */
    private fun initView() {
        initState()
        initLeftAdapter()
        initRightFilterAdapter()
        initRightContentAdapter()
    }

    private fun initState() {
        mViewBinding.activityListRightContentSl.apply {
            onRefresh { }
        }
        mViewBinding.stateLayout.apply {
            onRefresh { }
        }
    }

    /**
     * A single view type. Each row holder gets the activity and the filter adapter.
     */
    private fun initRightFilterAdapter() {
        mMediaAsserFilterLabdapter = MediaAssetsFilterAdapter().apply {
            setGetItemType {
                0
            }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) { parent ->
                RightFilterInfoLineViewHolder(this@ListActivity, parent, mMediaAsserFilterLabdapter)
            })
        }
        // The filter adapter is wrapped in a BaseRecyclerAdapter, which is then set on the grid.
        mViewBinding.activityListFilterRv.setAdapter(BaseRecyclerAdapter().apply {
            setSeizeAdapters(mMediaAsserFilterLabdapter)
        })
    }

    /**
     * A single view type for the grid items, wrapped the same way.
     */
    private fun initRightContentAdapter() {
        mMediaAsserListAdapter = CommonMultiSeizeAdapter<MediaAssetsInfoVm>().apply {
            setGetItemType {
                0
            }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) { parent ->
                MediaAssetsInfoViewHolder(parent, mMediaAsserListAdapter)
            })
        }
        mViewBinding.activityListRightContentRv.setAdapter(BaseRecyclerAdapter().apply {
            setSeizeAdapters(mMediaAsserListAdapter)
        })
    }


    /**
     * Category entries of type FilterTypeVm use view type 0, and all other entries use type 1.
     */
    private fun initLeftAdapter() {
        mMediaAsserTypeAdapter = MediaAssetsTypeAdapter().apply {
            setGetItemType {
                when (it) {
                    is FilterTypeVm -> {
                        0
                    }

                    else -> {
                        1
                    }
                }
            }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) { parent ->
                FilterTypeViewHolder(parent, mMediaAsserTypeAdapter, mViewBinding.activityListLeftTypeList)
            })
            addSupportViewHolder(1, BaseViewHolderOwner(baseContext) { parent ->
                MediaAssetsTypeViewHolder(parent, mMediaAsserTypeAdapter, mViewBinding.activityListLeftTypeList)
            })
        }
        // The right grid's column count is set here, before any selection. Paging and key
        // arithmetic divide by it.
        mViewBinding.activityListRightContentRv.numColumns = 5
        mViewBinding.activityListLeftTypeList.setAdapter(BaseRecyclerAdapter().apply {
            setSeizeAdapters(mMediaAsserTypeAdapter)
        })
    }

    /**
     * Builds a filter condition and a display title from each filter row, then requests filtered
     * content. false asks for a first page, and true asks for the next page.
     */
    fun dispatchSelectFilterCondition(whetherItIsPagination: Boolean = true) {
        val filterCondition = StringBuffer()
        val showTitle = StringBuffer()
        val listSize = mMediaAsserFilterLabdapter.list.size
        if (listSize > 0) {
            val loopEnd = listSize - 1
            for (i in 0..loopEnd) {
                val filterInfoBean = mMediaAsserFilterLabdapter.list[i]
                // A row without a chosen label takes its first option, and that choice is stored
                // on the row.
                if (filterInfoBean.labBean == null) {
                    filterInfoBean.labBean = filterInfoBean.model[0]
                }
                // A separator is added only after earlier text, and only when this row has a
                // filter. This prevents leading or doubled semicolons.
                if (i != 0 && filterCondition.isNotEmpty() && filterInfoBean.labBean.filter != null) {
                    filterCondition.append(";")
                }
                // For example, rows with filters (k1, c1, v1) and (k2, c2, v2) give
                // "k1|c1|v1;k2|c2|v2". A label without a filter adds nothing.
                val filterInfo = filterInfoBean.labBean.filter
                filterInfo?.apply {
                    filterCondition.append(key)
                    filterCondition.append("|")
                    filterCondition.append(condition)
                    filterCondition.append("|")
                    filterCondition.append(value)
                }
                // The titles are joined by two spaces, for example "NameA  NameB".
                if (i != 0 && showTitle.isNotEmpty()) {
                    showTitle.append("  ")
                }
                showTitle.append(filterInfoBean.labBean.name)
            }
        }
        // When no row contributes a condition, "1" is sent.
        if (filterCondition.isEmpty()) {
            filterCondition.append("1")
        }
        // The title is set before the category check, so it updates even when nothing is selected.
        mViewBinding.activityListFilterResult.setText(showTitle.toString())
        // No request is sent when the selected index resolves to no category.
        val category = getCurrentSelect()?.model ?: return
        val filterMsg = filterCondition.toString()
        val currentSelectPostion = mViewBinding.activityListLeftTypeList.selectedPosition.coerceAtLeast(0)
        viewModel.dispatch(
            ListViewAction.RequestMediaAssetsFilterPageContentAction(
                category,
                mDefaultTypeId,
                filterMsg,
                videType,
                currentSelectPostion,
                whetherItIsPagination
            )
        )
    }
}
