/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.widget.BaseVideoView: a player that is a
 * view. It lays its player's SuperContainer (render view and covers) over its whole area and
 * plays the way RelationAssist does.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.render.AspectRatio;

public class BaseVideoView extends FrameLayout implements AssistPlay {

    private final RelationAssist mAssist;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAssist = new RelationAssist(context);
        mAssist.attachContainer(this, true);
    }

    public SuperContainer getSuperContainer() {
        return mAssist.getSuperContainer();
    }

    public void switchDecoder(int planId) {
        mAssist.switchDecoder(planId);
    }

    public void setRenderType(int renderType) {
        mAssist.setRenderType(renderType);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAssist.setAspectRatio(aspectRatio);
    }

    /** Takes the render view away; the next source makes a new one. */
    public void clearRender() {
        mAssist.clearRender();
    }

    public void option(int code, Bundle bundle) {
        mAssist.option(code, bundle);
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mAssist.setOnPlayerEventListener(onPlayerEventListener);
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mAssist.setOnErrorEventListener(onErrorEventListener);
    }

    @Override
    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mAssist.setOnReceiverEventListener(onReceiverEventListener);
    }

    public OnReceiverEventListener getOnReceiverEventListener() {
        return mAssist.getOnReceiverEventListener();
    }

    @Override
    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mAssist.setReceiverGroup(receiverGroup);
    }

    @Override
    public IReceiverGroup getReceiverGroup() {
        return mAssist.getReceiverGroup();
    }

    @Override
    public void setDataProvider(IDataProvider dataProvider) {
        mAssist.setDataProvider(dataProvider);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mAssist.setDataSource(dataSource);
    }

    @Override
    public void play() {
        mAssist.play();
    }

    public void start() {
        mAssist.play();
    }

    @Override
    public boolean isPlaying() {
        return mAssist.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mAssist.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mAssist.getDuration();
    }

    @Override
    public int getState() {
        return mAssist.getState();
    }

    @Override
    public void pause() {
        mAssist.pause();
    }

    @Override
    public void resume() {
        mAssist.resume();
    }

    @Override
    public void seekTo(int msc) {
        mAssist.seekTo(msc);
    }

    @Override
    public void stop() {
        mAssist.stop();
    }

    @Override
    public void reset() {
        mAssist.reset();
    }

    @Override
    public void rePlay(int msc) {
        mAssist.rePlay(msc);
    }

    /** Ends the play and frees the player. */
    public void stopPlayback() {
        mAssist.destroy();
    }

    @Override
    public void destroy() {
        mAssist.destroy();
    }
}
