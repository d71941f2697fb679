/*
 * Shows a banner naming the upcoming title, with an episode number for a non-zero type, near the
 * end of playback, and hides it 5000 ms after showing. setData builds the HTML text and keeps
 * videoInfoBean, but clears it for trial-mode entries so the timer never shows the banner.
 * onTimerUpdate decides when to show it. mTempVodEntity remembers the entity last seen in the end
 * window, so the banner appears once per vod id.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.databinding.LayoutNextPlayVideoCoverBinding;
import com.welrovan.cabletv.utils.ViewUtil;

public class VideoNextPlayCover extends PlayerBaseCover implements OnTimerUpdateListener {

    private LayoutNextPlayVideoCoverBinding binding;
    private VideoInfoBean videoInfoBean;
    private VodEntityVm mTempVodEntity;

    public VideoNextPlayCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View inflate = View.inflate(context, R.layout.layout_next_play_video_cover, null);
        binding = LayoutNextPlayVideoCoverBinding.bind(inflate);
        return inflate;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        ViewUtil.hideView(binding.getRoot());
    }

    @Override
    public void setData(DataSource data) {
        // Any new data hides the banner first, even data that is then rejected.
        ViewUtil.invisibleView(binding.getRoot());
        if (data == null || !(data.getAny() instanceof VideoInfoBean)) {
            return;
        }
        videoInfoBean = (VideoInfoBean) data.getAny();
        // Reset so the first end window for the new data shows the banner.
        mTempVodEntity = null;

        DetailEntity detailEntity = videoInfoBean.getDetailEntity();
        VodEntityVm vodEntity = videoInfoBean.getVodEntity();
        if (detailEntity == null || vodEntity == null) {
            ViewUtil.hideView(binding.getRoot());
            return;
        }
        //试看不显示
        if (vodEntity.getTryMode() == 1 || vodEntity.getTryMode() == 2) {
            // With videoInfoBean null, onTimerUpdate and showView do nothing for this data.
            videoInfoBean = null;
            return;
        }
        String name = videoInfoBean.getDetailEntity().getName();
        String text;
        // A non-zero type adds the current episode position after the name in 《》; type 0 shows
        // only the highlighted prefix and the name.
        if (videoInfoBean.getType() != 0) {
            text = "<font color='#FFAC27'>即将播放</font>" + "《" + name + "》" + "第" + videoInfoBean.getCurrentEpisodesPosition() + "集";
        } else {
            text = "<font color='#FFAC27'>即将播放</font>" + "《" + name + "》";
        }
        binding.layoutNextPlayVideoText.setText(Html.fromHtml(text));
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Drops a pending hide so next does not run after detach.
        binding.getRoot().removeCallbacks(next);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_NEXT_PLAY);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    /**
     * Hides the banner; showView posts it 5000 ms ahead.
     */
    Runnable next = new Runnable() {
        @Override
        public void run() {
            ViewUtil.hideView(binding.getRoot());
        }
    };

    @Override
    public void onTimerUpdate(int current, int duration, int bufferPosition) {
        if (videoInfoBean != null) {
            // E.g. duration 60000 and current 52000 leave 8000, so the banner may show; a duration
            // of 8000 never shows it, since it is not above 10000.
            if ((duration - current < 10000 && duration > 10000)) {
                if (binding.getRoot().getVisibility() != View.VISIBLE) {
                    // The banner shows when no entity was seen yet or when the vod id differs. The
                    // entity is recorded on every tick where the banner is not visible, so after
                    // next hides it, the same vod id does not show it again.
                    if (mTempVodEntity == null) {
                        showView();
                    } else {
                        if (videoInfoBean.getVodEntity() != null &&
                                !TextUtils.equals(videoInfoBean.getVodEntity().getModel().getVod_id(), mTempVodEntity.getModel().getVod_id())){
                            showView();
                        }
                    }
                    mTempVodEntity = videoInfoBean.getVodEntity();
                }
            } else {
                // Outside the window the banner hides but mTempVodEntity is kept, so seeking back
                // into the window for the same vod does not show it again.
                ViewUtil.hideView(binding.getRoot());
            }
        }
    }

    private void showView() {
        if (videoInfoBean == null) {
            ViewUtil.hideView(binding.getRoot());
            return;
        }
        // The hide is posted before showing, and earlier posts of next are not removed here.
        binding.getRoot().postDelayed(next, 5000);
        ViewUtil.showView(binding.getRoot());
    }
}
