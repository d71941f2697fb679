/*
 * Records watch history from timer updates and restores the completion view on attach if the group
 * value says it was showing. History is posted as event -114 from a single background thread. The
 * first save comes once playback runs five seconds past its first timer position, and later saves
 * come about every ten seconds. Changing the source saves the previous video's last position
 * first. Event -99016 and a try-type -113 event send the video as event -115 instead, and saves
 * for that vod id are skipped until the next source.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.utils.ThreadUtils;

public class VideoCompleteCover extends PlayerBaseCover implements OnTimerUpdateListener {
    private VideoInfoBean videoInfoBean;
    private VideoInfoBean clearVideoInfoBean;
    public VideoCompleteCover(Context context) {
        super(context);


    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // The flag lives in the shared group value, so the visible state comes back whenever this
        // cover is attached again.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the view is hidden here; the group flag is left as it was so the next attach can
        // restore it.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();

    }

    private void setPlayCompleteState(boolean isShow) {
        setCoverVisibility(isShow ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", isShow);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // Only the try source type clears history; any other int_arg1 value is ignored.
        if (eventCode == -113) {
            if (bundle.getInt("int_arg1") == VIP_SOURCE_TYPE_TRY) {
                clearHistory();
            }
        }

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode,bundle);
        // Clears history for the current video, then notifies other receivers with event -110 and
        // no bundle.
        if (eventCode == -99016) {
            clearHistory();
            notifyReceiverEvent(-110, null);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_COMPLETE);
    }

    @Override
    protected void setData(DataSource data) {
        // Saves the final position of the outgoing video, with a network update, before the source
        // changes. The position is then reset so it is not saved twice. A position of zero or no
        // bean skips this.
        if(mCurrentPlayTime != 0 && videoInfoBean != null){
            addHistory(mCurrentPlayTime);
            mCurrentPlayTime = 0;
        }
        super.setData(data);
        // Back to -1 so the five-second wait before saving starts again for the new source.
        startTime = -1;
        if(data != null && data.getAny() instanceof VideoInfoBean){
            videoInfoBean = (VideoInfoBean) data.getAny();
        }else{
            videoInfoBean = null;
        }
        // Resetting this lets saves go through again, since addHistory compares it against the new
        // bean.
        clearVideoInfoBean = null;
    }

    private void addHistory(int curr) {
        addHistory(curr, true);
    }

    private void clearHistory() {
        // The bean is captured locally so the task sends the video that was current at call time,
        // even if setData replaces the field.
        final VideoInfoBean bean = videoInfoBean;
        clearVideoInfoBean = bean;
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Bundle bundle = BundlePool.obtain();
                bundle.putSerializable("serializable_data", bean);
                notifyReceiverEvent(-115, bundle);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    private void addHistory(int curr, boolean updateNet) {
        // Skips the save when the current video has the vod id that was last cleared.
        if (clearVideoInfoBean != null && videoInfoBean != null && TextUtils.equals(clearVideoInfoBean.getVodEntity().getModel().getVod_id(), videoInfoBean.getVodEntity().getModel().getVod_id())) {
            return;
        }
        final VideoInfoBean historyBean = videoInfoBean;
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                int historyPosition = curr;
                // During a trial, a position past the trial limit is stored as five seconds before
                // it. With a limit of 300000 and curr of 320000, 295000 is saved.
                if (getGroupValue().getBoolean("key_video_show_try_state") && curr > getGroupValue().getInt("key_video_show_try_time")) {
                    historyPosition = getGroupValue().getInt("key_video_show_try_time") - 5000;
                }
                Bundle bundle = BundlePool.obtain();
                bundle.putSerializable("serializable_data", historyBean);
                bundle.putInt("int_arg1", historyPosition);
                // True for the first save and the save on source change, false for the ten-second
                // periodic saves.
                bundle.putBoolean("bool_data", updateNet);
                notifyReceiverEvent(-114, bundle);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * Position of the latest periodic save; the ten-second gap is measured from it.
     */
    private int lastHistoryTime;
    private int startTime = -1;

    @Override
    public void onTimerUpdate(int currentTime, int duration, int bufferPercentage) {
        // startTime: -1 = not started, -2 = periodic history saving active, otherwise the first timer position
        if(startTime == -2){
            // With the last save at 20000, the next one happens at 30001 but not at 30000.
            if(currentTime - lastHistoryTime > 10000){
                lastHistoryTime = currentTime;
                addHistory(currentTime, false);
            }
        }
        // If the first timer value was 1000, nothing is saved until currentTime passes 6000. That
        // first save includes a network update and switches to periodic mode.
        if (startTime != -2 && startTime != -1 && currentTime - startTime > 5000) {
            startTime = -2;
            lastHistoryTime = currentTime;
            addHistory(currentTime);
        }
        // Updates that report a duration of 10 or less do not start the count.
        if (startTime == -1 && duration > 10) {
            startTime = currentTime;
        }
        // Kept so setData can save the last position reached in the previous video.
        mCurrentPlayTime = currentTime;
    }

    private int mCurrentPlayTime = 0;
}
