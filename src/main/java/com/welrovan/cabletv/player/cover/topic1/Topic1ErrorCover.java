/*
 * Shows a playback error panel with a formatted error code and message and retries playback
 * automatically. Errors arrive from the player through onErrorEvent or as producer event -116;
 * both make the cover visible, set the shared "error_show" flag read by the controller cover,
 * store the code and message in the group value and fill the subtitle. The stored values let
 * onCoverAttachedToWindow rebuild the panel, producer event -117 and several player events clear
 * it, and network state 1 retries from the last position reported by player event -99019.
 */
package com.welrovan.cabletv.player.cover.topic1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.databinding.LayoutErrorCoverBinding;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;

public class Topic1ErrorCover extends PlayerBaseCover implements OnViewKeyListener {
    private int mCurrPosition;
    private LayoutErrorCoverBinding bind;
    /**
     * Automatic retries since the last STATE_STARTED; onErrorEvent retries only while it is below
     * 2.
     */
    private int errorNum = 0;

    public Topic1ErrorCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Re-renders a stored error, putting the saved message under "key_error" because that is
        // the key onErrorEvent reads; going through onErrorEvent also counts toward, and may
        // trigger, an automatic retry.
        boolean errorShow = getGroupValue().getBoolean("error_show");
        if (errorShow) {
            ViewUtil.showView(bind.getRoot());
            Bundle bundle = BundlePool.obtain();
            bundle.putString("key_error", getGroupValue().getString("key_error_MSG"));
            onErrorEvent(getGroupValue().getInt("key_error_CODE"), bundle);
            bundle.clear();
        }
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();

    }

    @Override
    public void onProducerEvent(int eventCode, Bundle bundle) {
        super.onProducerEvent(eventCode, bundle);
        if (eventCode == -116) {
            setErrorState(true);
            int errorCode = bundle.getInt("key_error_CODE");
            String errorMsg = bundle.getString("key_error_MSG");
            // The trailing false is the group value's notify flag, so these puts fire no
            // listeners; an empty message leaves the previously stored one in place, while the tip
            // shows the empty one.
            getGroupValue().putInt("key_error_CODE", errorCode, false);
            if (!TextUtils.isEmpty(errorMsg))
                getGroupValue().putString("key_error_MSG", errorMsg, false);
            showErrorTip(errorCode, errorMsg);
        } else if (eventCode == -117) {
            setErrorState(false);
        }
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        if ("network_state".equals(key)) {
            switch ((int) data) {
                // network state 1 retries playback from the last known position while the error
                // shows
                case 1:
                    if (getGroupValue().getBoolean("error_show")) {
                        Bundle bundle = BundlePool.obtain();
                        bundle.putInt("int_data", mCurrPosition);
                        requestRetry(bundle);
                    }
                    break;
            }
        }
    }

    private void setErrorState(boolean state) {
        // Showing also sends receiver event -111, and "error_show" is written on both show and
        // hide, since the controller cover reads it to decide its key handling.
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        if (state) {
            notifyReceiverEvent(-111, null);
        }
        getGroupValue().putBoolean("error_show", state);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99001:
            case 3100:
            case -106:
            case -105:
                // These events reset the retry position and hide the panel but leave errorNum
                // unchanged.
                mCurrPosition = 0;
                setErrorState(false);
                break;
            case -99019:
                mCurrPosition = bundle.getInt("int_arg1");
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                if (state == IPlayer.STATE_STARTED) {
                    errorNum = 0;
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setErrorState(true);
        String errorMsg = "";
        if (bundle != null) {
            errorMsg = bundle.getString("key_error");
        }
        getGroupValue().putInt("key_error_CODE", eventCode, false);
        getGroupValue().putString("key_error_MSG", TextUtils.isEmpty(errorMsg) ? "" : errorMsg, false);

        showErrorTip(eventCode, errorMsg);

        // retry automatically, at most twice
        if (errorNum >= 2) {
            return;
        }
        // Trace: a first error moves errorNum from 0 to 1 and retries, a second from 1 to 2 and
        // retries, and a third only shows the panel until a STATE_STARTED resets the count to 0.
        errorNum++;
        requestRetry(null);
    }

    private void showErrorTip(int eventCode, String errorMsg) {
        // The resource string is a format whose single string argument receives the code; a null
        // or empty message leaves the code line followed by an empty second line.
        String errorCodeFormat = Utils.getApp().getString(R.string.videoPlaybackVideoErrorCode);
        String errorCode = String.format(errorCodeFormat, String.valueOf(eventCode));
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "";
        }
        bind.layoutErrorCoverSubtitle.setText(errorCode + "\n" + errorMsg);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        View root = View.inflate(context, R.layout.layout_error_cover, null);
        bind = LayoutErrorCoverBinding.bind(root);
        return root;
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        if (bind.getRoot().getVisibility() != View.VISIBLE) {
            return false;
        }
        return false;
    }

    @Override
    public boolean onViewKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
