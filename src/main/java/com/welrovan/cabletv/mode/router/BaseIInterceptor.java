/*
 * Abstract router interceptor base whose only addition is a set of shared integer keys for return,
 * login success or error, and VIP success or error.
 */
package com.welrovan.cabletv.mode.router;

import com.wangjie.rapidrouter.core.listener.IInterceptor;

public abstract class BaseIInterceptor implements IInterceptor {


    public static final int KEY_RETURN = 32;
    public static final int KEY_LOGIN_SUCCESS = 11;
    public static final int KEY_LOGIN_ERROR = 12;
    public static final int KEY_VIP_SUCCESS = 21;
    public static final int KEY_VIP_ERROR = 22;

}
