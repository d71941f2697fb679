/*
 * Shows an error panel over the player and decides when to retry playback on its own. onErrorEvent
 * fills the panel from the error code and message, writes error_show, key_error_CODE and
 * key_error_MSG into the group values, and shows or hides the retry button.
 * onCoverAttachedToWindow reads those values back to rebuild the panel. onPlayerEvent keeps the
 * last reported position and clears the error on some events, and onProducerData retries from that
 * position when network_state turns to 1 while the error shows. For codes -88015 and -88012, the
 * last failed source and its time in seconds limit automatic retries to one per asset within five
 * minutes.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.databinding.VideoLayoutErrorCoverBinding;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * <p>
 * 播放错误
 */
public class VideoErrorCover extends PlayerBaseCover implements OnViewKeyListener {

    /**
     * Holds int_arg1 from the last -99019 player event and is reset to 0 when the error clears.
     * The network-triggered retry sends it as int_data.
     */
    private int mCurrPosition;
    /**
     * Kept equal to the error_show group value by setErrorState, and gates the network retry.
     */
    private boolean mErrorShow;
    private VideoLayoutErrorCoverBinding bind;
    /**
     * Most recent source passed to setData. It is compared with mTempErrorDataSource by asset
     * import id.
     */
    private DataSource mTempDataSource;
    /**
     * Source last retried automatically for -88015/-88012. It stays null until the first such
     * error, so that first error always retries.
     */
    private DataSource mTempErrorDataSource;
    /**
     * Whole seconds (currentTimeMillis / 1000) at which mTempErrorDataSource was recorded, used
     * for the five-minute window.
     */
    private long mTempErrorDataSourceTime;

    public VideoErrorCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Rebuilds the panel from the group values, using the stored code and message, when an
        // error was flagged before this attach.
        if (getGroupValue().getBoolean("error_show")) {
            ViewUtil.showView(bind.getRoot());
            Bundle bundle = BundlePool.obtain();
            // The stored message goes under key_error, the key onErrorEvent falls back to when no
            // -88000 message is given.
            bundle.putString("key_error", getGroupValue().getString("key_error_MSG"));
            onErrorEvent(getGroupValue().getInt("key_error_CODE"), bundle);
            bundle.clear();
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        if ("network_state".equals(key)) {
            // The cast assumes an Integer payload. Only state 1 while the error shows triggers a
            // retry, and the retry starts from mCurrPosition.
            int networkState = (int) data;
            if (networkState == 1) {
                if (mErrorShow) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", mCurrPosition);
                    requestRetry(bundle);
                }
            }
        }
    }

    @Override
    protected void setData(DataSource data) {
        super.setData(data);
        mTempDataSource = data;
        // When new data arrives while an error shows, that data is recorded as the last failed
        // source with the current time. A -88015/-88012 error on the same asset within five
        // minutes then does not retry again.
        if (getGroupValue().getBoolean("error_show")) {
            mTempErrorDataSource = mTempDataSource;
            mTempErrorDataSourceTime = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Keeps mErrorShow, the cover visibility and the shared error_show value in step; the front
     * cover reads error_show. Event -111 is sent only when showing, and hiding also hides the
     * retry button.
     */
    private void setErrorState(boolean state) {
        mErrorShow = state;
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        if (state) {
            notifyReceiverEvent(-111, null);
        }
        getGroupValue().putBoolean("error_show", state);
        if (!state) {
            ViewUtil.hideView(bind.layoutErrorCoverRetry);
        }
    }

    //获取当前播放进度
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99019:
                // This value becomes the resume position for a network-triggered retry.
                mCurrPosition = bundle.getInt("int_arg1");
                break;
            case -99001:
            // Each of these events resets the position to 0 and hides the error panel.
            case 3100:
            case -106:
            case -105:
                mCurrPosition = 0;
                setErrorState(false);
                break;
        }
    }

    //获取错误信息
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        String eventMsg = "";
        // For the wrapper code -88000, the real code and message come from int_data and
        // string_data. Otherwise the code is used as given and the message is read from key_error
        // further down.
        if (eventCode == -88000 && bundle != null) {
            eventCode = bundle.getInt("int_data");
            eventMsg = bundle.getString("string_data");
        }
        Log.i("videoError", "eventCode=" + eventCode + ":bundle=" + bundle);
        boolean con = false;
        // Code 4000 shows an image instead of the text tip. Any other code shows the tip and hides
        // the image.
        if (eventCode == 4000) {
            bind.layoutErrorCoverVideoMaskIv.setBackgroundResource(R.drawable.play_icon_no_try_and_vip_tip);
            ViewUtil.showView(bind.layoutErrorCoverVideoMaskIv);
            ViewUtil.hideView(bind.layoutErrorCoverTip);
            con = true;
        }
        if (!con) {
            ViewUtil.hideView(bind.layoutErrorCoverVideoMaskIv);
            ViewUtil.showView(bind.layoutErrorCoverTip);
        }

        setErrorState(true);
        if (TextUtils.isEmpty(eventMsg) && bundle != null) {
            eventMsg = bundle.getString("key_error");
        }

        // The code is always stored. The message is stored only when it is non-empty, so an empty
        // message leaves the previous key_error_MSG in place.
        getGroupValue().putInt("key_error_CODE", eventCode, false);
        if (!TextUtils.isEmpty(eventMsg)) {
            getGroupValue().putString("key_error_MSG", eventMsg, false);
        }
        // The format argument is the code joined to the message, e.g. code 1001 with message
        // "timeout" gives "1001:timeout", and no message gives just "1001".
        bind.layoutErrorCoverSubtitle.setText(String.format(Utils.getApp().getString(R.string.videoPlaybackVideoErrorCode), eventCode + (!TextUtils.isEmpty(eventMsg) ? ":" + eventMsg : "")));

        // The retry button is hidden in small mode and for codes 4020 and 3200. Otherwise it is
        // shown and focused, and focus is requested again 1000 ms later.
        if (VideoPlayerHelper.INSTANCE.isSmallMode()) {
            ViewUtil.hideView(bind.layoutErrorCoverRetry);
        } else if (eventCode == 4020 || eventCode == 3200) {
            ViewUtil.hideView(bind.layoutErrorCoverRetry);
        } else {
            ViewUtil.showView(bind.layoutErrorCoverRetry);
            ViewUtil.requestFocus(bind.layoutErrorCoverRetry);
            bind.layoutErrorCoverRetry.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.requestFocus(bind.layoutErrorCoverRetry);
                }
            }, 1000);
        }

        // Auto-retry rules: the first such error retries and records the source, and a different
        // asset import id retries. The same asset retries only after more than 300 seconds, e.g.
        // recorded at 1000 s, an error at 1301 s retries but one at 1300 s does not. If either
        // source lacks a VideoInfoBean, nothing retries.
        if (eventCode == -88015 || eventCode == -88012) {
            if (mTempErrorDataSource == null) {
                mTempErrorDataSource = mTempDataSource;
                mTempErrorDataSourceTime = System.currentTimeMillis() / 1000;
                Log.i("PlayerBaseCover", "onErrorEvent 1: mTempErrorDataSource=" + mTempErrorDataSource);
                requestRetry(null);
            } else {
                if (mTempErrorDataSource.getAny() instanceof VideoInfoBean && mTempDataSource != null && mTempDataSource.getAny() instanceof VideoInfoBean) {
                    VideoInfoBean instanceErrorBean = (VideoInfoBean) mTempErrorDataSource.getAny();
                    VideoInfoBean instanceBean = (VideoInfoBean) mTempDataSource.getAny();
                    if (!TextUtils.equals(instanceErrorBean.getVodEntity().getModel().getAsset_import_id(), instanceBean.getVodEntity().getModel().getAsset_import_id())) {
                        mTempErrorDataSource = mTempDataSource;
                        mTempErrorDataSourceTime = System.currentTimeMillis() / 1000;
                        requestRetry(null);
                        Log.i("PlayerBaseCover", "onErrorEvent 2: mTempErrorDataSource=" + mTempErrorDataSource);
                    } else {
                        long times = System.currentTimeMillis() / 1000 - mTempErrorDataSourceTime;
                        if (times > 5 * 60) {//5分钟
                            mTempErrorDataSource = mTempDataSource;
                            mTempErrorDataSourceTime = System.currentTimeMillis() / 1000;
                            requestRetry(null);
                            Log.i("PlayerBaseCover", "onErrorEvent 3: mTempErrorDataSource=" + mTempErrorDataSource);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // Returns false whether or not the panel is visible, so key downs are never consumed here.
        if (bind.getRoot().getVisibility() != View.VISIBLE)
            return false;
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
        View inflate = View.inflate(context, R.layout.video_layout_error_cover, null);
        bind = VideoLayoutErrorCoverBinding.bind(inflate);

        // Arrow key downs are consumed so focus stays on the retry button. Other key downs and all
        // key ups go to onViewKeyDown/onViewKeyUp, which return false.
        bind.layoutErrorCoverRetry.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyCodeHelper.isActionDown(event)) {
                    if (KeyCodeHelper.isRight(keyCode)) return true;

                    if (KeyCodeHelper.isUp(keyCode)) return true;

                    if (KeyCodeHelper.isLeft(keyCode)) return true;

                    if (KeyCodeHelper.isDown(keyCode)) return true;

                    if (onViewKeyDown(keyCode, event))
                        return true;

                } else {
                    if (onViewKeyUp(keyCode, event))
                        return true;
                }
                return false;
            }
        });

        bind.layoutErrorCoverRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click retries with a null bundle, unlike the network path, which passes
                // mCurrPosition.
                requestRetry(null);
            }
        });

        return inflate;
    }

    @Override
    public int getCoverLevel() {
        // Uses the high level group, while the front, loading and next-play covers use
        // levelMedium.
        return levelHigh(COVER_LEVEL_ERROR);
    }

}
