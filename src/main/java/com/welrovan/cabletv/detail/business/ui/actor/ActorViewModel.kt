/*
 * Loads one actor's details over HTTP and publishes them as view state for the actor screen.
 * dispatch sends the request action to requestActorInfo. That method cancels any earlier request,
 * sets the page to Loading and observes the response on the main scheduler. A success builds an
 * ordered row list (head, title, then video rows) and sets Success; a failure sets Error. Every
 * state change goes through setState with a copy of the current ActorViewState, so fields that are
 * not named keep their values.
 */
package com.welrovan.cabletv.detail.business.ui.actor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.averageAssignFixLength
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.detail.business.ui.actor.vm.ActorTypeVm
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.actor.ActorResponse
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import io.reactivex.disposables.Disposable

class ActorViewModel : RxBaseViewModel<ActorViewEvent, ActorViewAction>() {

    /**
     * Starts from the default state (Success, no rows), so an observer gets a value before any
     * request runs.
     */
    protected val _viewStates = MutableLiveData(ActorViewState())
    /**
     * The UI observes this read-only view; only this view model writes to _viewStates.
     */
    val viewStates: LiveData<ActorViewState> = _viewStates.asLiveData()

    /**
     * Holds the latest subscription so that a repeated request can cancel the one still running.
     */
    private var actorRequest: Disposable? = null

    override fun dispatch(viewAction: ActorViewAction) {
        when (viewAction) {
            is ActorViewAction.RequestActorAction -> {
                requestActorInfo(viewAction)
            }
        }
    }


    private fun requestActorInfo(viewAction: ActorViewAction.RequestActorAction) {
        // Cancelling first keeps a late response for an earlier id from overwriting the state of
        // the newer request.
        actorRequest?.dispose()
        _viewStates.setState {
            copy(
                activityPageStatus = PageStatus.Loading
            )
        }
        ModelManager.getInstance().getHttpInterface().actorInteractor()
            .requestActorInfo(viewAction.id)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<ActorResponse>() {

                override fun onSubscribeCompat(d: Disposable) {
                    // The subscription is handed to the base view model through add and is also
                    // kept here so a newer request can cancel it.
                    actorRequest = d
                    add(d)
                }

                override fun onErrorCompat(e: RxCompatException) {
                    // Calls the base handler before the page is switched to the error status.
                    super.onErrorCompat(e)
                    _viewStates.setState {
                        copy(
                            activityPageStatus = PageStatus.Error(e)
                        )
                    }
                }

                override fun onNextCompat(response: ActorResponse) {
                    // Row order matters to the adapter: index 0 is the head, index 1 is the title,
                    // and every later index is one group of videos.
                    val list = arrayListOf<ActorTypeVm>()
                    list.add(ActorTypeVm.HeadTypeVm(response.l.il))
                    list.add(ActorTypeVm.TitleTypeVm)
                    // The videos are split by averageAssignFixLength with 6. Each resulting group
                    // becomes one DataTypeVm row, which ActorRvItemViewHolder shows as one
                    // horizontal row of cards.
                    averageAssignFixLength(response.l.il.videos, 6).forEach {
                        list.add(ActorTypeVm.DataTypeVm(it))
                    }
                    _viewStates.setState {
                        copy(
                            activityPageStatus = PageStatus.Success,
                            data = list
                        )
                    }
                }
            })
    }

}
