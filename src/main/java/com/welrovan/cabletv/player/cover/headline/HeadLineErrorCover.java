/*
 * Shows an error screen: an error event makes it visible, records the code and message in the
 * receiver group, and writes them into a formatted subtitle. The group value error_show follows
 * its visibility, and the controller cover reads it to ignore most keys while it is true. The play
 * position from player event -99019 is kept so that, when network_state reports 1 while the error
 * shows, playback is retried from there. Events -99001, 3100, -106 and -105 clear the position and
 * hide the screen.
 */
package com.welrovan.cabletv.player.cover.headline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.databinding.LayoutErrorCoverBinding;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;

public class HeadLineErrorCover extends BaseCover implements OnViewKeyListener {

    private LayoutErrorCoverBinding bind;

    /**
     * Last position from int_arg1 of player event -99019; reset to 0 by the events that hide the
     * error.
     */
    private int mCurrPosition;

    public HeadLineErrorCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Rebuilds the error display on attach from the code and message that onErrorEvent stored
        // earlier, so the error still shows after the cover is attached again.
        if (getGroupValue().getBoolean("error_show")) {
            ViewUtil.showView(bind.getRoot());
            Bundle data = BundlePool.obtain();
            data.putString("key_error", getGroupValue().getString("key_error_MSG"));
            onErrorEvent(getGroupValue().getInt("key_error_CODE"), data);
            // The pooled bundle is emptied once onErrorEvent has read it.
            data.clear();
        }

    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();


    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        if ("network_state".equals(key)) {
            int networkState = (int) data;
            // On network_state 1 while the error shows, playback is retried from the last recorded position.
            if (networkState == 1 && getGroupValue().getBoolean("error_show")) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", mCurrPosition);
                requestRetry(bundle);
            }
        }
    }

    /**
     * Visibility and error_show change together; only showing the error also sends receiver event
     * -111.
     */
    private void setErrorState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            notifyReceiverEvent(-111, null);
        }
        getGroupValue().putBoolean("error_show", show);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99019:
                mCurrPosition = bundle.getInt("int_arg1");
                break;
            case -99001:
            case 3100:
            case -106:
            case -105:
                mCurrPosition = 0;
                setErrorState(false);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setErrorState(true);

        // A null bundle and a missing or empty key_error both end as an empty message.
        String msg = "";
        if (bundle != null) {
            msg = bundle.getString("key_error");
        }

        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }

        // Stored in the group so onCoverAttachedToWindow can rebuild the display later.
        getGroupValue().putInt("key_error_CODE", eventCode, false);
        getGroupValue().putString("key_error_MSG", msg, false);

        // Code 5 with message abc gives 5:abc, and with no message just 5. That text fills the
        // videoPlaybackVideoErrorCode format string.
        bind.layoutErrorCoverSubtitle.setText(String.format(Utils.getApp().getString(R.string.videoPlaybackVideoErrorCode), eventCode + (!TextUtils.isEmpty(msg) ? (":" + msg) : "")));
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {

        if (bind.getRoot().getVisibility() != View.VISIBLE) {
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

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_error_cover, null);
        bind = LayoutErrorCoverBinding.bind(view);
        return view;
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

}
