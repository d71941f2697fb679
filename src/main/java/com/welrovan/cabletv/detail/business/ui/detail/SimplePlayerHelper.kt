/*
 * A PlayerHelper3 that fills its parent with state 33 as soon as it is built, instead of using the
 * small, top and big layouts.
 */
package com.welrovan.cabletv.detail.business.ui.detail

import android.view.ViewGroup
import android.widget.FrameLayout
import com.welrovan.cabletv.player.OnHandleListener
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper

/**
 * 简单播放器
 */
class SimplePlayerHelper(mRelationAssist: MediaAssetsVideoView,onHandleListener: OnHandleListener): PlayerHelper3(mRelationAssist,onHandleListener) {
    /**
     * Runs after PlayerHelper3's init, so the view is already registered and observed when the
     * layout is applied.
     */
    init {
        applyFullSizeLayout()
    }

    /**
     * Same size as switchBig, but without hiding the logo or frame and without setting
     * mIsFromSmallMode.
     */
    fun applyFullSizeLayout(){
        VideoPlayerHelper.setReceiverConfigVideoState(mRelationAssist.context, 33)
        val videoMSize = mRelationAssist.layoutParams as FrameLayout.LayoutParams
        videoMSize.width = ViewGroup.LayoutParams.MATCH_PARENT
        videoMSize.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoMSize.setMargins(0, 0, 0, 0)
        mRelationAssist.layoutParams = videoMSize
        mRelationAssist.requestFocus()
    }
}
