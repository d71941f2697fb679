/*
 * Passes every raw response body through unchanged, since onOriginResponseIntercept returns the
 * same array it receives. The private helper logs a body as text under the db_response tag, in
 * pieces of at most 3072 characters when it is longer.
 */
package com.welrovan.cabletv.mode.http.interceptor.response;

import android.util.Log;

import com.wangjiegulu.dal.request.core.interceptor.IOriginResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class OriginResponseEncryptInterceptor implements IOriginResponseInterceptor {
    private static final String TAG = OriginResponseEncryptInterceptor.class.getSimpleName();

    /**
     * Decodes the bytes with the platform default charset; text of 3072 characters or fewer goes
     * out as a single log line.
     */
    private void printMessage(XRequest request, byte[] originResponse) {
        String s = new String(originResponse);
        long length = s.length();

        if (length <= 3072) {
            Log.d("db_response", "解密后 url = " + request.getUrl() + "  response = " + s);
        } else {
            Log.d("db_response", "解密后 url = " + request.getUrl() + "  response = ");
            //  循环打印解密后的数据
            while (s.length() > 3072) {
                // 超出大小
                String substring = s.substring(0, 3072);
                s = s.replace(substring, "");
                Log.d("db_response", substring);
            }
            Log.d("db_response", s);
        }
    }

    @Override
    public byte[] onOriginResponseIntercept(XRequest request, byte[] originResponse) throws Throwable {
        return originResponse;
    }
}
