/*
 * Error callback: casts the view to ErrorView and, for an RxCompatException only, sets its state
 * to whether the error code equals the fixed code string.
 */
package com.welrovan.cabletv.list_business.list

import android.text.TextUtils
import android.view.View
import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object SetListenerErrorStateTwo : Lambda<Unit>(2),
    Function2<View, Any?, Unit> {

    override fun invoke(errorView: View, error: Any?) {
        (errorView as ErrorView).apply {
            if(error is RxCompatException){
                // A null code compares unequal through TextUtils.equals; errors of other types
                // leave the ErrorView unchanged.
                setState(TextUtils.equals(error.code, "10061874"))
            }
        }
    }

}
