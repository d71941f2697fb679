/*
 * Rx error with a fixed no-playback-data message and no code.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class NoPlayErrorException extends RxCompatException {

    public NoPlayErrorException() {
        super("没有播放数据");
    }
}
