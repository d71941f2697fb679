/*
 * Keeps a poster image over the player while nothing plays and hides it once playback runs.
 * setData shows the image when a new vod id arrives, the player is not playing and error_show is
 * false. Some player events post mUpdateMaskRunnable 300 ms later. Each post first removes any
 * pending run, as do clearFrontCover and detach, so at most one check is queued.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ant.gonzalez.GonScreenAdapter;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.IPlayer;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.databinding.LayoutFrontCoverVideoCoverBinding;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * Shows the cover image over the player until playback starts. Runnable mUpdateMaskRunnable
 * decides visibility from the player state.
 */
public class VideoFrontCover extends PlayerBaseCover {

    private LayoutFrontCoverVideoCoverBinding binding;
    /**
     * Both flags are fixed at construction and only affect the image size set in
     * onCreateCoverView.
     */
    private final boolean mIsSmallMode;
    private final boolean mIsDetailPlayer;

    public VideoFrontCover(Context context, boolean isDetailPlayer, boolean isSmallMode) {
        super(context);
        mIsSmallMode = isSmallMode;
        mIsDetailPlayer = isDetailPlayer;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View inflate = View.inflate(context, R.layout.layout_front_cover_video_cover, null);
        binding = LayoutFrontCoverVideoCoverBinding.bind(inflate);
        if (mIsDetailPlayer) {
            // Sizes are design units scaled to the screen: 786 by 440 in small mode, otherwise 384
            // by 216. Non-detail players keep the layout's own size.
            binding.layoutFrontCoverVideoMaskIv.setGonWidth(GonScreenAdapter.getInstance().scaleX(mIsSmallMode ? 786 : 384));
            binding.layoutFrontCoverVideoMaskIv.setGonHeight(GonScreenAdapter.getInstance().scaleY(mIsSmallMode ? 440 : 216));
        }
        return inflate;
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Drops a pending check so mUpdateMaskRunnable does not run after detach.
        binding.getRoot().removeCallbacks(mUpdateMaskRunnable);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_FRONT_COVER);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99052:
            case -99014:
            case -99011:
            case -99007:
                Log.i("PlayerBaseCover", "onPlayerEvent:eventCode=" + eventCode);
                // A check is scheduled only while the image is not gone. Once hidden, it stays
                // hidden until setData or clearFrontCover shows it. Removing before posting
                // collapses a burst of events into one run 300 ms after the last.
                if (binding.layoutFrontCoverVideoMaskIv.getVisibility() != View.GONE) {
                    binding.getRoot().removeCallbacks(mUpdateMaskRunnable);
                    binding.getRoot().postDelayed(mUpdateMaskRunnable, 300);
                }
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                // For -99031 only int_data state STATE_STARTED schedules the check.
                if (state == IPlayer.STATE_STARTED) {
                    if (binding.layoutFrontCoverVideoMaskIv.getVisibility() != View.GONE) {
                        binding.getRoot().removeCallbacks(mUpdateMaskRunnable);
                        binding.getRoot().postDelayed(mUpdateMaskRunnable, 300);
                    }
                }
                break;
        }
    }

    @Override
    protected void setData(DataSource data) {
        super.setData(data);
        // Null data or a non-VideoInfoBean payload switches the image to the default drawable and
        // shows it.
        if (data != null && data.getAny() instanceof VideoInfoBean) {
            VideoInfoBean videoInfoBean = (VideoInfoBean) data.getAny();
            if (videoInfoBean == null || videoInfoBean.getDetailEntity() == null)
                return;

            // The same vod id as before changes nothing.
            if (TextUtils.equals(videoInfoBean.getDetailEntity().getVod_id(), id))
                return;

            // The id is stored before the playing and error checks, so those early returns still
            // mark the title as seen.
            id = videoInfoBean.getDetailEntity().getVod_id();

            if (VideoPlayerHelper.INSTANCE.isPlaying())
                return;

            if (getGroupValue().getBoolean("error_show")) {
                ViewUtil.hideView(binding.layoutFrontCoverVideoMaskIv);
                return;
            }
            ViewUtil.showView(binding.getRoot());
            ViewUtil.showView(binding.layoutFrontCoverVideoMaskIv);
            // Runs the state check at once instead of posting it, so visibility is settled in this
            // call.
            mUpdateMaskRunnable.run();
        } else {
            loadFrontCover(R.drawable.play_icon_default_front_cover);
            clearFrontCover();
        }
    }

    /**
     * Vod id of the last VideoInfoBean accepted by setData, null until the first one.
     */
    String id;
    Runnable mUpdateMaskRunnable = new Runnable() {
        @Override
        public void run() {
            // Playing wins over the state list, so the image hides whatever state is reported.
            if (VideoPlayerHelper.INSTANCE.isPlaying()) {
                ViewUtil.hideView(binding.layoutFrontCoverVideoMaskIv);
            } else {
                int state = VideoPlayerHelper.INSTANCE.getState();
                // the cover image stays visible only in these player states
                if (state == IPlayer.STATE_STOPPED
                        || state == IPlayer.STATE_IDLE
                        || state == IPlayer.STATE_ERROR
                        || state == IPlayer.STATE_END
                        || state == IPlayer.STATE_INITIALIZED
                        || state == IPlayer.STATE_PLAYBACK_COMPLETE
                ) {
                    ViewUtil.showView(binding.layoutFrontCoverVideoMaskIv);
                } else {
                    ViewUtil.hideView(binding.layoutFrontCoverVideoMaskIv);
                }
            }
        }
    };

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Cancels any pending check and shows the root and image without conditions, overriding a hide
     * scheduled just before.
     */
    public void clearFrontCover() {
        binding.getRoot().removeCallbacks(mUpdateMaskRunnable);
        ViewUtil.showView(binding.getRoot());
        ViewUtil.showView(binding.layoutFrontCoverVideoMaskIv);
    }

    public void loadFrontCover(String imgUrl) {
    }

    public void loadFrontCover(int resImgId) {
        // API 21 and later loads the resource with the default rounding; older versions use the
        // plain resource load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GlideUtils.loadImageViewDefaultRound(resImgId, binding.layoutFrontCoverVideoMaskIv);
        } else {
            GlideUtils.loadImageViewRes(resImgId, binding.layoutFrontCoverVideoMaskIv);
        }
    }

}
