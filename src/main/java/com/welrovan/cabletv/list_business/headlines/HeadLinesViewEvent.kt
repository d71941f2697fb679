/*
 * Sealed set of one-off view events; only a page error exists.
 */
package com.welrovan.cabletv.list_business.headlines

sealed class HeadLinesViewEvent {
    object PageErrorEvent : HeadLinesViewEvent()
}
