/*
 * Static wrappers around the RxBus2 singleton for three app events: user switch, collect
 * operations and history changes. Each post builds a new event object and hands it to the bus.
 * Each register call returns an RxBusSubscription keyed by the event class, and that subscription
 * must be passed back to unregister under the same class.
 */
package com.welrovan.cabletv.mode.event;

import com.welrovan.cabletv.rxbus.RxBus2;
import com.welrovan.cabletv.rxbus.RxBusSubscription;

public final class RxBusHelper {

    /**
     * Each call posts a fresh SwitchUserEvent carrying the given flag.
     */
    public static void postSwitchUser(boolean isUpdate) {
        SwitchUserEvent switchUserEvent = new SwitchUserEvent();
        switchUserEvent.setUpdate(isUpdate);
        RxBus2.get().post(switchUserEvent);
    }

    public static RxBusSubscription<SwitchUserEvent> registerSwitchUserListener() {
        return RxBus2.get().register(SwitchUserEvent.class);
    }

    /**
     * Pass the subscription returned by registerSwitchUserListener so the bus can drop that
     * listener.
     */
    public static void unRegisterSwitchUserListener(RxBusSubscription<SwitchUserEvent> rxBusSubscription) {
        RxBus2.get().unregister(SwitchUserEvent.class, rxBusSubscription);
    }


    public static void postCollectOperate(String id, boolean isCollection) {
        CollectEvent collectEvent = new CollectEvent(id, isCollection);
        RxBus2.get().post(collectEvent);
    }

    public static RxBusSubscription<CollectEvent> registerCollectOperateListener() {
        return RxBus2.get().register(CollectEvent.class);
    }


    /**
     * HistoryEvent has no fields, so the post itself is the signal.
     */
    public static void postHistoryOperate() {
        HistoryEvent historyEvent = new HistoryEvent();
        RxBus2.get().post(historyEvent);
    }

    public static RxBusSubscription<HistoryEvent> registerHistoryOperateListener() {
        return RxBus2.get().register(HistoryEvent.class);
    }

}
