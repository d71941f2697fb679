/*
 * Sets an ErrorView's state from a failure. Only an RxCompatException changes it: the state is
 * true when the exception's code equals the fixed string and false otherwise.
 */
package com.welrovan.cabletv.list_business.headlines

import android.text.TextUtils
import android.view.View

import com.welrovan.cabletv.statalayout.ErrorView
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import kotlin.jvm.functions.Function2

internal object HeadLinesErrorStateListener : Function2<View, Any?, Unit> {
    override fun invoke(rootView: View, error: Any?) {
        // rootView must be an ErrorView, or this throws ClassCastException.
        val errorView = rootView as ErrorView
        if (error is RxCompatException) {
            errorView.setState(
                TextUtils.equals(
                    error.code,
                    "10061874"
                )
            )
        }
    }
}
