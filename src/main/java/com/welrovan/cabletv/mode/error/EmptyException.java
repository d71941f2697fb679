/*
 * Rx error with a fixed empty-data message and no code.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class EmptyException extends RxCompatException {
    public EmptyException() {
        super("空数据");
    }
}
