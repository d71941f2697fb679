/*
 * Topic view events; the one defined case marks a page error.
 */
package com.welrovan.cabletv.list_business.topic

sealed class TopicViewEvent {
    object PageErrorEvent:TopicViewEvent()
}
