/*
 * Keeps one shared player for the home, aggregate and list pages, together with its video
 * overlays. The player is built on a RelationAssist that takes its player, render and aspect
 * settings from PlayerSetting. Receiver events are turned into calls on an OnHandleListener, and
 * each call passes the current page index where one is needed. A weak reference to the attached
 * activity decides whether a retry is allowed. Key events and loading events go to the assist's
 * super container. destroy() clears the static instance, so the next get() builds a new player.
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
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;

import java.lang.ref.WeakReference;

/**
 * desc:用于控制首页和列表中的播放器，包含了视频叠加层。
 */
public class HomeListPlayer extends BSPlayer {
    private static final String TAG = "HomeListPlayer";
    private IDataProvider dataProvider;

    /**
     * -1 until a page sets it. It is passed as is to onPlayNext, onDown and onUp.
     */
    private int mPlayPageIndex = -1;
    private OnHandleListener onHandleListener;

    private HomeListPlayer() {
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public void setDataProvider(IDataProvider dataProvider) {
        super.setDataProvider(dataProvider);
        this.dataProvider = dataProvider;
    }

    @Override
    protected void onInit() {
    }

    private RelationAssist assist;

    @Override
    protected RelationAssist onCreateRelationAssist() {
        // The assist is built with the application context, so it holds no activity itself.
        assist = new RelationAssist(Utils.getApp().getApplicationContext(), PlayerSetting.getHomePlayer());
        assist.setEventAssistHandler(new OnAssistPlayEventHandler() {
            @Override
            public void requestRetry(AssistPlay assistPlay, Bundle bundle) {
                // When no activity is attached, or its reference has been cleared, curActivity
                // stays null. A retry then runs only if there is no top activity either.
                Activity activity = ActivityUtils.getTopActivity();
                Activity curActivity = null;
                if (mActivityRefer != null) {
                    curActivity = mActivityRefer.get();
                }
                // retry only while the attached activity is in front
                if (activity == curActivity) {
                    super.requestRetry(assistPlay, bundle);
                }
            }
        });
        assist.setRenderType(PlayerSetting.getHomeRender());
        assist.setAspectRatio(PlayerSetting.getAspectRatio());
        return assist;
    }

    @Override
    protected void onCallBackPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected void onCallBackErrorEvent(int eventCode, Bundle bundle) {

    }

    public void addEventProducer(BaseEventProducer eventProducer) {
        // assist is used without a null check, so this call needs onCreateRelationAssist to have
        // run first. The same holds for removeEventProducer and attachContainer.
        assist.getSuperContainer().addEventProducer(eventProducer);
    }

    public void removeEventProducer(BaseEventProducer eventProducer) {
        assist.getSuperContainer().removeEventProducer(eventProducer);
    }

    @Override
    public void attachContainer(ViewGroup container, boolean shouldRemove) {
        assist.attachContainer(container, shouldRemove);
    }

    /**
     * The reference is weak so the long-lived singleton does not keep a finished activity alive.
     */
    private WeakReference<Activity> mActivityRefer;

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

    /**
     * True before the first get() and again after destroy().
     */
    public static boolean isHomeListPlayerIsEmpty() {
        return instance == null;
    }

    private static volatile HomeListPlayer instance;

    /**
     * Double-checked locking. Because instance is volatile, other threads see a fully built
     * object.
     */
    public static HomeListPlayer get() {
        if (instance == null) {
            synchronized (HomeListPlayer.class) {
                if (instance == null) {
                    instance = new HomeListPlayer();
                }
            }
        }
        return instance;
    }


    public int getPlayPageIndex() {
        return mPlayPageIndex;
    }

    public void setPlayPageIndex(int mPlayPageIndex) {
        this.mPlayPageIndex = mPlayPageIndex;
    }


    private int configState = -1;

    /**
     * 配置视频播放器在非全屏下（首页、聚合页和列表页）的效果。
     */
    public void setReceiverConfigHomeState(Context context) {
        configState = -1;
        // On the first call this builds the home receiver group. On later calls it rebuilds the
        // video group and carries over the existing group value, so shared state survives the
        // switch.
        IReceiverGroup receiverGroup = getReceiverGroup();
        if (receiverGroup == null) {
            receiverGroup = ReceiverGroupManager.get().getHomeVideoReceiverGroup(context, null);
            setReceiverGroup(receiverGroup);
        } else {
            receiverGroup = ReceiverGroupManager.get().getVideoReceiverGroup(context, receiverGroup.getGroupValue(), false, false);
            setReceiverGroup(receiverGroup);
        }

        // Each listed receiver is removed by key from the group that was just set, and any key the
        // group does not hold has no effect.
        removeReceiver("controller_cover");
        removeReceiver("gesture_cover");
        removeReceiver("complete_cover");
        removeReceiver("next_try_cover");

        removeReceiver("episodes_cover");
        removeReceiver("time_pick_cover");
        removeReceiver("try_cover");
        removeReceiver("cover_cover");

        removeReceiver("simple_seek_bar");

        removeReceiver("close_cover");


        removeReceiver("danmu_cover");

        removeReceiver("loading_cover");
        updateGroupValue("network_resource", false);
    }

    @Override
    public void changeDefinition(TrackSelectionOverrides.TrackSelectionOverride trackVEntity) {
    }

    /**
     * 接收底层播放器和bsPlayer的事件
     */
    @Override
    protected void onCallBackReceiverEvent(int eventCode, Bundle bundle) {

        // Every listener call below is skipped when no listener is set, so the events are then
        // dropped.
        switch (eventCode) {

            case -104:
                if (onHandleListener != null) {
                    // 0 is passed as the screen-toggle argument.
                    onHandleListener.onToggleScreen(0);
                }
                break;

            case -100:
                if (onHandleListener != null) {
                    onHandleListener.onBack();
                }
                break;

            case -111:
                //关闭播放器
                reset();
                break;

            case -110:
                Log.i(TAG, "EVENT_CODE_REQUEST_VIDEO_PLAY_NEXT");
                if (onHandleListener != null) {
                    onHandleListener.onPlayNext(getPlayPageIndex());
                }
                break;
            case -112:
                // The clicked entity and its index come from the bundle, and the index defaults to
                // 0.
                VodEntityVm vodEntity = (VodEntityVm) bundle.getSerializable("string_data");
                int index = bundle.getInt("int_arg1", 0);
                if (onHandleListener != null) {
                    onHandleListener.onPlaySelect(vodEntity, index);
                }
                break;

            case -113:
                //请求开始开通会员
                int type = bundle.getInt("int_arg1", -1);
                // -1 means the bundle carried no type, and the method returns without calling the
                // listener.
                if (type == -1) return;
                if (onHandleListener != null) {
                    onHandleListener.onStartVip(type);
                }
                break;

            case -114:
                //请求添加视频历史记录
                try {
                    if (onHandleListener != null) {
                        VideoInfoBean videoInfo = (VideoInfoBean) bundle.getSerializable("serializable_data");
                        int playTime = bundle.getInt("int_arg1", 0);
                        // A missing sync flag counts as true. Any exception from the casts or the
                        // listener is swallowed so that a bad history payload cannot break event
                        // dispatch.
                        boolean sync = bundle.getBoolean("bool_data", true);
                        onHandleListener.addHistory(videoInfo, playTime, sync);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;

            case -115:
                //请求删除视频历史记录
                try {
                    if (onHandleListener != null) {
                        VideoInfoBean videoInfo = (VideoInfoBean) bundle.getSerializable("serializable_data");
                        onHandleListener.clearHistory(videoInfo);
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;

            case -105:
                if (onHandleListener != null) {
                    // onDown and onUp get the current page index, which is -1 if no page has set
                    // one.
                    onHandleListener.onDown(getPlayPageIndex());
                }
                break;
            case -106:
                if (onHandleListener != null) {
                    onHandleListener.onUp(getPlayPageIndex());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchSetDataSource(DataSource dataSource) {
        // A null data source is ignored. Any other is stored in the group value under
        // "data_source" for the receivers that share the group, but only when a group value
        // exists.
        if (dataSource == null) {
            return;
        }

        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            groupValue.putObject("data_source", dataSource);
        }
    }

    /**
     * 彻底销毁播放器
     */
    @Override
    public void destroy() {
        // The static instance and the listener are cleared, so the next get() returns a fresh
        // player with no listener attached.
        super.destroy();
        Log.i(TAG, "destroy：is=" + true);
        clearActivityRefer();
        instance = null;
        onHandleListener = null;
    }

    public void requestFocus() {
        // Focus moves to the controller cover content only while the assist is in STATE_STARTED.
        // In any other state, or with no assist, nothing happens.
        if (assist == null) return;
        // Focus moves to the controller cover only in assist state STATE_STARTED; in any other state
        // nothing happens.
        if (assist.getState() == IPlayer.STATE_STARTED) {
            ViewUtil.requestFocus(assist.getSuperContainer()
                    .findViewById(R.id.layout_controller_cover_content));
        }
    }

    /**
     * With no assist this returns false, which leaves the key unhandled for the caller. The same
     * holds for onKeyUp and onKeyDown.
     */
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (assist == null) {
            return false;
        }
        return assist.getSuperContainer().onKeyLongPress(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (assist == null) {
            return false;
        }
        return assist.getSuperContainer().onKeyUp(keyCode, event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (assist == null) {
            return false;
        }
        return assist.getSuperContainer().onKeyDown(keyCode, event);
    }

    public void dispatchLoadingEventByPlayUrl() {
        dispatchLoadingEvent(3100);
    }

    public void dispatchLoadingEvent(int eventTag) {
        if (assist == null) {
            return;
        }
        // The event goes to the super container with a null bundle. Nothing is sent while no
        // assist exists.
        assist.getSuperContainer().dispatchPlayEvent(eventTag, null);
    }
}
