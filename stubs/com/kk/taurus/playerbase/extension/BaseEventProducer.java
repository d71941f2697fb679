/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.extension.BaseEventProducer.
 */
package com.kk.taurus.playerbase.extension;

public abstract class BaseEventProducer implements EventProducer {

    private ReceiverEventSender mSender;

    @Override
    public final void attachSender(ReceiverEventSender sender) {
        mSender = sender;
    }

    @Override
    public final ReceiverEventSender getSender() {
        return mSender;
    }
}
