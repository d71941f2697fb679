/*
 * Builds the left-hand search panel, with an on-screen keyboard, clear and delete buttons, a title
 * showing the query and a recommendation list. Every edit to the query is posted to the view
 * model's searchValueChangeLiveData, and the title changes only when the observer registered in
 * setViewModel receives that value. Until setViewModel is called, the keyboard, buttons and
 * recommendation clicks do nothing. Focus moves between the keyboard, buttons and list through the
 * keyboard's top-action callbacks, the list's back-key interceptor and dispatchKeyEvent.
 */
package com.welrovan.cabletv.search.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.adapter.TypeAdapter
import com.welrovan.cabletv.ext.bigAnim
import com.welrovan.cabletv.ext.normal
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.base.delegate.release
import com.welrovan.cabletv.search.base.delegate.releasableNotNull
import com.welrovan.cabletv.search.adapter.holder.SearchRecommendEmptyViewHolder
import com.welrovan.cabletv.search.adapter.holder.SearchRecommendListViewHolder
import com.welrovan.cabletv.search.adapter.holder.SearchRecommendTitleViewHolder
import com.welrovan.cabletv.search.databinding.SearchLeftContentLayoutBinding
import com.welrovan.cabletv.search.entity.SearchInfo
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.search.viewmodel.SearchViewModel
import com.welrovan.cabletv.utils.AdaptScreenUtils
import com.welrovan.cabletv.utils.KeyCodeHelper

/**
 * A D-pad driven container whose host supplies the view model through setViewModel and the
 * recommendations through loadData.
 */
class SearchContentView : ConstraintLayout {

    /**
     * Stays null until setViewModel runs, and every use goes through a safe call, so input before
     * that is dropped.
     */
    private var viewModel: SearchViewModel? = null

    // A title row, an empty placeholder, or else a clickable recommendation
    private val recommendAdapter by lazy {
        // The second lambda gives each item's model field as its view type, so the first lambda's
        // branch depends on that field.
        TypeAdapter<SearchMediaAssetsInfo>(
            { parent, viewType ->
                return@TypeAdapter when (viewType) {
                    SearchInfo.TITLE -> SearchRecommendTitleViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.search_recommend_title_layout, parent, false
                        )
                    )

                    SearchInfo.EMPTY_LIST -> SearchRecommendEmptyViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.search_recommend_empty_layout, parent, false
                        )
                    )

                    else -> object : SearchRecommendListViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.search_recommend_list_layout, parent, false
                        )
                    ) {
                        // Tapping a recommendation replaces the whole query with its text instead
                        // of appending to it.
                        override fun onClickText(msg: String) {
                            viewModel?.searchValueChangeLiveData?.postValue(msg)
                        }

                    }
                }
            },
            { position: Int, mSearchMediaAssets: SearchMediaAssetsInfo ->
                return@TypeAdapter mSearchMediaAssets.model
            }
        )
    }


    /**
     * Set once in the constructor and released in onDetachedFromWindow.
     */
    private var viewbinding: SearchLeftContentLayoutBinding by releasableNotNull()

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and listener
     * setup happen in one place.
     */
    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Attaching to this view must come first, because initListener and initFocus both read
        // viewbinding.
        viewbinding = SearchLeftContentLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        initListener()
        initFocus()
    }

    private fun initFocus() {
        // Posting defers the request until the constructor has finished and the message queue runs
        // it; the check avoids requesting focus the keyboard already holds.
        post {
            if (!viewbinding.searchContentKeyboard.isFocused){
                viewbinding.searchContentKeyboard.requestFocus()
            }
        }
    }

    private fun initListener() = with(viewbinding) {
        // The first callback receives an Int: 0 to 2 sends focus to the clear button and anything
        // higher to delete, so 4 goes to delete. The second adds typed text and the third moves
        // focus into the list.
        viewbinding.searchContentKeyboard.setUpTopAction(
            {
                when {
                    it <= 2 -> {
                        viewbinding.searchContentClear.requestFocus()
                    }

                    else -> {
                        viewbinding.searchContentDelete.requestFocus()
                    }
                }
            },
            {
                viewModel?.searchValueChangeLiveData?.apply {
                    // While the hint is shown the typed text replaces it instead of being appended
                    if (context.getString(R.string.search_content_tip) ==
                        searchContentTitle.text.toString()
                    ) {
                        postValue(it)
                    } else {
                        // For example, with a query of "AB" and "C" typed, this posts "ABC".
                        postValue("$value$it")
                    }
                }
            },
            {
                searchContentRecommendList.requestFocus()
            })
        searchContentClear.apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // The text stays white in both states, so only the enlarge or restore
                    // animation shows the focus change.
                    setTextColor(Color.WHITE)
                    bigAnim()
                } else {
                    setTextColor(Color.WHITE)
                    normal()
                }
            }

            setOnClickListener {
                // Focus is checked before posting, so a click on an unfocused button pulls focus
                // onto it afterwards.
                val focusView = if (isFocused) this else null
                viewModel?.searchValueChangeLiveData?.apply {
                    // Posting the hint string resets the query, and the delete button and keyboard
                    // treat a title equal to the hint as empty.
                    postValue(context.getString(R.string.search_content_tip))
                }
                if (focusView == null) {
                    requestFocus()
                }
            }
        }
        searchContentDelete.apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    setTextColor(Color.WHITE)
                    bigAnim()
                } else {
                    setTextColor(Color.WHITE)
                    normal()
                }
            }
            setOnClickListener {
                val focusView = if (isFocused) this else null
                viewModel?.searchValueChangeLiveData?.apply {
                    // While the hint is showing there is nothing to delete, so the click is
                    // ignored apart from the focus step being skipped too.
                    if (context.getString(R.string.search_content_tip) ==
                        searchContentTitle.text.toString()
                    ) return@setOnClickListener
                    // Drop the last character, or fall back to the hint when only one is left
                    if (value?.length!! > 1) {
                        // For example, "ABC" becomes "AB", and when "A" is left the next press
                        // posts the hint instead.
                        postValue(value?.substring(0 until value?.length!! - 1))
                    } else {
                        postValue(context.getString(R.string.search_content_tip))
                    }
                }
                if (focusView == null) {
                    requestFocus()
                }
            }
        }

        searchContentRecommendList.apply {
            adapter = recommendAdapter
            // The 20pt gap is converted to pixels for the current screen.
            itemSpacing = AdaptScreenUtils.pt2Px(20f)
            setOnKeyInterceptListener {
                if (KeyCodeHelper.isActionDown(it) && KeyCodeHelper.isBack(it.keyCode)) {
                    // Back scrolls a list beyond position 6 to the top first, and otherwise
                    // returns focus to the keyboard. For example, at position 9 the first Back
                    // scrolls to 0 and the second reaches the keyboard. Only Back key-downs are
                    // consumed.
                    if (selectedPosition > 6) {
                        setSelectedPositionSmooth(0)
                    } else {
                        viewbinding.searchContentKeyboard.requestFocus()
                    }
                    return@setOnKeyInterceptListener true
                }
                return@setOnKeyInterceptListener false
            }
        }

    }

    /**
     * Replaces the adapter's items, and each item's model field then picks its row layout.
     */
    fun loadData(list: MutableList<SearchMediaAssetsInfo>) {
        recommendAdapter.submitList(list)
    }

    fun setViewModel(model: SearchViewModel, lifecycle: LifecycleOwner) {
        this.viewModel = model
        with(viewbinding) {
            // Assigns the binding's model variable, and executePendingBindings applies the layout
            // expressions right away instead of on the next frame.
            this.model = model
            executePendingBindings()
        }
        viewModel?.apply {
            // This observer is the only place the title text is set, so every edit above shows up
            // only through this LiveData.
            searchValueChangeLiveData.observe(lifecycle) {
                viewbinding.searchContentTitle.text = it

            }
            searchScrollLiveData.observe(lifecycle) {
                // Only SCROLL_CLOSE acts here, by moving focus to the list. SCROLL_OPEN is ignored.
                when (it) {
                    // Focus moves to the list whenever the view model posts SCROLL_CLOSE.
                    SearchViewModel.SCROLL_CLOSE -> {
                        viewbinding.searchContentRecommendList.requestFocus()
                    }

                    SearchViewModel.SCROLL_OPEN -> {

                    }
                    else -> {}
                }
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (this::viewbinding).release()
    }

    /**
     * Only key-down events are intercepted, and anything not consumed below goes through normal
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (viewbinding.searchContentDelete.isFocused) {
                // Down from delete jumps straight into the keyboard's key list instead of using
                // the default focus search.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    viewbinding.searchContentKeyboard.keyboardListRequestFocus()
                    return true
                }
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right from delete is always consumed, and it enters the list only when the
                    // adapter holds items, so with no recommendations focus stays on delete.
                    if (recommendAdapter.currentList==null || recommendAdapter.currentList?.isEmpty()==true) {
                        return true
                    }
                    viewbinding.searchContentRecommendList.requestFocus()
                    return true
                }
            }
            if (viewbinding.searchContentRecommendList.hasFocus()) {
                // Right inside the list is always consumed. While recommendations are loading it
                // does nothing. Otherwise it posts SCROLL_OPEN, but only when type data or
                // recommendation data is non-empty.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (viewModel?.viewStates?.value?.contentRecommendStatus is PageStatus.Loading) {
                        return true
                    }
                    // Type data is checked first, so if the type status is Success with items,
                    // SCROLL_OPEN is posted whatever the recommendation data holds.
                    if (viewModel?.viewStates?.value?.contentTypeStatus is PageStatus.Success && viewModel?.viewStates?.value?.mSearchTypeData?.isNotEmpty() == true) {
                        viewModel?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_OPEN)
                    } else if (viewModel?.viewStates?.value?.contentRecommendStatus is PageStatus.Success) {
                        viewModel?.viewStates?.value?.mSearchMediaAssetsRecommendInfo?.apply {
                            if (isNotEmpty()) {
                                viewModel?.searchScrollLiveData?.postValue(SearchViewModel.SCROLL_OPEN)
                            }
                        }
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

}
