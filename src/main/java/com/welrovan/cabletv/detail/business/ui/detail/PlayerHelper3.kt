/*
 * Drives the shared static VideoPlayerHelper for one MediaAssetsVideoView. It registers that view,
 * observes the view's lifecycle, sets the view's size and position for small, top and full
 * layouts, and starts playback from a VideoInfoBean. It also implements OnHandleListener: most
 * player callbacks pass straight on to the wrapped onHandleListener, but screen toggling and VIP
 * results are handled here. Playback and mode state live in VideoPlayerHelper, not in this object,
 * so the mode queries read that shared state. Call bindToPlayer before playing, because init
 * registers the view but not this helper as the handler listener.
 */
package com.welrovan.cabletv.detail.business.ui.detail

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.ant.xfunc.func.XFunc0
import com.welrovan.cabletv.base.baseview.ASLinearLayout
import com.welrovan.cabletv.detail.business.DetailModelManager
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm
import com.welrovan.cabletv.player.HomeListPlayer
import com.welrovan.cabletv.player.OnHandleListener
import com.welrovan.cabletv.player.base.PlayDataSource
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper
import com.welrovan.cabletv.player.cover.PlayerBaseCover
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean
import com.welrovan.cabletv.player.producer.VideoDataProvider
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.utils.AdaptScreenUtils

open class PlayerHelper3 (var mRelationAssist: MediaAssetsVideoView,var onHandleListener:OnHandleListener): LifecycleObserver,
    OnHandleListener {

    companion object {
        private const val TAG = "PlayerHelper3"
    }

    /**
     * Stays null until addVideLogo is called; the ?. calls in the switch methods then do nothing.
     */
    private var videoLogoView: View? = null
    /**
     * Stays null until addVideFrameView is called; switchTop and switchBig hide it.
     */
    private var videoFrameView: View? = null

    /**
     * Written only on the KitKat-or-older path of switchTop, when it hides the view, so that
     * switchSmall's matching branch can resume playback.
     */
    private var isPlaying: Boolean = false
    /**
     * Recorded by switchBig and read by onToggleScreen. With false, leaving full screen goes to
     * the top layout instead of the small one.
     */
    private var mIsFromSmallMode: Boolean = false

    /**
     * Returns whatever handler VideoPlayerHelper currently holds, which is this only after
     * bindToPlayer.
     */
    val listener: OnHandleListener?
        get() = VideoPlayerHelper.getHandlerListener()


    /**
     * Makes this helper the receiver of player callbacks. Without this call, the callbacks go to
     * whichever handler VideoPlayerHelper held before.
     */
    fun bindToPlayer() {
        setVideo(mRelationAssist)
        VideoPlayerHelper.setOnHandleListener(this)
    }
    init {
        setVideo(mRelationAssist)

        // Re-bind the current video view whenever the player asks for it again
        VideoPlayerHelper.setRelationAssist(XFunc0 {
            // Reads the property at callback time, so a view later assigned to mRelationAssist is
            // the one that is re-bound.
            setVideo(this.mRelationAssist)

        })
    }

    private fun setListener() {


    }

    /**
     * Called from init, from the re-bind callback and from bindToPlayer. Lifecycle ignores an
     * observer that is already added, so repeats don't double the callbacks. Contexts that are not
     * a LifecycleOwner get no pause or resume handling.
     */
    private fun setVideo(mRelationAssist: MediaAssetsVideoView) {
        VideoPlayerHelper.setVideo(mRelationAssist)
        if (mRelationAssist.context is LifecycleOwner) {
            (mRelationAssist.context as LifecycleOwner).lifecycle.addObserver(this)
        }
        setListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
     fun onCreate() {
        Log.i(TAG, "onCreate")
    }

    /**
     * Snapshot taken in onPause, so that onResume restarts only a video that was running.
     */
    private var playing=false
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
     fun onResume() {
        Log.i(TAG, "onResume")
        // A video that was already paused before the pause event stays paused.
        if (playing) {
            VideoPlayerHelper.resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
     fun onPause() {
        Log.i(TAG, "onPause")
        // Must be read before pause(), which would otherwise make the snapshot always false.
        playing= VideoPlayerHelper.isPlaying()
        VideoPlayerHelper.pause()
    }

    /**
     * Not tied to a lifecycle event, so the owner must call it. It detaches this observer before
     * destroying the shared player, clearing its view and clearing the render.
     */
    fun onDestroy2() {
        Log.i(TAG, "onDestroy")
        (mRelationAssist.context as LifecycleOwner).lifecycle.removeObserver(this)
        VideoPlayerHelper.destroy()
        VideoPlayerHelper.setVideo(null)
        mRelationAssist.clearRender()
    }

    /**
     * Asks the wrapped listener first and always reports the event as handled. Example: the
     * wrapped listener returns false, mIsPlayingWonderFull is true and mIsFromSmallMode is false,
     * so switchTop runs. With mIsFromSmallMode true, switchSmall(true) runs instead.
     */
    override fun onToggleScreen(screenType: Int): Boolean {
        if (!onHandleListener.onToggleScreen(screenType)) {
            if (mIsPlayingWonderFull && !mIsFromSmallMode) {
                switchTop()
            } else {
                switchSmall(true)
            }
        }

        return true
    }



    override fun onBack() {

    }

    fun addVideFrameView(videoFrameView: View) {
        this.videoFrameView = videoFrameView
    }

    fun addVideLogo(activityDetailLogo: ASLinearLayout) {
        videoLogoView = activityDetailLogo
    }

    /**
     * Above KitKat, or when playNow is true, it applies state 30 and a size of 786×440 pt at
     * margins 120,20. Otherwise the layout is left as is, and it only resumes playback that
     * switchTop paused.
     */
    fun switchSmall(playNow: Boolean) {
        videoLogoView?.show()
        mRelationAssist.translationY = 0f
        mRelationAssist.show()
        if (playNow || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            VideoPlayerHelper.setReceiverConfigVideoState(mRelationAssist.context, 30)
            val videoMSize = mRelationAssist.layoutParams as FrameLayout.LayoutParams
            videoMSize.width = AdaptScreenUtils.pt2Px(786f)
            videoMSize.height = AdaptScreenUtils.pt2Px(440f)
            videoMSize.setMargins(AdaptScreenUtils.pt2Px(120f), AdaptScreenUtils.pt2Px(20f), 0, 0)
            mRelationAssist.layoutParams = videoMSize
        } else {
            if (isPlaying) {
                isPlaying = false
                VideoPlayerHelper.resume()
            }
        }

    }
    fun isPlaying() :Boolean= VideoPlayerHelper.isPlaying()

    /**
     * Above KitKat it shrinks the view to 384×210 pt at left margin 110 with state 32. On older
     * versions it hides the view and pauses, remembering in isPlaying whether it was running.
     */
    fun switchTop() {
        videoLogoView?.show()
        videoFrameView?.hide()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            VideoPlayerHelper.setReceiverConfigVideoState(mRelationAssist.context, 32)
            mRelationAssist.show()
            mRelationAssist.translationY = 0f

            val videoMSize = mRelationAssist.layoutParams as FrameLayout.LayoutParams
            videoMSize.width = AdaptScreenUtils.pt2Px(384f)
            videoMSize.height = AdaptScreenUtils.pt2Px(210f)
            videoMSize.setMargins(AdaptScreenUtils.pt2Px(110f), AdaptScreenUtils.pt2Px(0f), 0, 0)

            mRelationAssist.layoutParams = videoMSize
        } else {
            mRelationAssist.hide()
            isPlaying = VideoPlayerHelper.isPlaying()
            if (isPlaying) {
                VideoPlayerHelper.pause()
            }
        }
    }
    /**
     * Returns without playing when watchEntity is null. Title and cover come from watchEntity, and
     * the episode page and provider are set before play. Unlike startPlay, it leaves
     * HomeListPlayer running.
     */
    fun startPlayWonderful(url: String?, videoInfoBean: VideoInfoBean, resumeTime: Int = 0){
        Log.i("xqy11111","1")
        if(videoInfoBean.watchEntity==null){
            Log.i("xqy11111","2")
            return
        }
        val watchEntity=videoInfoBean.watchEntity!!
        if (ModelManager.getInstance().isDebug())
        Log.i(TAG,"url="+url+":watchEntity="+watchEntity)
        val source = PlayDataSource(url)
        source.setTitle(watchEntity.name)//设置视频标题
        source.frontCover = watchEntity.image_v//播放器的封面图片
        source.any=videoInfoBean
        source.startPos = resumeTime//跳转到最后播放的位置
        VideoPlayerHelper.playPageIndex = videoInfoBean.currentEpisodesPosition//设置分页
        VideoPlayerHelper.setDataProvider(videoDataProvider)//设置剧集数据


        VideoPlayerHelper.play(source)

    }

    fun switchScreen( ){
    }

    /**
     * The mode queries read VideoPlayerHelper flags, which the switch methods do not set
     * themselves.
     */
    fun isFullScreen(): Boolean = VideoPlayerHelper.isFullMode

    fun isTopScreen(): Boolean = VideoPlayerHelper.isMiniMode
    fun isSmallScreen(): Boolean=VideoPlayerHelper.isSmallMode

    /**
     * Fills the parent with state 31 and hides the logo and frame. requestFocus sends key input to
     * the video view.
     */
    fun switchBig(isFromSmallMode: Boolean) {
        Log.d("5265542121", "isFromSmallMode== $isFromSmallMode")
        mIsFromSmallMode = isFromSmallMode
        videoLogoView?.hide()
        mRelationAssist.translationY = 0f
        mRelationAssist.show()
        videoFrameView?.hide()
        VideoPlayerHelper.setReceiverConfigVideoState(mRelationAssist.context, 31)
        val videoMSize = mRelationAssist.layoutParams as FrameLayout.LayoutParams
        // MATCH_PARENT with no margins makes the view fill its parent.
        videoMSize.width = ViewGroup.LayoutParams.MATCH_PARENT
        videoMSize.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoMSize.setMargins(0, 0, 0, 0)
        mRelationAssist.layoutParams = videoMSize
        mRelationAssist.requestFocus()
    }

    fun clearFrontCover() {

    }

   /**
    * One provider per helper, handed to VideoPlayerHelper on every start.
    */
   private val videoDataProvider=VideoDataProvider()
    fun startPlay(url: String?, videoInfoBean: VideoInfoBean) {
        // Starts at position 0.
        startPlay(url,videoInfoBean,0)
    }
    fun startPlay(url: String?, videoInfoBean: VideoInfoBean, resumeTime: Int = 0){
        Log.i("xqy11111","1")
        // Both detailEntity and vodEntity must be present, otherwise nothing plays.
        if(videoInfoBean.detailEntity==null||videoInfoBean.vodEntity==null){
            Log.i("xqy11111","2")
            return
        }
        val vodEntity=videoInfoBean.vodEntity!!
        if (ModelManager.getInstance().isDebug())
        Log.i("PlayHelper","url="+url+":vodEntity="+vodEntity)
        val source = PlayDataSource(url)
        source.setTitle(vodEntity.model.name)//设置视频标题

        source.frontCover = vodEntity.model.image_c//播放器的封面图片
        source.any=videoInfoBean

        source.startPos = resumeTime//跳转到最后播放的位置

        VideoPlayerHelper.playPageIndex = videoInfoBean.currentEpisodesPosition//设置分页
        VideoPlayerHelper.setDataProvider(videoDataProvider)//设置剧集数据

        VideoPlayerHelper.play(source)
        // Once this player starts, the home list player, if one exists, gives up audio focus,
        // stops and is destroyed.
        if(!HomeListPlayer.isHomeListPlayerIsEmpty()) {
            HomeListPlayer.get().releaseAudioFocus()
            HomeListPlayer.get().stop()
            HomeListPlayer.get().destroy()
        }
    }
    /**
     * Passed on unchanged to the wrapped listener, as are onUp, onPlayNext, onPlaySelect,
     * addHistory, clearHistory and onHandlerAgainPlay.
     */
    override fun onDown(position: Int) {
        onHandleListener.onDown(position)
    }

    override fun onUp(position: Int) {
        onHandleListener.onUp(position)
    }

    override fun onPlayNext(playPageIndex: Int) {
        onHandleListener.onPlayNext(playPageIndex)
    }

    override fun onPlaySelect(vodEntity: VodEntityVm, position: Int) {
        onHandleListener.onPlaySelect(vodEntity,position)
    }

    /**
     * Handled here rather than passed on. On success, playback restarts from the stored
     * key_video_show_Drag_time value. On failure, a trial source moves to the next episode of the
     * current page, an ad source resumes, and any other source does nothing.
     */
    override fun onStartVip(source: Int) {
        DetailModelManager.startVipReturn(mRelationAssist.context) {
            if (it) {
                val key = VideoPlayerHelper.receiverGroup.groupValue.getInt(
                    "key_video_show_Drag_time"
                )
                VideoPlayerHelper.onHandlerAgainPlay(key)
            } else if (source == PlayerBaseCover.VIP_SOURCE_TYPE_TRY){
                onPlayNext(VideoPlayerHelper.playPageIndex)
            }else if (source == PlayerBaseCover.VIP_SOURCE_TYPE_AD) {
                VideoPlayerHelper.resume()
            }
        }
    }

    override fun addHistory(videoInfo: VideoInfoBean, time: Int, updateNow: Boolean) {
        onHandleListener.addHistory(videoInfo,time,updateNow)
    }

    override fun clearHistory(videoInfo: VideoInfoBean) {
        onHandleListener.clearHistory(videoInfo)
    }

    override fun onHandlerAgainPlay(value: Int) {
        onHandleListener.onHandlerAgainPlay(value)
    }


    /**
     * Set by setPlayingWonderful and read by onToggleScreen to choose the layout when leaving full
     * screen.
     */
    private var mIsPlayingWonderFull=false

    fun setPlayingWonderful(isPlayingWonderful: Boolean) {
        this.mIsPlayingWonderFull = isPlayingWonderful
    }

    public fun isPlayingWonderful()=mIsPlayingWonderFull
}
