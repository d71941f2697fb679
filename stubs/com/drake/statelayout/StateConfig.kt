/*
 * Stand-in for com.drake.statelayout.StateConfig (StateLayout library, not served): the layouts
 * that every StateLayout shows for the empty, error and loading states.
 */
package com.drake.statelayout

import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    internal var emptyLayoutId: Int = 0

    @LayoutRes
    internal var errorLayoutId: Int = 0

    @LayoutRes
    internal var loadingLayoutId: Int = 0

    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayoutId = layout
    }

    fun setErrorLayout(@LayoutRes layout: Int) {
        errorLayoutId = layout
    }

    fun setLoadingLayout(@LayoutRes layout: Int) {
        loadingLayoutId = layout
    }
}
