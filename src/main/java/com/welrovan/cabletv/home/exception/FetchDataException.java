/*
 * Checked LauncherDataException subtype for fetch errors; it keeps only the detail message.
 */
package com.welrovan.cabletv.home.exception;

public class FetchDataException extends LauncherDataException {
    public FetchDataException(String detailMessage) {
        super(detailMessage);
    }
}
