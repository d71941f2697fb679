package com.welrovan.support.bridge.core;

import com.welrovan.support.bridge.retry.ObservableRetryDelay;
import com.welrovan.support.bridge.retry.RetryConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Global handling for a chain: each item passes globalOnNext, an error is first offered to
 * globalOnErrorResume, then retried as the RetryConfig for that error says, and a final error is
 * handed to globalDoOnError before it goes on downstream.
 */
public class GlobalErrorTransformer<T> implements ObservableTransformer<T, T> {
    private final Function<T, Observable<T>> globalOnNextInterceptor;
    private final Function<Throwable, Observable<T>> globalOnErrorResume;
    private final Function<Throwable, RetryConfig> retryConfigProvider;
    private final Consumer<Throwable> globalDoOnErrorConsumer;

    public GlobalErrorTransformer(Function<T, Observable<T>> globalOnNextInterceptor,
                                  Function<Throwable, Observable<T>> globalOnErrorResume,
                                  Function<Throwable, RetryConfig> retryConfigProvider,
                                  Consumer<Throwable> globalDoOnErrorConsumer) {
        this.globalOnNextInterceptor = globalOnNextInterceptor;
        this.globalOnErrorResume = globalOnErrorResume;
        this.retryConfigProvider = retryConfigProvider;
        this.globalDoOnErrorConsumer = globalDoOnErrorConsumer;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .flatMap(globalOnNextInterceptor)
                .onErrorResumeNext(globalOnErrorResume)
                .retryWhen(new ObservableRetryDelay(retryConfigProvider))
                .doOnError(globalDoOnErrorConsumer);
    }
}
