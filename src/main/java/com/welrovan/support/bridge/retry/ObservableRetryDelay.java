/*
 * Builds the Observable retry trigger: each incoming error gets its RetryConfig from the provider
 * and bumps a counter shared by all errors. Within the limit, the condition chooses between a
 * millisecond timer, whose emission triggers the retry, and re-emitting the error, which stops
 * retrying.
 */
package com.welrovan.support.bridge.retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Delays each retry while the retry condition holds, up to the configured maximum.
 */
public class ObservableRetryDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final Function<Throwable, RetryConfig> provider;
    /**
     * Only incremented, so the budget is per instance, not per subscription.
     */
    private int retryCount;

    public ObservableRetryDelay(Function<Throwable, RetryConfig> provider) {
        if (provider == null) {
            throw new NullPointerException("The parameter provider can't be null!");
        }
        this.provider = provider;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(e -> {
            RetryConfig config = provider.apply(e);
            // Captured here so the inner function uses this error's delay.
            final long delay = config.getDelay();
            this.retryCount += 1;
            if (retryCount <= config.getMaxRetries()) {
                return config.getRetryCondition().call()
                        .flatMapObservable(new Function<Boolean, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Boolean b) throws Exception {
                                if (b) {
                                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                                } else {
                                    return Observable.error(e);
                                }
                            }
                        });
            }
            // Reached once retryCount exceeds getMaxRetries, such as the fourth error when the
            // maximum is 3.
            return Observable.error(e);
        });
    }
}
