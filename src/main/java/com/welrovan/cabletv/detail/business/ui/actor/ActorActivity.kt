/*
 * Shows an actor page opened through a route URI that carries an actor_id extra. It reads the id
 * from the launching intent or a new one, sends a request action to the view model, and renders
 * two observed slices of its state. The page status picks which state-layout screen is shown, and
 * the data list refills a multi-type adapter. A focus listener shifts the list's alignment offset
 * depending on the selected row.
 */
package com.welrovan.cabletv.detail.business.ui.actor

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cable.mvi.observeState
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.application.config.scaleUtil.Axis
import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.detail.business.R
import com.welrovan.cabletv.detail.business.databinding.ActivityActorBinding
import com.welrovan.cabletv.detail.business.ui.actor.viewholder.ActorHeadViewHolder
import com.welrovan.cabletv.detail.business.ui.actor.viewholder.ActorRvItemViewHolder
import com.welrovan.cabletv.detail.business.ui.actor.viewholder.ActorTitleViewHolder
import com.welrovan.cabletv.detail.business.ui.actor.vm.ActorTypeVm
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.cabletv.utils.ResUtil
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.tv.leanback.OnChildViewHolderSelectedListener
import com.wangjie.rapidrouter.api.annotations.RRParam
import com.wangjie.rapidrouter.api.annotations.RRUri
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.attacher.BaseViewHolderOwner

@RRUri(uri = "cable://com.cable.tv.actor", params = [RRParam(name = "actor_id")])
class ActorActivity : AdapterBaseActivity() {

    /**
     * Set in onCreate before any other step, because every later step goes through this binding;
     * reading it earlier throws.
     */
    lateinit var mViewBinding: ActivityActorBinding

    /**
     * Scoped to this activity, so the same view model instance is kept across configuration
     * changes.
     */
    private val viewModel by viewModels<ActorViewModel>()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the incoming intent rather than getIntent(), which still returns the old intent
        // because setIntent is not called.
        loadData(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityActorBinding.inflate(LayoutInflater.from(this@ActorActivity))
        setContentView(mViewBinding.root)

        initRv()
        setListener()
        loadData(intent)
    }

    private fun loadData(intent: Intent?) {
        // A null intent and a missing extra both become an empty id, so both take the error
        // branch.
        val actorId = intent?.getStringExtra("actor_id") ?: ""
        if (TextUtils.isEmpty(actorId)) {
            //id为空
            mViewBinding.stateLayout.showError(ResUtil.getString(R.string.actorIdCannotBeEmpty))
            // Returns without dispatching, so nothing is loaded and the error screen stays.
            return
        }

        viewModel.dispatch(ActorViewAction.RequestActorAction(actorId))

    }

    private fun setListener() {
        // The receiver is cast to ErrorView. Only RxCompatException errors change it: its state is
        // set from whether the error code equals one fixed value. Any other error leaves the view
        // untouched.
        mViewBinding.stateLayout.onError { any ->
            val view = this as ErrorView
            if (any is RxCompatException) {
                view.setState(TextUtils.equals(any.code, "10061874"))
            }
        }

        mViewBinding.activityActorRv.setOnChildViewHolderSelectedListener(object :OnChildViewHolderSelectedListener(){
            override fun onChildViewHolderSelected(
                parent: RecyclerView?,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Rows 0 to 2 keep a scaled offset of 200, and any deeper row uses 0. For example,
                // selecting row 3 drops the offset to 0, and going back to row 2 restores 200.
                if (position>2) {
                    mViewBinding.activityActorRv.windowAlignmentOffset = Axis.scaleY(0)
                }else {
                    mViewBinding.activityActorRv.windowAlignmentOffset = Axis.scaleY(200)
                }
            }

        })

        // Maps each PageStatus to the matching state-layout screen; the Error case hands over its
        // throwable.
        viewModel.viewStates.observeState(this, ActorViewState::activityPageStatus) {
            when(it) {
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

        viewModel.viewStates.observeState(this, ActorViewState::data) {
            // Replaces the whole list and redraws every row, with no per-item diff.
            itemAdapter.list = it
            itemAdapter.notifyDataSetChanged()
        }
    }

    private fun initRv() {
        // The seize adapter is wrapped in a BaseRecyclerAdapter, which is what the RecyclerView
        // actually holds.
        mViewBinding.activityActorRv.adapter = BaseRecyclerAdapter().apply {
            setSeizeAdapters(itemAdapter)
        }
        // This starting offset equals the value used for rows 0 to 2, so the list begins in the
        // same state as when the top is selected.
        mViewBinding.activityActorRv.windowAlignmentOffset = Axis.scaleY(200)
    }

    /**
     * Built lazily on first access, from either initRv or the data observer.
     */
    private val itemAdapter: CommonMultiSeizeAdapter<ActorTypeVm> by lazy {
        val adapter = CommonMultiSeizeAdapter<ActorTypeVm>()
        adapter.apply {
            // Each item's model value picks its view holder, so it must be 1, 2 or 3 to match the
            // holders registered below.
            setGetItemType { it.model }
            // 3: list item, 1: header, 2: title
            addSupportViewHolder(
                3,
                BaseViewHolderOwner(baseContext) { ActorRvItemViewHolder(it, adapter) })
            addSupportViewHolder(
                1,
                BaseViewHolderOwner(baseContext) { ActorHeadViewHolder(it, adapter) })
            addSupportViewHolder(
                2,
                BaseViewHolderOwner(baseContext) { ActorTitleViewHolder(it, adapter) })
        }
    }
}
