package com.welrovan.cable.mvi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * BaseViewModel that keeps the Rx subscriptions of its requests and disposes them when the
 * ViewModel is cleared.
 */
open class RxBaseViewModel<Event, Action> : BaseViewModel<Event, Action>() {

    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
