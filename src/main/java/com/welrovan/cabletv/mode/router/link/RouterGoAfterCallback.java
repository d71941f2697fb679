/*
 * Local alias of RapidRouter's go-after listener, passed to RouterStuff.goAfter.
 */
package com.welrovan.cabletv.mode.router.link;

public interface RouterGoAfterCallback extends com.wangjie.rapidrouter.core.listener.RouterGoAfterCallback {
}
