/*
 * Stand-in for com.drake.statelayout.StateLayout (StateLayout library, not served): a FrameLayout
 * whose own children are the content, shown in place of the empty, error or loading layout of
 * StateConfig. A state layout is inflated once, on first show. Showing a state gives its view the
 * tag passed and runs the state's callback on that view with the tag; showLoading also runs the
 * refresh callback, and a silent one leaves the current view shown. Asked from another thread, it
 * shows the state on the main thread.
 */
package com.drake.statelayout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status: Status = Status.CONTENT
        private set

    private val stateViews = HashMap<Status, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout = apply { onEmpty = block }

    fun onError(block: View.(tag: Any?) -> Unit): StateLayout = apply { onError = block }

    fun onLoading(block: View.(tag: Any?) -> Unit): StateLayout = apply { onLoading = block }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout = apply { onRefresh = block }

    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) {
            show(Status.LOADING, tag)
        }
        if (refresh) {
            onRefresh?.invoke(this, tag)
        }
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun show(status: Status, tag: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(status, tag) }
            return
        }
        val stateView = if (status == Status.CONTENT) null else stateView(status)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isContent = !stateViews.containsValue(child)
            child.visibility = if (child === stateView || (stateView == null && isContent)) VISIBLE else GONE
        }
        this.status = status
        if (stateView != null) {
            stateView.tag = tag
            when (status) {
                Status.EMPTY -> onEmpty
                Status.ERROR -> onError
                else -> onLoading
            }?.invoke(stateView, tag)
        }
    }

    private fun stateView(status: Status): View = stateViews.getOrPut(status) {
        val layout = when (status) {
            Status.EMPTY -> StateConfig.emptyLayoutId
            Status.ERROR -> StateConfig.errorLayoutId
            else -> StateConfig.loadingLayoutId
        }
        LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
    }
}
