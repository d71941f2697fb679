package com.welrovan.cabletv.mode.http.error;

import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

/**
 * Api exception.
 */

public class EmptyRxCompatException extends RxCompatException {
    /**
     * Constructs a new exception with null as its detail message.
     * The cause is not initialized, and may subsequently be initialized by a
     * call to {@link #initCause}.
     */
    public EmptyRxCompatException() {
        super();
    }

    /**
     * Constructs a new exception with the specified cause and a detail
     * message of {@code (cause==null ? null : cause.toString())} (which
     * typically contains the class and detail message of {@code cause}).
     * This constructor is useful for exceptions that are little more than
     * wrappers for other throwables (for example, {@link
     * java.security.PrivilegedActionException}).
     *
     * @param cause the cause (which is saved for later retrieval by the
     *        {@link #getCause()} method).  (A {@code null} value is permitted,
     *        and indicates that the cause is nonexistent or unknown.)
     */
    public EmptyRxCompatException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a new exception with the specified code, message and
     * cause.
     *
     * <p> Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param code    The code associated with this exception.
     * @param message The detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     * @param cause   The cause (which is saved for later retrieval by the
     *                {@link #getCause()} method).  (A {@code null} value
     *                is permitted, and indicates that the cause is
     *                nonexistent or unknown.)
     */
    public EmptyRxCompatException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    /**
     * Constructs a new exception with the specified code and detail
     * message.
     *
     * @param code    The error code.
     * @param message The detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     */
    public EmptyRxCompatException(String code, String message) {
        super(code, message);
    }

    /**
     * Constructs a new exception with the specified detail message.  The
     * cause is not initialized, and may subsequently be initialized by
     * a call to {@link #initCause}.
     *
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     */
    public EmptyRxCompatException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with specified code and detail message.
     * The cause is not initialized, and may subsequently be initialized
     * by a call to {@link #initCause}.
     *
     * @param code    The code associated with this exception.
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     */
    public EmptyRxCompatException(int code, String message) {
        super(code, message);
    }
}
