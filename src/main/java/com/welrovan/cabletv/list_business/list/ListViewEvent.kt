/*
 * A sealed set of events, each a field-less singleton object.
 */
package com.welrovan.cabletv.list_business.list

sealed class ListViewEvent {
    object UpdateFilterView: ListViewEvent()
    object switchPageClearData: ListViewEvent()
    object PageErrorEvent: ListViewEvent()
}
