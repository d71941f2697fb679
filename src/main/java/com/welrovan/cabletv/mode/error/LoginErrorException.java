/*
 * Checked exception whose message is "12"; it stores nothing else.
 */
package com.welrovan.cabletv.mode.error;

public class LoginErrorException extends Exception {
    public LoginErrorException() {
        //登录信息错误
        super(String.valueOf(12));
    }
}
