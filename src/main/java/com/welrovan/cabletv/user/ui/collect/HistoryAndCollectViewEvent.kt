/*
 * One-off event telling the page that a load failed.
 */
package com.welrovan.cabletv.user.ui.collect

/**
 * Page: histroy、collect
 *
 */
sealed class HistoryAndCollectViewEvent {
    object PageErrorEvent : HistoryAndCollectViewEvent()
}
