/*
 * Checked base exception for launcher data errors; it adds nothing beyond the message given to
 * Exception.
 */
package com.welrovan.cabletv.home.exception;

public class LauncherDataException extends Exception {
    public LauncherDataException(String detailMessage) {
        super(detailMessage);
    }
}
