// Stand-in for the dal HTTP library (com.wangjiegulu.dal): turns the response bytes into the type
// that observable() was asked for.
package com.wangjiegulu.dal.request.core.converter;

import com.wangjiegulu.dal.request.core.request.XRequest;

import java.lang.reflect.Type;

public interface ResponseConverter {
    <T> T convert(XRequest request, byte[] responseBytes, Type targetClass);
}
