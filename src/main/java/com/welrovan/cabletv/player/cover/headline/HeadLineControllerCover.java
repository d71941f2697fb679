/*
 * Runs a remote-control playback bar: a bottom container with title, total time and a
 * ForwardAndBackSeekBar that fades in and out and hides itself five seconds after the last key
 * press. Timer updates and private event -201 move the progress. Left and right keys go to a
 * DoubleKeyHelper whose callbacks move the seek bar; when that stops, the position is sent as a
 * seek request 300 ms later. mTimerUpdateProgressEnable blocks timer updates from the moment a
 * seek is queued until player event -99014 or -99015, or the timer_update_enable group value,
 * turns it on again. Back, down and up keys become receiver events -104, -105 and -106.
 */
package com.welrovan.cabletv.player.cover.headline;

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
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.databinding.LayoutControllerCoverBinding;
import com.welrovan.cabletv.player.key.DoubleKeyHelper;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;

public class HeadLineControllerCover extends BaseCover implements OnTimerUpdateListener, OnViewKeyListener {

    private final static String TAG = "HeadLineControllerCover";

    /**
     * The only message code the handler acts on; delivering it hides the controller.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    /**
     * Set in onCreateCoverView; the view fields below are copied from it in onReceiverBind.
     */
    private LayoutControllerCoverBinding bind;

    View mBottomContainer;
    TextView mTopTitle;
    TextView mTotalTime;
    ForwardAndBackSeekBar mSeekBar;

    private ObjectAnimator mBottomAnimator;
    private String mTimeFormat;
    private DoubleKeyHelper mDoubleKeyHelper;

    /**
     * Last position given to sendSeekEvent; it is -1 until then, and mSeekEventRunnable does
     * nothing while it is negative.
     */
    private int mSeekProgress = -1;

    /**
     * While false, onTimerUpdate returns early so the bar stays where the user moved it.
     * sendSeekEvent clears it.
     */
    private boolean mTimerUpdateProgressEnable = true;

    /**
     * Bound to the main looper, so the delayed hide and the seek runnable run on the UI thread
     * with the view code.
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


    public HeadLineControllerCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mBottomContainer = bind.coverPlayerControllerBottomContainer;
        mTopTitle = bind.coverPlayerControllerTextViewVideoTitle;
        mTotalTime = bind.coverPlayerControllerTextViewTotalTime;
        mSeekBar = bind.coverPlayerControllerSeekBar;

        // The listener is a separate field, not this cover, and onReceiverUnBind unregisters the
        // same object.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {

        super.onCoverAttachedToWindow();
        /*update title*/
        setTitle((DataSource) getGroupValue().get("data_source"));
        setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
        /*set controller visible*/
        setControllerState(true);
        // A new helper is built on each attach and released on detach. It gets the six handlers
        // below; which key pattern calls which handler is decided inside DoubleKeyHelper.
        mDoubleKeyHelper = new DoubleKeyHelper(this::handleDoubleLeftKey, this::handleDoubleRightKey, this::handleSingleLeftOrRightKey, this::progressBack,
                this::progressForward, this::progressStop);
        ViewUtil.requestFocus(bind.getRoot());

        ViewUtil.requestFocus(bind.getRoot());
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Hidden at once without a fade, and the pending delayed hide is dropped, so no hide
        // message arrives while the cover is detached.
        mBottomContainer.setVisibility(View.GONE);
        removeDelayHiddenMessage();
        mDoubleKeyHelper.release();

    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Unbind also stops any fade and drops a queued seek, so no seek request is sent after the
        // cover leaves the group.
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
        mHandler.removeCallbacks(mSeekEventRunnable);
    }


    /**
     * A null source or an empty title leaves the current title text unchanged.
     */
    private void setTitle(DataSource data) {
        if (data != null) {
            String title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    private void setTitle(String title) {
        mTopTitle.setText(title);
    }


    /**
     * Stops the running fade and clears its listeners before a new fade is made. Nothing happens
     * while mBottomAnimator is still null.
     */
    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }


    /**
     * Fades alpha from 0 to 1 when state is true and from 1 to 0 when false, over 300 ms. VISIBLE
     * is set at the start of a fade-in, but GONE only at the end of a fade-out. During a fade-out
     * the container therefore still reports VISIBLE, which onViewKeyDown allows for.
     */
    private void setBottomContainerState(final boolean state) {
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha", state ? 0f : 1f, state ? 1f : 0f)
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
                if (!state) {
                    mBottomContainer.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();


    }

    /**
     * Showing schedules the hide five seconds ahead and hiding cancels it, so a hidden bar has no
     * pending hide message.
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
     * Also true during a fade-out, because GONE is only set when that fade ends.
     */
    private boolean isControllerShow() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController() {
        boolean show = isControllerShow();
        if (show) {
            setControllerState(false);
        } else {
            setControllerState(true);
        }
    }

    /**
     * Removing first restarts the five-second window rather than queueing a second hide. A key at
     * 0 s and another at 3 s hide the bar at 8 s.
     */
    private void sendDelayHiddenMessage() {
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    /**
     * mTimeFormat is chosen from the duration in onTimerUpdate and reset to null on player event
     * -99001.
     */
    private void setTotalTime(int totalTime) {
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, totalTime));
    }

    private void setSeekProgress(int progress, int max) {
        mSeekBar.setMax(max);
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        /*mTimerUpdateProgressEnable是一个标志位 表示是界面滑动到快进位置时不更新时间进度，防止时间跳动*/
        if (!mTimerUpdateProgressEnable) {
            return;
        }

        // The bar's max still holds the previous duration here, because updateUI sets it
        // afterwards. A changed duration picks a new format once; an unchanged one reuses the old
        // format.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat(duration);
        }


        updateUI(curr, duration);


    }

    private void updateUI(int curr, int duration) {
        setSeekProgress(curr, duration);
        setCurrTime(curr);
        setTotalTime(duration);
    }

    private void setCurrTime(int curr) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {

            case -99015:
            case -99014:
                // These two player events turn timer updates back on after sendSeekEvent turned
                // them off.
                mTimerUpdateProgressEnable = true;
                break;
            case -99001:
                // Clearing the format makes the next timer update choose one for the new duration;
                // until then the bar and total time read zero.
                mTimeFormat = null;
                updateUI(0, 0);
                DataSource data = (DataSource) bundle.getSerializable("serializable_data");

                // Stored in the group so other receivers and a later attach can read it; the title
                // is also set directly here.
                getGroupValue().putObject("data_source", data);
                setTitle(data);
                break;

            case -99031:
                int status = bundle.getInt("int_data");
                if (status == IPlayer.STATE_PAUSED) {
                }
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
            // Carries the current position and duration in int_arg1 and int_arg2. This bypasses
            // the mTimerUpdateProgressEnable check, so it moves the bar even while timer updates
            // are blocked.
            case -201:
                if (bundle != null) {
                    int current = bundle.getInt("int_arg1");
                    int duration = bundle.getInt("int_arg2");
                    updateUI(current, duration);
                }
                break;
        }
        return null;
    }

    private void setScreenSwitchEnable(boolean enable) {

    }

    private void setGestureEnable(boolean enable) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_controller_cover, null);
        bind = LayoutControllerCoverBinding.bind(view);
        return view;
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // During a fade-out the bar is still VISIBLE but no hide is pending; count that as hidden.
        boolean controllerShow = isControllerShow()
                && mHandler.hasMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);

        // While the error screen is shown, keys neither show the bar nor seek; only back, down and
        // up are handled below.
        boolean errorShow = getGroupValue().getBoolean("error_show", false);

        if (!errorShow) {
            // With no error showing, left and right are always consumed. The bar is shown if
            // hidden, its hide timer is restarted, and the key goes to the helper.
            if (KeyCodeHelper.isLeft(keyCode) || KeyCodeHelper.isRight(keyCode)) {
                if (!controllerShow) {
                    setControllerState(true);
                }
                removeDelayHiddenMessage();
                sendDelayHiddenMessage();
                mDoubleKeyHelper.onKeyDown(keyCode, event);
                return true;
            }
            // Any other key except back shows the bar or restarts its timer, then falls through to
            // the checks below. Down and up therefore still send their events.
            if (!KeyCodeHelper.isBack(keyCode)) {
                if (!controllerShow) {
                    setControllerState(true);
                } else {
                    removeDelayHiddenMessage();
                    sendDelayHiddenMessage();
                }
            }
        }

        // This test uses visibility alone, so a bar that is fading out counts as shown here,
        // unlike controllerShow above. Back is consumed in every case: it hides the bar, or it is
        // passed on as -104 when the bar is hidden or an error shows.
        if (KeyCodeHelper.isBack(keyCode)) {
            if (!errorShow && isControllerShow()) {
                setControllerState(false);
                return true;
            } else {
                notifyReceiverEvent(-104, null);
                return true;
            }
        }

        // Down and up are consumed and forwarded whether or not an error shows.
        if (KeyCodeHelper.isDown(keyCode)) {
            notifyReceiverEvent(-105, null);
            return true;
        }

        if (KeyCodeHelper.isUp(keyCode)) {
            notifyReceiverEvent(-106, null);
            return true;
        }

        // Other keys are not consumed, though without an error they have already shown the bar or
        // restarted its timer above.
        return false;
    }

    @Override
    public boolean onViewKeyUp(int keyCode, KeyEvent event) {
        // Left and right key-ups go to the helper and are consumed; other key-ups are left
        // unhandled.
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

    /**
     * 开始快进
     */
    public void progressForward() {
        Log.i(TAG, "progressForward");
        mSeekBar.forward();
    }

    /**
     * 开始快退
     */
    public void progressBack() {
        Log.i(TAG, "progressBack");
        mSeekBar.back();
    }

    /**
     * 结束快进快退
     */
    public void progressStop() {
        // Stops the bar's movement and queues a seek to the progress where it stopped, converted
        // to int.
        Log.i(TAG, "progressStop");
        mSeekBar.stop();
        sendSeekEvent((int) mSeekBar.getProgress());
    }

    /**
     * Runs 300 ms after the last sendSeekEvent and passes the target to requestSeek in a pooled
     * bundle under int_data.
     */
    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSeekProgress < 0) {
                return;
            }

            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            requestSeek(bundle);
        }
    };

    /**
     * Calls within 300 ms replace the pending seek, so only the last position is requested. Stops
     * at 40000 and then at 45000, 100 ms apart, produce a single seek to 45000.
     */
    private void sendSeekEvent(int progress) {
        /*在拉动进度调用seek 之前_不__更新进度*/
        mTimerUpdateProgressEnable = false;

        mSeekProgress = progress;

        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300L);
    }


    /**
     * Receives only the four keys listed in filterKeys; onValueUpdate ignores any other key.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "data_source",
                    "complete_show",
                    "timer_update_enable",
                    "isLandscape"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // A true complete_show hides the bar; a false one leaves the bar as it is.
            if (key.equals("complete_show")) {
                boolean complete = (boolean) value;
                if (complete) {
                    setControllerState(false);
                }
                setGestureEnable(!complete);
            } else if (key.equals("isLandscape")) {
                setSwitchScreenIcon((Boolean) value);
            } else if (key.equals("timer_update_enable")) {
                // Lets other receivers turn timer-driven progress on or off, including turning it
                // back on after a seek.
                mTimerUpdateProgressEnable = (boolean) value;
            } else if (key.equals("data_source")) {
                DataSource data = (DataSource) value;
                setTitle(data);
            }
        }
    };

    private void setSwitchScreenIcon(boolean b) {
    }


}
