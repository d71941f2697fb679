/*
 * Shows one horizontal row of filter options. The row's own MediaAssetsFilterLineAdapter is filled
 * from the FilterInfoVm at this holder's position in mFatherAdapter, wrapped in a
 * BaseRecyclerAdapter, and shown in a DBHorizontalRecyclerView. When an option is clicked, the
 * child holder writes the chosen LabBean into that FilterInfoVm and then calls this holder's
 * dispatchSelectFilterCondition. Left and back keys at the row's start go to onLeftEdgeEvent. Both
 * open methods are empty here and are meant to be overridden.
 */
package com.welrovan.cabletv.list_business.list.viewholder

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ant.palaemon.layout.DBHorizontalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsFilterAdapter
import com.welrovan.cabletv.list_business.list.adpater.MediaAssetsFilterLineAdapter
import com.welrovan.cabletv.mode.http.bean.mediaassets.LabBean
import com.welrovan.cabletv.utils.KeyCodeHelper
import com.tv.leanback.BaseGridView
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

/**
 * 筛选条件行的ViewHolder
 *
 */
open class FilterInfoLineViewHolder(
    content: ViewGroup,
    val mFatherAdapter: MediaAssetsFilterAdapter,
) : BaseViewHolder(
    LayoutInflater.from(content.context).inflate(
        R.layout.item_filter_info_line,
        content,
        false
    )
) {

    private val mFilterInfoRv: DBHorizontalRecyclerView
    /**
     * The init block builds this adapter and the holder reuses it for every row it binds, swapping
     * only its list.
     */
    private lateinit var mAdapter: MediaAssetsFilterLineAdapter

    init {
        mFilterInfoRv = itemView.findViewById(R.id.item_filter_info_line_rv)

        val adapter = MediaAssetsFilterLineAdapter()
        // Every option uses view type 0, which matches the single owner registered below.
        adapter.setGetItemType {
            0
        }

        // Each option holder is created with an override, so a click updates the parent row's
        // FilterInfoVm and not just the child adapter.
        adapter.addSupportViewHolder(0, BaseViewHolderOwner(content.context) { viewHolderContent ->
            object : FilterInfoViewHolder(viewHolderContent, adapter) {
                override fun dispatchSelectFilterCondition(mLabBean: LabBean) {
                    // The row's position is read when the click happens, so after recycling the
                    // update reaches whichever FilterInfoVm is bound now. A missing index gives
                    // null and skips the write.
                    val mFilterInfoVm = CollectionUtil.getSafe(
                        mFatherAdapter.list,
                        this@FilterInfoLineViewHolder.seizePosition.sourcePosition,
                        null
                    )
                    mFilterInfoVm?.labBean = mLabBean
                    // The new labBean is already stored before subclasses are told, so they can
                    // read it from mFatherAdapter.list.
                    this@FilterInfoLineViewHolder.dispatchSelectFilterCondition()
                }
            }
        })

        mFilterInfoRv.setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                var intercept = false
                if (KeyCodeHelper.isActionDown(event)) {
                    when {
                        KeyCodeHelper.isLeft(event.keyCode) -> {
                            // Left is consumed only on the first option (or when nothing is
                            // selected, -1). Further right, it is not intercepted and focus moves
                            // left as usual.
                            if (mFilterInfoRv.selectedPosition <= 0) {
                                this@FilterInfoLineViewHolder.onLeftEdgeEvent()
                                intercept = true
                            }
                        }
                        // Back is always consumed. For example, with option 3 selected the first
                        // press jumps to option 0 and the next press calls onLeftEdgeEvent.
                        KeyCodeHelper.isBack(event.keyCode) -> {
                            intercept = true
                            val selectPosition = mFilterInfoRv.selectedPosition
                            if (selectPosition >= 1) {
                                mFilterInfoRv.selectedPosition = 0
                            } else {
                                this@FilterInfoLineViewHolder.onLeftEdgeEvent()
                            }
                        }
                    }
                }
                return intercept
            }

        }
        )
        mAdapter = adapter
        // The seize adapter has to be wrapped in a BaseRecyclerAdapter before the RecyclerView can
        // use it.
        val headerAndFooterRecyclerViewAdapter = BaseRecyclerAdapter()
        headerAndFooterRecyclerViewAdapter.setSeizeAdapters(mAdapter)
        mFilterInfoRv.setAdapter(headerAndFooterRecyclerViewAdapter)
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition
    ) {
        // An out-of-range position gives null and the row is left untouched.
        val mFilterInfoVm = CollectionUtil.getSafe(mFatherAdapter.list, seizePosition.sourcePosition, null)
        mFilterInfoVm?.run {
            // Every bind resets the chosen condition to the first option. A row that is rebound,
            // for example after scrolling, loses an earlier choice.
            mFilterInfoVm.labBean = mFilterInfoVm.model[0]
            // Keeps the adapter's chosen index in step with the reset labBean above.
            mAdapter.mPosition = 0
            mAdapter.list = mFilterInfoVm.model
            mAdapter.notifyDataSetChanged()

            // Moves focus selection and scroll back to the first option so the view matches the
            // reset state.
            mFilterInfoRv.selectedPosition = 0
            mFilterInfoRv.scrollToPosition(0)
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
    }


    /**
     * Called after a click has stored a new LabBean in the row's FilterInfoVm. It does nothing
     * unless overridden.
     */
    open fun dispatchSelectFilterCondition() {

    }

    /**
     * Called for Left on the first option or for Back there. It does nothing unless overridden.
     */
    open fun onLeftEdgeEvent() {

    }

}
