/*
 * Wraps an activity as a no-argument function that returns its default ViewModel factory, read
 * anew on every call.
 */
package com.welrovan.cabletv.list_business.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
