/*
 * Shows a topic's media items in a vertical list, fed by TopicViewModel with the category_id extra
 * from the launching intent. onCreate binds the layout, attaches the adapter and listeners, then
 * dispatches the first request, so the adapter and observers exist before any result comes back.
 * Results come back as separate state fields: page status drives the state layout, bg sets the
 * left background, data replaces the list and pageData appends to it. When selection nears the end
 * of the list, a debounced runnable dispatches the same request again, and mTempLine keeps one
 * item count from triggering it twice.
 */
package com.welrovan.cabletv.list_business.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.databinding.ActivityTopic2Binding
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.ui.history.viewholder.TopicViewHolder
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

/**
 * 类描述 ：话题
 **/
@RRUri(uri = "cable://com.cable.tv.topic2", params = [RRParam(name = "category_id")])
class Topic2Activity : AdapterBaseActivity() {
    /**
     * Assigned in onCreate before any other member touches it; reading it earlier throws because
     * it is lateinit.
     */
    lateinit var mViewBinding: ActivityTopic2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this page is open; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mViewBinding = ActivityTopic2Binding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        initRv()
        setRvListener()
        setListener()
        loadData()
    }

    private fun loadData() {
        // A missing extra falls back to a fixed id; mDelayedSwitchItemRunnable repeats the same
        // fallback, so the two must change together.
        val id = intent.getStringExtra("category_id")
        viewModel.dispatch(TopicViewAction.RequestTopic2(id ?: "1000002156108104014071"))
    }

    /**
     * Built on first use with a single item type 0, so every item is bound by TopicViewHolder
     * using item_topic_2.
     */
    private val mAdapter by lazy {
        CommonMultiSeizeAdapter<MediaAssetsInfoVm>().apply {
            setGetItemType { 0 }
            addSupportViewHolder(0, BaseViewHolderOwner(baseContext) {
                TopicViewHolder(it, this, R.layout.item_topic_2)
            })
        }
    }

    private fun setListener() {
        viewModel.viewEvents.observe(this) { event ->
            when (event) {
                is TopicViewEvent.PageErrorEvent -> {
                    // Resetting to -1 lets the next selection near the end schedule a request
                    // again, even though the item count has not changed since the failed one.
                    mTempLine = -1
                }
            }
        }
        mViewBinding.stateLayout.onError {
            val view = this as ErrorView
            // Only RxCompatException carries a code; the ErrorView state is set by whether that
            // code equals the given value, and other throwables leave the view as it was.
            if (it is RxCompatException) {
                view.setState(TextUtils.equals(it.code, "10061874"))
            }
        }
        viewModel.viewStates.observeState(this, TopicViewState::activityPageStatus) {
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
        viewModel.viewStates.observeState(this, TopicViewState::activityPageStatus) {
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

        viewModel.viewStates.observeState(this, TopicViewState::bg) {
            // TextUtils.isEmpty treats null as empty, so a missing background clears the image
            // instead of sending Glide an empty path.
            if (TextUtils.isEmpty(it)) {
                mViewBinding.activityTopicLeftBg.setImageDrawable(null)
            } else {
                GlideUtils.loadImageViewDefault(
                    it,
                    R.drawable.item_img_trans_img,
                    mViewBinding.activityTopicLeftBg
                )
            }
        }
        viewModel.viewStates.observeState(this, TopicViewState::data) {
            // Replaces the whole list, so every visible item is redrawn.
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.viewStates.observeState(this, TopicViewState::pageData) {
            val itemCount = mAdapter.itemCount
            // A page arriving while the adapter is empty is dropped, so appends only follow a
            // first full load.
            if (itemCount == 0) return@observeState
            mAdapter.addList(ArrayList(it))
            // Example: with 20 items and a page of 10, positions 20 to 29 are reported as
            // inserted.
            mAdapter.notifyItemRangeInserted(itemCount, it.size)
            mAdapter.notifyDataSetRangeChanged()
        }
    }

    /**
     * Item count at which a page request was last scheduled; -1 means none is pending.
     */
    private var mTempLine = -1
    private fun setRvListener() {
        mViewBinding.activityTopic2Rv.run {
            addOnChildViewHolderSelectedListener(object :
                OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView?,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    // Example: with 20 items, selecting position 18 gives 20 - 18 = 2, so a
                    // request is scheduled and mTempLine becomes 20; selecting 19 then schedules
                    // nothing until the count changes.
                    if (mAdapter.itemCount != mTempLine && mAdapter.itemCount - position <= 2) {//需要分页
                        mTempLine = mAdapter.itemCount
                        // Removing before posting debounces: of several triggers within 300 ms,
                        // only the last one runs.
                        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                        mViewBinding.stateLayout.postDelayed(
                            mDelayedSwitchItemRunnable,
                            300
                        )
                    }
                }
            })
            setOnKeyInterceptListener { event ->
                if (KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isBack(event.keyCode)) {
                    // Back while past the first item scrolls to position 0 and consumes the key;
                    // at position 0 it returns false, so back is handled as usual.
                    if (mViewBinding.activityTopic2Rv.selectedPosition >= 1) {
                        mViewBinding.activityTopic2Rv.setSelectedPositionSmooth(0)
                        return@setOnKeyInterceptListener true
                    }
                }
                return@setOnKeyInterceptListener false
            }
        }
    }

    private fun initRv() {
        // The outer BaseRecyclerAdapter hosts mAdapter as its only seize adapter.
        mViewBinding.activityTopic2Rv.adapter = BaseRecyclerAdapter().apply {
            setSeizeAdapters(mAdapter)
        }
    }

    private val viewModel: TopicViewModel by viewModels()

    companion object {
        private const val TAG = "CollectActivity"
        // Puts no category_id in the intent, so loadData uses the fallback id.
        fun start(context: Context) {
            context.startActivity(Intent(context, Topic2Activity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Drops any pending request so it cannot dispatch after the activity is destroyed.
        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
    }

    /**
     * Sends only the category id, with no page index, exactly as loadData does.
     */
    private val mDelayedSwitchItemRunnable = Runnable {
        val id = intent.getStringExtra("category_id")
        viewModel.dispatch(TopicViewAction.RequestTopic2(id ?: "1000002156108104014071"))
    }
}
