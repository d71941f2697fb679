/*
 * Shows a time picker over the video while the group value "key_video_show_time_pick_state" is
 * true, and on the center key seeks to the picked time. onTimerUpdate keeps the latest position
 * and duration, and onValueUpdate uses them to fill the picker's current and total times when it
 * opens. Key handling reads the same group value, so writing false both hides the view through
 * onValueUpdate and stops this cover from taking keys.
 */
package com.welrovan.cabletv.player.cover.video;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.databinding.LayoutTimePickVideoCoverBinding;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;

public class VideoTimePickCover extends PlayerBaseCover implements OnViewKeyListener, OnTimerUpdateListener {

    LayoutTimePickVideoCoverBinding binding;
    /**
     * Last duration reported by onTimerUpdate; it also picks the time format for both picker
     * labels.
     */
    private int duration;
    /**
     * Last playback position reported by onTimerUpdate, used as the picker's starting time.
     */
    private int curr;
    /**
     * While true, a show request is ignored and the picker stays hidden.
     */
    private boolean noShow;

    public VideoTimePickCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_time_pick_video_cover, null);
        binding = LayoutTimePickVideoCoverBinding.bind(view);
        return view;
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
    }


    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        //默认隐藏时间选择器
        ViewUtil.hideView(binding.getRoot());
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);

    }

    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_TIME_PICK);
    }

    @Override
    public String[] filterKeys() {
        // Subscribes to the one group key that toggles the picker, so onValueUpdate is called when
        // it changes.
        return new String[]{"key_video_show_time_pick_state"};
    }

    //时间选择器的显示状态
    @Override
    public void onValueUpdate(String key, Object value) {
        super.onValueUpdate(key, value);
        if (key.equals("key_video_show_time_pick_state") && value instanceof Boolean) {
            boolean show = (boolean) value;
            if (show) {
                //是否隐藏按钮（时间选择器）
                if (noShow) return;
                ViewUtil.showView(binding.getRoot());
                // Both times use the format chosen from the total duration, so the current and
                // total labels share one layout.
                binding.coverTimePickView.showTimePickerView(TimeUtil.getTime(TimeUtil.getFormat(duration), curr), TimeUtil.getTime(TimeUtil.getFormat(duration), duration));
            } else {
                ViewUtil.hideView(binding.getRoot());
            }
        }
    }

    @Override
    public boolean onViewKeyDown(int keyCode, KeyEvent event) {
        // The shared group value decides whether keys are handled, not the view's visibility; when
        // it is false every key returns false.
        boolean isShowing = getGroupValue().getBoolean("key_video_show_time_pick_state");
        if (isShowing) {
            // Left and right return false, which leaves them to other key listeners.
            if (KeyCodeHelper.isLeft(keyCode)) {
            } else if (KeyCodeHelper.isRight(keyCode)) {
            } else if (KeyCodeHelper.isCenter(keyCode)) {//确定键
                //跳转时间
                sendSeekEvent((int) binding.coverTimePickView.getPickerTime());
                //隐藏时间选择器
                getGroupValue().putBoolean("key_video_show_time_pick_state", false);
                // Consuming the key keeps other covers from acting on the same press.
                return true;
            } else if (KeyCodeHelper.isBack(keyCode)) {
                //隐藏时间选择器
                getGroupValue().putBoolean("key_video_show_time_pick_state", false);
                return true;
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
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onTimerUpdate(int currPosition, int duration, int percent) {
        this.curr = currPosition;
        this.duration = duration;
    }

    private void sendSeekEvent(int time) {
        Bundle bundle = BundlePool.obtain();
        // Math.abs turns a negative picked time into its absolute value, for example -5000 becomes
        // 5000.
        bundle.putInt("int_data", Math.abs(time));
        requestSeek(bundle);
    }
}
