/*
 * Drives a TV playback/time-shift progress overlay: it inflates its layout, binds the seek bar,
 * total-time label, play-state icon and text, program label, tips and time picker, and takes the
 * LiveViewModel shared with the hosting activity. While shown, a one-second RxJava interval on the
 * main thread copies the view model's current play time into the seek bar, except while the user
 * is seeking. startSeek moves the bar and raises the seeking flag, and stopSeek lowers it and
 * looks up the program airing at the chosen moment. Hiding the view copies newChannelId into
 * oldChannelId, so the next setViewInfo can tell a channel change and reset the progress.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.layout.GonRelativeLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.util.ViewUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.ui.video.PlayBackSeekBar;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.view.CableTimePickView;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PlayBackProgressView extends GonRelativeLayout {
    /**
     * Short-press seek step in milliseconds; a long press in startSeek uses 60000 instead.
     */
    public static final int STEP_SECOND = 15 * 1000;
    public static final int STEP_TIMES = 4;
    private PlayBackSeekBar playerSeekBar;
    private ASTextView playerTotalTimeTv;
    private ImageView ivPlayState;
    private GonTextView tvPlayState;
    private ASTextView playResourceInfo;
    private ASTextView playTips;
    // 时间选择器
    private CableTimePickView timePickView;

    /**
     * True from startSeek until stopSeek; while set, showProgress and the timer leave the bar
     * alone so they do not overwrite the position the user is choosing.
     */
    private boolean isStartSeeking;
    /**
     * Mirrors the seek bar maximum set in setTotalTime; stopSeek and getPercent read it, and it
     * stays 0 until a total is known.
     */
    private long max = 0;

    // 回看从上次位置播放，记录回看上次播放位置
    private long liveBackLastPlayPosition = 0;
    private String liveBackLastPlayUrl;
    /**
     * oldChannelId changes only in setShow(false) and newChannelId only in setViewInfo, so
     * comparing them tells whether the channel changed since the overlay was last hidden.
     */
    private String currentPlayingProgramName, oldChannelId, newChannelId, channelName;
    private ChannelDetailBean mCurrentDetailBean;

    private Disposable timerDisposable;
    private OnClickPlayButtonListener onClickPlayButtonListener;
    private LiveViewModel playViewModel;

    public PlayBackSeekBar getPlayerSeekBar() {
        return playerSeekBar;
    }

    public long getPickerViewTime() {
        return timePickView != null ? timePickView.getPickerTime() : 0;
    }

    public void setOnClickPlayButtonListener(OnClickPlayButtonListener onClickPlayButtonListener) {
        this.onClickPlayButtonListener = onClickPlayButtonListener;
    }

    public PlayBackProgressView(Context context) {
        this(context, null);
    }

    public PlayBackProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayBackProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressView();
    }

    private void initProgressView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_back_progeress_view_layout, this, true);
        playerSeekBar = findViewById(R.id.player_seek_bar);
        playerTotalTimeTv = findViewById(R.id.player_total_time_tv);
        ivPlayState = findViewById(R.id.play_back_iv_play_state);
        tvPlayState = findViewById(R.id.pause_play_display);
        playResourceInfo = findViewById(R.id.player_resource_info);
        playTips = findViewById(R.id.tv_player_tips);
        timePickView = findViewById(R.id.play_back_progress_time_picker);
        // The context must be a FragmentActivity or this cast throws; the ViewModel is scoped to
        // that activity, so the play time it reports is the activity's.
        playViewModel = ViewModelProviders.of(((FragmentActivity) getContext())).get(LiveViewModel.class);
    }

    public void startSeek(boolean isRight, boolean isLongPress) {
        this.isStartSeeking = true;
        // Example: progress 100000 with a short right press becomes 115000; a long left press from
        // the same point asks for 40000.
        int step = isLongPress ? 60000 : STEP_SECOND;
        if (isRight) {
            playerSeekBar.setProgress(playerSeekBar.getProgress() + step);
        } else {
            playerSeekBar.setProgress(playerSeekBar.getProgress() - step);
        }
    }

    public void stopSeek() {
        this.isStartSeeking = false;
        // The bar's end (max) is treated as now. Example: max 3600000 and progress 3000000 give
        // now minus 600000 ms, i.e. ten minutes ago.
        long targetTime = System.currentTimeMillis() - (Math.round(max - playerSeekBar.getProgress()));
        // Needs setViewInfo to have stored a non-null bean first; if no program is found for that
        // time, the label keeps its previous text.
        if (TextUtil.isNotEmpty(mCurrentDetailBean.getChannelId()) && TextUtil.isNotEmpty(LivePlayUtil.getCurrentProgramName(mCurrentDetailBean.getChannelId(), targetTime))) {
            currentPlayingProgramName = LivePlayUtil.getCurrentProgramName(mCurrentDetailBean.getChannelId(), targetTime);
            playResourceInfo.setText(String.format("%s %s", channelName, currentPlayingProgramName));
        }
    }

    public boolean isStartSeeking() {
        return isStartSeeking;
    }

    /**
     * Resumes from the saved last-play position when one is positive, otherwise starts the bar at
     * the beginning.
     */
    public void openSuccess(long totalTime) {
        setTotalTime(totalTime);
        if (liveBackLastPlayPosition > 0) {
            playerSeekBar.setProgress(liveBackLastPlayPosition);
        } else {
            playerSeekBar.setProgress(0L);
        }
    }

    public void setTotalTime(long totalTime) {
        max = totalTime;
        playerSeekBar.setMax(totalTime);
        playerTotalTimeTv.setText(DateFormatUtil.formatDuration(totalTime));
    }

    public void resetProgress() {
        playerSeekBar.setProgress(0L);
        if (liveBackLastPlayPosition != 0) {
            liveBackLastPlayPosition = 0;
        }
    }

    public void resetShiftProgress() {
        // Sets a fixed progress of 100 rather than 0, and clears the saved resume position like
        // resetProgress.
        playerSeekBar.setProgress(100L);
        if (liveBackLastPlayPosition != 0) {
            liveBackLastPlayPosition = 0;
        }
    }

    /**
     * Builds the "channel program" label; with a null bean only the tips text is set. The same
     * channel keeps a name remembered from seeking unless the current program is requested; a new
     * channel resets progress by video type and drops that remembered name.
     */
    public void setViewInfo(boolean needCurrentPlayingProgramName, ChannelDetailBean channelDetailBean, String videoType) {
        if (channelDetailBean != null) {
            mCurrentDetailBean = channelDetailBean;
            channelName = TextUtil.isEmpty(channelDetailBean.getName()) ? "" : channelDetailBean.getName();
            newChannelId = TextUtil.isEmpty(channelDetailBean.getChannelId()) ? "" : channelDetailBean.getChannelId();
            if (TextUtil.isEquals(oldChannelId, newChannelId)) {
                if (TextUtil.isNotEmpty(currentPlayingProgramName) && !needCurrentPlayingProgramName) {
                    playResourceInfo.setText(String.format("%s %s", channelName, currentPlayingProgramName));
                } else if (needCurrentPlayingProgramName) {
                    if (channelDetailBean.getCurrentProgramBean() != null && !TextUtil.isEmpty(channelDetailBean.getCurrentProgramBean().getName())) {
                        playResourceInfo.setText(String.format("%s %s", channelName, channelDetailBean.getCurrentProgramBean().getName()));
                    } else {
                        playResourceInfo.setText(channelName);
                    }
                } else {
                    // When the bean has no current program name this yields the channel name
                    // followed by a trailing space.
                    playResourceInfo.setText(String.format("%s %s", channelName, !TextUtil.isEmpty(channelDetailBean.getCurrentProgramName()) ? channelDetailBean.getCurrentProgramName() : ""));
                }
            } else {
                if (LiveJudgeUtil.isPlayBack(videoType)) {
                    resetProgress();
                } else if (LiveJudgeUtil.isTimeShift(videoType)) {
                    resetShiftProgress();
                }
                // Cleared so a program name found while seeking on the previous channel is not
                // shown for the new one.
                currentPlayingProgramName = "";
                if (needCurrentPlayingProgramName) {
                    if (channelDetailBean.getCurrentProgramBean() != null && !TextUtil.isEmpty(channelDetailBean.getCurrentProgramBean().getName())) {
                        playResourceInfo.setText(String.format("%s %s", channelName, channelDetailBean.getCurrentProgramBean().getName()));
                    } else {
                        playResourceInfo.setText(channelName);
                    }
                } else {
                    playResourceInfo.setText(String.format("%s %s", channelName, !TextUtil.isEmpty(channelDetailBean.getCurrentProgramName()) ? channelDetailBean.getCurrentProgramName() : ""));
                }
            }
        }
        playTips.setText(ResUtil.getString(R.string.player_live_tips));
    }

    public long getCurrentProgress() {
        if (playerSeekBar != null) {
            return playerSeekBar.getProgress();
        } else {
            return 0;
        }
    }

    /**
     * Based on the saved resume position, not the live bar progress. Example: 900000 of 3600000
     * gives 25; the zero check avoids dividing by zero.
     */
    public int getPercent() {
        if (max == 0) {
            return 0;
        }
        return (int) ((liveBackLastPlayPosition * 1f / max) * 100);
    }

    public long getLiveBackLastPlayPosition() {
        return liveBackLastPlayPosition;
    }

    /**
     * Ignored while the user is seeking, so external updates cannot move the bar under the user.
     */
    public void showProgress(long progress) {
        if (!isStartSeeking) {
            playerSeekBar.setProgress(progress);
        }
    }

    public void setLiveBackLastPlayPosition(long liveBackLastPlayPosition) {
        this.liveBackLastPlayPosition = liveBackLastPlayPosition;
    }

    public String getLiveBackLastPlayUrl() {
        return liveBackLastPlayUrl;
    }

    public void setLiveBackLastPlayUrl(String liveBackLastPlayUrl) {
        this.liveBackLastPlayUrl = liveBackLastPlayUrl;
    }

    public void setShow(boolean show) {
        // Closing first keeps repeated show calls from stacking several interval timers; it also
        // hides the time picker.
        closeTimer();
        if (show) {
            ViewUtil.showView(this);
            startCurrentTimer();
        } else {
            ViewUtil.hideView(this);
            // Records the channel shown so the next setViewInfo can compare against it; an empty
            // id leaves the previous value.
            if (TextUtil.isNotEmpty(newChannelId)) {
                oldChannelId = newChannelId;
            }
        }
    }

    private void startCurrentTimer() {
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpOnResultObserver<Long>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Kept so closeTimer can stop this interval.
                        timerDisposable = disposable;
                    }

                    @Override
                    protected void onResult(Long o) {
                        // 每秒更新进度条的当前播放时间
                        if (!isStartSeeking) {
                            showProgress(playViewModel.getCurrentPlayTime());
                        }
                    }

                    @Override
                    protected void onErrorCompat2(RxCompatException e) {

                    }
                });
    }

    /**
     * Disposing an already disposed RxJava Disposable has no effect, so this may run from both
     * setShow and detach.
     */
    public void closeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (timePickView != null) {
            timePickView.setVisibility(GONE);
        }
    }

    public void setImagePlayState(boolean isShowPlay) {
        // isShowPlay true hides the icon and shows the pause text; false shows the play icon with
        // the continue text.
        ivPlayState.setVisibility(isShowPlay ? GONE : VISIBLE);
        ivPlayState.setImageResource(isShowPlay ? R.drawable.ic_video_player_btn_pause : R.drawable.ic_video_player_btn_play);
        tvPlayState.setText(ResUtil.getString(isShowPlay ? R.string.pause_play_display : R.string.continue_play_display));
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showTimePickerView(long startTime, long endTime) {
        if (!isShowingTimePickView()) {
            timePickView.showTimePickerView(DateFormatUtil.formatDuration(startTime), DateFormatUtil.formatDuration(endTime));
            // Passes the picker's visibility as read after the show call, so the bar's
            // current-time display follows the picker.
            playerSeekBar.showCurrentPlayTime(isShowingTimePickView());
        }
    }

    public void hideTimePickerView() {
        timePickView.setVisibility(GONE);
        playerSeekBar.showCurrentPlayTime(isShowingTimePickView());
    }

    public boolean isShowingTimePickView() {
        return timePickView != null && timePickView.getVisibility() == VISIBLE;
    }

    public interface OnClickPlayButtonListener {
        void onClickPlayButton();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while the picker is open only closes the picker and consumes the key; other keys
        // pass through.
        if (KeyCodeHelper.isBack(event.getKeyCode()) && isShowingTimePickView()) {
            hideTimePickerView();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the one-second timer once the view leaves the window.
        closeTimer();
    }
}
