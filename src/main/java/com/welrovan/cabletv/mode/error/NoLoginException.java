/*
 * Rx error with a fixed not-logged-in message and no code.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class NoLoginException extends RxCompatException {
    public NoLoginException() {
        super("未登录");
    }
}
