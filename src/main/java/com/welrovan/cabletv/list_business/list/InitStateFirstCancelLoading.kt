/*
 * Two-argument callback that ignores its state argument, finds the LoadingView with id
 * layout_loading_view inside the given view and cancels it.
 */
package com.welrovan.cabletv.list_business.list

import android.view.View
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.view.LoadingView
import kotlin.jvm.internal.Lambda

internal object InitStateFirstCancelLoading : Lambda<Unit>(2),
    Function2<View, Any?, Unit> {

    override fun invoke(loadingView: View, state: Any?) {
        loadingView.findViewById<LoadingView>(R.id.layout_loading_view).cancel()
    }

}
