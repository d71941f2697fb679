/*
 * Collects the integer codes that server responses can carry, as interface constants. Interface
 * fields are implicitly public, static and final, so callers can compare a returned state or code
 * against a name instead of a bare number.
 */
package com.welrovan.cabletv.mode.http.business.error;

/**
 * These are numeric codes the server returns.
 */
public interface ErrorCode {

    int ERROR_CODE_VERIFICATION_CODE = 40010;
    /**
     * 登录接口出现此错误码时说明此用户没有注册
     */
    int ERROR_CODE_LOGIN_NO_REGISTER = 40012;
    /**
     * 登录接口，输入的手机号码格式不对
     */
    int ERROR_CODE_LOGIN_NO_PHONE_FORMAT = 40202;
    /**
     * 密码的格式不对的时候出现此错误码
     */
    int ERROR_CODE_PSW_CODE = 40002;


    /**
     * 并发失败
     */
    int ERROR_CODE_CONCURRNUMBER_FAIL = 40013 ;

    int ERROR_CODE_NO_TOKEN = 2154 ;
    int ERROR_CODE_TOKEN_INVALID = 2140;
    int ERROR_CODE_MEMBER_IS_NO_EXIST = 2125;
    /**
     * Holds the same value as the constant above. A switch therefore cannot list both as case
     * labels, and a 2125 response matches either name.
     */
    int ERROR_CODE_LOGIN_NO_MEMBER = 2125;

    /**
     * 播放视频
     */
    int ERROR_CODE_VIDEO_NOT_EXIST = 4001;
    int ERROR_CODE_VIDEO_OFFLINE = 4024;
    int ERROR_CODE_VIDEO_NOT_EXIST_TIP = 4020;
    int ERROR_CODE_VIDEO_4051 = 4051;
    int ERROR_CODE_VIDEO_4054 = 4054;

    int ERROR_CODE_BIND_MORE_THAN_DATA = -108;

    int ERROR_CODE_TIMESTAMP_EXPIRED = 8 ;
    int ERROR_CODE_UNKNOWN_USER = 1004 ;

    int REFRESH_TOKEN_NOT_EXIT_CODE = 40302;
    int REFRESH_TOKEN_HAS_EXPIRED_CODE = 40303;
}
