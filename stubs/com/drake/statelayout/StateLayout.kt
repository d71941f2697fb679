// Stand-in for the StateLayout library (com.drake.statelayout), which no registry serves: a frame
// around its content child that shows, instead of it, the empty, error or loading layout of
// StateConfig (each inflated once, when first shown), and calls the callback of that state with the
// state view and the tag passed to show*. showLoading(tag, silent, refresh): silent keeps the
// current view, refresh calls the onRefresh callback.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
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

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { onEmpty = block }

    fun onError(block: View.(tag: Any?) -> Unit) = apply { onError = block }

    fun onLoading(block: View.(tag: Any?) -> Unit) = apply { onLoading = block }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { onRefresh = block }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        show(Status.CONTENT, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY, tag)
    }

    @JvmOverloads
    fun showError(tag: Any? = null) {
        show(Status.ERROR, tag)
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) {
            show(Status.LOADING, tag)
        }
        if (refresh) {
            onRefresh?.invoke(this, tag)
        }
    }

    private fun show(state: Status, tag: Any?) {
        status = state
        val shown = if (state == Status.CONTENT) null else stateView(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = stateViews.containsValue(child)
            child.visibility = when {
                shown != null -> if (child === shown) View.VISIBLE else View.GONE
                else -> if (isStateView) View.GONE else View.VISIBLE
            }
        }
        if (shown != null) {
            when (state) {
                Status.EMPTY -> onEmpty
                Status.ERROR -> onError
                else -> onLoading
            }?.invoke(shown, tag)
        }
    }

    private fun stateView(state: Status): View? {
        stateViews[state]?.let { return it }
        val layout = when (state) {
            Status.EMPTY -> StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            else -> StateConfig.loadingLayout
        }
        if (layout == NO_LAYOUT) {
            return null
        }
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[state] = view
        return view
    }
}
