package com.welrovan.cabletv.player.producer;

import com.kk.taurus.playerbase.extension.BaseEventProducer;

/**
 * Produces no events: every lifecycle hook is empty, so adding it to the player or removing it has
 * no effect.
 */
public class ErrorEventProducer extends BaseEventProducer {

    /**
     * Lifecycle of the BaseEventProducer object is onAdded -> onRemoved.
     * 播放器的 eventProducers 会在加入的时候执行 onAdded方法。
     * 从播放器中移除的时候 会执行 onRemove 方法。
     */
    @Override
    public void onAdded() {

    }

    @Override
    public void onRemoved() {

    }

    /**
     * Destroy the play, should release resources.
     * 准备从播放器移除时 会执行 destroy() 方法。
     */
    @Override
    public void destroy() {

    }

}
