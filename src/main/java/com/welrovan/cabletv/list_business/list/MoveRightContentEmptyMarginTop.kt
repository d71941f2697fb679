/*
 * Callback that sets the received view's top margin to half of scaleY, using integer division:
 * scaleY 300 or 301 both give 150.
 */
package com.welrovan.cabletv.list_business.list

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class MoveRightContentEmptyMarginTop (private val scaleY:Int) : Lambda<Unit>(2),
    Function2<View, Any?, Unit> {

    override fun invoke(emptyView: View, state: Any?) {
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        val layoutParams = emptyView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = (scaleY/2)
        // Assigning layoutParams back makes the view lay out again, so the new margin is applied.
        emptyView.layoutParams = layoutParams
    }

}
