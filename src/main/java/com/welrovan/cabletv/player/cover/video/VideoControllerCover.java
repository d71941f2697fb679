/*
 * Draws and drives the remote-control playback controller for a video: a bottom bar with title,
 * seek bar and total time, a play/pause icon, a resume tip and a hidden network-speed readout.
 * Player events, timer ticks and private events feed updateUI, while key presses show or hide the
 * bar and request seeks, pause, resume or replay. mHandler serialises the timed work on the main
 * thread: a 5000 ms auto-hide, a 1000 ms speed refresh and a 300 ms seek debounce. Group values
 * are shared with other covers to open the episode and time-pick panels, track the trial range and
 * remember which asset already showed its resume tip. onCreateCoverView must run first, since
 * every other method reads the binding it creates.
 */
package com.welrovan.cabletv.player.cover.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.databinding.LayoutControllerVideoCoverBinding;
import com.welrovan.cabletv.player.key.DoubleKeyHelper;
import com.welrovan.cabletv.player.util.NetSpeedUtil;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * Listens to timer ticks for the seek bar and to view key events for remote navigation;
 * DoubleKeyHelper turns held or repeated left/right presses into seek-bar stepping.
 */
public class VideoControllerCover extends PlayerBaseCover implements OnTimerUpdateListener, OnViewKeyListener {

    private static final String TAG = "VideoControllerCover";

    /**
     * Eight MENU presses in a row open the speed readout; clickNum indexes the next expected entry
     * and clickAction resets it to 0 when 1000 ms pass without a matching press.
     */
    private static final int[] TEST_KEY_ACTION = new int[]{KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU
            , KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU};
    /**
     * Posted 5000 ms after the bar is shown or re-armed; handling it fades the bar out.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 0x65;
    /**
     * Each handling of this message refreshes the speed text and posts the next one 1000 ms later,
     * as long as the readout stays visible.
     */
    private static final int MSG_CODE_DELAY_NET_SPEED = 0x66;
    private LayoutControllerVideoCoverBinding bind;
    /**
     * Only one fade runs at a time; setBottomContainerState cancels the previous animator before
     * building a new one.
     */
    private ObjectAnimator mBottomAnimator;
    /**
     * These four point into the binding and are filled in onReceiverBind.
     */
    View mBottomContainer;
    TextView mTopTitle;
    TextView mTotalTime;
    ForwardAndBackSeekBar mSeekBar;
    /**
     * Time pattern picked from the duration; null forces onTimerUpdate to choose it again.
     */
    private String mTimeFormat;
    /**
     * Target of the pending debounced seek; -1 until the first sendSeekEvent.
     */
    private int mSeekProgress = -1;
    /**
     * False while a user seek is pending, so timer ticks don't pull the bar back to the old
     * position; player events -99014/-99015 or the "timer_update_enable" value turn it back on.
     */
    private boolean mTimerUpdateProgressEnable = true;
    private int mediaType;
    private final Runnable mHidePlayButtonRunnable = new Runnable() {
        @Override
        public void run() {
            bind.coverPlayerControllerImageViewPlayState.setVisibility(View.GONE);
        }
    };

    /**
     * Bound to the main looper so the handlers may touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_DELAY_HIDDEN_CONTROLLER:
                    Log.d(TAG, "msg_delay_hidden...");
                    setControllerState(false);
                    break;
                case MSG_CODE_DELAY_NET_SPEED:
                    // Once the readout is hidden, the chain stops here without re-posting.
                    if (bind.bitArte.getVisibility() != View.VISIBLE) {
                        return;
                    }

                    // Dropping any queued copy before re-posting keeps a single refresh chain
                    // alive.
                    removeMessages(MSG_CODE_DELAY_NET_SPEED);
                    bind.bitArte.setText(NetSpeedUtil.getNetSpeed(getContext()));

                    mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_NET_SPEED, 1000);
                    break;
            }
        }
    };
    /**
     * Seeks are debounced by 300 ms, so only the last target of a burst of presses is sent. A
     * negative target is raised to 0: at progress 5000, a left press gives 5000 - 10000 = -5000 and
     * the seek goes to the start. A target past the end is not clamped here.
     */
    private final Runnable mSeekEventRunnable = () -> {
        if (mSeekProgress < 0) mSeekProgress = 0;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mSeekProgress);
        requestSeek(bundle);
    };

    /**
     * Count of consecutive matching presses in the MENU sequence, from 0 to 7 between presses.
     */
    private int clickNum = 0;
    private final Runnable clickAction = () -> clickNum = 0;
    private VideoInfoBean videoInfoBean;
    /**
     * Hides the resume tip; posted 4000 ms after the tip appears.
     */
    private final Runnable mContinuePlayRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtil.hideView(bind.layoutControllerVideoCoverContinueTv);
        }
    };
    /**
     * Created on attach and released on detach; it calls back into progressBack, progressForward
     * and progressStop.
     */
    private DoubleKeyHelper mDoubleKeyHelper;

    public VideoControllerCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        // bind was set in onCreateCoverView; the parent bind runs only after these fields are
        // ready.
        mBottomContainer = bind.coverPlayerControllerBottomContainer;
        mTopTitle = bind.coverPlayerControllerTextViewVideoTitle;
        mTotalTime = bind.coverPlayerControllerTextViewTotalTime;
        mSeekBar = bind.coverPlayerControllerSeekBar;
        super.onReceiverBind();
    }

    @Override
    protected void setData(DataSource data) {
        super.setData(data);
        if (data == null) {
            return;
        }

        // Holds the asset import id of the last item whose resume tip was shown.
        String showContinuous = getGroupValue().getString("key_video_show_continuous");

        if (data.getAny() instanceof VideoInfoBean) {
            VideoInfoBean videoInfoBean = (VideoInfoBean) data.getAny();

            // A different asset clears the stored id, so its resume tip may show once on the next
            // attach. The same id keeps the tip suppressed.
            if (videoInfoBean != null && videoInfoBean.getVodEntity()!=null&& !TextUtils.equals(videoInfoBean.getVodEntity().getModel().getAsset_import_id(), showContinuous)) {
                getGroupValue().putString("key_video_show_continuous", "");
            }

            if (videoInfoBean != null) {
                mediaType = videoInfoBean.getType();
            }
        }

        // Also caches videoInfoBean, which onCoverAttachedToWindow reads for the resume tip.
        setTitle(data);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        setScreenSwitchEnable();
        mDoubleKeyHelper = new DoubleKeyHelper(this::handleDoubleLeftKey, this::handleDoubleRightKey,
                this::handleSingleLeftOrRightKey, this::progressBack, this::progressForward, this::progressStop);

        // Root focus is needed for remote key events to reach onViewKeyDown.
        ViewUtil.requestFocus(bind.getRoot());
        // If playback is already paused on attach, the selected icon flashes for 2000 ms.
        if (VideoPlayerHelper.INSTANCE.isPause()) {
            bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
            bind.coverPlayerControllerImageViewPlayState.setSelected(true);
            ViewUtil.showView(bind.coverPlayerControllerImageViewPlayState);
            bind.coverPlayerControllerImageViewPlayState.postDelayed(mHidePlayButtonRunnable, 2000);
        }

        if (videoInfoBean == null)
            return;
        VodEntityVm vodEntity = videoInfoBean.getVodEntity();
        if (vodEntity != null) {
            // The tip shows once per asset: a stored id equal to this asset's id keeps it hidden.
            if (TextUtils.equals(getGroupValue().getString("key_video_show_continuous"), vodEntity.getModel().getAsset_import_id())) {
                ViewUtil.hideView(bind.layoutControllerVideoCoverContinueTv);
                return;
            }

            // A zero resume time means there is nothing to continue from, so no tip appears and no
            // id is stored.
            int continueTime = vodEntity.getContinueTime();
            if (continueTime != 0) {
                // The tip embeds the resume position formatted by DateFormatUtil; while it is
                // visible, a left press restarts from the beginning in onViewKeyDown.
                String tips = String.format("上次观看至%s正在继续播放\n 按【左键】从头看", DateFormatUtil.formatDuration(continueTime));
                bind.layoutControllerVideoCoverContinueTv.setText(tips);
                ViewUtil.showView(bind.layoutControllerVideoCoverContinueTv);
                bind.layoutControllerVideoCoverContinueTv.postDelayed(mContinuePlayRunnable, 4000);

                getGroupValue().putString("key_video_show_continuous", vodEntity.getModel().getAsset_import_id(), false);
            }
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // The bar is hidden at once with no fade, and every pending timer and the key helper are
        // torn down so nothing fires on a detached view.
        mBottomContainer.setVisibility(View.GONE);
        ViewUtil.hideView(bind.coverPlayerControllerImageViewPlayState);
        bind.layoutControllerVideoCoverContinueTv.removeCallbacks(mContinuePlayRunnable);
        removeDelayHiddenMessage();
        if (mDoubleKeyHelper != null) {
            mDoubleKeyHelper.release();
        }
        bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Cancels the fade, the hide and speed messages and any queued seek, so none of them run
        // after unbind.
        cancelBottomAnimation();
        removeDelayHiddenMessage();
        mHandler.removeCallbacks(mSeekEventRunnable);
    }

    @Override
    public void onValueUpdate(@NonNull String key, Object value) {
        super.onValueUpdate(key, value);
        switch (key) {
            case "complete_show":
                // The unchecked cast throws if the value is not a Boolean, as does the one for
                // "timer_update_enable".
                boolean isCompleteShow = (boolean) value;
                if (isCompleteShow) {
                    setControllerState(false);
                }
                setGestureEnable();
                break;
            case "isLandscape":
                setSwitchScreenIcon();
                break;
            case "timer_update_enable":
                mTimerUpdateProgressEnable = (boolean) value;
                break;
            case "key_video_show_episodes_state":
                if (value instanceof Boolean) {
                    Boolean isShowing = (Boolean) value;
                    if (!isShowing) {
                        ViewUtil.requestFocus(bind.getRoot());
                    }
                }
                break;
            case "key_video_show_time_pick_state":
                if (value instanceof Boolean) {
                    Boolean isShowing = (Boolean) value;
                    if (!isShowing) {
                        ViewUtil.requestFocus(bind.getRoot());
                        sendDelayHiddenMessage();
                    }
                }
                break;
            case "key_video_show_try_state":
                if (value instanceof Boolean) {
                    Boolean isShowing = (Boolean) value;
                    if (!isShowing) {
                        // Breakpoints mark the trial range on the seek bar, from 0 to
                        // "key_video_show_try_time". Hiding the trial resets both ends to 0.
                        bind.coverPlayerControllerSeekBar.setBeginBreakPoint(0);
                        bind.coverPlayerControllerSeekBar.setEndBreakPoint(0);
                    } else {
                        int anInt = getGroupValue().getInt("key_video_show_try_time", 0);
                        bind.coverPlayerControllerSeekBar.setBeginBreakPoint(0);
                        bind.coverPlayerControllerSeekBar.setEndBreakPoint(anInt);
                        Log.i(TAG, "anInt=" + anInt + ":max=" + bind.coverPlayerControllerSeekBar.getMax());
                    }
                }
                break;
            case "key_video_show_load":
                // While loading, the play-state icon is hidden so it does not overlap the loading
                // view.
                if (value instanceof Boolean && ((Boolean) value)) {
                    if (bind.coverPlayerControllerImageViewPlayState.getVisibility() == View.VISIBLE) {
                        ViewUtil.hideView(bind.coverPlayerControllerImageViewPlayState);
                    }
                }
                break;
        }
    }

    private void setTitle(DataSource data) {
        // A null source clears the cached bean, which disables the resume tip on attach.
        if (data == null) {
            videoInfoBean = null;
            return;
        }
        String title = data.getTitle();
        setTitle(title);
        Object any = data.getAny();
        if (any instanceof VideoInfoBean) {
            videoInfoBean = (VideoInfoBean) any;
            // Type 0 picks the cover_video_tip2 text; any other type picks cover_video_tip.
            if (videoInfoBean.getType() == 0) {
                bind.tvPlayerTips.setText(ResUtil.getString(R.string.cover_video_tip2));
            } else {
                bind.tvPlayerTips.setText(ResUtil.getString(R.string.cover_video_tip));
            }
        }
    }

    private void setTitle(String title) {
        if (mTopTitle != null) mTopTitle.setText(title);
    }

    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    private void setBottomContainerState(final boolean state) {
        // Cancelling the old animator still delivers its onAnimationEnd before its listeners are
        // removed, so an interrupted fade-out sets GONE. The new fade-in sets VISIBLE again when
        // it starts.
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        // Fades alpha from 0 to 1 when showing or from 1 to 0 when hiding, over 300 ms.
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha", state ? 0 : 1, state ? 1 : 0).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (state) {
                    mBottomContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!state) {
                    mBottomContainer.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();
    }

    private void setControllerState(boolean state) {
        // Showing arms the 5000 ms auto-hide and dismisses the resume tip; hiding cancels any
        // pending auto-hide.
        if (state) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        if (state) {
            bind.layoutControllerVideoCoverContinueTv.removeCallbacks(mContinuePlayRunnable);
            ViewUtil.hideView(bind.layoutControllerVideoCoverContinueTv);

        }
        setBottomContainerState(state);
    }

    private void setCurrTime() {
    }

    private boolean isControllerShow() {
        // Stays true during a fade-out until the animation ends and sets GONE.
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void sendDelayHiddenMessage() {
        // Restarts the countdown, so each call gives a full 5000 ms again.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
        // Also drops the pending speed refresh, and sendDelayHiddenMessage calls this too. Showing
        // or re-arming the bar therefore stops the readout from updating until showTestNetSpeed
        // starts it again.
        mHandler.removeMessages(MSG_CODE_DELAY_NET_SPEED);
    }

    private void setGestureEnable() {
    }

    private void setTotalTime(int duration) {
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, duration));
    }

    private void setSeekProgress(int position, int duration) {
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 100000 and a new duration of 600000, a progress of 200000 set first would
        // stick at 100000.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
    }

    private void setScreenSwitchEnable() {
    }

    private void setSwitchScreenIcon() {
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        // Ticks are skipped while a user seek is pending.
        if (!mTimerUpdateProgressEnable) return;

        // The format is chosen again on the first tick after a reset or when the duration changes;
        // updateUI then makes the bar max equal the duration, so later ticks skip this.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat(duration);
        }
        updateUI(currentPosition, duration);
    }

    private void updateUI(int currentPosition, int duration) {
        setSeekProgress(currentPosition, duration);
        setCurrTime();
        setTotalTime(duration);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            // player state changed
            case -99031:
                // Any state other than paused or started only marks the icon selected, without
                // showing or hiding it.
                int state = bundle.getInt("int_data");
                // For STATE_PAUSED the icon stays shown with no hide timer, unless
                // "key_video_hide_pause_button" is true. For STATE_STARTED the icon is deselected
                // and hidden 2000 ms later, but only if it is already visible.
                if (state == IPlayer.STATE_PAUSED) {
                    boolean isHidePauseBtn = getGroupValue().getBoolean("key_video_hide_pause_button", false);
                    bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
                    if (!isHidePauseBtn) {
                        bind.coverPlayerControllerImageViewPlayState.setSelected(true);
                        ViewUtil.showView(bind.coverPlayerControllerImageViewPlayState);
                    }
                } else if (state == IPlayer.STATE_STARTED) {
                    bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
                    bind.coverPlayerControllerImageViewPlayState.setSelected(false);
                    if (bind.coverPlayerControllerImageViewPlayState.getVisibility() == View.VISIBLE) {
                        bind.coverPlayerControllerImageViewPlayState.postDelayed(mHidePlayButtonRunnable, 2000);
                    }
                } else {
                    bind.coverPlayerControllerImageViewPlayState.setSelected(true);
                }
                break;
            // data source set
            case -99001:
                // A new source clears the format and zeroes the bar, then publishes the source
                // under "data_source" for other covers.
                mTimeFormat = null;
                updateUI(0, 0);
                DataSource data = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", data);
                break;
            case -99015:
            // Both events end the freeze set by sendSeekEvent.
            case -99014:
                mTimerUpdateProgressEnable = true;
                break;
            case -99016:
                // Forwarded to other receivers as event -105 with no bundle.
                notifyReceiverEvent(-105, null);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        ViewUtil.hideView(bind.coverPlayerControllerImageViewPlayState);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        Log.i(TAG, "eventCode=" + eventCode);
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        if (eventCode == -201 && bundle != null) {
            // Draws position and duration straight from the bundle, even while timer ticks are
            // frozen by a pending seek.
            updateUI(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateCoverView(Context context) {
        // bind is created here, and onReceiverBind and every handler read it.
        View coverView = View.inflate(context, R.layout.layout_controller_video_cover, null);
        bind = LayoutControllerVideoCoverBinding.bind(coverView);
        return coverView;
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_CONTROLLER);
    }

    @Override
    public String[] filterKeys() {
        // Keys whose value changes reach onValueUpdate; "data_source" has no case there and is
        // ignored.
        return new String[]{
                "data_source",
                "complete_show",
                "timer_update_enable",
                "key_video_show_episodes_state",
                "key_video_show_try_state",
                "key_video_show_load",
                "key_video_show_time_pick_state",
                "isLandscape"
        };
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {

        // pressing the test key sequence in quick succession shows the net speed overlay
        if (keyCode == TEST_KEY_ACTION[clickNum]) {
            // A non-matching key does not reset the count; only the 1000 ms timeout does.
            mHandler.removeCallbacks(clickAction);
            mHandler.postDelayed(clickAction, 1000);
            clickNum++;
            if (clickNum == TEST_KEY_ACTION.length) {
                clickNum = 0;
                showTestNetSpeed();
            }
        }

        if (getGroupValue().getBoolean("key_video_show_episodes_state")) {
            return false;
        }

        if (getGroupValue().getBoolean("key_video_show_time_pick_state")) {
            return false;
        }

        // During a fade-out the bar is still VISIBLE but no hide is pending; count that as hidden.
        boolean controllerShow = isControllerShow()
                && mHandler.hasMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
        boolean error_show = getGroupValue().getBoolean("error_show", false);

        if (KeyCodeHelper.isLeft(keyCode)) {
            // While the resume tip is visible, left clears the play record and replays from the
            // start.
            if (bind.layoutControllerVideoCoverContinueTv.getVisibility() == View.VISIBLE) {
                VideoPlayerHelper.INSTANCE.resetPlayRecordOperate();
                requestReplay(null);
                ViewUtil.hideView(bind.layoutControllerVideoCoverContinueTv);
                return true;
            }
        }

        if (!error_show) {
            if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
                // The first left/right press only shows the bar. Once it is shown, each press
                // seeks 10000 from the bar's progress, so 65000 becomes 75000 on a right press.
                if (!controllerShow) {
                    setControllerState(true);
                } else {
                    if (KeyCodeHelper.isRight(keyCode)) {
                        sendSeekEvent((int) (mSeekBar.getProgress() + 10000));
                    } else if (KeyCodeHelper.isLeft(keyCode)) {
                        sendSeekEvent((int) (mSeekBar.getProgress() - 10000));
                    }
                }

                removeDelayHiddenMessage();
                sendDelayHiddenMessage();
                // The press is consumed only through the key helper; without it, the key falls
                // through to the later checks and is reported unconsumed.
                if (mDoubleKeyHelper != null) {
                    mDoubleKeyHelper.onKeyDown(keyCode, event);
                    return true;
                }
            } else if (KeyCodeHelper.isUp(keyCode)) {
                // Up opens the time-pick panel and leaves the bar shown with no auto-hide.
                if (hasGroup("time_pick_cover")) {
                    if (!controllerShow) {
                        setControllerState(true);
                    }
                    getGroupValue().putBoolean("key_video_show_time_pick_state", true);
                    removeDelayHiddenMessage();
                    return true;
                }
            } else if (KeyCodeHelper.isDown(keyCode)) {
                // Down hides the bar and opens the episode panel.
                if (hasGroup("cover_cover")) {
                    setControllerState(false);
                    getGroupValue().putBoolean("key_video_show_episodes_state", true);
                    return true;
                }
            }

        }
        if (KeyCodeHelper.isBack(keyCode)) {
            // During an error, or with the bar already hidden, back is passed on as event -104;
            // otherwise it only hides the bar. In every case the key is consumed.
            if (error_show) {
                notifyReceiverEvent(-104, null);
            } else {
                if (isControllerShow()) {
                    setControllerState(false);
                } else {
                    notifyReceiverEvent(-104, null);
                }
            }
            return true;
        }


        if (KeyCodeHelper.isDown(keyCode)) {
            // A shown bar requires a pending hide, and error_show must be false for that, so when
            // error_show is false the first block has already handled this. In practice it never
            // acts.
            if (controllerShow && hasGroup("cover_cover")) {
                setControllerState(false);
                getGroupValue().putBoolean("key_video_show_episodes_state", true);
                return true;
            }
        } else if (KeyCodeHelper.isUp(keyCode)) {
            if (controllerShow && hasGroup("time_pick_cover")) {
                getGroupValue().putBoolean("key_video_show_time_pick_state", true);
                removeDelayHiddenMessage();
                return true;
            }
        } else if (KeyCodeHelper.isCenter(keyCode)) {
            // Center shows or re-arms the bar and toggles pause or resume, yet still reports the
            // key as unconsumed.
            if (!controllerShow) {
                setControllerState(true);
            }

            removeDelayHiddenMessage();
            sendDelayHiddenMessage();
            if (VideoPlayerHelper.INSTANCE.isPlaying()) {
                requestPause(null);
            } else {
                requestResume(null);
            }
        }


        return false;
    }

    @Override
    public boolean onViewKeyUp(int keyCode, KeyEvent event) {
        // Key-ups end a left/right press in the helper, which may call progressStop.
        if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
            if (mDoubleKeyHelper != null) {
                mDoubleKeyHelper.onKeyUp(keyCode, event);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        Log.i(TAG, "onViewKeyLongPress");
        // Long presses start continuous stepping in the helper through progressBack or
        // progressForward.
        if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
            if (mDoubleKeyHelper != null) {
                mDoubleKeyHelper.onKeyLongPressed(keyCode, event);
                return true;
            }
        }
        return false;
    }


    private void handleDoubleLeftKey() {
        Log.i(TAG, "handleDoubleLeftKey");
    }

    private void handleDoubleRightKey() {
        Log.i(TAG, "handleDoubleRightKey");
    }

    private void handleSingleLeftOrRightKey() {
        Log.i(TAG, "handleSingleLeftOrRightKey");
    }


    /**
     * The seek bar steps forward by itself; nothing is seeked until progressStop.
     */
    public void progressForward() {
        Log.i(TAG, "progressForward");
        mSeekBar.forward();
    }

    public void progressBack() {
        Log.i(TAG, "progressBack");
        mSeekBar.back();
    }

    public void progressStop() {
        Log.i(TAG, "progressStop");
        // Stops stepping and commits where the bar stopped as a debounced seek.
        mSeekBar.stop();
        sendSeekEvent((int) mSeekBar.getProgress());
    }

    private void sendSeekEvent(int seekProgress) {
        Log.d("jdoe", "sendSeekEvent -- > " + seekProgress);
        // Freezing timer ticks first keeps the bar from jumping back before the seek runs.
        mTimerUpdateProgressEnable = false;
        mSeekProgress = seekProgress;
        // Reposting restarts the 300 ms wait, so only the last target of a burst is sent.
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
    }

    private void showTestNetSpeed() {
        // Shows the readout and runs the first refresh at once; removing queued messages first
        // keeps a single 1000 ms chain.
        bind.bitArte.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_CODE_DELAY_NET_SPEED);
        mHandler.sendEmptyMessage(MSG_CODE_DELAY_NET_SPEED);
    }
}
