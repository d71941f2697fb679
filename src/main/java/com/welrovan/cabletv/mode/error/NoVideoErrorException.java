package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

/**
 * Code 4020 also appears inside the message text, so the two must change together.
 */
public class NoVideoErrorException extends RxCompatException {

    public NoVideoErrorException() {
        super(4020, "播放失败，请重启机顶盒或拨打00000。（提示码：4020）");
    }
}
