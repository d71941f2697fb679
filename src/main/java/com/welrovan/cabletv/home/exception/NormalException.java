/*
 * Checked LauncherDataException subtype that holds only a detail message and no extra fields.
 */
package com.welrovan.cabletv.home.exception;

public class NormalException extends LauncherDataException {
    public NormalException(String detailMessage) {
        super(detailMessage);
    }
}
