// Stand-in for the StateLayout library (com.drake.statelayout), which no registry serves: the layouts
// every StateLayout shows for its empty, error and loading states.
package com.drake.statelayout

import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    internal var emptyLayout = NO_LAYOUT

    @LayoutRes
    internal var errorLayout = NO_LAYOUT

    @LayoutRes
    internal var loadingLayout = NO_LAYOUT

    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayout = layout
    }

    fun setErrorLayout(@LayoutRes layout: Int) {
        errorLayout = layout
    }

    fun setLoadingLayout(@LayoutRes layout: Int) {
        loadingLayout = layout
    }
}

internal const val NO_LAYOUT = -1
