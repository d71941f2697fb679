package com.welrovan.support.bridge.compat.subscriber;

/**
 * The one error type that Rx chains hand to onErrorCompat: a server or client code (kept as text,
 * since servers answer "2154", "40012" ... as well as numbers) and a message.
 */
public class RxCompatException extends Exception {
    private String code;

    public RxCompatException() {
        super();
    }

    public RxCompatException(Throwable cause) {
        super(cause);
    }

    public RxCompatException(String message) {
        super(message);
    }

    public RxCompatException(int code, String message) {
        this(String.valueOf(code), message);
    }

    public RxCompatException(String code, String message) {
        super(message);
        this.code = code;
    }

    public RxCompatException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = String.valueOf(code);
    }

    public String getCode() {
        return code;
    }
}
