/*
 * Requests the view model accepts, each carrying a category id.
 */
package com.welrovan.cabletv.list_business.topic

sealed class TopicViewAction {

    data class RequestTopic2(var category: String):TopicViewAction()
    data class RequestTopic3(var category: String):TopicViewAction()
}
