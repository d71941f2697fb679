/*
 * Error overlay that shows the error code and message and stores them in group values, so a later
 * attach can show them again. onErrorEvent shows the cover and calls requestRetry for at most two
 * errors in a row. The count is reset by playback starting or by a new data source. Producer
 * events -116 and -117 show or hide the cover without retrying. A network_state of 1 retries from
 * the last reported position while the error shows.
 */
package com.welrovan.cabletv.player.cover.topic4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.databinding.LayoutErrorCoverBinding;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * 错误覆盖层
 */

public class Topic4ErrorCover extends PlayerBaseCover implements OnViewKeyListener {
    private LayoutErrorCoverBinding bind;
    /**
     * Last position from player event -99019 (int_arg1), used as the resume point for network
     * retries; reset to 0 when the cover is cleared.
     */
    private int mCurrPosition;
    /**
     * Automatic retries since the last start or data source; onErrorEvent caps it at 2.
     */
    private int errorNum;

    public Topic4ErrorCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // On attach with an error still flagged, replays the stored code and message through
        // onErrorEvent, which also counts toward the retry cap.
        if (getGroupValue().getBoolean("error_show")) {
            ViewUtil.showView(bind.getRoot());
            Bundle bundle = BundlePool.obtain();
            bundle.putString("key_error", getGroupValue().getString("key_error_MSG"));
            onErrorEvent(getGroupValue().getInt("key_error_CODE"), bundle);
            bundle.clear();
        }
    }

    @Override
    protected void setData(DataSource data) {
        super.setData(data);
        errorNum = 0;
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
            int code = bundle.getInt("key_error_CODE");
            String msg = bundle.getString("key_error_MSG");
            // The false flag stores without notifying listeners. An empty message keeps the
            // previously stored one.
            getGroupValue().putInt("key_error_CODE", code, false);
            if (!TextUtils.isEmpty(msg)) {
                getGroupValue().putString("key_error_MSG", msg, false);
            }
            showErrorTip(code, msg);
        } else if (eventCode == -117) {
            setErrorState(false);
        }
    }

    @Override
    public void onProducerData(String key, Object value) {
        super.onProducerData(key, value);
        if ("network_state".equals(key)) {
            int state = (int) value;
            // Only state 1 retries, and only while the error shows, resuming from mCurrPosition.
            if (state == 1 && getGroupValue().getBoolean("error_show")) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", mCurrPosition);
                requestRetry(bundle);
            }
        }
    }

    private void setErrorState(boolean state) {
        // Showing sends -111 to other receivers, and both states publish error_show, which the
        // controller reads to ignore keys.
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
            case -99019:
                mCurrPosition = bundle.getInt("int_arg1");
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                if (state == IPlayer.STATE_STARTED) {
                    errorNum = 0;
                }
                break;
            case -99001:
            // A new source or events 3100, -106 and -105 clear the saved position and hide the
            // cover.
            case 3100:
            case -106:
            case -105:
                mCurrPosition = 0;
                setErrorState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setErrorState(true);
        String content = "";
        // A null bundle leaves the content empty, and a null or empty string is stored as an empty
        // message.
        if (bundle != null) {
            content = bundle.getString("key_error");
        }
        getGroupValue().putInt("key_error_CODE", eventCode, false);
        getGroupValue().putString("key_error_MSG", TextUtils.isEmpty(content) ? "" : content, false);

        showErrorTip(eventCode, content);

        // The tip updates on every error, but only errors seen while errorNum is 0 or 1 call
        // requestRetry; a third error in a row only shows.
        if (errorNum >= 2) {
            return;
        }
        errorNum++;

        requestRetry(null);
    }

    private void showErrorTip(int code, String content) {
        StringBuilder errorTip = new StringBuilder();
        errorTip.append(String.format(Utils.getApp().getString(R.string.videoPlaybackVideoErrorCode),
                String.valueOf(code)));
        errorTip.append("\n");
        // With no content, the tip is the formatted code line followed by an empty second line.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        errorTip.append(content);
        bind.layoutErrorCoverSubtitle.setText(errorTip.toString());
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
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        // High tier, level 0, unlike the controller's medium level.
        return levelHigh(0);
    }
}
