/*
 * Returns the activity's ViewModelStore whenever it is invoked, as a Function0 for ViewModel
 * lookup.
 */
package com.welrovan.cabletv.list_business.headlines

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class HeadLinesViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
