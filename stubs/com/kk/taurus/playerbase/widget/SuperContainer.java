/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.widget.SuperContainer: the player's frame. It
 * holds the render view and, above it, the views of the covers of the receiver group, stacked by
 * cover level. It hands player, error and producer events to every receiver (timer updates also
 * to OnTimerUpdateListener receivers), passes each receiver event to the other receivers and the
 * host, and offers keys to the covers that implement OnViewKeyListener, highest level first, until
 * one takes the key.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.extension.BaseEventProducer;
import com.kk.taurus.playerbase.extension.ReceiverEventSender;
import com.kk.taurus.playerbase.key.OnViewKeyListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike PlayerBase's SuperContainer, which also reads touch gestures and hands them to the
 * receivers that listen for gestures, this stub handles no touch events; only player, error,
 * producer, receiver and key events reach the receivers.
 */
public class SuperContainer extends FrameLayout {

    private final FrameLayout mRenderContainer;
    private final FrameLayout mCoverContainer;
    private final List<BaseCover> mCovers = new ArrayList<>();
    private final List<BaseEventProducer> mEventProducers = new ArrayList<>();
    private IReceiverGroup mReceiverGroup;
    private PlayerStateGetter mStateGetter;
    private OnReceiverEventListener mOnReceiverEventListener;

    public SuperContainer(Context context) {
        super(context);
        mRenderContainer = new FrameLayout(context);
        addView(mRenderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setRenderView(View renderView) {
        mRenderContainer.removeAllViews();
        if (renderView != null) {
            mRenderContainer.addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public final void setStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
        if (mReceiverGroup != null) {
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.bindStateGetter(stateGetter);
            }
        }
    }

    public final void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public final void setReceiverGroup(IReceiverGroup receiverGroup) {
        if (receiverGroup == mReceiverGroup) {
            return;
        }
        if (mReceiverGroup != null) {
            mReceiverGroup.removeOnReceiverGroupChangeListener(mGroupChangeListener);
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                detachReceiver(receiver);
            }
        }
        mReceiverGroup = receiverGroup;
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                attachReceiver(receiver);
            }
            receiverGroup.addOnReceiverGroupChangeListener(mGroupChangeListener);
        }
    }

    private final IReceiverGroup.OnReceiverGroupChangeListener mGroupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    detachReceiver(receiver);
                }
            };

    private void attachReceiver(final IReceiver receiver) {
        receiver.bindStateGetter(mStateGetter);
        receiver.bindReceiverEventListener((eventCode, bundle) -> onReceiverEvent(receiver, eventCode, bundle));
        if (receiver instanceof BaseCover) {
            BaseCover cover = (BaseCover) receiver;
            int index = 0;
            while (index < mCovers.size() && mCovers.get(index).getCoverLevel() <= cover.getCoverLevel()) {
                index++;
            }
            mCovers.add(index, cover);
            View view = cover.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mCoverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
        if (receiver instanceof BaseCover && mCovers.remove(receiver)) {
            mCoverContainer.removeView(((BaseCover) receiver).getView());
        }
    }

    private void onReceiverEvent(IReceiver sender, int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                if (receiver != sender) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            }
        }
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    public final void dispatchPlayEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup == null) {
            return;
        }
        for (IReceiver receiver : mReceiverGroup.getReceivers()) {
            if (eventCode == EventKey.PLAYER_EVENT_ON_TIMER_UPDATE && bundle != null
                    && receiver instanceof OnTimerUpdateListener) {
                ((OnTimerUpdateListener) receiver).onTimerUpdate(bundle.getInt(EventKey.INT_ARG1),
                        bundle.getInt(EventKey.INT_ARG2), bundle.getInt(EventKey.INT_ARG3));
            }
            receiver.onPlayerEvent(eventCode, bundle);
        }
    }

    public final void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup == null) {
            return;
        }
        for (IReceiver receiver : mReceiverGroup.getReceivers()) {
            receiver.onErrorEvent(eventCode, bundle);
        }
    }

    private final ReceiverEventSender mSender = new ReceiverEventSender() {
        @Override
        public void sendEvent(int eventCode, Bundle bundle) {
            if (mReceiverGroup == null) return;
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onProducerEvent(eventCode, bundle);
            }
        }

        @Override
        public void sendObject(String key, Object value) {
            if (mReceiverGroup == null) return;
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onProducerData(key, value);
            }
        }
    };

    public final void addEventProducer(BaseEventProducer eventProducer) {
        if (!mEventProducers.contains(eventProducer)) {
            mEventProducers.add(eventProducer);
            eventProducer.attachSender(mSender);
            eventProducer.onAdded();
        }
    }

    public final boolean removeEventProducer(BaseEventProducer eventProducer) {
        boolean removed = mEventProducers.remove(eventProducer);
        if (removed) {
            eventProducer.destroy();
            eventProducer.onRemoved();
            eventProducer.attachSender(null);
        }
        return removed;
    }

    private List<OnViewKeyListener> keyListeners() {
        List<OnViewKeyListener> listeners = new ArrayList<>();
        for (int i = mCovers.size() - 1; i >= 0; i--) {
            if (mCovers.get(i) instanceof OnViewKeyListener) {
                listeners.add((OnViewKeyListener) mCovers.get(i));
            }
        }
        return listeners;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (OnViewKeyListener listener : keyListeners()) {
            if (listener.onViewKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        for (OnViewKeyListener listener : keyListeners()) {
            if (listener.onViewKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        for (OnViewKeyListener listener : keyListeners()) {
            if (listener.onViewKeyLongPress(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    public final void destroy() {
        for (BaseEventProducer producer : new ArrayList<>(mEventProducers)) {
            removeEventProducer(producer);
        }
        setReceiverGroup(null);
        setRenderView(null);
    }
}
