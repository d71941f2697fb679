/*
 * Shows the user's collected media assets in a six-column grid and loads them page by page.
 * onCreate builds the grid, wires key and selection listeners, subscribes to the view model's
 * states and events, and only then dispatches the first collect request. The first result replaces
 * the adapter list and each later page is appended to it. Selecting an item within two rows of the
 * last full row posts a delayed next-page request. mTempLine is shared by the selection listener
 * and the error event, so one row count does not trigger repeated requests until an error resets
 * it.
 */
package com.welrovan.cabletv.user.ui.collect

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.observeState
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.mode.router.JumpConfig
import com.welrovan.cabletv.mode.router.RouterHelper
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.ui.collect.bean.HistoryAndCollectMediaAssetsInfoVm
import com.welrovan.cabletv.user.ui.collect.viewholder.HistoryAndCollectViewHolder
import com.welrovan.cabletv.user.ui.databinding.ActivityCollectBinding
import com.welrovan.cabletv.user.ui.showAndHideByFocus
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

@RRUri(uri = "cable://com.cable.tv.collect")
class CollectActivity : AdapterBaseActivity() {
    lateinit var mViewBinding: ActivityCollectBinding

    private val viewModel by viewModels<HistoryAndCollectViewModel>()
    lateinit var mAdapter: CommonMultiSeizeAdapter<HistoryAndCollectMediaAssetsInfoVm>
    /**
     * Row count that last triggered a page request; -1 means none, so the next selection near the
     * end always requests.
     */
    private var mTempLine: Int = -1
    /**
     * Posted with a 300 ms delay and removed before each repost, so quick scrolling leaves only
     * one pending page request.
     */
    private val mDelayedSwitchItemRunnable = Runnable {
        viewModel.dispatch(HistoryAndCollectViewAction.RequestCollectPageAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityCollectBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        // The grid and mAdapter must exist before setListener, whose observers write into
        // mAdapter; loadData comes last so the first result finds its observers registered.
        initCollectRv()
        setCollectRvListener()
        setListener()
        loadData()
    }

    private fun setListener() {
        mViewBinding.stateLayout.onError {
            // The receiver is the error view; only an RxCompatException in its tag changes what it
            // shows, and one exact code selects the network error variant.
            val errorView = this as ErrorView
            if (errorView.tag is RxCompatException) {
                val exception = errorView.tag as RxCompatException
                if (TextUtils.equals(exception.code, "10061874")) {
                    errorView.showNetError()
                } else {
                    errorView.showError()
                }
            }
        }
        viewModel.viewEvents.observe(this) {
            when (it) {
                is HistoryAndCollectViewEvent.PageErrorEvent -> {
                    // Lets the same row count trigger a page request again after a failed load.
                    mTempLine = -1
                }
            }
        }
        viewModel.viewStates.apply {
            observeState(this@CollectActivity, HistoryAndCollectViewState::activityPageStatus) {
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
            observeState(this@CollectActivity, HistoryAndCollectViewState::data) {
                // A full result replaces the list and refreshes every item, then focus returns to
                // the grid.
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
                ViewUtil.requestFocus(mViewBinding.activityCollectRv)
            }
            observeState(this@CollectActivity, HistoryAndCollectViewState::pageData) {
                val size = mAdapter.itemCount
                // Pages arriving before the first list is shown are dropped, so a page is never
                // appended to an empty grid.
                if (size == 0) {
                    return@observeState
                }
                // Inserts a copy after the old last item, e.g. 24 items plus a page of 12 notify
                // positions 24 to 35.
                mAdapter.addList(ArrayList(it))
                mAdapter.notifyItemRangeInserted(size, it.size)
                mAdapter.notifyDataSetRangeChanged()
            }
        }
    }

    private fun setCollectRvListener() {
         mViewBinding.activityCollectRv.setOnKeyInterceptListener {
            if (KeyCodeHelper.isActionDown(it) && KeyCodeHelper.isBack(it.keyCode)) {
                // With six columns, position 12 or later means the third row or below; Back then
                // jumps to the first item and is consumed instead of leaving the page.
                if (mViewBinding.activityCollectRv.selectedPosition >= 12) {
                    mViewBinding.activityCollectRv.selectedPosition = 0
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        mViewBinding.activityCollectRv.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView?,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Integer division counts only full rows: 24 or 25 items give allLine 4, and
                // selecting position 12 gives currLine 2 and offsetLine 2, which posts a request
                // and stores 4 in mTempLine.
                val allLine = mAdapter.itemCount / mViewBinding.activityCollectRv.numColumns
                val currLine = position / mViewBinding.activityCollectRv.numColumns
                val offsetLine = allLine - currLine
                Log.i(
                    "TAGXXX",
                    "当前行数=$currLine:距离行数=$offsetLine:总行数=$allLine:当前数量=${mAdapter.itemCount}"
                )
                if (allLine != mTempLine) {
                    // 距离剩余2行开始预加载
                    if (offsetLine <= 2) {
                        mTempLine = allLine
                        mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                        mViewBinding.stateLayout.postDelayed(mDelayedSwitchItemRunnable, 300L)
                    }
                }
                // The title is shown only while the selection is in the first row.
                mViewBinding.activityCollectTitle.showAndHideByFocus(position < mViewBinding.activityCollectRv.numColumns)
            }
        })
    }

    private fun loadData() {
        viewModel.dispatch(HistoryAndCollectViewAction.RequestCollectAction)
    }

    private fun initCollectRv() {
        // Every item uses view type 0 and one holder factory; the holder receives mAdapter, which
        // is assigned by the time the factory runs.
        mAdapter = CommonMultiSeizeAdapter<HistoryAndCollectMediaAssetsInfoVm>().also { a ->
            a.setGetItemType { 0 }
            a.addSupportViewHolder(0, BaseViewHolderOwner(baseContext) {
                HistoryAndCollectViewHolder(it, mAdapter)
            })
        }
        mViewBinding.activityCollectRv.adapter = BaseRecyclerAdapter().also {
            it.setSeizeAdapters(mAdapter)
        }
        // Column count used by the paging and Back-key arithmetic.
        mViewBinding.activityCollectRv.numColumns = 6
    }

    companion object {
        private const val TAG = "CollectActivity"
        fun start(context: Context) {
            // Opens this screen through the router with the same URI as the RRUri annotation.
            RouterHelper.startActivity(
                context,
                JumpConfig("cable://com.cable.tv.collect")
            )
        }
    }
}
