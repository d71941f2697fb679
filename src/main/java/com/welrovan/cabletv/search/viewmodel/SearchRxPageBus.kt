/*
 * Carries an Int message code, plus an optional search query and paging data, as an event for the
 * RxBus helper.
 */
package com.welrovan.cabletv.search.viewmodel

import com.welrovan.cabletv.utils.BRxBusHelper

/**
 * msg is also passed to the base RxEvent, and fields left unset default to empty text or zero.
 */
class SearchRxPageBus(
        val msg: Int,
        val search_words: String = "",
        val viewTypeId: String = "",
        val position: Int = 0,
        val pageSize: Int = 0
) : BRxBusHelper.RxEvent<Int>(msg)
