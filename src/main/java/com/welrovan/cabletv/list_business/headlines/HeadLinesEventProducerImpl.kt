/*
 * An event producer with no behaviour: destroy, onAdded and onRemoved all do nothing.
 */
package com.welrovan.cabletv.list_business.headlines

import com.kk.taurus.playerbase.extension.BaseEventProducer

class HeadLinesEventProducerImpl : BaseEventProducer() {
    override fun destroy() {
    }

    override fun onAdded() {
    }

    override fun onRemoved() {
    }
}
