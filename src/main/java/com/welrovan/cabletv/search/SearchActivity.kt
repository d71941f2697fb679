/*
 * Runs the search screen: user input reaches the view model as LiveData, and each change restarts
 * a 500 ms timer that then dispatches a search, a recommendation request or a route jump. Page
 * status and result lists come back through observed view states and drive the state layout and
 * the content view. initData wires the view model into the binding before loadData dispatches the
 * first requests, and onDestroy cancels any pending search.
 */
package com.welrovan.cabletv.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.mode.router.JumpConfig
import com.welrovan.cabletv.mode.router.RouterHelper
import com.welrovan.cabletv.search.base.KBaseActivity
import com.welrovan.cabletv.search.databinding.ActivitySearchBinding
import com.welrovan.cabletv.search.util.ScrollAnimUtil
import com.welrovan.cabletv.search.viewmodel.SearchViewModel
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.wangjie.rapidrouter.api.annotations.RRUri

@RRUri(uri = "cable://com.cable.tv.search")
open class SearchActivity :KBaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {

    private val viewModel : SearchViewModel by viewModels()

    /**
     * Lazy, so the width of searchContent is read on first scroll, after layout has measured it;
     * reading it earlier would give zero.
     */
    private val animUtil by lazy {
        ScrollAnimUtil(viewBinding.contentView,viewBinding.searchContent.measuredWidth)
    }

    /**
     * When the input still equals the hint string, the recommend page is shown instead of a
     * search; a null value is sent as an empty query.
     */
    private val mDelayedSearchRunnable = Runnable {
        //走进来 就重新请求数据，其他情况，根据需求拿到输入内容调用接口
        if(!TextUtils.equals(viewModel.searchValueChangeLiveData.value, ResUtil.getString(R.string.search_content_tip))) {
            //数字密码进debug
            if( TextUtils.equals("96868",viewModel.searchValueChangeLiveData.value)) RouterHelper.startActivity(this, JumpConfig("cable://com.cable.tv.debug2"))
            else  viewModel.dispatch(SearchViewAction.RequestSearchTypeData(viewModel.searchValueChangeLiveData.value?:""))
        } else viewModel.dispatch(SearchViewAction.ShowRecommendPageData)
    }

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,SearchActivity::class.java))
        }
    }

    override fun initListener() {
        // Only an RxCompatException changes the error view, whose state depends on whether its
        // code matches one fixed value; other errors leave that state untouched.
        viewBinding.stateLayout.onError {
            val view = this as ErrorView
            (it as? RxCompatException)?.let { e ->
                view.setState( TextUtils.equals(e.code,"10061874"))
            }

        }
        viewModel.searchScrollLiveData.observe(this) {
            // SCROLL_CLOSE scrolls right and SCROLL_OPEN scrolls left; other values leave the layout as it is.
            when( it ){
                SearchViewModel.SCROLL_CLOSE -> animUtil.scrollToRight()
                SearchViewModel.SCROLL_OPEN -> animUtil.scrollToLeft()
            }
        }
        viewModel.searchValueChangeLiveData.observe(this) {
            // Removing then reposting debounces typing: three characters entered within 500 ms
            // trigger one search, run with the last value.
            viewBinding.contentView.removeCallbacks(mDelayedSearchRunnable)
            viewBinding.contentView.postDelayed(mDelayedSearchRunnable,500)
        }
        // Maps each page status to the matching state layout screen; any other status changes
        // nothing.
        viewModel.viewStates.observeState(this, SearchViewState::activityPageStatus){
            when( it ){
                is PageStatus.Success -> viewBinding.stateLayout.showContent()
                is PageStatus.Loading -> viewBinding.stateLayout.showLoading()
                is PageStatus.Error -> viewBinding.stateLayout.showError(it.throwable)
                is PageStatus.Empty -> viewBinding.stateLayout.showEmpty()
                else ->{}
            }
        }
        viewModel.viewStates.observeState(this, SearchViewState::mSearchListInfos){
            viewBinding.searchContent.loadData(it)
        }
    }

    override fun initData() {
        // The binding gets the view model and lifecycle owner here, so layout expressions can
        // observe the view model's LiveData.
        viewBinding.searchModel = viewModel
        viewBinding.owner = this
        viewBinding.searchContent.setViewModel(viewModel,this)
    }

    override fun loadData() {
        // Two independent requests are dispatched on load; their results arrive through the view
        // states observed in initListener.
        viewModel.dispatch(SearchViewAction.RequestData)
        viewModel.dispatch(SearchViewAction.RequestRecommendData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending debounced search so it cannot dispatch or start a route after the
        // activity is gone.
        viewBinding.contentView.removeCallbacks(mDelayedSearchRunnable)
    }
}
