/*
 * Binds one video headline cell: cover image, title, description, mask, focus frame and a
 * StateLayout that can show an error background. The row equal to recyclerView.selectedPosition is
 * the current one: it drops the mask and shows its name, while other rows are masked with an empty
 * title. The description and full icon appear only on the current row while its content view has
 * focus. initStateLayout shows the error state only for the current row whose entry is in
 * PageStatus.Error. Otherwise it shows content and calls revertState on the entry. Partial binds
 * rerun the mask, title and state without reloading the image, and clicks go to
 * dispatchClickListener.
 */
package com.welrovan.cabletv.list_business.headlines.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ant.palaemon.layout.DBVerticalRecyclerView
import com.ant.store.provider.dal.util.collection.CollectionUtil
import com.drake.statelayout.StateLayout
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.application.config.anim.AnimHelper
import com.welrovan.cabletv.base.view.CommonMultiSeizeAdapter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.ModelConstant
import com.welrovan.cabletv.user.ui.invisibleView
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.user.ui.showAndHideByFocus
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideHelper
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils
import com.welrovan.cabletv.utils.ResUtil
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

open class HeadLinesVideoViewHolder(
    content: ViewGroup,
    private val adapter: CommonMultiSeizeAdapter<MediaAssetsInfoVm>,
    val recyclerView: DBVerticalRecyclerView
) :
    BaseViewHolder(
        LayoutInflater.from(content.context).inflate(
            R.layout.item_head_lines_video,
            content,
            false
        )
    ) {
    val mTitleView: TextView = itemView.findViewById(R.id.item_head_lines_video_title_tv)

    val mDescriptionView: TextView = itemView.findViewById(R.id.item_head_lines_video_description_tv)

    private val mImageView: ImageView = itemView.findViewById(R.id.item_head_lines_video_frontCover_iv)
    private val mMaskView = itemView.findViewById<View>(R.id.item_head_lines_video_mask_v)
    private val mFrameView = itemView.findViewById<View>(R.id.item_head_lines_video_frame_v)
    private val mFullView = itemView.findViewById<View>(R.id.item_head_lines_video_description_full_iv)
    private val mContentView = itemView.findViewById<View>(R.id.item_head_lines_video_content)

    /**
     * Holds the error state whose tag carries the PageStatus while it is shown.
     */
    val mStateLayout = itemView.findViewById<StateLayout>(R.id.item_head_lines_video_state)
    /**
     * Its children are removed on every full bind, and on a partial bind of any row that is not
     * current.
     */
    val mLayoutContainer = itemView.findViewById<ViewGroup>(R.id.layoutContainer)

    companion object {
        const val REFRESH_MASK = "refresh_mask"
        // Payload that, like REFRESH_MASK, reruns only the mask, title and state checks.
        const val REFRESH_ERROR = "REFRESH_ERROR"
    }

    init {
        // The error state only swaps the StateLayout background to the default drawable.
        mStateLayout.onError {
            background = ResUtil.getDrawable(R.drawable.item_img_default_bg)
        }

        itemView.apply {
            // The listener sits on the content view, not on itemView. It reads the entry via
            // getSafe, so a missing entry gives an empty title and the content state.
            findViewById<View>(R.id.item_head_lines_video_content).setOnFocusChangeListener { v, hasFocus ->
                val value = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)

                // Unlike the mask test in the full bind, this test does not coerce the position.
                // With selectedPosition -1, no row shows its description or error state here.
                if (recyclerView.selectedPosition == seizePosition.sourcePosition) {
                    if (hasFocus) {
                        mDescriptionView.show()
                        mFullView.show()
                    } else {
                        mDescriptionView.invisibleView()
                        mFullView.invisibleView()
                    }
                } else {
                    mDescriptionView.invisibleView()
                    mFullView.invisibleView()
                }

                if (recyclerView.selectedPosition == seizePosition.sourcePosition) {
                    mMaskView.showAndHideByFocus(false)
                    mTitleView.text = value?.model?.name ?: ""
                } else {
                    mMaskView.showAndHideByFocus(true)
                    mTitleView.text = ""
                }

                mFrameView.showAndHideByFocus(hasFocus)

                // The zoom runs only where this SDK check passes. On other devices, focus changes
                // only the frame and mask.
                if (ModelConstant.App.sdkIntMoreThanThe21()) {
                    AnimHelper.ZOOM_CENTER.get().setValue(1.08f).onViewActionOccur(itemView, hasFocus)
                }

                // The error or content state is re-evaluated on each focus change, so leaving the
                // current row has no effect, but a row becoming current can reveal its error.
                initStateLayout(value)
            }

            setOnClickListener {
                dispatchClickListener()
            }
        }
    }

    private fun initStateLayout(value: MediaAssetsInfoVm?) {
        // With a null entry the type check is false, so the content branch runs.
        if (recyclerView.selectedPosition == seizePosition.sourcePosition
            && value?.videPageStatus is PageStatus.Error
        ) {
            mStateLayout.run {
                tag = value?.videPageStatus
                showError()
            }
        } else {
            mStateLayout.run {
                tag = null
                showContent()

                // revertState runs on every non-error evaluation, including each focus change and
                // each bind, on a fresh lookup of the entry.
                CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)?.revertState()
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        seizePosition: SeizePosition,
        payloads: MutableList<Any>
    ) {
        // Other payloads do nothing, and the image is never reloaded on a partial bind.
        if (payloads.contains(REFRESH_MASK) || payloads.contains(REFRESH_ERROR)) {
            val value = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)

            if (recyclerView.selectedPosition == seizePosition.sourcePosition) {
                mMaskView.showAndHideByFocus(false)
                mTitleView.text = value?.model?.name ?: ""
            } else {
                mMaskView.showAndHideByFocus(true)
                mTitleView.text = ""

                // Only non-current rows clear the container here, so the current row keeps its
                // children through a partial refresh.
                mLayoutContainer.removeAllViews()
            }

            initStateLayout(value)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, seizePosition: SeizePosition) {
        val value = CollectionUtil.getSafe(adapter.list, seizePosition.sourcePosition, null)

        // The position is coerced here, so with no selection (-1) row 0 is unmasked and titled,
        // while the uncoerced test below keeps its description hidden.
        if (recyclerView.selectedPosition.coerceAtLeast(0) == seizePosition.sourcePosition) {
            mMaskView.showAndHideByFocus(false)
            mTitleView.text = value?.model?.name ?: ""
        } else {
            mMaskView.showAndHideByFocus(true)
            mTitleView.text = ""
        }

        if (recyclerView.selectedPosition == seizePosition.sourcePosition) {
            if (mContentView.isFocused) {
                mDescriptionView.show()
                mFullView.show()
            } else {
                mDescriptionView.invisibleView()
                mFullView.invisibleView()
            }
        } else {
            mDescriptionView.invisibleView()
            mFullView.invisibleView()
        }

        mFrameView.showAndHideByFocus(mContentView.isFocused)

        // Corners are ROUND_10 where the SDK check passes and ROUND_0 otherwise. A null entry
        // clears the image instead.
        if (value != null) {
            GlideUtils.loadImageViewDefault2(
                value.model.img_v,
                mImageView,
                R.drawable.item_img_default_bg,
                ImageView.ScaleType.FIT_XY,
                if (ModelConstant.App.sdkIntMoreThanThe21()) GlideHelper.ROUND_10
                else GlideHelper.ROUND_0
            )
        } else {
            mImageView.setImageDrawable(null)
        }

        initStateLayout(value)

        // The container is emptied on every full bind, the current row included, after the state
        // is set.
        mLayoutContainer.removeAllViews()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        mImageView.setImageDrawable(null)
    }

    /**
     * Empty by default. Subclasses override it to handle clicks set on itemView in init.
     */
    open fun dispatchClickListener() {
    }
}
