/*
 * Supplies the activity's default ViewModel factory whenever it is invoked, as a Function0 for
 * ViewModel lookup.
 */
package com.welrovan.cabletv.list_business.headlines

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class HeadLinesDefaultFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
