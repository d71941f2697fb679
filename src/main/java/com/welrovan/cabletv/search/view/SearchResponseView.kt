/*
 * Shows search results as three focusable rows, each inside its own state layout: a recommendation
 * list, a category row, and a result list for the selected category. The constructor wires the
 * adapters, the key interceptors and the selection listeners. When selection comes within two
 * items of a list's end, a listener posts a 300 ms delayed request for the next page.
 * setSearchModel attaches a SearchViewModel whose scroll live data, events and state slices fill
 * the adapters and switch the panels. mTempLine and mTempReturnLine hold the item count at which a
 * page was last requested, so each list size triggers at most one request; error events or a
 * category change reset them.
 */
package com.welrovan.cabletv.search.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.drake.statelayout.Status
import com.welrovan.cable.mvi.observeState
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.adapter.TypeAdapter
import com.welrovan.cabletv.application.config.scaleUtil.Axis
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.SearchViewAction
import com.welrovan.cabletv.search.SearchViewEvent
import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.adapter.CategoryAdapter
import com.welrovan.cabletv.search.adapter.holder.SearchCategoryItemViewHolder
import com.welrovan.cabletv.search.adapter.holder.SearchListViewHolder
import com.welrovan.cabletv.search.adapter.holder.SearchResultListViewHolder
import com.welrovan.cabletv.search.base.delegate.release
import com.welrovan.cabletv.search.base.delegate.releasableNotNull
import com.welrovan.cabletv.search.databinding.SearchCategoryItemLayoutBinding
import com.welrovan.cabletv.search.databinding.SearchListLayoutBinding
import com.welrovan.cabletv.search.databinding.SearchResponseLayoutBinding
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.search.viewmodel.SearchViewModel
import com.welrovan.cabletv.search.vm.SearchHttpResponseDataListVm
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.utils.AdaptScreenUtils
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.OnChildViewHolderSelectedListener

/**
 * Until setSearchModel runs, model is null, so the key handlers and page runnables reach it only
 * through ?. and do nothing.
 */
class SearchResponseView : ConstraintLayout {

    /**
     * Set by setSearchModel; the listeners, runnables and view-holder overrides read it later, so
     * they always use the latest model.
     */
    var model: SearchViewModel? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, -1)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // Inflates with attachToParent true, so the layout's children become children of this
        // ConstraintLayout. viewBinding must be assigned before any listener below reads it.
        viewBinding = SearchResponseLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.searchResponseRecommendList.adapter = mRecommendAdapter
        viewBinding.searchResponseRecommendList.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder,
                position: Int,
                subposition: Int,
            ) {
                val itemCount = mRecommendAdapter.itemCount
                val line = itemCount - viewBinding.searchResponseRecommendList.selectedPosition.coerceAtLeast(0)
                // If mTempLine equals itemCount, a request was already posted for this list size.
                // Only when an appended page grows itemCount can the next request fire.
                if (itemCount == mTempLine || line > 2) {
                    return
                }
                mTempLine = itemCount
                // Removing the pending runnable first means rapid selection changes collapse into
                // one dispatch, 300 ms after the last of them.
                viewBinding.searchResponseRecommendList.removeCallbacks(mDelayedRecommendItemRunnable)
                viewBinding.searchResponseRecommendList.postDelayed(mDelayedRecommendItemRunnable, 300)
            }
        })
        viewBinding.searchResponseRecommendList.setOnKeyInterceptListener {
            // Back is always consumed here. From beyond row 3 it scrolls back to the top;
            // otherwise it posts SCROLL_CLOSE to close the panel.
            if (KeyCodeHelper.isActionDown(it) && KeyCodeHelper.isBack(it.keyCode)) {
                if (viewBinding.searchResponseRecommendList.selectedPosition > 3) {
                    viewBinding.searchResponseRecommendList.setSelectedPositionSmooth(0)
                    return@setOnKeyInterceptListener true
                } else {
                    model?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_CLOSE)
                    return@setOnKeyInterceptListener true
                }
            }
            return@setOnKeyInterceptListener false
        }
        // The 20 pt item spacing is converted to pixels for this screen.
        viewBinding.searchResponseCategoryList.setItemSpacing(AdaptScreenUtils.pt2Px(20f))
        viewBinding.searchResponseCategoryList.adapter = mTitleAdapter
        viewBinding.searchResponseCategoryList.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder,
                position: Int,
                subposition: Int,
            ) {
                // mPosition remembers whose results are on show, so reselecting the same category
                // does not resubmit its list or reset the paging counters.
                if (mTitleAdapter.mPosition == position) {
                    return
                }
                mTitleAdapter.mPosition = position
                // When getSafe yields no item for this position, the listener stops without
                // touching the result list.
                val searchHttpResponseDataListVm =
                    CollectionUtil.getSafe(mTitleAdapter.currentList, position, null) ?: return
                onSelectType(searchHttpResponseDataListVm)
            }
        })
        viewBinding.searchResponseCategoryList.setOnKeyInterceptListener {
            if (KeyCodeHelper.isActionDown(it)) {
                // Up is swallowed so focus cannot leave the category row upward.
                if (KeyCodeHelper.isUp(it.keyCode)) {
                    return@setOnKeyInterceptListener true
                } else if (KeyCodeHelper.isBack(it.keyCode)) {
                    // Back beyond the fourth category returns the row to its start; otherwise it
                    // closes the panel. Both branches consume the key.
                    if (viewBinding.searchResponseCategoryList.selectedPosition > 4) {
                        viewBinding.searchResponseCategoryList.setSelectedPositionSmooth(0)
                        return@setOnKeyInterceptListener true
                    } else {
                        model?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_CLOSE)
                        return@setOnKeyInterceptListener true
                    }
                } else if (KeyCodeHelper.isDown(it.keyCode)) {
                    // Down is blocked while the result list is empty or its state layout shows
                    // loading, empty or error. Focus then stays in the category row instead of
                    // moving to a view with nothing focusable.
                    if ((viewBinding.searchResponseResultList.adapter?.itemCount ?: 0) <= 0) {
                        return@setOnKeyInterceptListener true
                    }
                    if (viewBinding.searchResultState.status != Status.CONTENT) {
                        return@setOnKeyInterceptListener true
                    }
                }
            }
            return@setOnKeyInterceptListener false
        }
        viewBinding.searchResponseResultList.adapter = mResultAdapter
        viewBinding.searchResponseResultList.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder,
                position: Int,
                subposition: Int,
            ) {
                // Same paging rule as the recommendation list, but for the result list, with the
                // condition written positively and tracked in mTempReturnLine.
                val itemCount = mResultAdapter.itemCount
                val line = itemCount - viewBinding.searchResponseResultList.selectedPosition.coerceAtLeast(0)
                if (itemCount != mTempReturnLine && line <= 2) {
                    mTempReturnLine = itemCount
                    // Posted on the recommendation list, the same view whose callbacks
                    // onDetachedFromWindow removes.
                    viewBinding.searchResponseRecommendList.removeCallbacks(mDelayedResultItemRunnable)
                    viewBinding.searchResponseRecommendList.postDelayed(mDelayedResultItemRunnable, 300)
                }
                // The category row and recommendation title appear only while the first result row
                // is selected. Position 0 shows them; position 1 or more hides them and frees the
                // space.
                if (position < 1) {
                    viewBinding.searchResponseCategoryList.show()
                    viewBinding.searchRecommendTitle.show()
                } else {
                    viewBinding.searchResponseCategoryList.hide()
                    viewBinding.searchRecommendTitle.hide()
                }
            }
        })

        viewBinding.searchResponseResultList.setOnKeyInterceptListener {
            if (KeyCodeHelper.isActionDown(it)) {
                if (KeyCodeHelper.isUp(it.keyCode)) {
                    // Up from the first row, or with no selection (-1), moves focus back to the
                    // category row. From other rows the key passes on.
                    if (viewBinding.searchResponseResultList.selectedPosition <= 0) {
                        viewBinding.searchResponseCategoryList.requestFocus()
                        return@setOnKeyInterceptListener true
                    }
                } else if (KeyCodeHelper.isBack(it.keyCode)) {
                    // Back beyond row 4 scrolls the result list to the top and keeps focus in it;
                    // otherwise it closes the panel.
                    if (viewBinding.searchResponseResultList.selectedPosition > 4) {
                        viewBinding.searchResponseResultList.setSelectedPositionSmooth(0)
                        ViewUtil.requestFocus(viewBinding.searchResponseResultList)
                        return@setOnKeyInterceptListener true
                    } else {
                        model?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_CLOSE)
                        return@setOnKeyInterceptListener true
                    }
                }
            }
            return@setOnKeyInterceptListener false
        }
        viewBinding.searchResultState.onError { error ->
            val lp = this.layoutParams as MarginLayoutParams
            // Inside onError, this is the error view itself, so its top margin is changed through
            // its own layout params.
            lp.topMargin = Axis.scaleY(314)
            this.layoutParams = lp
            val errorView = this as ErrorView
            // Only RxCompatException carries a code. The error view's state is true when that code
            // matches the fixed string; TextUtils.equals gives false for a null code.
            if (error is RxCompatException) {
                errorView.setState(TextUtils.equals(error.code, "10061874"))
            }
        }
        // The empty view gets the same top margin as the error view.
        viewBinding.searchResultState.onEmpty {
            val lp = this.layoutParams as MarginLayoutParams
            lp.topMargin = Axis.scaleY(314)
            this.layoutParams = lp
        }
        // The category and recommendation state layouts apply the same error-code check but keep
        // their margins unchanged.
        viewBinding.searchResultTypeState.onError { error ->
            val errorView = this as ErrorView
            if (error is RxCompatException) {
                errorView.setState(TextUtils.equals(error.code, "10061874"))
            }
        }
        viewBinding.searchResponseState.onError { error ->
            val errorView = this as ErrorView
            if (error is RxCompatException) {
                errorView.setState(TextUtils.equals(error.code, "10061874"))
            }
        }
    }

    /**
     * Lazy, but first read in the constructor body, so it is built there. Each result holder
     * forwards saveSearchRecord to the model as a SaveSearchRecord action after running the base
     * behaviour.
     */
    private val mResultAdapter by lazy {
        TypeAdapter(creator = { parent, _ ->
            object : SearchResultListViewHolder(
                DataBindingUtil.inflate<SearchListLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.search_list_layout,
                    parent,
                    false
                )
            ) {
                override fun saveSearchRecord(name: String) {
                    super.saveSearchRecord(name)
                    model?.dispatch(SearchViewAction.SaveSearchRecord(name))
                }
            }
        })
    }
    /**
     * Uses the same row layout as the result list but SearchListViewHolder. dispatchKeyEvent casts
     * holders to these exact types, so the two must match.
     */
    private val mRecommendAdapter by lazy {
        TypeAdapter(creator = { parent, _ ->
            object : SearchListViewHolder(
                DataBindingUtil.inflate<SearchListLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.search_list_layout,
                    parent,
                    false
                )
            ) {
                override fun saveSearchRecord(name: String) {
                    super.saveSearchRecord(name)
                    model?.dispatch(SearchViewAction.SaveSearchRecord(name))
                }
            }
        })
    }

    /**
     * Its mPosition and currentList are read by the category selection listener,
     * mDelayedResultItemRunnable and the mSearchTypeData observer.
     */
    private val mTitleAdapter by lazy {
        CategoryAdapter(creator = { parent, _ ->
            SearchCategoryItemViewHolder(
                DataBindingUtil.inflate<SearchCategoryItemLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.search_category_item_layout,
                    parent,
                    false
                )
            )
        })
    }

    /**
     * Set when DPAD_LEFT closes the panel and read on SCROLL_OPEN to restore focus. It is cleared
     * when either panel starts loading, so a list being reloaded is not refocused.
     */
    private var mLastFocusView: View? = null

    /**
     * Released in onDetachedFromWindow, after the posted runnables that read it are removed.
     */
    internal var viewBinding: SearchResponseLayoutBinding by releasableNotNull()
    /**
     * -1 differs from any real item count, so the first approach to the list's end always triggers
     * a request.
     */
    private var mTempLine = -1
    private var mTempReturnLine = -1
    /**
     * Only asks the model for the next recommendation page; the model chooses which page that is.
     */
    private val mDelayedRecommendItemRunnable = Runnable {
        model?.dispatch(SearchViewAction.RequestRecommendPageData)
    }
    private val mDelayedResultItemRunnable = Runnable {
        // Uses the currently selected category, or 0 when there is no selection. Nothing happens
        // when no category exists at that index.
        viewBinding.searchResponseCategoryList.selectedPosition.coerceAtLeast(0).let { position ->
            val searchHttpResponseDataListVm =
                CollectionUtil.getSafe(mTitleAdapter.currentList, position, null) ?: return@let
            // Further pages are requested only for categories with more than 18 items. Example:
            // count 18 sends nothing, count 19 sends the type id, the category index and
            // totalpage.
            if (searchHttpResponseDataListVm.model.count > 18) {
                model?.dispatch(
                    SearchViewAction.RequestSearchPageData(
                        searchHttpResponseDataListVm.model.view_type_id,
                        position,
                        searchHttpResponseDataListVm.model.totalpage
                    )
                )
            }
        }
    }

    /**
     * Resets both paging counters so the newly shown list can request pages from the start.
     */
    private fun onSelectType(vm: SearchHttpResponseDataListVm) {
        mTempLine = -1
        mTempReturnLine = -1
        if (vm.mSearchMediaAssetsInfo.isNullOrEmpty()) {
            viewBinding.searchResultState.showEmpty()
        } else {
            viewBinding.searchResultState.showContent()
            // Submits a fresh mutable copy of the category's items, which later result pages are
            // added to.
            mResultAdapter.submitList(vm.mSearchMediaAssetsInfo!!.toMutableList())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both runnables are posted on the recommendation list, so both are removed from it before
        // the binding is released.
        viewBinding.searchResponseRecommendList.removeCallbacks(mDelayedResultItemRunnable)
        viewBinding.searchResponseRecommendList.removeCallbacks(mDelayedRecommendItemRunnable)
        this::viewBinding.release()
    }

    /**
     * Stores the model for the listeners and ties every observer below to owner's lifecycle.
     */
    fun setSearchModel(model: SearchViewModel, owner: LifecycleOwner) {
        this.model = model
        model.searchScrollLiveData.observe(owner) {
            when (it) {
                // SCROLL_CLOSE: reset the left offsets
                SearchViewModel.SCROLL_CLOSE -> {
                    viewBinding.searchResponseRecommendList.setGonPaddingLeft(0)
                    (viewBinding.searchResultTypeState.layoutParams as MarginLayoutParams).let { lp ->
                        lp.leftMargin = 0
                        viewBinding.searchResultTypeState.layoutParams = lp
                    }
                }
                // SCROLL_OPEN: apply the left offsets and restore focus
                SearchViewModel.SCROLL_OPEN -> {
                    viewBinding.searchResponseRecommendList.setGonPaddingLeft(120)
                    (viewBinding.searchResultTypeState.layoutParams as MarginLayoutParams).let { lp ->
                        lp.leftMargin = 120
                        viewBinding.searchResultTypeState.layoutParams = lp
                    }
                    // Focus is restored in a fixed order: the last list the user left, if still
                    // shown; then the result list; then the category row; then the recommendation
                    // list. The first list that is shown or has content wins.
                    if (mLastFocusView?.isShown == true) {
                        mLastFocusView?.requestFocus()
                        return@observe
                    }
                    if (viewBinding.searchResultState.status == Status.CONTENT) {
                        val viewState = model.viewStates.value
                        if (viewState != null) {
                            if (!viewState.mSearchResultPageData.isNullOrEmpty()) {
                                viewBinding.searchResponseResultList.requestFocus()
                                return@observe
                            }
                        }
                    }
                    if (viewBinding.searchResultTypeState.status == Status.CONTENT) {
                        val viewState = model.viewStates.value
                        if (viewState != null) {
                            if (viewState.mSearchTypeData?.isNotEmpty() == true) {
                                viewBinding.searchResponseCategoryList.requestFocus()
                                return@observe
                            }
                        }
                    }
                    if (viewBinding.searchResponseState.status == Status.CONTENT) {
                        val viewState = model.viewStates.value
                        if (viewState != null) {
                            if (viewState.mSearchMediaAssetsRecommendInfo?.isNotEmpty() == true) {
                                viewBinding.searchResponseRecommendList.requestFocus()
                                return@observe
                            }
                        }
                    }
                }

            }
        }
        // An error event resets the matching counter, so the same item count can trigger the
        // request again. ShowRecommendDataEvent switches from the category panel back to
        // recommendations.
        model.viewEvents.observe(owner) {
            when (it) {
                is SearchViewEvent.RecommendPageErrorEvent -> {
                    mTempLine = -1
                }
                is SearchViewEvent.ReturnPageErrorEvent -> {
                    mTempReturnLine = -1
                }
                is SearchViewEvent.ShowRecommendDataEvent -> {
                    viewBinding.searchResultTypeState.hide()
                    // Clears the type list in place on the current state value; no new state is
                    // posted.
                    model.viewStates.value?.mSearchTypeData?.clear()
                    viewBinding.searchResponseState.show()
                }
            }
        }
        model.viewStates.observeState(
            owner,
            SearchViewState::mSearchMediaAssetsRecommendInfo
        ) {
            // An empty recommendation list is ignored, so the adapter keeps its last items.
            if (it.isEmpty()) {
                return@observeState
            }
            mRecommendAdapter.submitList(it)
            // New recommendations replace the category panel: the type panel is hidden, its data
            // cleared and the recommendation panel shown.
            viewBinding.searchResultTypeState.hide()
            model.viewStates.value?.mSearchTypeData?.clear()
            viewBinding.searchResponseState.show()
        }
        model.viewStates.observeState(
            owner,
            SearchViewState::mSearchMediaAssetsRecommendInfoPage
        ) {
            // Each page emitted for recommendations is appended to the list already shown.
            loadPageData(it)
        }
        model.viewStates.observeState(
            owner,
            SearchViewState::contentRecommendStatus
        ) {
            // Maps the recommendation PageStatus onto the matching state-layout view.
            when (it) {
                is PageStatus.Success -> {
                    viewBinding.searchResponseState.showContent()
                }
                is PageStatus.Loading -> {
                    viewBinding.searchResponseState.showLoading()
                    mLastFocusView = null
                }
                is PageStatus.Error -> {
                    viewBinding.searchResponseState.showError(it.throwable)
                }
                is PageStatus.Empty -> {
                    viewBinding.searchResponseState.showEmpty()
                }
            }
        }
        model.viewStates.observeState(
            owner,
            SearchViewState::contentTypeStatus
        ) {
            when (it) {
                is PageStatus.Success -> {
                    viewBinding.searchResultTypeState.showContent()
                    // Focus moves to the categories only while the panel is in SCROLL_OPEN, the
                    // expanded state with its left offset.
                    if (model.searchScrollLiveData.value == SearchViewModel.SCROLL_OPEN) {
                        viewBinding.searchResponseCategoryList.requestFocus()
                    }
                }
                is PageStatus.Loading -> {
                    // Loading switches from the recommendation panel to the type panel before the
                    // loading view is shown there.
                    mLastFocusView = null
                    viewBinding.searchResultTypeState.show()
                    viewBinding.searchResponseState.hide()
                    viewBinding.searchResultTypeState.showLoading()
                }
                is PageStatus.Error -> {
                    viewBinding.searchResultTypeState.showError(it.throwable)
                }
                is PageStatus.Empty -> {
                    viewBinding.searchResultTypeState.showEmpty()
                }
            }
        }
        model.viewStates.observeState(
            owner,
            SearchViewState::mSearchTypeData
        ) {
            // Empty category lists are skipped; a non-empty one is submitted and its panel shown
            // in place of recommendations.
            if (it.isEmpty()) {
                return@observeState
            }
            mTitleAdapter.submitList(it)
            viewBinding.searchResultTypeState.show()
            viewBinding.searchResponseState.hide()
            // Keeps the currently selected category index, or 0, and shows that category's results
            // right away without waiting for a selection event.
            viewBinding.searchResponseCategoryList.selectedPosition.coerceAtLeast(0).let { position ->
                val searchHttpResponseDataListVm =
                    CollectionUtil.getSafe(mTitleAdapter.currentList, position, null) ?: return@let
                mTitleAdapter.mPosition = position
                onSelectType(searchHttpResponseDataListVm)
            }
        }

        model.viewStates.observeState(
            owner,
            SearchViewState::mSearchResultPageData
        ) {
            // A result page is appended only when the state's mPosition equals the category
            // selected now. Example: if the state carries 2 while the user has moved to category
            // 3, the page is dropped.
            viewBinding.searchResponseCategoryList.selectedPosition.coerceAtLeast(0)
                .let { position ->
                    val viewState = model.viewStates.value ?: return@observeState
                    if (viewState.mPosition != position) {
                        return@observeState
                    }
                    if (it.isEmpty()) {
                        return@observeState
                    }
                    mResultAdapter.addList(it)
                }
        }

    }

    /**
     * Runs before the event reaches the focused child, so returning true here stops the lists' own
     * key handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // DPAD_LEFT from the first child of the selected row hands focus out by posting
        // SCROLL_CLOSE. For the category list, the trigger is being on its first item. The list is
        // remembered so that SCROLL_OPEN can restore focus to it.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (viewBinding.searchResponseRecommendList.hasFocus()) {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Looks up the holder at the selected row, or row 0 when nothing is selected.
                    val searchListViewHolder =
                        viewBinding.searchResponseRecommendList.findViewHolderForLayoutPosition(
                            viewBinding.searchResponseRecommendList.selectedPosition.coerceAtLeast(
                                0
                            )
                        ) as SearchListViewHolder
                    val findFocus = searchListViewHolder.itemView.findFocus()
                    if (findFocus != null) {
                        // indexOfChild gives the focused view's index among the row's direct
                        // children. Only index 0, the leftmost child, hands focus out.
                        val indexOfChild =
                            (searchListViewHolder.itemView as LinearLayout).indexOfChild(findFocus)
                        if (indexOfChild == 0) {
                            mLastFocusView = viewBinding.searchResponseRecommendList
                            model?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_CLOSE)
                            return true
                        }
                    }
                }
            } else if (viewBinding.searchResponseCategoryList.hasFocus()) {
                // The category row has no nested children to check, so being on item 0 is enough.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && viewBinding.searchResponseCategoryList.selectedPosition.coerceAtLeast(
                        0
                    ) == 0
                ) {
                    mLastFocusView = viewBinding.searchResponseCategoryList
                    model?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_CLOSE)
                    return true
                }
            } else if (viewBinding.searchResponseResultList.hasFocus()) {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val searchListViewHolder =
                        viewBinding.searchResponseResultList.findViewHolderForLayoutPosition(
                            viewBinding.searchResponseResultList.selectedPosition.coerceAtLeast(
                                0
                            )
                        ) as SearchResultListViewHolder
                    val findFocus = searchListViewHolder.itemView.findFocus()
                    if (findFocus != null) {
                        val indexOfChild =
                            (searchListViewHolder.itemView as LinearLayout).indexOfChild(findFocus)
                        if (indexOfChild == 0) {
                            mLastFocusView = viewBinding.searchResponseResultList
                            model?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_CLOSE)
                            return true
                        }
                    }
                }
            }
        }
        // Every other key, and DPAD_LEFT from deeper items, follows normal dispatch.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Appends a recommendation page by building a new list from the shown items plus the page.
     * When nothing is shown yet, the page is dropped, so a page cannot stand in for the first
     * list.
     */
    private fun loadPageData(data: List<SearchMediaAssetsInfo>) {
        val newList = mutableListOf<SearchMediaAssetsInfo>()
        val currentList = mRecommendAdapter.currentList
        if (currentList.isEmpty()) {
            return
        }
        newList.addAll(currentList)
        newList.addAll(data)
        mRecommendAdapter.submitList(newList)
    }
}
