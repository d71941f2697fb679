/*
 * Scrubs a playback seek bar forward or backward without stopping until told to. forward() or
 * back() starts a 100 ms timer on the main thread that moves progress by a step taken from the
 * max. While a scrub runs, outside setProgress calls are dropped so player updates do not fight
 * it. stop() ends the scrub and lets outside updates through again, and it also runs when the view
 * is detached.
 */
package com.welrovan.cabletv.player;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.cabletv.ui.video.PlayBackSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForwardAndBackSeekBar extends PlayBackSeekBar {

    /**
     * Timer period in milliseconds, so a scrub moves ten steps per second.
     */
    private final int period = 100;
    private boolean isForward = true;
    private boolean hasOperate = false;
    private long seekInterval;

    public ForwardAndBackSeekBar(Context context) {
        super(context);
    }

    public ForwardAndBackSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ForwardAndBackSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
    }

    @Override
    public void setMax(long max) {
        super.setMax(max);
        // Dividing first truncates: a max of 600000 gives 600 * 6 = 3600 per tick, 0.6% of the
        // bar. Any max below 1000 gives 0, and scrubbing then does not move the bar.
        seekInterval = max / 1000 * 6;
    }

    @Override
    public void setProgress(long progress) {
        // While a scrub is active, outside updates are dropped until stop() or a timer error
        // clears the flag.
        if (!hasOperate) {
            super.setProgress(progress);
        }
    }

    private Disposable progressDisposable;

    public void forward() {
        hasOperate = true;
        // Disposing the old timer keeps one timer at a time, so a change of direction replaces the
        // scrub instead of stacking a second one.
        if (progressDisposable != null) progressDisposable.dispose();
        progressDisposable = Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    // The super setter is called directly because this class's own setProgress
                    // drops values while hasOperate is true. The result is clamped to the max.
                    super.setProgress(Math.min(getProgress() + seekInterval, getMax()));
                    if (!isForward)
                        isForward = true;
                    invalidate();
                }, throwable -> hasOperate = false);
    }

    public void back() {
        hasOperate = true;
        if (progressDisposable != null) progressDisposable.dispose();
        progressDisposable = Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    super.setProgress(Math.max(getProgress() - seekInterval, 0L));
                    if (isForward)
                        isForward = false;
                    invalidate();
                }, throwable -> hasOperate = false);
    }


    @Override
    protected void onDetachedFromWindow() {
        // The timer is disposed first, so no tick runs on a view that has been detached.
        stop();
        super.onDetachedFromWindow();
    }


    public void stop() {
        hasOperate = false;
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }
}
