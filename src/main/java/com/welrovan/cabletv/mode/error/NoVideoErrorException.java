/*
 * Rx error using ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST_TIP; its fixed message asks for a set-top
 * box restart and shows tip code 4020.
 */
package com.welrovan.cabletv.mode.error;

import com.welrovan.cabletv.mode.http.business.error.ErrorCode;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

public class NoVideoErrorException extends RxCompatException {

    public NoVideoErrorException() {
        super(ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST_TIP, "播放失败，请重启机顶盒或拨打00000。（提示码：4020）");
    }
}
