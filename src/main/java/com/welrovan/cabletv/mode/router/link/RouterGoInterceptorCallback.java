/*
 * Local alias of RapidRouter's interceptor listener; ActivityLinkRouter implements it to forward
 * codes.
 */
package com.welrovan.cabletv.mode.router.link;

public interface RouterGoInterceptorCallback extends com.wangjie.rapidrouter.core.listener.RouterGoInterceptorCallback {
}
