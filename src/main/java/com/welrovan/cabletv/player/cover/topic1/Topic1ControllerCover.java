/*
 * Drives the on-screen playback controller: a bottom bar with title, seek bar, total time and a
 * pause icon that fades in and out and hides itself 5 seconds after the last qualifying key.
 * Playback timer ticks and private progress events refresh the bar, and player events reset it,
 * toggle the pause icon or re-enable ticks. Group value updates change the title, completion state
 * and whether ticks are shown. Left and right keys show the bar and go through a DoubleKeyHelper
 * whose callbacks move the seek bar and turn a stopped seek into a debounced seek request, while
 * other keys map to receiver events or pause and resume. While the shared "error_show" value is
 * true, keys no longer show the bar and back is always handed on as receiver event -104.
 */
package com.welrovan.cabletv.player.cover.topic1;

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

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.databinding.LayoutControllerCoverBinding;
import com.welrovan.cabletv.player.key.DoubleKeyHelper;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;
import com.welrovan.cabletv.view.SelectImageView;

public class Topic1ControllerCover extends PlayerBaseCover implements OnTimerUpdateListener, OnViewKeyListener {

    private static final String TAG = "Topic1ControllerCover";
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    ForwardAndBackSeekBar mSeekBar;
    TextView mTopTitle;
    TextView mTotalTime;
    View mBottomContainer;

    private SelectImageView selectImageView;

    private String mTimeFormat;
    private ObjectAnimator mBottomAnimator;
    /**
     * Target of the next delayed seek; it stays -1 until the first seek stop, and the seek
     * runnable skips any negative value.
     */
    private int mSeekProgress = -1;
    /**
     * While false, onTimerUpdate drops playback ticks so the seek bar keeps the position the user
     * chose; sendSeekEvent clears it, and player events -99015 and -99014 or the
     * "timer_update_enable" group value set it again.
     */
    private boolean mTimerUpdateProgressEnable = true;
    private DoubleKeyHelper mDoubleKeyHelper;

    private LayoutControllerCoverBinding bind;

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread; the only message code it
     * handles hides the controller, and the seek runnable is posted on it too.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_DELAY_HIDDEN_CONTROLLER:
                    Log.d(TAG, "msg_delay_hidden...");
                    setControllerState(false);
                    break;
            }
        }
    };


    public Topic1ControllerCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The binding is read here, so onCreateCoverView must already have run; the group value
        // listener registered below is removed again in onReceiverUnBind.
        mBottomContainer = bind.coverPlayerControllerBottomContainer;
        mTopTitle = bind.coverPlayerControllerTextViewVideoTitle;
        mTotalTime = bind.coverPlayerControllerTextViewTotalTime;
        mSeekBar = bind.coverPlayerControllerSeekBar;

        selectImageView = bind.coverPlayerControllerImageViewPlayState;
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        setTitle((DataSource) getGroupValue().get("data_source"));
        setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
        setControllerState(true);

        // A new helper is built on each attach and released on detach; of the six callbacks, the
        // last three move the seek bar, and progressStop ends in a seek request.
        mDoubleKeyHelper = new DoubleKeyHelper(this::handleDoubleLeftKey,
                this::handleDoubleRightKey,
                this::handleSingleLeftOrRightKey,
                this::progressBack,
                this::progressForward,
                this::progressStop);

        ViewUtil.requestFocus(bind.getRoot());

    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Hides the bar at once without animation and drops the pending hide, so the next attach
        // starts from a hidden bar that setControllerState(true) fades in from transparent.
        mBottomContainer.setVisibility(View.GONE);
        removeDelayHiddenMessage();
        mDoubleKeyHelper.release();
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
        // Also drops a pending debounced seek, so no seek is requested after unbinding.
        mHandler.removeCallbacks(mSeekEventRunnable);
    }

    private void setTitle(DataSource data) {
        if (data != null) {
            String videoTitle = data.getTitle();
            if (!TextUtils.isEmpty(videoTitle)) {
                setTitle(videoTitle);
            }
        }
    }

    private void setTitle(String title) {
        mTopTitle.setText(title);
    }

    private void setGestureEnable(boolean enable) {
    }

    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    private void setBottomContainerState(final boolean state) {
        // Each call replaces the running animator; cancel runs before the listeners are removed,
        // so a cancelled animator's end callback can still fire before the new one's start
        // callback sets visibility. Showing fades alpha 0 to 1 over 300 ms and becomes VISIBLE at
        // the start; hiding fades 1 to 0 and becomes GONE only at the end, so isControllerShow
        // stays true during a fade-out.
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer,
                "alpha",
                state ? 0.0F : 1.0F, state ? 1.0F : 0.0F)
                .setDuration(300);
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
                if (!state)
                    mBottomContainer.setVisibility(View.GONE);
            }
        });
        mBottomAnimator.start();
    }

    /**
     * Showing arms the 5-second auto-hide and hiding cancels it before the fade starts; the fade
     * runs even when the bar is already in the requested state.
     */
    private void setControllerState(boolean state) {
        if (state) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setBottomContainerState(state);
    }

    private boolean isControllerShow() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController() {
        setControllerState(!isControllerShow());
    }

    private void setCurrTime(int position) {
    }

    private void sendDelayHiddenMessage() {
        // Removing first keeps at most one hide message queued, so repeated calls push the
        // deadline back instead of stacking hides.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000L);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    private void setTotalTime(int duration) {
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, duration));
    }

    private void setSwitchScreenIcon(boolean isLandscape) {
    }

    private void setScreenSwitchEnable(boolean screenSwitchEnable) {

    }

    private void setSeekProgress(int progress, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onTimerUpdate(int currentTime, int duration, int bufferPercentage) {
        if (!mTimerUpdateProgressEnable)
            return;
        // setSeekProgress stores the duration as the seek bar's max, so the format is rebuilt only
        // on the first tick or when the duration changes: a first tick with duration 600000 builds
        // it, and later ticks with the same 600000 reuse it.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat(duration);
        }
        updateUI(currentTime, duration);
    }

    private void updateUI(int currentTime, int duration) {
        setSeekProgress(currentTime, duration);
        setCurrTime(currentTime);
        setTotalTime(duration);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99001:
                // new data source: reset the time display and show its title
                mTimeFormat = null;
                updateUI(0, 0);
                DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
                // Republishes the new source under "data_source", the key onCoverAttachedToWindow
                // reads the title from.
                getGroupValue().putObject("data_source", dataSource);
                setTitle(dataSource);
                break;
            case -99015:
            case -99014:
                mTimerUpdateProgressEnable = true;
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                // Only int_data STATE_PAUSED and STATE_STARTED change the icon; any other value
                // leaves it as it is.
                if (state == IPlayer.STATE_PAUSED) {
                    selectImageView.setSelected(true);
                    selectImageView.setVisibility(View.VISIBLE);
                } else if (state == IPlayer.STATE_STARTED) {

                    selectImageView.setVisibility(View.GONE);
                    selectImageView.setSelected(false);
                }
                break;

            case -99016:
                notifyReceiverEvent(-105, null);
                break;
        }
    }


    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        Log.i(TAG, "eventCode=" + eventCode);
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // external progress update: int_arg1 is the current time, int_arg2 the duration
            case -201:
                // Unlike onTimerUpdate, this path ignores mTimerUpdateProgressEnable and does not
                // refresh mTimeFormat; a null bundle is ignored.
                if (bundle != null) {
                    int currentTime = bundle.getInt("int_arg1");
                    int duration = bundle.getInt("int_arg2");
                    updateUI(currentTime, duration);
                }
                break;
        }
        return null;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View root = View.inflate(context, R.layout.layout_controller_cover, null);
        bind = LayoutControllerCoverBinding.bind(root);
        return root;
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(5);
    }

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener =
            new IReceiverGroup.OnGroupValueUpdateListener() {
                @Override
                public String[] filterKeys() {
                    // Only these keys reach onValueUpdate; "key_video_show_load" passes the filter
                    // but has no case below, and the other values are cast unchecked to boolean or
                    // DataSource.
                    return new String[]{
                            "data_source",
                            "key_video_show_load",
                            "complete_show",
                            "timer_update_enable",
                            "isLandscape",
                    };
                }

                @Override
                public void onValueUpdate(String key, Object value) {
                    switch (key) {
                        case "isLandscape":
                            setSwitchScreenIcon((boolean) value);
                            break;
                        case "timer_update_enable":
                            mTimerUpdateProgressEnable = (boolean) value;
                            break;
                        case "complete_show":
                            boolean complete = (boolean) value;
                            if (complete) {
                                // hide the controller once playback has completed
                                setControllerState(false);
                            }
                            setGestureEnable(!complete);
                            break;
                        case "data_source":
                            DataSource dataSource = (DataSource) value;
                            setTitle(dataSource);
                            break;
                    }
                }
            };

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // Counts as shown only if visible and an auto-hide is still pending; a bar fading out
        // after its timeout is still VISIBLE but has no pending message, so it is treated as
        // hidden and shown again.
        boolean isControllerShow = isControllerShow()
                && mHandler.hasMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
        boolean isError = getGroupValue().getBoolean("error_show", false);
        // With an error showing, no key below shows the controller or reaches DoubleKeyHelper, and
        // left and right then fall through unconsumed.
        if (!isError) {
            if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
                if (!isControllerShow) {
                    setControllerState(true);
                }
                removeDelayHiddenMessage();
                sendDelayHiddenMessage();
                mDoubleKeyHelper.onKeyDown(keyCode, event);
                return true;
            } else {
                // Back and volume keys neither show the bar nor restart its timer; any other key
                // shows it or, if shown, restarts the 5-second hide, then continues to the mapping
                // below.
                if (!KeyCodeHelper.isBack(keyCode) &&
                        !KeyCodeHelper.isVolumeDown(keyCode) &&
                        !KeyCodeHelper.isVolumeUp(keyCode)) {

                    if (!isControllerShow) {
                        setControllerState(true);
                    } else {
                        removeDelayHiddenMessage();
                        sendDelayHiddenMessage();
                    }
                }
            }
        }

        // Uses live visibility rather than the snapshot above, so back also hides a bar that is
        // fading out; with an error or a hidden bar it is handed on as receiver event -104. Back,
        // down and up are always consumed.
        if (KeyCodeHelper.isBack(keyCode)) {
            if (!isError && isControllerShow()) {
                setControllerState(false);
                return true;
            } else {
                notifyReceiverEvent(-104, null);
                return true;
            }

        } else if (KeyCodeHelper.isDown(keyCode)) {
            notifyReceiverEvent(-105, null);
            return true;
        } else if (KeyCodeHelper.isUp(keyCode)) {
            notifyReceiverEvent(-106, null);
            return true;
        } else if (KeyCodeHelper.isCenter(keyCode)) {
            // Center toggles pause and resume from the shared player state but still returns
            // false, leaving the key unconsumed.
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
        if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
            mDoubleKeyHelper.onKeyUp(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        Log.i(TAG, "onViewKeyLongPress");
        if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
            mDoubleKeyHelper.onKeyLongPressed(keyCode, event);
            return true;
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

    public void progressForward() {
        Log.i(TAG, "progressForward");
        mSeekBar.forward();
    }

    public void progressBack() {
        Log.i(TAG, "progressBack");
        mSeekBar.back();
    }

    /**
     * Reads mSeekProgress when it runs, not when it is posted, so it seeks to the latest stopped
     * position, passed under "int_data" in a pooled bundle.
     */
    private final Runnable mSeekEventRunnable = () -> {
        if (mSeekProgress < 0)
            return;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mSeekProgress);
        requestSeek(bundle);
    };

    public void progressStop() {
        Log.i(TAG, "progressStop");
        mSeekBar.stop();
        // The seek bar's progress is truncated to int and becomes the seek target.
        sendSeekEvent((int) mSeekBar.getProgress());
    }

    /**
     * Debounces seeks: each call replaces the pending runnable, so only the last stop within 300
     * ms is requested. For example, stops at 1200 and then, 100 ms later, 1500 give one seek to
     * 1500 about 300 ms after the second. Timer ticks stay off until a player event or the group
     * value turns them back on.
     */
    private void sendSeekEvent(int seekProgress) {
        mTimerUpdateProgressEnable = false;
        mSeekProgress = seekProgress;
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
    }

}
