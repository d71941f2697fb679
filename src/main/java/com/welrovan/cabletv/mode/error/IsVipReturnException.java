/*
 * Checked exception whose only content is the message "32".
 */
package com.welrovan.cabletv.mode.error;

public class IsVipReturnException extends Exception {
    public IsVipReturnException() {
        super(String.valueOf(32));
    }
}
