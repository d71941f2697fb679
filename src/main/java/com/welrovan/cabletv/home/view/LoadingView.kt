/*
 * Shows a full-screen overlay with a loading title and an optional frame animation, added straight
 * to the WindowManager instead of an activity's view tree. The constructor inflates the subclass's
 * layoutId into this RelativeLayout and runs initViews, which the other methods rely on. show adds
 * the window, starts the animation and sends the ADUtils show broadcast. dismiss undoes each step
 * and sends the close broadcast.
 */
package com.welrovan.cabletv.home.view

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixroria.log.LogUtils
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.utils.ADUtils

abstract class LoadingView : RelativeLayout {
    lateinit var TAG: String
    lateinit var animationDrawable: AnimationDrawable
    lateinit var imageView: ImageView
    lateinit var mManager: WindowManager
    lateinit var progressBar: ProgressBar
    lateinit var tvTitle: TextView
    /**
     * Read inside the superclass constructor, before subclass property initializers run, so an
     * override must return a constant rather than a field.
     */
    abstract val layoutId: Int

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        // Inflation must come first, because initViews looks up tv_title_item, iv_bg and
        // pb_progress in this layout, and a missing id makes its cast throw.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true)
        TAG = javaClass.simpleName
        initViews()
        tvTitle.text = "模式切换中，请稍候···"
    }

    fun show() {
        mManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        // The window is not focusable, so key events still reach the window beneath while the
        // overlay fills the screen.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.RGBA_8888
        params.alpha = 1f
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.windowAnimations = R.style.anim_role_loading
        mManager.addView(this, params)
        // animationDrawable is only assigned while the image is visible, and start uses the same
        // check; stop also requires it to be assigned. A visible iv_bg must have an AnimationDrawable background, or this cast
        // throws.
        if (imageView.visibility == View.VISIBLE) {
            animationDrawable = imageView.background as AnimationDrawable
        }
        startAnimation()
        ADUtils.sendShowAdBroadcast()
    }


    open fun dismiss() {
        stopAnimation()
        // If show never ran, reading mManager throws. That exception, like a failed removeView, is
        // caught and printed, and the close broadcast is still sent.
        try {
            mManager.removeView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ADUtils.sendCloseAdBroadcast(context)
    }

    /**
     * 初始化控件
     */
    open fun initViews() {
        tvTitle = findViewById<View>(R.id.tv_title_item) as TextView
        imageView = (findViewById<View>(R.id.iv_bg)) as ImageView
        progressBar = (findViewById<View>(R.id.pb_progress) as ProgressBar)
    }

    private fun startAnimation() {
        LogUtils.i(TAG, "startAnimation")
        if (imageView.visibility == View.VISIBLE) {
            animationDrawable.start()
        }
    }

    private fun stopAnimation() {
        LogUtils.i(TAG, "stopAnimation")
        if (imageView.visibility == View.VISIBLE && ::animationDrawable.isInitialized) {
            animationDrawable.stop()
        }
    }
}
