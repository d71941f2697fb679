/*
 * Exposes one process-wide player object that routes cover events and key presses between the
 * player container and a single OnHandleListener. setReceiverConfigVideoState and
 * setTopicReceiverConfigVideoState store configState, take a receiver group from
 * ReceiverGroupManager, and add or remove covers by key. The isFullMode, isSmallMode and
 * isMiniMode flags are read from that stored state. Receiver events go to onCallBackReceiverEvent,
 * which reads bundle arguments and calls the listener, passing playPageIndex or topicType where
 * needed. Key events go to mRelationAssist.superContainer. destroy drops the listener, so later
 * listener calls do nothing.
 */
package com.welrovan.cabletv.player.baseview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.extension.BaseEventProducer
import com.kk.taurus.playerbase.player.IPlayer
import com.kk.taurus.playerbase.provider.IDataProvider
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm
import com.welrovan.cabletv.player.OnHandleListener
import com.welrovan.cabletv.player.R
import com.welrovan.cabletv.player.ReceiverGroupManager
import com.welrovan.cabletv.player.cover.video.SmallVideoTryPlayCover
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean
import com.welrovan.cabletv.player.producer.VideoDataProvider
import com.welrovan.cabletv.utils.ViewUtil

@SuppressLint("StaticFieldLeak")
object VideoPlayerHelper : VideoViewBSPlayer() {
    /**
     * Each use goes through a null-safe call or a null check, so events that arrive before
     * setOnHandleListener or after destroy reach no one.
     */
    private var onHandleListener: OnHandleListener? = null
    /**
     * Holds -1 until a config call sets it, and -1 matches none of the mode flags below, so all
     * three read false.
     */
    private var configState: Int = -1
    private const val TAG = "VideoPlayerHelper"
    /**
     * Holds the last provider given to setDataProvider, so resetPlayRecordOperate can reach a
     * VideoDataProvider. Any other provider type makes that call do nothing.
     */
    private var dataProvider: IDataProvider? = null
    /**
     * Passed unchanged to onDown, onUp and onPlayNext, and stays -1 until a caller sets it.
     */
    var playPageIndex = -1
    /**
     * Passed to onToggleScreen when the full-screen request event arrives.
     */
    var topicType = -1

    fun resetPlayRecordOperate() {
        if (dataProvider is VideoDataProvider) {
            (dataProvider as VideoDataProvider).resetPlayRecordOperate()
        }
    }

    override fun setDataProvider(dataProvider: IDataProvider) {
        super.setDataProvider(dataProvider)
        this.dataProvider = dataProvider
    }

    /**
     * 添加一个事件生产者
     */
    fun addEventProducer(eventProducer: BaseEventProducer) {
        mRelationAssist.superContainer.addEventProducer(eventProducer)
    }

    /**
     * 移除一个事件生产者
     */
    fun removeEventProducer(eventProducer: BaseEventProducer) {
        mRelationAssist.superContainer.removeEventProducer(eventProducer)
    }

    /**
     * 事件点击回调
     * 删除历史记录
     */
    private const val EVENT_CODE_CLEAR_HISTORY_RECORD = -115

    /**
     * 添加历史记录
     */
    private const val EVENT_CODE_ADD_HISTORY_RECORD = -114

    /**
     * 请求触屏支持VIP视频地址
     */
    private const val EVENT_CODE_REQUEST_VIDEO_VIP = -113

    /**
     * 请求点播影视之间切换
     */
    private const val EVENT_CODE_REQUEST_VIDEO_SWITCH = -112

    /**
     * 请求关闭小窗口
     */
    private const val EVENT_CODE_REQUEST_CLOSE_SMALL_WINDOW = -111

    /**
     * 请求播放下一集
     */
    private const val EVENT_CODE_REQUEST_VIDEO_PLAY_NEXT = -110

    /**
     * 请求上一个频道
     */
    private const val EVENT_CODE_REQUEST_UP_CHANNEL = -106

    /**
     * 请求下一个频道或直播
     */
    private const val EVENT_CODE_REQUEST_NEXT_CHANNEL = -105

    /**
     * 请求全屏按钮的点击事件处理
     */
    private const val EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104

    /**
     * 请求切换的清晰度
     */
    private const val EVENT_CODE_REQUEST_SELECTOR = -118

    /**
     * 请求返回
     */
    private const val EVENT_CODE_REQUEST_BACK = -100
    fun setOnHandleListener(onHandleListener: OnHandleListener?) {
        this.onHandleListener = onHandleListener
    }

    fun getHandlerListener(): OnHandleListener? {
        return onHandleListener
    }

    fun setReceiverConfigVideoState(context: Context?, configState: Int) {
        // The state is stored before the group is fetched because isSmallMode, read on the next
        // line, depends on it. The current group's groupValue, or null when no group exists yet,
        // goes to the manager, and the returned group replaces receiverGroup.
        this.configState = configState
        val videoReceiverGroup = ReceiverGroupManager.get().getVideoReceiverGroup(context, receiverGroup?.groupValue, true, isSmallMode)
        this.receiverGroup = videoReceiverGroup
        // For states 30 and 32, the gesture, controller, episode and next-try covers are dropped.
        // try_cover is removed before a SmallVideoTryPlayCover is added under that key, and
        // network_resource is set to false. Any state other than 30, 32 or 33 leaves the group as
        // the manager returned it.
        if (configState == 30 || configState == 32) {
            videoReceiverGroup.removeReceiver("gesture_cover")
            removeReceiver("next_try_cover")
            removeReceiver("controller_cover")
            removeReceiver("episodes_cover")
            removeReceiver("try_cover")
            addReceiver("try_cover", SmallVideoTryPlayCover(context))
            updateGroupValue("network_resource", false)
        } else if (configState == 33) {
            //推荐视频时候，不需要试看、弹窗和选集控件
            removeReceiver("try_cover")
            removeReceiver("cover_cover")
            removeReceiver("next_try_cover")
            removeReceiver("episodes_cover")
        }
    }

    fun setTopicReceiverConfigVideoState(context: Context?, configState: Int) {
        this.configState = configState
        // Unlike setReceiverConfigVideoState, no small-mode flag is passed here. The stored state
        // only decides whether the controller cover is removed and what the mode flags report.
        this.receiverGroup = ReceiverGroupManager.get().getTopic1ReceiverGroup(context, receiverGroup?.groupValue)
        if (configState == 30) {
            //不显示播放控制栏
            removeReceiver("controller_cover")
        }
    }

    /**
     * 从第 0 个位置重新播放
     */
    fun onHandlerAgainPlayBy0() {
        onHandlerAgainPlay(0)
    }

    fun onHandlerAgainPlay() {
        // Replays at the current position.
        onHandlerAgainPlay(currentPosition)
    }

    /**
     * 重新播放
     */
    fun onHandlerAgainPlay(position: Int) {
        // Replay is left entirely to the listener, so without one the request is ignored.
        if (onHandleListener != null) {
            onHandleListener!!.onHandlerAgainPlay(position)
        }
    }

    override fun onCallBackReceiverEvent(eventCode: Int, bundle: Bundle?) {
        // Bundle arguments are read with defaults when the bundle or key is missing, and codes not
        // listed fall into the empty else branch.
        when (eventCode) {
            EVENT_CODE_REQUEST_BACK -> {
                onHandleListener?.onBack()
            }
            EVENT_CODE_REQUEST_TOGGLE_SCREEN -> {
                onHandleListener?.onToggleScreen(topicType)
            }
            EVENT_CODE_REQUEST_NEXT_CHANNEL -> {
                onHandleListener?.onDown(playPageIndex)
            }
            EVENT_CODE_REQUEST_UP_CHANNEL -> {
                onHandleListener?.onUp(playPageIndex)
            }
            EVENT_CODE_REQUEST_VIDEO_PLAY_NEXT -> {
                Log.i(TAG, "EVENT_CODE_REQUEST_VIDEO_PLAY_NEXT")
                onHandleListener?.onPlayNext(playPageIndex)
            }
            EVENT_CODE_REQUEST_CLOSE_SMALL_WINDOW -> {
                // Closing the small window resets the player itself instead of notifying the
                // listener.
                reset()
            }
            EVENT_CODE_REQUEST_VIDEO_SWITCH -> {
                // The string_data key carries a serializable VodEntityVm. With no bundle,
                // onPlaySelect still runs with a null entity and position 0.
                val videoEntity = bundle?.getSerializable("string_data") as VodEntityVm?
                val position = bundle?.getInt("int_arg1", 0) ?: 0
                onHandleListener?.onPlaySelect(videoEntity, position)
            }
            EVENT_CODE_REQUEST_VIDEO_VIP -> {
                // A missing bundle or key yields -1, which returns early, so onStartVip is never
                // called with -1.
                val refId = bundle?.getInt("int_arg1", -1) ?: -1
                if (refId == -1) return
                onHandleListener?.onStartVip(refId)
            }
            EVENT_CODE_ADD_HISTORY_RECORD -> {
                val position = bundle?.getInt("int_arg1", 0) ?: 0
                // Position defaults to 0 and the boolean flag to true. The catch also absorbs a
                // ClassCastException when serializable_data is not a VideoInfoBean, along with
                // anything addHistory throws.
                try {
                    onHandleListener?.addHistory(bundle?.getSerializable("serializable_data") as VideoInfoBean?, position, bundle?.getBoolean("bool_data", true) ?: true)
                } catch (e: Exception) {
                    // 保存历史失败时忽略
                }
            }
            EVENT_CODE_CLEAR_HISTORY_RECORD -> {
                try {
                    // The cast and the clearHistory call sit inside the try, so a wrong payload
                    // type is swallowed in the same way.
                    onHandleListener?.clearHistory(bundle?.getSerializable("serializable_data") as VideoInfoBean?)
                } catch (e: Exception) {
                    // 删除历史失败时忽略
                }
            }
            EVENT_CODE_REQUEST_SELECTOR -> {
                // Requires a non-null bundle holding bundle_data, or the !! throws. A non-empty
                // inner bundle is rebuilt into a TrackSelectionOverride through its CREATOR, while
                // an empty one passes null to changeDefinition.
                val size = bundle!!.getBundle("bundle_data")!!.size()
                if (size > 0) {
                    val overrideBundle = bundle.getBundle("bundle_data")
                    if (overrideBundle != null) {
                        changeDefinition(TrackSelectionOverrides.TrackSelectionOverride.CREATOR.fromBundle(overrideBundle))
                    }
                } else {
                    changeDefinition(null)
                }
            }
            else -> {}
        }
    }

    /**
     * Error events and player events are accepted and ignored by this helper.
     */
    override fun onCallBackErrorEvent(eventCode: Int, bundle: Bundle?) {}
    override fun onCallBackPlayerEvent(eventCode: Int, bundle: Bundle?) {}
    override fun dispatchSetDataSource(dataSource: DataSource) {
        // Stores the source in the group value under data_source, and stores nothing when
        // groupValue is null.
        groupValue?.putObject("data_source", dataSource)
    }

    override fun destroy() {
        // Superclass teardown runs first. Clearing the listener afterwards turns later
        // listener-bound events into no-ops, while this singleton object itself stays alive.
        super.destroy()
        Log.i(TAG, "destroy：is=" + true)
        onHandleListener = null
    }

    override fun onInit() {
    }

    /**
     * 切换清晰度
     */
    override fun changeDefinition(selectorBean: TrackSelectionOverrides.TrackSelectionOverride?) {
        // Definition changes go straight to mRelationAssist. A null argument here comes from an
        // empty selector bundle.
        mRelationAssist.changeDefinition(selectorBean)
    }

    /**
     * 请求焦点
     */
    fun requestFocus() {
        // Focus moves to the controller content only when mRelationAssist.state is STATE_STARTED.
        if (mRelationAssist != null && mRelationAssist.state == IPlayer.STATE_STARTED) {
            ViewUtil.requestFocus(mRelationAssist.superContainer.findViewById(R.id.layout_controller_cover_content))
        }
    }

    /**
     * 长按按键事件交给播放器容器处理
     */
    fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        // Without an assist, returning false leaves the key press unconsumed for the caller's own
        // handling.
        return if (mRelationAssist == null) {
            false
        } else mRelationAssist.superContainer.onKeyLongPress(keyCode, event)
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (mRelationAssist == null) {
            false
        } else mRelationAssist.superContainer.onKeyUp(keyCode, event)
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mRelationAssist == null) {
            return false
        } else {
            // Before dispatch, mInternalReceiverEventListener is put back if the assist has none,
            // so receiver events raised during key handling have a listener. onKeyUp and
            // onKeyLongPress skip this check.
            checkOnReceiverEventListener()
        }
        return mRelationAssist.superContainer.onKeyDown(keyCode, event)
    }

    fun checkOnReceiverEventListener() {
        if (mRelationAssist.onReceiverEventListener == null) {
            mRelationAssist.onReceiverEventListener = mInternalReceiverEventListener
        }
    }

    /**
     * State 21 is in both this list and isSmallMode's list, so both flags can be true at once.
     */
    val isFullMode: Boolean
        get() = configState == 21
                || configState == 31
                || configState == 42

    val isSmallMode: Boolean
        get() = configState == 20
                || configState == 30
                || configState == 32
                || configState == 21
                || configState == 41

    /**
     * 32 is the only mini state, and it also counts as small.
     */
    val isMiniMode: Boolean
        get() = configState == 32

    fun dispatchLoadingEventByPlayUrl() {
        // Sends the fixed code 3100 through dispatchLoadingEvent, which does nothing while
        // mRelationAssist is null.
        dispatchLoadingEvent(3100)
    }

    /**
     * 通知重新加载
     */
    fun dispatchLoadingEvent(eventCode: Int) {
        if (mRelationAssist == null) return
        // The event is dispatched as a play event on superContainer with no bundle.
        mRelationAssist.superContainer.dispatchPlayEvent(eventCode, null)
    }
}
