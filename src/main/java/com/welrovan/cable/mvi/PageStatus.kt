/*
 * Closed set of page states, where only Error carries the failing throwable.
 */
package com.welrovan.cable.mvi

sealed class PageStatus{
    object Loading: PageStatus()
    object Empty: PageStatus()
    object Success: PageStatus()
    data class Error(val throwable: Throwable): PageStatus()
}
