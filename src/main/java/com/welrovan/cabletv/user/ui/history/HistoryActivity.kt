/*
 * Shows the viewing history as a six-column grid driven by HistoryAndCollectViewModel. onCreate
 * builds the adapter, wires the key and selection listeners and subscribes to state and events,
 * then dispatches the first history request. The adapter must exist before any state observer
 * fires, because the observers write to it. The data state replaces the whole list and pageData
 * appends further pages. A selection near the last lines schedules a debounced page request, and
 * mTempLine stops the same total line count from requesting twice until a page error clears it.
 */
package com.welrovan.cabletv.user.ui.history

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
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.user.ui.collect.HistoryAndCollectViewAction
import com.welrovan.cabletv.user.ui.collect.HistoryAndCollectViewEvent
import com.welrovan.cabletv.user.ui.collect.HistoryAndCollectViewModel
import com.welrovan.cabletv.user.ui.collect.HistoryAndCollectViewState
import com.welrovan.cabletv.user.ui.collect.bean.HistoryAndCollectMediaAssetsInfoVm
import com.welrovan.cabletv.user.ui.databinding.ActivityHistoryBinding
import com.welrovan.cabletv.user.ui.history.viewholder.HistoryViewHolder
import com.welrovan.cabletv.user.ui.showAndHideByFocus
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.welrovan.cabletv.utils.ViewUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

@RRUri(uri = "cable://com.cable.tv.history")
class HistoryActivity : AdapterBaseActivity() {
    lateinit var mViewBinding: ActivityHistoryBinding
    private val viewModel: HistoryAndCollectViewModel by viewModels()
    lateinit var mAdapter: CommonMultiSeizeAdapter<HistoryAndCollectMediaAssetsInfoVm>

    companion object {
        private const val TAG = "HistoryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityHistoryBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
        initHistoryRv()
        setHistoryRvListener()
        setListener()
        loadData()
    }

    private fun loadData() {
        viewModel.dispatch(HistoryAndCollectViewAction.RequestHistoryAction)
    }

    /**
     * Holds the total line count for which a page request was last scheduled; -1 means none, so
     * the first trigger always passes the check.
     */
    private var mTempLine = -1

    private fun setListener() {
        viewModel.viewEvents.observe(this) {
            when (it) {
                is HistoryAndCollectViewEvent.PageErrorEvent -> {
                    // Clearing the guard lets the same line count request the failed page again on
                    // the next selection.
                    mTempLine = -1
                }
            }
        }
        mViewBinding.stateLayout.onError { throwable ->
            val errorView = this as ErrorView
            if (throwable is RxCompatException) {
                // Only an RxCompatException changes the error view's state, to a flag telling
                // whether its code equals one specific value; other errors leave the state as it
                // was.
                errorView.setState(TextUtils.equals(throwable.code, "10061874"))
            }
        }
        viewModel.viewStates.run {
            observeState(this@HistoryActivity, HistoryAndCollectViewState::activityPageStatus) {
                when (it) {
                    is PageStatus.Success -> mViewBinding.stateLayout.showContent()
                    is PageStatus.Loading -> mViewBinding.stateLayout.showLoading()
                    is PageStatus.Error -> mViewBinding.stateLayout.showError(it.throwable)
                    is PageStatus.Empty -> mViewBinding.stateLayout.showEmpty()
                }
            }
            // A full load replaces the list, redraws every item and puts focus back on the grid.
            observeState(this@HistoryActivity, HistoryAndCollectViewState::data) {
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
                ViewUtil.requestFocus(mViewBinding.activityHistoryRv)
            }
            observeState(this@HistoryActivity, HistoryAndCollectViewState::pageData) {
                val start = mAdapter.itemCount
                // Further pages are only appended once the first page is shown
                if (start == 0) {
                    return@observeState
                }
                // For example, with 30 items shown and a 12-item page, start is 30 and positions
                // 30 to 41 are reported as inserted; the page is copied into a new ArrayList
                // before it is added.
                mAdapter.addList(ArrayList(it))
                mAdapter.notifyItemRangeInserted(start, it.size)
                mAdapter.notifyDataSetRangeChanged()
            }
        }
    }

    private fun setHistoryRvListener() {
        // Back jumps to the first item when the selection is far down the grid
        mViewBinding.activityHistoryRv.setOnKeyInterceptListener {
            if (KeyCodeHelper.isActionDown(it) && KeyCodeHelper.isBack(it.keyCode)) {
                // With six columns, position 12 is the first cell of the third row. Returning true
                // consumes the Back press so the activity stays open, while returning false lets
                // Back through.
                if (mViewBinding.activityHistoryRv.selectedPosition >= 12) {
                    mViewBinding.activityHistoryRv.selectedPosition = 0
                    return@setOnKeyInterceptListener true
                }
            }
            return@setOnKeyInterceptListener false
        }
        mViewBinding.activityHistoryRv.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView?,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Integer division drops a partial last row. For example, 40 items in 6 columns
                // give allLine 6, and position 25 gives curLine 4 and remainLine 2, which is close
                // enough to trigger a request.
                val allLine = mAdapter.itemCount / mViewBinding.activityHistoryRv.numColumns
                val curLine = position / mViewBinding.activityHistoryRv.numColumns
                val remainLine = allLine - curLine
                Log.i(
                    "TAGXXX",
                    "当前行数=${curLine}:距离行数=${remainLine}:总行数=${allLine}:当前数量=${mAdapter.itemCount}"
                )
                // Request the next page once the selection is within two lines of the end
                if (allLine != mTempLine && remainLine <= 2) {
                    // Recording allLine first stops later selections among the same lines from
                    // triggering again; once a page arrives, itemCount and so allLine grow, which
                    // allows the next request.
                    mTempLine = allLine
                    // Removing any pending runnable before posting keeps at most one request
                    // queued, and it is dispatched 300 ms after the last trigger.
                    mViewBinding.stateLayout.removeCallbacks(mDelayedSwitchItemRunnable)
                    mViewBinding.stateLayout.postDelayed(mDelayedSwitchItemRunnable, 300L)
                }
                // The title is shown only while the selection is in the first row.
                mViewBinding.activityHistoryTitle.showAndHideByFocus(position < mViewBinding.activityHistoryRv.numColumns)
            }
        })
    }

    private val mDelayedSwitchItemRunnable = Runnable {
        viewModel.dispatch(HistoryAndCollectViewAction.RequestHistoryPageAction)
    }

    private fun initHistoryRv() {
        mAdapter = CommonMultiSeizeAdapter<HistoryAndCollectMediaAssetsInfoVm>()
        // Every item uses view type 0, which maps to HistoryViewHolder.
        mAdapter.setGetItemType { 0 }
        mAdapter.addSupportViewHolder(0, BaseViewHolderOwner(baseContext) {
            HistoryViewHolder(it, mAdapter)
        })
        mViewBinding.activityHistoryRv.adapter = BaseRecyclerAdapter().apply {
            setSeizeAdapters(mAdapter)
        }
        // Both the Back-key threshold and the line arithmetic in the selection listener depend on
        // this column count.
        mViewBinding.activityHistoryRv.numColumns = 6
    }
}
