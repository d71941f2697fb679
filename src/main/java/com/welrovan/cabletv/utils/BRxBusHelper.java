/*
 * Gives each page its own in-memory event bus: getInstance builds a new helper, post pushes events
 * into its processor, and registerPageEvent subscribes a callback that pulls events one at a time.
 * Events are RxEvent holders carrying one value, or RxEventTwo carrying two, and only subscribers
 * attached before a post receive it.
 */
package com.welrovan.cabletv.utils;

import com.ant.xfunc.func.XFunc1;
import com.ant.xfunc.func.XFunc2;
import com.welrovan.support.bridge.compat.RxCompatFlowableSubscriber;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import org.reactivestreams.Subscription;

/**
 * 此RxBus仅提供页面维度的简单的消息传递
 *
 * @param <T> 事件Bean，相当于基础Bean
 * @param <S> 继承RxEvent<T>实现扩展
 */
public class BRxBusHelper<T, S extends BRxBusHelper.RxEvent<T>> {
    /**
     * Serialized so that post calls from several threads reach subscribers one after another; a
     * publish processor keeps no history, so an event posted while nobody is subscribed is
     * dropped.
     */
    private final FlowableProcessor<S> rxBus = PublishProcessor.<S> create()
            .toSerialized();

    public static <T, S extends RxEvent<T>> BRxBusHelper<T, S> getInstance() {
        // Returns a fresh bus on every call, so two pages share events only if they pass the same
        // instance around.
        return new BRxBusHelper<>();
    }

    private BRxBusHelper() {

    }

    public FlowableProcessor<S> getRxBus() {
        return rxBus;
    }

    public void post(S event) {
        rxBus.onNext(event);
    }

    public static <T, S extends RxEvent<T>> void registerPageEvent(BRxBusHelper<T, S> bRxBus,
                                                                   final XFunc1<Disposable> mDisposableCallBack, final XFunc2<Subscription, S> callBack) {
        // Buffers without bound while the subscriber has no outstanding request, so posted events
        // are held rather than failing.
        bRxBus.getRxBus()
                .onBackpressureBuffer()
                .subscribe(new RxCompatFlowableSubscriber<S>() {
                    private Subscription subscription;

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        mDisposableCallBack.call(d);
                    }

                    @Override
                    public void onNextCompat(S bEvents) {
                        callBack.call(subscription, bEvents);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        subscription.request(1);
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        this.subscription = s;
                        // Asks for a single event; later events arrive only after the callback,
                        // which is handed this subscription, calls request again.
                        subscription.request(1);
                    }
                });
    }

    public static class RxEvent<T> {
        public T t;

        public RxEvent(T t) {
            this.t = t;
        }
    }

    public static class RxEventTwo<T, S> extends RxEvent<T> {
        public S s;

        public RxEventTwo(T t, S s) {
            super(t);
            this.s = s;
        }
    }

}
