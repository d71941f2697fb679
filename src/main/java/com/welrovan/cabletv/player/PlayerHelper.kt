/*
 * Keeps one shared bridge between a screen and VideoPlayerHelper. It forwards the player's
 * callbacks to a listener the screen supplies, and it turns host lifecycle events into pause,
 * resume and stop calls. It also resizes the video view and its outer frame for each layout, and
 * it starts playback. setListener and setVideoView must run before anything that reads the
 * lateinit fields. setVideoView hands VideoPlayerHelper a callback that binds the view and
 * registers this object as a lifecycle observer, and onDestroy2 undoes that. The resize methods
 * share the position flags and the optional logo and frame views.
 */
package com.welrovan.cabletv.player

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.welrovan.cabletv.base.baseview.ASLinearLayout
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm
import com.welrovan.cabletv.player.base.PlayDataSource
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean
import com.welrovan.cabletv.player.producer.VideoDataProvider
import com.welrovan.cabletv.user.ui.hide
import com.welrovan.cabletv.user.ui.show
import com.welrovan.cabletv.utils.AdaptScreenUtils
import kotlin.LazyThreadSafetyMode

class PlayerHelper : LifecycleObserver, OnHandleListener {

    companion object {
        private const val TAG = "PlayerHelper"
        /**
         * The first access builds the instance under a lock, so threads that race on first use
         * still get the same object.
         */
        val instance: PlayerHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PlayerHelper() }
    }

    /**
     * Set by setListener; any forwarding override or onToggleScreen called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnHandleListener: OnHandleListener
    /**
     * Set by setVideoView; setPlayListener, every switch method and onDestroy2 read it and throw
     * if it is not yet set.
     */
    private lateinit var mMediaAssetsVideoView: MediaAssetsVideoView

    /**
     * Read only in the branch taken when animate is false on API 19 or lower; there it is cleared
     * and playback is resumed.
     */
    private var isPlaying: Boolean = false
    /**
     * Taken in onPause; onResume calls resume() only when this is true.
     */
    private var playing: Boolean = false
    /**
     * Optional; when null, the switch methods skip showing or hiding the logo.
     */
    private var videoLogoView: View? = null
    /**
     * Optional; when it or its layout params are null, the topic switches return after resizing
     * the video and leave the frame unchanged.
     */
    private var videoFrameView: View? = null
    /**
     * One provider instance is handed to VideoPlayerHelper by both startPlay and startPlayTopic.
     */
    private val videoDataProvider = VideoDataProvider()
    /**
     * Together with the bottom flag, this picks the type passed by switchTopic4Screen; top wins
     * when both are set.
     */
    private var mIsPlayingTopPosition: Boolean = false
    private var mIsPlayingBottomPosition: Boolean = false

    fun setListener(onHandleListener: OnHandleListener) {
        this.mOnHandleListener = onHandleListener
        // Registers this object rather than the given listener, so player callbacks reach the
        // overrides below, which pass them on to mOnHandleListener.
        VideoPlayerHelper.setOnHandleListener(this)
    }

    fun setVideoView(mediaAssetsVideoView: MediaAssetsVideoView) {
        mMediaAssetsVideoView = mediaAssetsVideoView
        // The lambda reads mMediaAssetsVideoView when it runs, so it binds whichever view was set
        // last.
        VideoPlayerHelper.setRelationAssist {
            setVideo(mMediaAssetsVideoView)
        }
    }

    fun setPlayListener(onPlayerEventListener: OnPlayerEventListener) {
        mMediaAssetsVideoView.setOnPlayerEventListener(onPlayerEventListener)
    }

    private fun setVideo(videoView: MediaAssetsVideoView) {
        VideoPlayerHelper.setVideo(videoView)
        // Lifecycle callbacks are wired only when the view's context is a LifecycleOwner;
        // otherwise pause and resume never happen automatically. LifecycleRegistry ignores a
        // second addObserver for the same observer.
        if (videoView.context is LifecycleOwner) {
            (videoView.context as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.i(TAG, "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Log.i(TAG, "onResume")
        // playing is false if the video was already paused when the host paused, so it stays
        // paused when the host comes back.
        if (playing) {
            VideoPlayerHelper.resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.i(TAG, "onPause")
        // The state is captured before pause() runs; reading it afterwards would always see a
        // paused player.
        playing = VideoPlayerHelper.isPlaying()
        VideoPlayerHelper.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.i(TAG, "onPause")
        VideoPlayerHelper.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.i(TAG, "destroy")
    }

    /**
     * Not tied to a lifecycle event, so the host must call it. It requires the view's context to
     * be a LifecycleOwner, or the cast throws ClassCastException.
     */
    fun onDestroy2() {
        Log.i(TAG, "onDestroy2")
        (mMediaAssetsVideoView.context as LifecycleOwner).lifecycle.removeObserver(this)
        VideoPlayerHelper.destroy()
        // The view reference is cleared after destroy so VideoPlayerHelper no longer holds the
        // view, and then the view's render is cleared.
        VideoPlayerHelper.setVideo(null)
        mMediaAssetsVideoView.clearRender()
    }

    /**
     * If the listener returns true, it has handled the toggle and no resize happens. Both paths
     * return false. For example, topicType 4 with the top flag set ends in switchTopic4Small(true,
     * 0).
     */
    override fun onToggleScreen(topicType: Int): Boolean {
        if (mOnHandleListener.onToggleScreen(topicType)) {
            return false;
        }
        when (topicType) {
            1 -> {
                switchTopic1Small(true)
            }
            4 -> {
                switchTopic4Screen()
            }
            5 -> {
                switchTopic5Small(true)
            }
            else -> {
                switchSmall(true)
            }
        }
        return false
    }

    private fun switchSmall(animate: Boolean) {
        if (videoLogoView != null) {
            videoLogoView?.show()
        }
        mMediaAssetsVideoView.translationY = 0f
        mMediaAssetsVideoView.show()
        // Every call from onToggleScreen passes true, so those calls always take the resize
        // branch.
        if (!animate && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (isPlaying) {
                isPlaying = false
                VideoPlayerHelper.resume()
            }
        } else {
            VideoPlayerHelper.setReceiverConfigVideoState(mMediaAssetsVideoView.context, 30)
            // Assumes the view sits in a FrameLayout; the topic and full-screen switches cast to
            // ConstraintLayout instead, and the wrong parent throws ClassCastException.
            val layoutParams = mMediaAssetsVideoView.layoutParams as FrameLayout.LayoutParams
            // pt2Px converts design points to pixels, giving a 786 by 440 pt box placed 120 pt
            // from the left and 20 pt from the top.
            layoutParams.width = AdaptScreenUtils.pt2Px(786f)
            layoutParams.height = AdaptScreenUtils.pt2Px(440f)
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(120f), AdaptScreenUtils.pt2Px(20f), 0, 0)
            // Reassigning layoutParams through the setter requests a new layout; changing the
            // fields alone would not.
            mMediaAssetsVideoView.layoutParams = layoutParams
        }
    }

    private fun switchTopic4Screen() {
        // Maps the flags to a type: top gives 0, bottom gives 2, neither gives 1.
        if (mIsPlayingTopPosition) {
            switchTopic4Small(true, 0)
        } else if (mIsPlayingBottomPosition) {
            switchTopic4Small(true, 2)
        } else {
            switchTopic4Small(true, 1)
        }
    }

    fun addVideFrameView(videoFrameView: View) {
        this.videoFrameView = videoFrameView
    }

    fun addVideLogo(activityDetailLogo: ASLinearLayout) {
        videoLogoView = activityDetailLogo
    }

    fun clearFrontCover() {
    }

    fun switchTopic1Small(animate: Boolean) {
        if (videoLogoView != null) {
            videoLogoView?.show()
        }
        mMediaAssetsVideoView.translationY = 0f
        mMediaAssetsVideoView.show()
        if (!animate && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (isPlaying) {
                isPlaying = false
                VideoPlayerHelper.resume()
            }
        } else {
            // Topic 1 uses a 930 by 560 pt video, and its frame is 4 pt wider and 4 pt taller.
            VideoPlayerHelper.setTopicReceiverConfigVideoState(mMediaAssetsVideoView.context, 30)
            //视频播放器部分的父布局
            val layoutParams =
                mMediaAssetsVideoView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = AdaptScreenUtils.pt2Px(560f)
            layoutParams.width = AdaptScreenUtils.pt2Px(930f)
            layoutParams.setMargins(
                AdaptScreenUtils.pt2Px(59f),
                0,
                AdaptScreenUtils.pt2Px(120f),
                0
            )
            mMediaAssetsVideoView.layoutParams = layoutParams
            //外描边框
            val layoutParams2 =
                (videoFrameView?.layoutParams ?: return) as ConstraintLayout.LayoutParams
            layoutParams2.height = AdaptScreenUtils.pt2Px(564f)
            layoutParams2.width = AdaptScreenUtils.pt2Px(934f)
            layoutParams2.setMargins(
                AdaptScreenUtils.pt2Px(39f),
                0,
                AdaptScreenUtils.pt2Px(118f),
                0
            )
            if (videoFrameView != null)
                videoFrameView?.layoutParams = layoutParams2
        }

    }

    fun switchTopic5Small(animate: Boolean) {
        if (videoLogoView != null) {
            videoLogoView?.show()
        }
        mMediaAssetsVideoView.translationY = 0f
        mMediaAssetsVideoView.show()
        if (!animate && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (isPlaying) {
                isPlaying = false
                VideoPlayerHelper.resume()
            }
        } else {
            VideoPlayerHelper.setTopicReceiverConfigVideoState(mMediaAssetsVideoView.context, 30)
            //视频播放器部分的父布局
            val layoutParams =
                mMediaAssetsVideoView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = AdaptScreenUtils.pt2Px(560f)
            // Topic 5 is 60 pt wider than topic 1 and also sets a 144 pt bottom margin; the frame
            // is again 4 pt larger on each axis.
            layoutParams.width = AdaptScreenUtils.pt2Px(990f)
            layoutParams.setMargins(
                AdaptScreenUtils.pt2Px(60f),
                0,
                AdaptScreenUtils.pt2Px(144f),
                AdaptScreenUtils.pt2Px(144f)
            )
            mMediaAssetsVideoView.layoutParams = layoutParams
            //外描边框
            val layoutParams2 =
                (videoFrameView?.layoutParams ?: return) as ConstraintLayout.LayoutParams
            layoutParams2.height = AdaptScreenUtils.pt2Px(564f)
            layoutParams2.width = AdaptScreenUtils.pt2Px(994f)
            layoutParams2.setMargins(
                AdaptScreenUtils.pt2Px(58f),
                0,
                AdaptScreenUtils.pt2Px(142f),
                AdaptScreenUtils.pt2Px(142f)
            )
            if (videoFrameView != null)
                videoFrameView?.layoutParams = layoutParams2
        }

    }

    fun switchTopic4Small(animate: Boolean, type: Int) {
        // Top margin in design points: type 0 gives 104, type 1 gives 238, and any other value
        // gives 252.
        val margin = when (type) {
            0 -> {
                104f
            }
            1 -> {
                238f
            }
            else -> {
                252f
            }
        }
        if (videoLogoView != null) {
            videoLogoView?.show()
        }
        mMediaAssetsVideoView.translationY = 0f
        mMediaAssetsVideoView.show()
        if (!animate && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (isPlaying) {
                isPlaying = false
                VideoPlayerHelper.resume()
            }
        } else {
            VideoPlayerHelper.setTopicReceiverConfigVideoState(mMediaAssetsVideoView.context, 30)
            //视频播放器部分的父布局
            val layoutParams =
                mMediaAssetsVideoView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = AdaptScreenUtils.pt2Px(618f)
            layoutParams.width = AdaptScreenUtils.pt2Px(1090f)
            // For type 2 the video sits 252 pt from the top, and the frame below is placed at 250
            // pt, 2 pt above it.
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(120f), AdaptScreenUtils.pt2Px(margin), 0, 0)
            mMediaAssetsVideoView.layoutParams = layoutParams
            //外描边框
            val layoutParams2 =
                (videoFrameView?.layoutParams ?: return) as ConstraintLayout.LayoutParams
            layoutParams2.height = AdaptScreenUtils.pt2Px(708f)
            layoutParams2.width = AdaptScreenUtils.pt2Px(1094f)
            layoutParams2.setMargins(
                AdaptScreenUtils.pt2Px(118f),
                AdaptScreenUtils.pt2Px(margin - 2f),
                AdaptScreenUtils.pt2Px(0f),
                AdaptScreenUtils.pt2Px(0f)
            )
            if (videoFrameView != null)
                videoFrameView?.layoutParams = layoutParams2
        }
    }

    /**
     * Asks VideoPlayerHelper directly; it does not read the isPlaying field.
     */
    fun isPlaying(): Boolean = VideoPlayerHelper.isPlaying()

    /**
     * Hides the logo and the frame, then lets the video fill its ConstraintLayout parent.
     */
    fun switchBig() {
        videoLogoView?.hide()
        mMediaAssetsVideoView.translationY = 0f
        mMediaAssetsVideoView.show()
        videoFrameView?.hide()
        VideoPlayerHelper.setTopicReceiverConfigVideoState(mMediaAssetsVideoView.context, 31)
        val layoutParams =
            mMediaAssetsVideoView.layoutParams as ConstraintLayout.LayoutParams
        // MATCH_PARENT together with zero margins makes the video fill its parent.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.setMargins(0, 0, 0, 0)
        mMediaAssetsVideoView.layoutParams = layoutParams
        // Focus moves to the video view so that key events go to the player in this layout.
        mMediaAssetsVideoView.requestFocus()

    }

    /**
     * The three mode queries read flags kept by VideoPlayerHelper; this class never sets them.
     */
    fun isFullScreen(): Boolean = VideoPlayerHelper.isFullMode

    fun isTopScreen(): Boolean = VideoPlayerHelper.isMiniMode

    fun isSmallScreen(): Boolean = VideoPlayerHelper.isSmallMode

    /**
     * Returns without playing when either the detail or vod entity is missing. resumeTime becomes
     * the start position and defaults to 0.
     */
    fun startPlay(
        url: String?,
        videoInfoBean: VideoInfoBean,
        resumeTime: Int = 0
    ) {
        Log.i("xqy11111", "1")
        if (videoInfoBean.detailEntity == null || videoInfoBean.vodEntity == null) {
            Log.i("xqy11111", "2")
            return
        }
        val vodEntity = videoInfoBean.vodEntity
        // The URL and entity are logged only in debug mode.
        if (ModelManager.getInstance().isDebug)
            Log.i(TAG, "url=" + url + ":vodEntity=" + vodEntity)

        val playDataSource = PlayDataSource(url)
        playDataSource.title = vodEntity.model.name
        playDataSource.frontCover = vodEntity.model.image_c
        // The whole bean travels with the data source, so player-side code can reach the episode
        // data.
        playDataSource.any = videoInfoBean
        playDataSource.startPos = resumeTime
        // The episode index is stored before play() so it is already set when the new source
        // starts.
        VideoPlayerHelper.playPageIndex = videoInfoBean.currentEpisodesPosition
        VideoPlayerHelper.setDataProvider(videoDataProvider)
        VideoPlayerHelper.play(playDataSource)
        // The home list player is torn down after this player starts: audio focus is released
        // first, then it is stopped and destroyed.
        if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
            HomeListPlayer.get().releaseAudioFocus();
            HomeListPlayer.get().stop();
            HomeListPlayer.get() .destroy();
        }
    }

    /**
     * Unlike startPlay, this path does no null checks and leaves playPageIndex unchanged.
     */
    fun startPlayTopic(playDataSource: PlayDataSource) {
        VideoPlayerHelper.setDataProvider(videoDataProvider)
        VideoPlayerHelper.play(playDataSource)
        if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
            HomeListPlayer.get().releaseAudioFocus()
            HomeListPlayer.get().stop();
            HomeListPlayer.get() .destroy();
        }
    }

    override fun onDown(position: Int) {
        mOnHandleListener.onDown(position)
    }

    override fun onUp(position: Int) {
        mOnHandleListener.onUp(position)
    }

    /**
     * Back is not forwarded to mOnHandleListener.
     */
    override fun onBack() {
    }

    override fun onPlayNext(playPageIndex: Int) {
        mOnHandleListener.onPlayNext(playPageIndex)
    }

    override fun onPlaySelect(vodEntity: VodEntityVm, position: Int) {
        mOnHandleListener.onPlaySelect(vodEntity, position)
    }

    override fun addHistory(videoInfoBean: VideoInfoBean, curr: Int, updateNet: Boolean) {
        mOnHandleListener.addHistory(videoInfoBean, curr, updateNet)
    }

    override fun clearHistory(videoInfoBean: VideoInfoBean) {
        mOnHandleListener.clearHistory(videoInfoBean)
    }

    override fun onHandlerAgainPlay(value: Int) {
        mOnHandleListener.onHandlerAgainPlay(value)
    }

    /**
     * Read only by switchTopic4Screen on the next toggle; layouts already applied are not changed.
     */
    fun setPlayingTop(isPlayingTopPosition: Boolean) {
        this.mIsPlayingTopPosition = isPlayingTopPosition
    }

    fun setPlayingBottom(isPlayingBottom: Boolean) {
        this.mIsPlayingBottomPosition = isPlayingBottom
    }

    fun switchScreen() {
    }

    override fun onStartVip(source: Int) {
        TODO("Not yet implemented")
    }
}
