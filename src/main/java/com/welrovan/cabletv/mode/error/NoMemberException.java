/*
 * Rx error using ErrorCode.ERROR_CODE_MEMBER_IS_NO_EXIST, with a message telling the user to
 * register.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.cabletv.mode.http.business.error.ErrorCode;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class NoMemberException extends RxCompatException {

    public NoMemberException() {
        super(ErrorCode.ERROR_CODE_MEMBER_IS_NO_EXIST, "用户不存在，请注册");
    }
}
