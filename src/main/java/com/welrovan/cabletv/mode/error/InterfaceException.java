/*
 * Rx error type whose constructors forward their arguments unchanged to RxCompatException,
 * accepting the code as either int or String, with an optional message and cause.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class InterfaceException extends RxCompatException {
    public InterfaceException() {
    }

    public InterfaceException(Throwable cause) {
        super(cause);
    }

    public InterfaceException(int code, String msg, Throwable throwable) {
        super(code, msg, throwable);
    }

    public InterfaceException(String code, String msg) {
        super(code, msg);
    }

    public InterfaceException(String msg) {
        super(msg);
    }

    public InterfaceException(int code, String msg) {
        super(code, msg);
    }
}
