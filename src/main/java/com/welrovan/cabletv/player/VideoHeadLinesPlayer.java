/*
 * Wraps one shared player for the headline and video screens. Events raised by the receiver covers
 * arrive in onCallBackReceiverEvent and go to a single OnHandleListener. Key presses, focus
 * requests and loading events are passed down to the RelationAssist's super container.
 * attachContainer and the event-producer methods dereference that assist without a null check, so
 * onCreateRelationAssist must already have built it. The two configuration methods store
 * configState, install a receiver group and then strip covers by state; isFullMode and isSmallMode
 * read that stored state back. destroy drops the static instance, so the next get() builds a fresh
 * player.
 */
package com.welrovan.cabletv.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.extension.BaseEventProducer;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.base.BSPlayer;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.producer.VideoDataProvider;
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;

import java.lang.ref.WeakReference;

public class VideoHeadLinesPlayer extends BSPlayer {
    private static final String TAG = "VideoHeadLinesPlayer";

    /**
     * Static singleton, created lazily by get() and set back to null by destroy().
     */
    private static VideoHeadLinesPlayer instance;

    /**
     * A second copy of the provider, kept so resetPlayRecordOperate can test whether it is a
     * VideoDataProvider.
     */
    private IDataProvider dataProvider;
    private RelationAssist assist;
    /**
     * The retry handler compares this activity with the top activity; a cleared or never-set
     * reference yields null.
     */
    private WeakReference<Activity> mActivityRefer;
    private OnHandleListener onHandleListener;
    /**
     * Episode index passed to the listener's onDown, onUp and onPlayNext; it stays -1 until
     * setPlayPageIndex is called.
     */
    private int mPlayPageIndex = -1;

    /**
     * Stays -1 until a configuration method runs, so isFullMode and isSmallMode both return false
     * before that.
     */
    private int configState = -1;

    private VideoHeadLinesPlayer() {
    }

    public void resetPlayRecordOperate() {
        // Does nothing for any other provider type, including null.
        if (dataProvider instanceof VideoDataProvider) {
            ((VideoDataProvider) dataProvider).resetPlayRecordOperate();
        }
    }

    @Override
    public void setDataProvider(IDataProvider dataProvider) {
        super.setDataProvider(dataProvider);
        this.dataProvider = dataProvider;
    }

    @Override
    protected void onCallBackErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected void onCallBackReceiverEvent(int eventCode, Bundle bundle) {
        // Each case forwards a receiver event to the listener when one is set, and codes not
        // listed here are ignored.
        switch (eventCode) {
            //请求返回键
            case -100:
                if (onHandleListener != null) {
                    onHandleListener.onBack();
                }
                break;
            case -105:
                if (onHandleListener != null) {
                    onHandleListener.onDown(getPlayPageIndex());
                }
                break;
            case -106:
                if (onHandleListener != null) {
                    onHandleListener.onUp(getPlayPageIndex());
                }
                break;
            case -110:
                Log.i(TAG, "EVENT_CODE_REQUEST_VIDEO_PLAY_NEXT");
                if (onHandleListener != null) {
                    onHandleListener.onPlayNext(getPlayPageIndex());
                }
                break;
            case -112:
                // A missing position defaults to 0 before it reaches onPlaySelect.
                VodEntityVm vodEntityVm = (VodEntityVm) bundle.getSerializable("string_data");
                int currentPosition = bundle.getInt("int_arg1", 0);
                if (onHandleListener != null) {
                    onHandleListener.onPlaySelect(vodEntityVm, currentPosition);
                }
                break;
            case -113:
                int requestCode = bundle.getInt("int_arg1", -1);
                // -1 is also the default for an absent int_arg1, so no VIP request is forwarded
                // without a request code.
                if (requestCode == -1) {
                    return;
                }
                if (onHandleListener != null) {
                    onHandleListener.onStartVip(requestCode);
                }
                break;
            case -104:
                if (onHandleListener != null) {
                    onHandleListener.onToggleScreen(0);
                }
                break;
            case -111:
                // Runs whether or not a listener is set.
                reset();
                break;
            case -114:
                // A failed cast or any other exception while reading the bundle is printed and
                // swallowed, so the history event is dropped rather than escaping the callback.
                try {
                    if (onHandleListener != null) {
                        VideoInfoBean videoInfoBean = (VideoInfoBean) bundle.getSerializable("serializable_data");
                        int playTime = bundle.getInt("int_arg1", 0);
                        // sync defaults to true when the bundle omits it.
                        boolean sync = bundle.getBoolean("bool_data", true);
                        onHandleListener.addHistory(videoInfoBean, playTime, sync);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -115:
                try {
                    if (onHandleListener != null) {
                        VideoInfoBean videoInfoBean = (VideoInfoBean) bundle.getSerializable("serializable_data");
                        onHandleListener.clearHistory(videoInfoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCallBackPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void changeDefinition(TrackSelectionOverrides.TrackSelectionOverride override) {

    }

    @Override
    protected void dispatchSetDataSource(DataSource dataSource) {
        // A null source leaves the group value unchanged.
        if (dataSource == null)
            return;
        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            // Published under data_source so the group's receivers can read the current source.
            groupValue.putObject("data_source", dataSource);
        }
    }

    @Override
    protected RelationAssist onCreateRelationAssist() {
        assist = new RelationAssist(Utils.getApp().getApplicationContext());
        assist.setEventAssistHandler(new OnAssistPlayEventHandler() {
            @Override
            public void requestRetry(AssistPlay assist, Bundle bundle) {
                Activity mActivity = null;
                if (mActivityRefer != null)
                    mActivity = mActivityRefer.get();
                // Retries only when the attached activity is the top one; with nothing attached,
                // the retry goes ahead only if getTopActivity also returns null.
                if (ActivityUtils.getTopActivity() == mActivity) {
                    super.requestRetry(assist, bundle);
                }
            }
        });
        // Render type and aspect ratio are read from PlayerSetting once, when the assist is
        // created.
        assist.setRenderType(PlayerSetting.getDetailPlayRender());
        assist.setAspectRatio(PlayerSetting.getAspectRatio());
        return assist;
    }

    public void addEventProducer(BaseEventProducer baseEventProducer) {
        assist.getSuperContainer().addEventProducer(baseEventProducer);
    }

    public void removeEventProducer(BaseEventProducer baseEventProducer) {
        assist.getSuperContainer().removeEventProducer(baseEventProducer);
    }

    public void requestFocus() {
        // Focus moves only while the assist state is STATE_STARTED. Otherwise the call does nothing.
        if (assist != null && assist.getState() == IPlayer.STATE_STARTED) {
            // Moves focus to the content layout of the controller cover inside the super
            // container.
            ViewUtil.requestFocus(assist.getSuperContainer().findViewById(R.id.layout_controller_cover_content));
        }
    }

    /**
     * The three key methods return the container's handled flag, or false before the assist
     * exists.
     */
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (assist == null)
            return false;
        return assist.getSuperContainer().onKeyLongPress(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (assist == null)
            return false;
        return assist.getSuperContainer().onKeyUp(keyCode, event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (assist == null)
            return false;
        return assist.getSuperContainer().onKeyDown(keyCode, event);
    }

    @Override
    public void attachContainer(ViewGroup container, boolean smallWindow) {
        assist.attachContainer(container, smallWindow);
    }

    public void attachActivity(Activity activity) {
        // The old reference is cleared before it is replaced.
        clearActivityRefer();
        mActivityRefer = new WeakReference<>(activity);
    }

    private void clearActivityRefer() {
        if (mActivityRefer != null) {
            mActivityRefer.clear();
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        Log.i(TAG, "setOnHandleListener");
        this.onHandleListener = onHandleListener;
    }

    @Override
    protected void onInit() {

    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; the activity reference, static instance and listener are then
        // dropped, so a later get() returns a new player with no listener or activity.
        super.destroy();
        clearActivityRefer();
        instance = null;
        onHandleListener = null;
    }

    /**
     * Double-checked lazy creation under the class lock; repeated calls return the same object
     * until destroy() runs.
     */
    public static VideoHeadLinesPlayer get() {
        if (null == instance) {
            synchronized (VideoHeadLinesPlayer.class) {
                if (null == instance) {
                    instance = new VideoHeadLinesPlayer();
                }
            }
        }

        return instance;
    }

    //选集的记录
    public int getPlayPageIndex() {
        return mPlayPageIndex;
    }

    public void setPlayPageIndex(int mPlayPageIndex) {
        this.mPlayPageIndex = mPlayPageIndex;
    }

    public void setReceiverConfigVideoState(Context context, int configState) {
        this.configState = configState;
        IReceiverGroup receiverGroup = getReceiverGroup();
        if (receiverGroup == null) {
            // With no current group a fresh video group is requested; otherwise the old group's
            // GroupValue goes to the manager with the request.
            setReceiverGroup(ReceiverGroupManager.get().getVideoReceiverGroup(context, null, false, false));
        } else {
            setReceiverGroup(ReceiverGroupManager.get().getVideoReceiverGroup(context, receiverGroup.getGroupValue(), false, false));
        }
        // States 30 and 32 remove the gesture, next-try, controller and episode covers and set
        // network_resource to false; other states keep the whole group.
        if (configState == 30 || configState == 32) {
            removeReceiver("gesture_cover");
            removeReceiver("next_try_cover");
            removeReceiver("controller_cover");
            removeReceiver("episodes_cover");
            updateGroupValue("network_resource", false);
        }
    }

    public void setHeadLineReceiverConfigState(Context context, int configState) {
        this.configState = configState;
        IReceiverGroup receiverGroup = getReceiverGroup();
        if (receiverGroup == null) {
            setReceiverGroup(ReceiverGroupManager.get().getHeadLineReceiverGroup(context));
        } else {
            setReceiverGroup(ReceiverGroupManager.get().getHeadLineReceiverGroup(context, receiverGroup.getGroupValue()));
        }
        // State 21 removes the gesture and complete covers but keeps the controller; 20, 30 and 32
        // also remove the controller. Every listed state sets network_resource to false, and other
        // values keep every cover of the new group.
        switch (configState){
            case 21:
                removeReceiver("gesture_cover");
                updateGroupValue("network_resource", false);
                removeReceiver("complete_cover");
                break;
            case 20:
            case 30:
            case 32:
                removeReceiver("gesture_cover");
                removeReceiver("controller_cover");
                removeReceiver("complete_cover");
                updateGroupValue("network_resource", false);
                break;
        }
    }

    public void onHandlerAgainPlayBy0() {
        // Replays from 0, while the no-argument overload uses the current position of the
        // singleton returned by get().
        onHandlerAgainPlay(0);
    }
    public void onHandlerAgainPlay() {
        onHandlerAgainPlay(get().getCurrentPosition());
    }
    public void onHandlerAgainPlay(int position) {
        // Without a listener the replay request is dropped.
        if (onHandleListener != null) {
            onHandleListener.onHandlerAgainPlay(position);
        }
    }

    //是否全屏模式
    public boolean isFullMode() {
        // State 21 counts as both full and small mode; -1 counts as neither.
        return configState == 21 || configState == 31 || configState == 42;
    }

    //是否是小尺寸模式
    public boolean isSmallMode() {
        return configState == 20 || configState == 21 || configState == 41;
    }

    public void dispatchLoadingEventByPlayUrl() {
        // Sends event code 3100 through dispatchLoadingEvent.
        dispatchLoadingEvent(3100);
    }
    public void dispatchLoadingEvent(int eventCode){
        if (assist == null)
            return;
        // Dispatched with no bundle, and skipped entirely before the assist exists.
        assist.getSuperContainer().dispatchPlayEvent(eventCode, null);
    }
}
