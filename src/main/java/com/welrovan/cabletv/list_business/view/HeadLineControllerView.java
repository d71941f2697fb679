/*
 * Runs the headline playback overlay: a seek bar with total time, the current program name, a
 * play-state icon, a time picker, and a horizontal list of recommended items supplied from
 * outside. setShow displays it, starts a one-second main-thread timer that copies
 * HeadLineViewModel's play time onto the bar, gives focus to the seek bar area and schedules an
 * auto-hide after 3000 ms; seeking and every key event push that hide back. Down and Up keys move
 * focus between the seek bar area and the list. List clicks, scroll-based load-more and focus
 * changes on the bottom area are forwarded to listeners set by the host. Hiding records the
 * current channel id, which setViewInfo compares against to decide whether to keep the last shown
 * program name.
 */
package com.welrovan.cabletv.list_business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.layout.GonRelativeLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.view.CommonRecyclerAdapter;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.list_business.headline.HeadLineRecommendAdapter;
import com.welrovan.cabletv.list_business.headline.HeadLineViewModel;
import com.welrovan.cabletv.list_business.interfaces.OnLoadMoreListener;
import com.welrovan.cabletv.list_business.util.HeadLinePLayUtil;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse.RecommendIlBean;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.ui.video.PlayBackSeekBar;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.welrovan.cabletv.view.CableTimePickView;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HeadLineControllerView extends GonRelativeLayout {
    private HeadLineViewModel headLineViewModel;
    private PlayBackSeekBar playerSeekBar;
    /**
     * Set by startSeek and cleared by stopSeek; while it is true, neither the timer nor
     * showProgress moves the bar.
     */
    private boolean isStartSeeking;
    /**
     * The duration last passed to setTotalTime, used as the divisor in getPercent.
     */
    private long max = 0;

    private DBHorizontalRecyclerView bottomRlv;
    private GonTextView playerTotalTimeTv, topProgramName;
    private ImageView ivPlayState;
    private Disposable timerDisposable;
    private CableTimePickView timePickView;
    private GonFrameLayout flSeekBar;
    private GonRelativeLayout flBottomView;
    /**
     * Delay in milliseconds for postDelayed. Each reschedule removes the pending runnable first,
     * so only the newest hide counts.
     */
    private static final int HIDE_CONTROLLER_VIEW_TIME = 3000;
    public static final int STEP_SECOND = 15000;
    public static final int STEP_TIMES = 4;
    /**
     * A single fixed instance, because removeCallbacks matches by identity and must be able to
     * cancel the hide posted earlier.
     */
    private final Runnable hideControllerViewRunnable = () -> ViewUtil.hideView(HeadLineControllerView.this);
    private HeadLineRecommendAdapter bottomAdapter;
    private RecommendIlBean recommendIlBean;
    private OnLoadMoreListener onLoadMoreListener;
    private OnBottomFocusListener onBottomFocusListener;

    private String currentPlayingProgramName;//当前频道显示的节目名
    /**
     * newChannelId comes from the last item given to setViewInfo; oldChannelId copies it only when
     * the overlay is hidden with a non-empty id.
     */
    private String oldChannelId, newChannelId;

    /**
     * A null adapter or an empty input list (as CollectionUtil judges it) is ignored, so this
     * method cannot clear the list. A play-item change refreshes through
     * notifyDataSetRangeChanged; anything else triggers a full notifyDataSetChanged.
     */
    public void setBottomListData(List<RecommendIlBean> recommendIlBeans, boolean isPlayItemListChange) {
        if (bottomAdapter == null) {
            return;
        }
        if (CollectionUtil.isEmpty(recommendIlBeans)) {
            return;
        }
        bottomAdapter.setList(recommendIlBeans);
        if (isPlayItemListChange) {
            bottomAdapter.notifyDataSetRangeChanged();
        } else {
            bottomAdapter.notifyDataSetChanged();
        }
    }


    public int getItemCount() {
        if (bottomAdapter != null) {
            return bottomAdapter.getList().size();
        }
        return 0;
    }


    public interface BottomRlvItemClickListener {
        void onItemClick(int position, RecommendIlBean recommendIlBean);
    }

    public interface OnBottomFocusListener {
        void onBottomItemFocus();
    }

    private BottomRlvItemClickListener bottomRlvItemClickListener;

    public void setBottomRlvItemClickListener(BottomRlvItemClickListener bottomRlvItemClickListener) {
        this.bottomRlvItemClickListener = bottomRlvItemClickListener;
    }

    public void setOnRlvLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnBottomFocusListener(OnBottomFocusListener onBottomFocusListener) {
        this.onBottomFocusListener = onBottomFocusListener;
    }

    public HeadLineControllerView(Context context) {
        this(context, null);
    }

    public HeadLineControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadLineControllerView(Context context, AttributeSet attrs, int attrsID) {
        super(context, attrs, attrsID);
        initProgressView();
    }

    private void initProgressView() {
        // The views are looked up before initRlv and initListener run, because both of those use
        // bottomRlv, flSeekBar and flBottomView.
        LayoutInflater.from(getContext()).inflate(R.layout.head_line_progeress_view_layout, this, true);
        playerSeekBar = findViewById(R.id.player_seek_bar);
        playerTotalTimeTv = findViewById(R.id.player_total_time_tv);
        ivPlayState = findViewById(R.id.play_back_iv_play_state);
        timePickView = findViewById(R.id.play_back_progress_time_picker);
        topProgramName = findViewById(R.id.headLine_top_program_name);
        bottomRlv = findViewById(R.id.progress_view_bottom_rlv);
        flSeekBar = findViewById(R.id.fl_seek_bar);
        flBottomView = findViewById(R.id.progress_view_bottom_fl);

        playerSeekBar.showCurrentPlayTime(true);
        // The context must be a FragmentActivity; the view model is shared at activity scope with
        // the activity's other users of HeadLineViewModel.
        headLineViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HeadLineViewModel.class);
        initRlv();
        initListener();
    }


    private void initListener() {
        // Down on the seek bar area moves focus to the list and consumes the key; other keys fall
        // through.
        flSeekBar.setOnKeyListener((v, keyCode, event) -> {
            if (KeyCodeHelper.isDown(keyCode)) {
                ViewUtil.requestFocus(bottomRlv);
                return true;
            }
            return false;
        });

        // Up from the list returns focus to the seek bar area, so together with the handler above
        // the two rows form a focus loop.
        bottomRlv.setOnRecyclerViewPalaomenListener((keyCode, event) -> {
            if (KeyCodeHelper.isUp(keyCode)) {
                ViewUtil.requestFocus(flSeekBar);
                return true;
            }
            return false;
        });

        // Scroll-based load-more is forwarded to the host's listener, which is read at scroll time
        // and so may be set later; without a listener, the event is dropped.
        bottomRlv.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载底部横向Rlv数据
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });

        // hasFocus is ignored, so the host is notified both when the bottom area gains focus and
        // when it loses it.
        flBottomView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onBottomFocusListener != null) {
                onBottomFocusListener.onBottomItemFocus();
            }
        });
    }


    private void initRlv() {
        if (bottomAdapter == null) {
            // The adapter is created only once and is wrapped in a single-adapter
            // CommonRecyclerAdapter before being attached to the list.
            bottomAdapter = new HeadLineRecommendAdapter(this.bottomRlv);
        }
        bottomAdapter.setNeedClick(true);
        // Clicks are relayed to bottomRlvItemClickListener, which is looked up at click time, so a
        // listener set after construction still receives them.
        bottomAdapter.setItemClickListener((position, item) -> {
            if (bottomRlvItemClickListener != null) {
                bottomRlvItemClickListener.onItemClick(position, item);
            }
        });
        CommonRecyclerAdapter commonRecyclerAdapter = CommonRecyclerAdapter.single(bottomAdapter);
        bottomRlv.setAdapter(commonRecyclerAdapter);
        // With no item animator, data refreshes redraw items without animation.
        bottomRlv.setItemAnimator(null);
        bottomRlv.setHorizontalSpacing(24);
    }


    /**
     * 开始快进 或者回退
     * 步长 默认 15s
     *
     * @param isForword 快进还是回退
     */
    public void startSeek(boolean isForword, boolean isSeekMin) {
        isStartSeeking = true;
        // The normal step is 15000 and the coarse step is 15000 * 4 = 60000. For example, progress
        // 100000 moved forward coarsely becomes 160000, and any bound is left to the seek bar.
        int seekLen = isSeekMin ? STEP_SECOND * STEP_TIMES : STEP_SECOND;
        if (isForword) {
            long progress = playerSeekBar.getProgress();
            playerSeekBar.setProgress(progress + seekLen);
        } else {
            playerSeekBar.setProgress(playerSeekBar.getProgress() - seekLen);
        }
        // Seeking counts as activity, so the pending auto-hide is replaced by a fresh one 3000 ms
        // out.
        removeCallbacks(hideControllerViewRunnable);
        postDelayed(hideControllerViewRunnable, HIDE_CONTROLLER_VIEW_TIME);
    }

    public void stopSeek() {
        isStartSeeking = false;
    }

    public boolean isStartSeeking() {
        return isStartSeeking;
    }

    public void openSuccess(long duration) {
        // The duration is set first, then the saved play-back position (or 0 when there is none)
        // is put on the bar.
        setTotalTime(duration);
        if (liveBackLastPlayPosition > 0) {
            playerSeekBar.setProgress(liveBackLastPlayPosition);
        } else {
            playerSeekBar.setProgress(0);
        }
    }

    public void setTotalTime(long max) {
        this.max = max;
        playerSeekBar.setMax(max);
        playerTotalTimeTv.setText(DateFormatUtil.formatDuration(max));
    }

    public void resetProgress() {
        playerSeekBar.setProgress(0);
        // Also clears the saved position, so a later openSuccess starts at 0 and getPercent
        // returns 0.
        if (this.liveBackLastPlayPosition != 0) {
            this.liveBackLastPlayPosition = 0;
        }
    }

    public void setViewInfo(RecommendIlBean recommendIlBean) {
        if (recommendIlBean == null) {
            return;
        }
        if (null == recommendIlBean.getArg_info()) {
            return;
        }
        this.recommendIlBean = recommendIlBean;
        // An empty import id is stored as empty, and setShow(false) never copies an empty id into
        // oldChannelId. Example: shown on channel A and then hidden, so old becomes A; a later
        // item from channel A with a new name still leaves the earlier name on screen.
        newChannelId = TextUtil.isEmpty(recommendIlBean.getArg_info().getImport_id()) ? "" : recommendIlBean.getArg_info().getImport_id();
        if (TextUtil.isEquals(oldChannelId, newChannelId)) {//频道未变
            if (TextUtil.isNotEmpty(currentPlayingProgramName)) {//保留上次显示的节目名
                topProgramName.setText(currentPlayingProgramName);
            } else {
                topProgramName.setText(recommendIlBean.getName());
            }
        } else {//频道已更换
            currentPlayingProgramName = recommendIlBean.getName();
            topProgramName.setText(currentPlayingProgramName);
        }
    }

    public void updateControllerInfo(long duration, String title) {
        // The title is posted to the view's queue, so it is applied after the progress reset and
        // the new duration below, which run at once.
        topProgramName.post(() -> topProgramName.setText(title));
        resetProgress();
        setTotalTime(duration);
    }

    public long getCurrentProgress() {
        if (playerSeekBar != null) {
            return playerSeekBar.getProgress();
        }
        return 0;
    }

    public int getPercent() {
        int percent = 0;
        if (max != 0) {
            // This is the truncated percentage of the saved play-back position: 45000 of 180000
            // gives 25, and a zero duration returns 0.
            percent = (int) ((liveBackLastPlayPosition * 1.0f / max) * 100.0f);
        }
        return percent;
    }

    public long getLiveBackLastPlayPosition() {
        return liveBackLastPlayPosition;
    }


    public void showProgress(long progress) {
        if (!isStartSeeking) {
            playerSeekBar.setProgress(progress);
        }
    }

    /**
     * Saved play-back position, restored by openSuccess and zeroed by resetProgress.
     */
    private long liveBackLastPlayPosition = 0;

    public void setLiveBackLastPlayPosition(long liveBackLastPlayPosition) {
        this.liveBackLastPlayPosition = liveBackLastPlayPosition;
    }

    public boolean isEmptyList() {
        // Returns false when no adapter exists, and true only when an adapter exists with an empty
        // list.
        return bottomAdapter != null && CollectionUtil.isEmpty(bottomAdapter.getList());
    }

    public void setShow(boolean isShow, boolean needFocusPlay) {
        // Always stops the timer first, which also hides the time picker, so each show starts with
        // one fresh timer and no picker.
        closeTimer();
        if (isShow) {
            ViewUtil.showView(HeadLineControllerView.this);
            startCurrentTimer();
            // Focus goes to the seek bar area; when asked, the list's focus is also restored for
            // the item last passed to setViewInfo.
            ViewUtil.requestFocus(flSeekBar);
            if (needFocusPlay) {
                HeadLinePLayUtil.recoverRecommendListFocus(bottomAdapter, bottomRlv, recommendIlBean);
            }
            // A pending hide is removed before this one is posted, so only one hide is pending.
            removeCallbacks(hideControllerViewRunnable);
            postDelayed(hideControllerViewRunnable, HIDE_CONTROLLER_VIEW_TIME);
        } else {
            ViewUtil.hideView(HeadLineControllerView.this);
            // Only a non-empty id becomes the old channel, which setViewInfo compares against next
            // time.
            if (TextUtil.isNotEmpty(newChannelId)) {
                this.oldChannelId = this.newChannelId;
            }
            // The pending auto-hide is cancelled because the view is already hidden.
            removeCallbacks(hideControllerViewRunnable);
        }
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
                        HeadLineControllerView.this.timerDisposable = disposable;
                    }

                    @Override
                    protected void onResult(Long aLong) {
                        if (isStartSeeking) {
                            return;
                        }
                        showProgress(headLineViewModel.getCurrentPlayTime());
                    }

                    @Override
                    protected void onErrorCompat2(RxCompatException e) {

                    }
                });
    }


    public void closeTimer() {
        // Disposes without checking isDisposed first; the handle stays set until the next timer's
        // onStart replaces it.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (timePickView != null) {
            timePickView.setVisibility(GONE);
        }
    }

    public void setImagePlayState(boolean isPlay) {
        // While playing, the pause icon is set but the view is gone, so the only icon ever visible
        // is the play icon.
        ivPlayState.setImageResource(isPlay ? R.drawable.ic_video_player_btn_pause : R.drawable.ic_video_player_btn_play);
        ivPlayState.setVisibility(isPlay ? GONE : VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showTimePickerView(long startTime, long endTime) {
        // Does nothing if the picker is already visible; start and end use the same duration
        // format as the total time.
        if (!isShowingTimePickView()) {
            timePickView.showTimePickerView(DateFormatUtil.formatDuration(startTime), DateFormatUtil.formatDuration(endTime));
            // Passes the picker's visibility after showing. The argument means "hide the label"
            // (isLiving), so the seek bar's own time display is off while the picker shows.
            playerSeekBar.showCurrentPlayTime(isShowingTimePickView());
        }
    }

    public void hideTimePickerView() {
        timePickView.setVisibility(GONE);
        // Runs after hiding, so the seek bar receives the picker's now-false visibility.
        playerSeekBar.showCurrentPlayTime(isShowingTimePickView());
    }

    public boolean isShowingTimePickView() {
        return timePickView != null && timePickView.getVisibility() == VISIBLE;
    }

    public boolean isSeekBarOnFocus() {
        return flSeekBar != null && flSeekBar.isFocused();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeTimer();
        // Both the timer and the pending auto-hide are dropped, so neither fires after detach.
        removeCallbacks(hideControllerViewRunnable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, down or up, restarts the 3000 ms auto-hide, so the overlay stays up
        // while keys are being pressed.
        removeCallbacks(hideControllerViewRunnable);
        postDelayed(hideControllerViewRunnable, HIDE_CONTROLLER_VIEW_TIME);
        // Back with the time picker open closes only the picker and is consumed, so the event is
        // not dispatched further.
        if (KeyCodeHelper.isBack(event.getKeyCode()) && isShowingTimePickView()) {
            hideTimePickerView();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
