package com.welrovan.support.bridge.retry;

import com.welrovan.support.bridge.func.Supplier;

import io.reactivex.Single;

/**
 * How an error is retried: at most maxRetries times, each after delay ms, and only when the
 * condition emits true. The no-argument form never retries.
 */
public class RetryConfig {
    private static final int DEFAULT_MAX_RETRIES = 1;
    private static final long DEFAULT_DELAY = 1000;

    private final int maxRetries;
    private final long delay;
    private final Supplier<Single<Boolean>> retryCondition;

    public RetryConfig() {
        this(() -> Single.just(false));
    }

    public RetryConfig(Supplier<Single<Boolean>> retryCondition) {
        this.maxRetries = DEFAULT_MAX_RETRIES;
        this.delay = DEFAULT_DELAY;
        this.retryCondition = retryCondition;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getDelay() {
        return delay;
    }

    public Supplier<Single<Boolean>> getRetryCondition() {
        return retryCondition;
    }
}
