/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.BaseCover: a receiver with a view
 * laid over the video. The constructor builds the view (onCreateCoverView), so a subclass can use
 * it right after super(). Covers stack by level (levelLow < levelMedium < levelHigh); their
 * request calls go to the host as receiver events (-66001 pause, -66003 resume, -66005 seek
 * int_data, -66007 stop, -660011 retry int_data, -66013 replay).
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.EventKey;

public abstract class BaseCover extends BaseReceiver {

    private static final int LEVEL_MAX = 1 << 5;
    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    public int getCoverLevel() {
        return levelLow(0);
    }

    protected final int levelLow(int level) {
        return Math.min(Math.max(level, 0), LEVEL_MAX - 1);
    }

    protected final int levelMedium(int level) {
        return LEVEL_MAX + levelLow(level);
    }

    protected final int levelHigh(int level) {
        return 2 * LEVEL_MAX + levelLow(level);
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    /** True when the group holds a receiver under the key. */
    protected final boolean hasGroup(String key) {
        return getReceiverGroup() != null && getReceiverGroup().getReceiver(key) != null;
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(EventKey.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(EventKey.CODE_REQUEST_RESUME, bundle);
    }

    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(EventKey.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(EventKey.CODE_REQUEST_STOP, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(EventKey.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(EventKey.CODE_REQUEST_REPLAY, bundle);
    }
}
