/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.extension.EventProducer: a source of events
 * for the receivers (network state and the like), added to a player's SuperContainer. Added:
 * onAdded; removed: destroy, then onRemoved.
 */
package com.kk.taurus.playerbase.extension;

public interface EventProducer {
    void attachSender(ReceiverEventSender sender);

    ReceiverEventSender getSender();

    void onAdded();

    void onRemoved();

    void destroy();
}
