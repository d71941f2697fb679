/*
 * Requests the history or collect page can send to its view model: a first load or the next page
 * for each list.
 */
package com.welrovan.cabletv.user.ui.collect

/**
 * Page: histroy、collect
 */
sealed class HistoryAndCollectViewAction {
    object RequestHistoryAction : HistoryAndCollectViewAction()
    object RequestHistoryPageAction : HistoryAndCollectViewAction()
    object RequestCollectAction : HistoryAndCollectViewAction()
    object RequestCollectPageAction : HistoryAndCollectViewAction()
}
