/*
 * Runs trial viewing for a video: setData reads the VideoInfoBean from the data source and, when
 * try mode is 1 or 2, shows a prompt with the preview length. It also stores the trial length and
 * trial state in group values and schedules the prompt to hide after that length. onTimerUpdate
 * stops playback once the position reaches the trial length and sends event -113 with
 * VIP_SOURCE_TYPE_TRY; isOk lets that happen once per setData. The center key sends the same event
 * with VIP_SOURCE_TYPE_AD while the trial state is on, unless the episode list or time picker is
 * showing.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.databinding.LayoutNextPlayVideoCoverBinding;
import com.welrovan.cabletv.utils.AdaptScreenUtils;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * 试看层
 */
public class VideoTryPlayCover extends PlayerBaseCover implements OnViewKeyListener, OnTimerUpdateListener {

    private LayoutNextPlayVideoCoverBinding binding;
    /**
     * Trial length in milliseconds; 0 means no trial limit, and onTimerUpdate then never stops
     * playback.
     */
    private int mTryTime;
    /**
     * Last int_data from player event -99031; the center key only acts when it is 3 or 0.
     */
    private int status;
    /**
     * Reset by each setData and set when the trial end fires, so stop and event -113 happen once
     * per data source.
     */
    private boolean isOk;
    private static final int TIME = 60 * 1000;

    public VideoTryPlayCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, getLayoutId(), null);
        binding = LayoutNextPlayVideoCoverBinding.bind(view);
        return view;
    }

    public int getLayoutId() {
        return R.layout.layout_next_play_video_cover;
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    /**
     * Hides the prompt once the trial length has passed; onCoverDetachedToWindow removes it.
     */
    Runnable next = new Runnable() {
        @Override
        public void run() {
            ViewUtil.hideView(binding.getRoot());
        }
    };

    @Override
    public void setData(DataSource dataSource) {
        // isOk is reset before the thread check, and the call posted to the UI thread resets it
        // again before doing any view work there.
        isOk = false;
        if (!HandlerUtil.isMainThread()) {
            HandlerUtil.runOnUiThread(() -> setData(dataSource));
            return;
        }
        //先隐藏试看提示
        ViewUtil.invisibleView(binding.getRoot());
        // When the source is null or its payload is not a VideoInfoBean, the root stays invisible
        // and no group value is written.
        if (dataSource != null) {
            //判断是否能预览
            if (dataSource.getAny() instanceof VideoInfoBean) {
                VideoInfoBean videoInfoBean = (VideoInfoBean) dataSource.getAny();

                DetailEntity detailEntity = videoInfoBean.getDetailEntity();
                VodEntityVm vodEntity = videoInfoBean.getVodEntity();

                // Returns before any trial value is written, so mTryTime and the group values keep
                // what an earlier call set.
                if (detailEntity == null || vodEntity == null) {
                    ViewUtil.showView(binding.getRoot());
                    return;
                }
                //是否开启了试看
                if (vodEntity.getTryMode() == 1 || vodEntity.getTryMode() == 2) {
                    //试看时长 给ui
                    ViewUtil.showView(binding.getRoot());
                    //试看时长（秒）
                    int preview_time = detailEntity.getPreview_time();
                    //文案提示：
                    String convertString = "";
                    // Mini and small modes get plain text; full mode gets HTML with a coloured
                    // OK-key hint.
                    if (VideoPlayerHelper.INSTANCE.isMiniMode() || VideoPlayerHelper.INSTANCE.isSmallMode()) {
                        convertString = "您可以试看" + ms(preview_time) + "，开通会员随心看";
                        binding.layoutNextPlayVideoText.setText(convertString);
                    } else {
                        convertString = "您可以试看" + ms(preview_time) + "，按<font color='#FFAC27'>【OK键】</font> 开通会员随心看";
                        binding.layoutNextPlayVideoText.setText(Html.fromHtml(convertString));
                    }

                    // Text size is 18, 26 or 32 pt by player mode, converted to pixels by
                    // AdaptScreenUtils.
                    if (VideoPlayerHelper.INSTANCE.isMiniMode()) {
                        binding.layoutNextPlayVideoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(18));
                    } else if (VideoPlayerHelper.INSTANCE.isSmallMode()) {
                        binding.layoutNextPlayVideoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(26));
                    } else {
                        binding.layoutNextPlayVideoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(32));
                    }

                    // Seconds to milliseconds: a preview_time of 90 gives 90000, and the prompt
                    // shows ms(90) as "1分钟30秒".
                    mTryTime = preview_time * 1000;

                    binding.getRoot().postDelayed(next, mTryTime);
                    // The false flag stores the trial length without notifying update listeners;
                    // the trial state on the next line does notify them.
                    getGroupValue().putInt("key_video_show_try_time", mTryTime, false);
                    getGroupValue().putBoolean("key_video_show_try_state", true);
                    // While the error layer is flagged as shown, the prompt text is made invisible
                    // even though the root is shown.
                    boolean aBoolean = getGroupValue().getBoolean("error_show");
                    if (aBoolean) {
                        ViewUtil.invisibleView(binding.layoutNextPlayVideoText);
                    } else {
                        ViewUtil.showView(binding.layoutNextPlayVideoText);
                    }
                    Log.i("PlayerBaseCover", "试看时间：preview_time=" + preview_time + ":显示状态=" + aBoolean);
                } else {
                    //不能预览/免费也能看
                    mTryTime = 0;
                    ViewUtil.hideView(binding.getRoot());
                    ViewUtil.invisibleView(binding.layoutNextPlayVideoText);
                    getGroupValue().putInt("key_video_show_try_time", mTryTime, false);
                    getGroupValue().putBoolean("key_video_show_try_state", false);
                }
            }
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        // Only this event updates status; other events leave it unchanged.
        if (eventCode == -99031) {
            //查询当前播放器状态
            status = bundle.getInt("int_data");
        }
    }


    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // The episode list and time picker take keys first: if either is showing, this cover does
        // nothing.
        boolean showState = getGroupValue().getBoolean("key_video_show_episodes_state");
        if (showState) {//显示了
            return false;
        }
        boolean timeState = getGroupValue().getBoolean("key_video_show_time_pick_state");
        if (timeState) {//显示了
            return false;
        }
        boolean aBoolean = getGroupValue().getBoolean("key_video_show_try_state");
        Log.i("PlayerBaseCover", "onViewKeyDown:status=" + status + ":aBoolean=" + aBoolean);
        if (aBoolean) {
            // Even after sending the event the method returns false, so the key still reaches
            // other listeners.
            if (KeyCodeHelper.isCenter(keyCode) && (3 == status || 0 == status)) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_arg1", VIP_SOURCE_TYPE_AD);
                // The pause button is flagged hidden before the event is sent.
                getGroupValue().putBoolean("key_video_hide_pause_button", true);
                notifyReceiverEvent(-113, bundle);
            }
        }
        return false;
    }

    @Override
    public boolean onViewKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onViewKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        binding.getRoot().removeCallbacks(next);
    }


    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_TRY_PLAY);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Formats seconds for the prompt: 45 gives "45秒", 120 gives "2分钟", 150 gives "2分钟30秒". With
     * one hour or more all three parts appear, so 3725 gives "1时2分钟5秒" and 3600 gives "1时0分钟0秒".
     */
    private String ms(int miao) {
        int minute = miao / 60;
        int hour = minute / 60;
        minute %= 60;
        miao = miao % 60;
        if (hour == 0) {
            if (minute == 0) {
                return miao + "秒";
            } else {
                if (miao == 0)
                    return minute + "分钟";
                else
                    return minute + "分钟" + miao + "秒";
            }
        } else {
            return hour + "时" + minute + "分钟" + miao + "秒";
        }
    }

    @Override
    public void onTimerUpdate(int currPosition, int duration, int quit) {
        //试看时间到：停止播放并请求显示会员页
        if (currPosition >= mTryTime && mTryTime != 0 && duration > 10 && !isOk) {
            isOk = true;
            getGroupValue().putBoolean("key_video_hide_pause_button", true);
            requestStop(null);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", VIP_SOURCE_TYPE_TRY);
            // The stop position is stored without notifying listeners, so it can be read when
            // event -113 arrives.
            getGroupValue().putInt("key_video_show_Drag_time", currPosition, false);
            notifyReceiverEvent(-113, bundle);
        }
    }
}
