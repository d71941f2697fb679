/*
 * Drives a full-screen playback control overlay made of a seek bar, a total-time label, a title
 * and a play-state icon, fed from the activity-scoped TopicViewModel. While the overlay is shown,
 * a one-second main-thread timer copies the view model's current play time onto the seek bar.
 * startSeek moves the bar by fixed steps and sets a seeking flag, which stops the timer and
 * showProgress from overwriting the chosen position until stopSeek clears it. A separately kept
 * last play position restores progress on open and feeds the percentage. The timer is disposed on
 * every show call and on detach.
 */
package com.welrovan.cabletv.list_business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.list_business.TopicViewModel;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ControllerView extends GonConstraintLayout {
    private static final String TAG = ControllerView.class.getSimpleName();
    private GonImageView ivPlayState;
    private GonTextView tvTotalTime, tvTitle;
    private ForwardAndBackSeekBar seekBar;
    private long max = 0;
    /**
     * One seek step. With the Javadoc's 15 s this is milliseconds, and a coarse seek multiplies it
     * by STEP_TIMES to give 60000.
     */
    public static final int STEP_SECOND = 15000;
    /**
     * Kept apart from the seek bar. It changes only through setLastPlayPosition and is read by
     * openSuccess, getPercent and getLastPlayPosition.
     */
    private long mLastPlayPosition = 0;
    /**
     * True between startSeek and stopSeek; while it is set, neither the timer nor showProgress
     * moves the bar.
     */
    private boolean isStartSeeking;
    public static final int STEP_TIMES = 4;
    /**
     * Handle of the running progress timer, captured in the observer's onStart so that closeTimer
     * can stop it.
     */
    private Disposable timerDisposable;
    private TopicViewModel topicViewModel;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.full_video_controller_view, this, true);
        ivPlayState = (GonImageView) findViewById(R.id.full_video_controller_iv_play);
        tvTotalTime = (GonTextView) findViewById(R.id.full_video_controller_tv_total_time);
        tvTitle = (GonTextView) findViewById(R.id.full_video_controller_tv_title);
        GonConstraintLayout clRoot = (GonConstraintLayout) findViewById(R.id.full_video_controller_bottom_container);
        seekBar = findViewById(R.id.full_video_controller_seek_bar);
        seekBar.setBeginBreakPoint(0);
        // The context must be a FragmentActivity or this cast throws; the view model is scoped to
        // that activity, so this view shares one TopicViewModel instance with the activity's other
        // users of that class.
        topicViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(TopicViewModel.class);
    }

    public void setProgramTitle(String title) {
        tvTitle.setText(title);
    }


    public void setImagePlayState(boolean isPlay) {
        // The icon is visible only while paused, and its selected state also marks the paused
        // case.
        ivPlayState.setVisibility(isPlay ? GONE : VISIBLE);
        ivPlayState.setSelected(!isPlay);
    }

    public boolean isStartSeeking() {
        return isStartSeeking;
    }

    public void show(boolean isShow) {
        // Any running timer is stopped first, so repeated calls never leave two timers ticking.
        closeTimer();
        if (isShow && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            startCurrentTimer();
        } else {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        }
    }

    public void openSuccess(long duration) {
        // The duration is set before the saved position is restored, so the position is applied
        // against the new max; with no saved position (zero or negative) the bar starts at 0.
        setTotalTime(duration);
        if (mLastPlayPosition > 0) {
            seekBar.setProgress(mLastPlayPosition);
        } else {
            seekBar.setProgress(0);
        }
    }

    public void setSeekProgress(long currentTime, long duration) {
        seekBar.setProgress(currentTime);
        seekBar.setMax(duration);
    }

    public void updateUI(int currentTime, int duration, String programTitle) {
        setSeekProgress(currentTime, duration);
        setTotalTime(duration);
        tvTitle.setText(programTitle);
    }

    public void setTotalTime(long max) {
        this.max = max;
        seekBar.setMax(max);
        tvTotalTime.setText(DateFormatUtil.formatDuration(max));
    }

    /**
     * 开始快进 或者回退
     * 步长 默认 15s
     *
     * @param isForword 快进还是回退
     */
    public void startSeek(boolean isForword, boolean isSeekMin) {
        isStartSeeking = true;
        // A coarse seek moves 15000 * 4 = 60000 and a normal one moves 15000. For example,
        // progress 30000 moved back coarsely is passed as -30000, and any clamping is left to the
        // seek bar.
        int seekLen = isSeekMin ? STEP_SECOND * STEP_TIMES : STEP_SECOND;
        if (isForword) {
            long progress = seekBar.getProgress();
            seekBar.setProgress(progress + seekLen);
        } else {
            seekBar.setProgress(seekBar.getProgress() - seekLen);
        }
    }

    public void stopSeek() {
        isStartSeeking = false;
    }

    public int getPercent() {
        int percent = 0;
        if (max != 0) {
            // This is the truncated percentage of the saved position, not of the seek bar's
            // progress: 30000 of 120000 gives 25, and 1 of 3 gives 33. A max of 0 returns 0
            // instead of dividing.
            percent = (int) ((mLastPlayPosition * 1.0f / max) * 100.0f);
        }
        return percent;
    }

    public long getLastPlayPosition() {
        return mLastPlayPosition;
    }

    public void setLastPlayPosition(long playPosition) {
        this.mLastPlayPosition = playPosition;
    }

    public void showProgress(long progress) {
        if (!isStartSeeking) {
            seekBar.setProgress(progress);
        }
    }

    public long getCurrentProgress() {
        if (seekBar != null) {
            return seekBar.getProgress();
        }
        return 0;
    }

    private void startCurrentTimer() {
        // Ticks every second on the main thread. Ticks during seeking are skipped, and the others
        // copy the view model's play time onto the bar; the empty error handler does nothing on
        // failure.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpOnResultObserver<Long>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        ControllerView.this.timerDisposable = disposable;
                    }

                    @Override
                    protected void onResult(Long aLong) {
                        if (isStartSeeking) {
                            return;
                        }
                        showProgress(topicViewModel.getCurrentPlayTime());
                    }

                    @Override
                    protected void onErrorCompat2(RxCompatException e) {

                    }
                });
    }

    public void closeTimer() {
        // Disposing is skipped when no timer was started or it is already disposed.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so that it no longer updates a view that has left the window.
        closeTimer();
    }
}
