/*
 * Wraps an activity as a no-argument function returning its ViewModelStore, read from the activity
 * on each call.
 */
package com.welrovan.cabletv.list_business.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
