package com.welrovan.cabletv.user.ui.collect

import com.welrovan.cabletv.utils.BRxBusHelper

/**
 * Carries the page number as the event payload.
 */
class RxHistoryAndCollectPageBus(val page: Int) : BRxBusHelper.RxEvent<Int>(page)
