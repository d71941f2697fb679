/*
 * Keeps one singleton map from each event class to its subscriptions. register adds a new
 * RxBusSubscription, post pushes the event into each matching processor, and unregister removes a
 * subscription and completes its stream. Lookup uses the exact runtime class, so a subclass event
 * does not reach subscribers of its parent class.
 */
package com.welrovan.cabletv.rxbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus: post(event) reaches every subscription registered for the event's class
 * until it is unregistered.
 */
public final class RxBus2 {
    private static final RxBus2 INSTANCE = new RxBus2();

    private final Map<Class<?>, List<RxBusSubscription<?>>> subscriptions = new ConcurrentHashMap<>();

    private RxBus2() {
    }

    public static RxBus2 get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<RxBusSubscription<?>> list = subscriptions.get(event.getClass());
        if (list == null) {
            return;
        }
        for (RxBusSubscription<?> subscription : list) {
            ((RxBusSubscription<Object>) subscription).getProcessor().onNext(event);
        }
    }

    public <T> RxBusSubscription<T> register(Class<T> eventClass) {
        RxBusSubscription<T> subscription = new RxBusSubscription<>();
        // computeIfAbsent creates the list once per class. The copy-on-write list lets post
        // iterate while another thread adds or removes subscriptions.
        subscriptions.computeIfAbsent(eventClass, k -> new CopyOnWriteArrayList<>()).add(subscription);
        return subscription;
    }

    public <T> void unregister(Class<T> eventClass, RxBusSubscription<T> subscription) {
        List<RxBusSubscription<?>> list = subscriptions.get(eventClass);
        // onComplete runs only when the remove succeeded, so a second unregister of the same
        // subscription does nothing.
        if (list != null && list.remove(subscription)) {
            subscription.getProcessor().onComplete();
        }
    }
}
