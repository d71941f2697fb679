// Stand-in for the dal HTTP library's utilities (com.wangjiegulu.dal.request.util).
package com.wangjiegulu.dal.request.util;

import java.io.Closeable;
import java.io.IOException;

public class XIOUtil {
    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
