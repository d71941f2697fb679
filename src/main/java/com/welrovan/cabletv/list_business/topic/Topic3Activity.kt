/*
 * Shows one category's media assets in a five-column grid backed by TopicViewModel. onCreate
 * builds the view binding, attaches the lazily created adapter to the grid, registers observers on
 * the view state, and dispatches RequestTopic3 last, once all views and observers exist. Each
 * observer takes one field of TopicViewState: the page status switches the StateLayout, bg sets
 * the left background image, data replaces the whole list and pageData appends a further page.
 */
package com.welrovan.cabletv.list_business.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import com.drake.statelayout.StateLayout
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.databinding.ActivityTopic3Binding
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.ui.history.viewholder.TopicViewHolder
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

/**
 * Routing entry; the category_id parameter arrives as an intent extra that loadData reads.
 */
@RRUri(
    uri = "cable://com.cable.tv.topic3",
    params = [RRParam(name = "category_id")]
)
class Topic3Activity : AdapterBaseActivity() {

    lateinit var mViewBinding: ActivityTopic3Binding

    /**
     * Created on first use; every item reports type 0, so all rows share one TopicViewHolder that
     * inflates item_topic_3.
     */
    private val mAdapter by lazy {
        CommonMultiSeizeAdapter<MediaAssetsInfoVm>().apply {
            setGetItemType { 0 }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) { parent ->
                TopicViewHolder(parent, this, R.layout.item_topic_3)
            })
        }
    }

    private val viewModel: TopicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on from creation until onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mViewBinding = ActivityTopic3Binding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        initRv()
        setRvListener()
        setListener()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun loadData() {
        // When no category_id extra was passed, as with start(), the fixed default id is requested
        // instead.
        viewModel.dispatch(TopicViewAction.RequestTopic3(intent.getStringExtra("category_id") ?: "1000002156108104014071")  )
    }

    private fun setListener() {
        // Runs on the ErrorView shown for a failure: a RxCompatException with code 10061874 sets
        // state true, any other RxCompatException sets false, and other errors leave the state
        // unchanged.
        mViewBinding.stateLayout.onError { exception ->
            val realErrorView = this as ErrorView
            if (exception is RxCompatException) {
                if (TextUtils.equals(exception.code, "10061874")) {
                    realErrorView.setState(true)
                    return@onError
                }
                realErrorView.setState(false)
            }
        }
        viewModel.viewStates.observeState(this, TopicViewState::activityPageStatus){
            when (it) {
                is PageStatus.Success -> mViewBinding.stateLayout.showContent()
                is PageStatus.Loading -> mViewBinding.stateLayout.showLoading()
                is PageStatus.Error -> {
                    mViewBinding.stateLayout.showError(it.throwable)
                }
                is PageStatus.Empty -> mViewBinding.stateLayout.showEmpty()
            }
        }
        viewModel.viewStates.observeState(this,TopicViewState::bg){
            if (TextUtils.isEmpty(it)) {
                // Clearing on an empty or null url keeps an earlier background from staying
                // visible.
                mViewBinding.activityTopicLeftBg.setImageDrawable(null)
                return@observeState
            }
            GlideUtils.loadImageViewDefault(it,mViewBinding.activityTopicLeftBg)
        }
        viewModel.viewStates.observeState(this, TopicViewState::data){
            // A fresh list replaces everything, so the whole grid is redrawn.
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.viewStates.observeState(this, TopicViewState::pageData){
            val lastPosition = mAdapter.itemCount
            // Pages are appended only after a first list exists; while the adapter is empty, the
            // page is dropped.
            if (lastPosition==0) return@observeState
            mAdapter.addList(ArrayList(it))
            // Only the new range is announced; for example, 10 items plus a page of 5 inserts
            // positions 10 to 14.
            mAdapter.notifyItemRangeInserted(lastPosition,it.size)
            mAdapter.notifyDataSetRangeChanged()
        }
    }

    private fun initRv() {
        mViewBinding.activityTopic3Rv.run {
            setNumColumns(5)
            adapter = BaseRecyclerAdapter().apply {
                setSeizeAdapters(mAdapter)
            }
        }
    }

    private fun setRvListener() {

    }

    companion object {
        private const val TAG = "CollectActivity"
        /**
         * Launches with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, Topic3Activity::class.java))
        }
    }
}
