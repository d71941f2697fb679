/*
 * Base for MVI view models: subclasses handle actions in dispatch and push one-shot events through
 * _viewEvents.
 */
package com.welrovan.cable.mvi

import androidx.lifecycle.ViewModel
import com.welrovan.cable.mvi.utils.SingleLiveEvent

open class BaseViewModel<Event, Action> : ViewModel() {

    val _viewEvents = SingleLiveEvent<Event>()
    val viewEvents = _viewEvents.asLiveData()

    open fun dispatch(viewAction: Action) = Unit

}
