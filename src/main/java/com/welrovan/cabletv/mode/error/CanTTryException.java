/*
 * Rx error with code 4000 and a fixed VIP-playback refusal message.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class CanTTryException extends RxCompatException {

    public CanTTryException() {
        super(4000, "没有资格播放vip视频");
    }
}
