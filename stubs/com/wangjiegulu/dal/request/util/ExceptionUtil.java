// Stand-in for the dal HTTP library's utilities (com.wangjiegulu.dal.request.util).
package com.wangjiegulu.dal.request.util;

import java.io.IOException;

public class ExceptionUtil {
    /**
     * A failure of the connection itself (refused, reset, timed out, unknown host...), as opposed
     * to an answer that came back and could not be used.
     */
    public static boolean isNetworkError(Throwable e) {
        return e instanceof IOException;
    }
}
