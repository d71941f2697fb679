package com.welrovan.cabletv.user.ui.collect

import com.welrovan.cabletv.utils.BRxBusHelper

/**
 * Carries the request type as the event payload.
 */
class RxHistoryAndCollectPageBus(val type: Int) : BRxBusHelper.RxEvent<Int>(type)
