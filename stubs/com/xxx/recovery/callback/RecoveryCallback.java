/*
 * Stand-in for the crash-recovery library com.xxx.recovery (not served by any registry): the
 * callback that Recovery tells about a crash before it recovers.
 */
package com.xxx.recovery.callback;

public interface RecoveryCallback {
    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}
