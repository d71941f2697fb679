/*
 * Controller overlay for a playerbase video view. It shows a fading bottom bar with the title,
 * total time and seek bar, and turns remote-control keys into seeks, pause or resume, and receiver
 * events. Showing the bar through setControllerState queues a 5000 ms hide message on a
 * main-thread handler, and key presses restart that countdown. Timer ticks and private event -201
 * feed updateUI. Left and right keys go through DoubleKeyHelper, whose stop callback posts a seek
 * 300 ms later and pauses timer-driven progress until event -99015, event -99014 or the group
 * value timer_update_enable turns it back on. Group values carry the data source, completion,
 * error and load state shared with other receivers.
 */
package com.welrovan.cabletv.player.cover.topic4;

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
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;
import com.welrovan.cabletv.player.ListPlayer;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.databinding.LayoutControllerCoverBinding;
import com.welrovan.cabletv.player.key.DoubleKeyHelper;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * 控制器覆盖层
 */

public class Topic4ControllerCover extends BaseCover implements OnTimerUpdateListener, OnViewKeyListener {

    private static final String TAG = "HeadLineControllerCover";

    /**
     * The handler's what code for hiding the controller; sendDelayHiddenMessage and
     * removeDelayHiddenMessage keep at most one of these pending.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    private String mTimeFormat;
    ForwardAndBackSeekBar mSeekBar;
    /**
     * Last progress chosen by a key seek; it stays -1 until the first one, and mSeekEventRunnable
     * sends nothing while it is negative.
     */
    private int mSeekProgress = -1;
    /**
     * When false, onTimerUpdate ignores player ticks so the seek bar keeps the position picked by
     * keys; sendSeekEvent sets it false.
     */
    private boolean mTimerUpdateProgressEnable = true;

    private DoubleKeyHelper mDoubleKeyHelper;

    View mBottomContainer;
    TextView mTopTitle;
    TextView mTotalTime;
    private ObjectAnimator mBottomAnimator;

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread where the bar's views
     * live.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                Log.d(TAG, "msg_delay_hidden...");
                setControllerState(false);
            }
        }
    };

    /**
     * Posted on the play-state icon 2000 ms after it is shown; each poster removes it first so
     * only one hide is pending.
     */
    private final Runnable mHidePlayButtonRunnable = new Runnable() {
        @Override
        public void run() {
            bind.coverPlayerControllerImageViewPlayState.setVisibility(View.GONE);
        }
    };

    /**
     * Receives shared group values set by any receiver; only the keys returned by filterKeys are
     * delivered here.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "data_source",
                    "complete_show",
                    "timer_update_enable",
                    "key_video_show_load",
                    "isLandscape"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("complete_show")) {
                boolean show = (boolean) value;
                if (show) {
                    setControllerState(false);
                }
                setGestureEnable(!show);
            } else if (key.equals("isLandscape")) {
                setSwitchScreenIcon((Boolean) value);
            } else if (key.equals("timer_update_enable")) {
                mTimerUpdateProgressEnable = (boolean) value;
            } else if (key.equals("data_source")) {
                DataSource dataSource = (DataSource) value;
                setTitle(dataSource);
            } else if (key.equals("key_video_show_load")) {
                // Only a Boolean true hides the play-state icon, and only if it is visible; false
                // or a non-Boolean value leaves it alone.
                if (value instanceof Boolean) {
                    if ((boolean) value) {
                        if (bind.coverPlayerControllerImageViewPlayState.getVisibility() == View.VISIBLE) {
                            ViewUtil.hideView(bind.coverPlayerControllerImageViewPlayState);
                        }
                    }
                }
            }
        }
    };


    private LayoutControllerCoverBinding bind;

    public Topic4ControllerCover(Context context) {
        super(context);
    }


    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Caches views from the binding, which onCreateCoverView must already have built; the
        // listener registered here is removed in onReceiverUnBind.
        mBottomContainer = bind.coverPlayerControllerBottomContainer;
        mTopTitle = bind.coverPlayerControllerTextViewVideoTitle;
        mTotalTime = bind.coverPlayerControllerTextViewTotalTime;
        mSeekBar = bind.coverPlayerControllerSeekBar;
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }


    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Each attach reloads the title from the stored data source, shows the bar with its 5000
        // ms auto-hide, and builds a fresh DoubleKeyHelper that the detach handler releases.
        // Screen switching defaults to enabled.
        setTitle((DataSource) getGroupValue().get("data_source"));
        setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
        setControllerState(true);
        mDoubleKeyHelper = new DoubleKeyHelper(this::handleDoubleLeftKey, this::handleDoubleRightKey, this::handleSingleLeftOrRightKey,
                this::progressBack, this::progressForward, this::progressStop);

        ViewUtil.requestFocus(bind.getRoot());
        ViewUtil.requestFocus(bind.getRoot());

        // Attaching while paused flashes the selected play-state icon for 2000 ms.
        if (ListPlayer.get().isPause()) {
            //控制播放暂停图层显示与否
            bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
            bind.coverPlayerControllerImageViewPlayState.setSelected(true);
            ViewUtil.showView(bind.coverPlayerControllerImageViewPlayState);
            bind.coverPlayerControllerImageViewPlayState.postDelayed(mHidePlayButtonRunnable, 2000);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Hides the bar at once, without the fade, and cancels the pending auto-hide and icon
        // hide.
        mBottomContainer.setVisibility(View.GONE);
        removeDelayHiddenMessage();
        mDoubleKeyHelper.release();
        ViewUtil.hideView(bind.coverPlayerControllerImageViewPlayState);
        bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);

    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Stops any fade and removes its listeners. Then it drops the group listener and the
        // pending hide and seek work so no callbacks reach the cover after unbinding.
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
        mHandler.removeCallbacks(mSeekEventRunnable);
    }

    /**
     * A null data source or an empty title leaves the current title unchanged.
     */
    private void setTitle(DataSource dataSource) {
        if (dataSource != null) {
            String title = dataSource.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    private void setTitle(String title) {
        mTopTitle.setText(title);
    }

    /**
     * Android's cancel still calls onAnimationEnd on the listeners. Removing the listeners only
     * afterwards lets an interrupted fade-out still set the bar GONE.
     */
    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    private void setBottomContainerState(boolean isShow) {
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        // Fades alpha from 0 to 1 when showing, or from 1 to 0 when hiding, over 300 ms. A new
        // animator is made on each call and kept so the next call can cancel it.
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha", isShow ? 0 : 1, isShow ? 1 : 0).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility changes only at the ends: VISIBLE when a fade-in starts, GONE when a
                // fade-out ends. The bar therefore still reads as shown during a fade-out.
                if (isShow) {
                    mBottomContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    mBottomContainer.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();
    }

    /**
     * Showing arms the auto-hide and hiding cancels it, so a hide already queued cannot start a
     * second fade-out.
     */
    private void setControllerState(boolean state) {
        if (state) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setBottomContainerState(state);
    }

    /**
     * Reads only visibility, so it returns true for the whole 300 ms fade-out until the animator
     * ends.
     */
    private boolean isControllerShow() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController() {
        if (isControllerShow()) {
            setControllerState(false);
        } else {
            setControllerState(true);
        }
    }

    private void sendDelayHiddenMessage() {
        // Removing first keeps at most one pending hide, so each call restarts the full 5000 ms
        // countdown.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    private void setTotalTime(int time) {
        // The pattern comes from onTimerUpdate, chosen from the duration.
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, time));
    }

    private void setCurrTime(int time) {
    }

    private void setSeekProgress(int time, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(time);
    }


    @Override
    public void onTimerUpdate(int currTime, int duration, int bufferPercentage) {
        if (!mTimerUpdateProgressEnable)
            return;
        // Picks the format on the first tick and again whenever the duration differs from the seek
        // bar's max. updateUI sets that max to the last duration, so a change from 0 to a real
        // duration picks a new format.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat(duration);
        }
        updateUI(currTime, duration);
    }

    private void updateUI(int currTime, int duration) {
        setSeekProgress(currTime, duration);
        setCurrTime(currTime);
        setTotalTime(duration);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // "int_data" STATE_PAUSED selects the icon and keeps it shown. STATE_STARTED deselects
            // it and hides it after 2000 ms if visible. Any other value only selects it.
            case -99031:
                int playState = bundle.getInt("int_data");
                if (playState == IPlayer.STATE_PAUSED) {
                    bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
                    bind.coverPlayerControllerImageViewPlayState.setSelected(true);
                    ViewUtil.showView(bind.coverPlayerControllerImageViewPlayState);
                } else if (playState == IPlayer.STATE_STARTED) {
                    bind.coverPlayerControllerImageViewPlayState.removeCallbacks(mHidePlayButtonRunnable);
                    bind.coverPlayerControllerImageViewPlayState.setSelected(false);
                    if (bind.coverPlayerControllerImageViewPlayState.getVisibility() == View.VISIBLE) {
                        bind.coverPlayerControllerImageViewPlayState.postDelayed(mHidePlayButtonRunnable, 2000);
                    }
                } else {
                    bind.coverPlayerControllerImageViewPlayState.setSelected(true);
                }
                break;
            // Either event turns timer-driven progress back on after a key seek stopped it.
            case -99015:
            case -99014:
                mTimerUpdateProgressEnable = true;
                break;
            // This event carries a new DataSource under serializable_data. It clears the format,
            // resets the bar to zero, shares the source as data_source with other receivers and
            // shows its title.
            case -99001:
                mTimeFormat = null;
                updateUI(0, 0);
                DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", dataSource);
                setTitle(dataSource);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error hides the play-state icon.
        ViewUtil.hideView(bind.coverPlayerControllerImageViewPlayState);
    }


    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // Event -201 sets the bar from int_arg1 as position and int_arg2 as duration, whatever
        // mTimerUpdateProgressEnable holds; a null bundle is ignored.
        if (eventCode == -201) {
            if( bundle != null){
                updateUI( bundle.getInt("int_arg1"), bundle.getInt("int_arg2") );
            }
        }
        return null;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_controller_cover, null);
        bind = LayoutControllerCoverBinding.bind(view);
        return view;
    }

    @Override
    public int getCoverLevel() {
        // Medium tier, level 1; the error cover uses levelHigh(0).
        return levelMedium(1);
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // During a fade-out the bar is still VISIBLE but no hide is pending; count that as hidden.
        boolean showing = isControllerShow()
                && mHandler.hasMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
        // While the group flag error_show is true, keys neither show the bar nor seek, and back
        // skips straight to event -104.
        boolean errorShow = getGroupValue().getBoolean("error_show", false);
        if (!errorShow) {
            // Left and right show the bar if it is hidden, restart its 5000 ms hide, hand the key
            // to DoubleKeyHelper and consume it. The helper later calls progressBack,
            // progressForward or progressStop.
            if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
                if (!showing) {
                    setControllerState(true);
                }
                removeDelayHiddenMessage();
                sendDelayHiddenMessage();
                mDoubleKeyHelper.onKeyDown(keyCode, event);
                return true;
            } else if (!KeyCodeHelper.isBack(keyCode)) {
                if (!showing) {
                    setControllerState(true);
                } else {
                    removeDelayHiddenMessage();
                    sendDelayHiddenMessage();
                }
            }
        }
        // Back first hides a visible bar and consumes the key. Only when the bar is gone, or an
        // error shows, is -104 sent to other receivers.
        if (KeyCodeHelper.isBack(keyCode)) {
            if (!errorShow) {
                if (isControllerShow()) {
                    setControllerState(false);
                    return true;
                }
            }
            notifyReceiverEvent(-104, null);
            return true;
        } else if (KeyCodeHelper.isDown(keyCode)) {
            notifyReceiverEvent(-105, null);
            return true;
        } else if (KeyCodeHelper.isUp(keyCode)) {
            notifyReceiverEvent(-106, null);
            return true;
        } else if (KeyCodeHelper.isCenter(keyCode)) {
            // Center toggles pause or resume from the helper's playing state but returns false,
            // leaving the key unconsumed.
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
        // Left and right key-ups also go to DoubleKeyHelper and are consumed; other keys return
        // false.
        if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
            mDoubleKeyHelper.onKeyUp(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        Log.i(TAG, "onViewKeyLongPress");
        // Long presses of left or right go to DoubleKeyHelper; others are not consumed.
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
        // Only moves the bar; no seek is requested until progressStop.
        mSeekBar.forward();
    }

    public void progressBack() {
        Log.i(TAG, "progressBack");
        mSeekBar.back();
    }

    public void progressStop() {
        Log.i(TAG, "progressStop");
        mSeekBar.stop();
        // Ends a key scrub and schedules a seek to the bar's current progress, cast to int.
        sendSeekEvent((int) mSeekBar.getProgress());
    }


    private Runnable mSeekEventRunnable;

    /**
     * Debounces seeks: each call replaces the pending runnable, so only the last progress within
     * 300 ms is sent. For example, stops at 10000 and then 15000, 100 ms apart, send one seek to
     * 15000. Timer updates stay off so ticks cannot move the bar back first.
     */
    private void sendSeekEvent(int progress) {
        mTimerUpdateProgressEnable = false;
        mSeekProgress = progress;
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
    }

    {

        // Built in an instance initializer, so it exists before any seek is posted. It reads
        // mSeekProgress when it runs, not when it is posted.
        mSeekEventRunnable = new Runnable() {
            @Override
            public void run() {
                if (mSeekProgress < 0)
                    return;
                // The bundle comes from playerbase's pool and carries the target position under
                // int_data.
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", mSeekProgress);
                requestSeek(bundle);
            }
        };
    }


    private void setGestureEnable(boolean gestureEnable) {
    }

    private void setScreenSwitchEnable(boolean screenSwitchEnable) {
    }

    private void setSwitchScreenIcon(boolean isLandscape) {
    }


}
