/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.assist.RelationAssist: a player that is not
 * a view. It owns the framework player (decoder plan planId, or the default plan), a
 * SuperContainer that it attaches into any ViewGroup, the render view (type 0 TextureView, 1
 * SurfaceView) sized by the AspectRatio, and the receiver group. Player and error events go to the
 * receivers, then to the listeners; receiver events go to the event handler, then to the
 * listener.
 */
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.RenderMeasure;
import com.kk.taurus.playerbase.render.RenderSurfaceView;
import com.kk.taurus.playerbase.render.RenderTextureView;
import com.kk.taurus.playerbase.widget.SuperContainer;

public final class RelationAssist implements AssistPlay {

    public static final int RENDER_TYPE_TEXTURE_VIEW = 0;
    public static final int RENDER_TYPE_SURFACE_VIEW = 1;

    private final Context mContext;
    private AVPlayer mPlayer;
    private final SuperContainer mSuperContainer;
    private IReceiverGroup mReceiverGroup;
    private IDataProvider mDataProvider;
    private int mRenderType = RENDER_TYPE_TEXTURE_VIEW;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private View mRenderView;
    private int mVideoWidth;
    private int mVideoHeight;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnAssistPlayEventHandler mEventAssistHandler = new OnAssistPlayEventHandler();

    public RelationAssist(Context context) {
        this(context, PlayerConfig.getDefaultPlanId());
    }

    public RelationAssist(Context context, int planId) {
        mContext = context;
        mSuperContainer = new SuperContainer(context);
        mSuperContainer.setStateGetter(new PlayerStateGetter() {
            @Override
            public int getState() {
                return mPlayer.getState();
            }

            @Override
            public boolean isBuffering() {
                return mPlayer.isBuffering();
            }
        });
        mSuperContainer.setOnReceiverEventListener((eventCode, bundle) -> {
            if (mEventAssistHandler != null) {
                mEventAssistHandler.onAssistHandle(RelationAssist.this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        });
        createPlayer(planId);
    }

    private void createPlayer(int planId) {
        mPlayer = new AVPlayer(mContext, planId);
        mPlayer.setOnPlayerEventListener((eventCode, bundle) -> {
            if (eventCode == EventKey.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE && bundle != null) {
                mVideoWidth = bundle.getInt(EventKey.INT_ARG1);
                mVideoHeight = bundle.getInt(EventKey.INT_ARG2);
                updateRenderMeasure();
            }
            mSuperContainer.dispatchPlayEvent(eventCode, bundle);
            if (mOnPlayerEventListener != null) {
                mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
            }
        });
        mPlayer.setOnErrorEventListener((eventCode, bundle) -> {
            mSuperContainer.dispatchErrorEvent(eventCode, bundle);
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        });
        if (mDataProvider != null) {
            mPlayer.setDataProvider(mDataProvider);
        }
    }

    /** Replaces the decoder by the one of another plan; the current play ends. */
    public void switchDecoder(int planId) {
        // The library's RelationAssist keeps its source across a decoder switch; here a new
        // AVPlayer is built with no data source, so setDataSource must come again before play()
        // plays anything.
        mPlayer.destroy();
        createPlayer(planId);
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler eventAssistHandler) {
        mEventAssistHandler = eventAssistHandler;
    }

    public void setRenderType(int renderType) {
        if (mRenderType != renderType) {
            mRenderType = renderType;
            if (mRenderView != null) {
                updateRender();
            }
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
        updateRenderMeasure();
    }

    /** Moves the player's frame into the container; updateRender makes a new render view. */
    public void attachContainer(ViewGroup userContainer, boolean updateRender) {
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
        if (updateRender || mRenderView == null) {
            updateRender();
        }
        if (userContainer != null) {
            userContainer.addView(mSuperContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void attachContainer(ViewGroup userContainer) {
        attachContainer(userContainer, false);
    }

    private void updateRender() {
        mRenderView = mRenderType == RENDER_TYPE_SURFACE_VIEW
                ? new RenderSurfaceView(mContext) : new RenderTextureView(mContext);
        updateRenderMeasure();
        mSuperContainer.setRenderView(mRenderView);
    }

    private void updateRenderMeasure() {
        RenderMeasure measure = null;
        if (mRenderView instanceof RenderSurfaceView) {
            measure = ((RenderSurfaceView) mRenderView).getRenderMeasure();
        } else if (mRenderView instanceof RenderTextureView) {
            measure = ((RenderTextureView) mRenderView).getRenderMeasure();
        }
        if (measure != null) {
            measure.setAspectRatio(mAspectRatio);
            measure.setVideoSize(mVideoWidth, mVideoHeight);
            mRenderView.requestLayout();
        }
    }

    public void clearRender() {
        mRenderView = null;
        mSuperContainer.setRenderView(null);
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    @Override
    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    public OnReceiverEventListener getOnReceiverEventListener() {
        return mOnReceiverEventListener;
    }

    @Override
    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
        mSuperContainer.setReceiverGroup(receiverGroup);
    }

    @Override
    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    @Override
    public void setDataProvider(IDataProvider dataProvider) {
        mDataProvider = dataProvider;
        mPlayer.setDataProvider(dataProvider);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (mRenderView == null) {
            updateRender();
        } else {
            updateRenderMeasure();
        }
        // Hands the source to the player at once, unlike the library's RelationAssist, where
        // setDataSource only keeps the source and play() loads it and starts it from its start
        // position.
        mPlayer.setDataSource(dataSource);
    }

    @Override
    public void play() {
        // Resumes when paused, since AVPlayer.start does; the library's play() instead loads the
        // kept source again and starts it anew.
        mPlayer.start();
    }

    public void option(int code, Bundle bundle) {
        mPlayer.option(code, bundle);
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getState() {
        return mPlayer.getState();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    @Override
    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void reset() {
        mPlayer.reset();
    }

    @Override
    public void rePlay(int msc) {
        DataSource dataSource = mPlayer.getDataSource();
        if (dataSource != null) {
            mPlayer.setDataSource(dataSource);
            mPlayer.start(msc);
        }
    }

    @Override
    public void destroy() {
        mPlayer.destroy();
        mSuperContainer.destroy();
        mReceiverGroup = null;
        mRenderView = null;
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
    }
}
