/*
 * Works as a retryWhen handler for Flowable: each upstream error is mapped through the provider to
 * a RetryConfig and counted. Within the limit, the config's retry condition picks either a delay
 * timer, whose emission lets the retry go ahead, or the error itself, which ends retrying.
 */
package com.welrovan.support.bridge.retry;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class FlowableRetryDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private final Function<Throwable, RetryConfig> provider;
    /**
     * Counts every error seen by this instance and is only ever incremented, so all subscriptions
     * using one instance share the retry budget.
     */
    private int retryCount;

    public FlowableRetryDelay(Function<Throwable, RetryConfig> provider) {
        if (provider == null) {
            throw new NullPointerException("The parameter provider can't be null!");
        }
        this.provider = provider;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) throws Exception {
        return throwableFlowable.flatMap(e -> {
            RetryConfig config = provider.apply(e);
            long delay = config.getDelay();
            this.retryCount += 1;
            // With maxRetries 2, the first and second errors may retry; the third makes retryCount
            // 3 and falls through to the error.
            if (retryCount <= config.getMaxRetries()) {
                return config.getRetryCondition().call().flatMapPublisher(new Function<Boolean, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Boolean b) throws Exception {
                        if (b) {
                            return Flowable.timer(delay, TimeUnit.MILLISECONDS);
                        }
                        return Flowable.error(e);
                    }
                });
            }
            // Max retries hit. Just pass the error along.
            return Flowable.error(e);
        });

    }

}
