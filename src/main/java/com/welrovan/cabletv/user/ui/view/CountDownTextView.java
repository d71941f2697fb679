/*
 * Shows a sixty-step countdown in a text view. startCountdown subscribes to a one-second interval,
 * rewrites the text on each tick, and tells an optional StateChangeListener when it starts and
 * when it runs out. isCountdown checks the Disposable kept from the subscription, and
 * stopCountdown, which also runs on detach, cancels it.
 */
package com.welrovan.cabletv.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.support.bridge.compat.RxCompatObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownTextView extends ASTextView {
    /**
     * Number of ticks, and also the first value shown.
     */
    private static final int TIME = 60;
    private Disposable mCountDownDisposable;
    private StateChangeListener mStateChangeListener;

    public CountDownTextView(Context context) {
        super(context);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stops any running countdown first so two intervals never write to the text at once. The
     * listener's startCountdown runs on the caller's thread before the first tick.
     */
    public void startCountdown() {
        stopCountdown();
        if (mStateChangeListener != null) {
            mStateChangeListener.startCountdown();
        }
        // interval emits 0, 1, 2 and so on starting at once, and take(60) keeps 0 through 59, so
        // completion follows the last tick about 59 seconds in. Ticks are produced on
        // ProviderSchedulers.db() and delivered on ProviderSchedulers.main().
        Observable.interval(0, 1, TimeUnit.SECONDS, ProviderSchedulers.db())
                .take(TIME)
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        mCountDownDisposable = d;
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                        // Runs only when all ticks arrive; a stop by dispose brings no completion,
                        // so endCountdown is not called then.
                        if (mStateChangeListener != null) {
                            mStateChangeListener.endCountdown();
                        }
                    }

                    @Override
                    public void onNextCompat(Long value) {
                        // Value 0 shows 60 and value 59 shows 1, formatted through
                        // R.string.reacquire.
                        CountDownTextView.this.setText(String.format(ResUtil.getString(R.string.reacquire), TIME - value));
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the interval so ticks stop updating a view that has left the window.
        stopCountdown();
    }

    private void stopCountdown() {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
    }

    public boolean isCountdown() {
        return mCountDownDisposable != null && !mCountDownDisposable.isDisposed();
    }

    private void init(Context context) {

    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
    }

    /**
     * startCountdown runs on the thread that called startCountdown on the view; endCountdown runs
     * on ProviderSchedulers.main().
     */
    public interface StateChangeListener {
        void startCountdown();

        void endCountdown();
    }
}
