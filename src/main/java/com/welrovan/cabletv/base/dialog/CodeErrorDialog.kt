/*
 * Dialog that shows msg in its title view. When isAutomaticBack is false, it stops the base
 * countdown and sends the back key to a caller-supplied callback instead. show fades bgView in
 * from 0.1 to full opacity over 200 ms, and dismiss fades it out.
 */
package com.welrovan.cabletv.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.welrovan.cabletv.ui.R
import com.welrovan.cabletv.utils.KeyCodeHelper

class CodeErrorDialog
constructor(val msg: String = "", private val isAutomaticBack: Boolean = true, context: Context) : TipBaseDialogs(context) {
    var callback: () -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.login_phone_item_title).text = msg
        if (!isAutomaticBack) {
            // Placed after super.onCreate, so a mCountDownRunnable already posted on mView there
            // is cancelled and the dialog stays until dismissed.
            mView.removeCallbacks(mCountDownRunnable)
        }
    }

    fun addBackListener(callback: () -> Unit): CodeErrorDialog {
        this.callback = callback
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_code_error
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With automatic back disabled, the back key is consumed: the callback runs and the
        // default back handling is skipped.
        if (KeyCodeHelper.isBack(keyCode) && !isAutomaticBack) {
            callback()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        try {
            // Any exception from super.show is swallowed, and the fade-in below still runs.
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
