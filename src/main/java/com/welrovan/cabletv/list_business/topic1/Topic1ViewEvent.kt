/*
 * Sealed Topic1 screen events: a data-free page error, or a new background value.
 */
package com.welrovan.cabletv.list_business.topic1

sealed class Topic1ViewEvent {
    object PageErrorEvent: Topic1ViewEvent()

    /**
     * 更新背景
     */
    data class ContentBgEvent(val bg: String) : Topic1ViewEvent()

}
