package com.zenderex.logcollector;

/**
 * Told by {@link CrashHandler} when an uncaught exception ends the process.
 */
public interface CrashHandlerListener {
    void crashHandler();
}
