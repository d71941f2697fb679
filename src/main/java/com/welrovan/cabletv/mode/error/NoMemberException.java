package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

/**
 * Carries error code 2125.
 */
public class NoMemberException extends RxCompatException {

    public NoMemberException() {
        super(2125, "用户不存在，请注册");
    }
}
