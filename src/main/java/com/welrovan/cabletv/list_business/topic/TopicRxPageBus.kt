/*
 * Bus event carrying an integer type and a category id.
 */
package com.welrovan.cabletv.list_business.topic

import com.welrovan.cabletv.utils.BRxBusHelper

class TopicRxPageBus(val type: Int, val categoryId: String) :  BRxBusHelper.RxEvent<Int>(type)
