/*
 * Tip dialog that shows msg, removes bgView's background drawable and counts down for
 * mCountDownTime (10000 by default) unless disappearAutomatically is false. Callers chain
 * addBackListener and addCountDownListener. The back callback decides whether the back key is
 * consumed, and the countdown callback runs after the base endOfCountdown. show and dismiss fade
 * bgView in and out over 200 ms.
 */
package com.welrovan.cabletv.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.welrovan.cabletv.ui.R
import com.welrovan.cabletv.utils.KeyCodeHelper

class VideoTipDialog constructor(val msg: String = "", val disappearAutomatically: Boolean = true, val mCountDownTime: Int = 10000, context: Context) : TipBaseDialogs(context) {


    constructor(msg: String = "", context: Context) : this(msg, true, 10000, context)

    var mBackListenerCallback: () -> Boolean = { false }
    var mCountDownListenerCallback: () -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is in place while the base onCreate runs.
        setCountDownTime(mCountDownTime)
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.dialog_video_tip_item_title).text = msg
        bgView.background = null
        if (!disappearAutomatically) {
            mView.removeCallbacks(mCountDownRunnable)
        }
    }

    fun addBackListener(callback: () -> Boolean): VideoTipDialog {
        this.mBackListenerCallback = callback
        return this
    }

    fun addCountDownListener(callback: () -> Unit): VideoTipDialog {
        this.mCountDownListenerCallback = callback
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_tip
    }

    override fun endOfCountdown() {
        super.endOfCountdown()
        mCountDownListenerCallback()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only when mBackListenerCallback returns true. The default callback
        // returns false, so back falls through to the base handling.
        if (KeyCodeHelper.isBack(keyCode) && mBackListenerCallback()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }

        bgView.alpha = 0.1f
        ViewCompat.animate(bgView)
                .setDuration(200)
                .alpha(1f)
                .start()
    }

    override fun dismiss() {
        super.dismiss()
        ViewCompat.animate(bgView)
                .setDuration(200)
                .alpha(0f)
                .start()
    }
}
