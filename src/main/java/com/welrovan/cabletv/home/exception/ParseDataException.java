/*
 * Checked LauncherDataException subtype for parse errors; it stores only the detail message.
 */
package com.welrovan.cabletv.home.exception;

public class ParseDataException extends LauncherDataException {
    public ParseDataException(String detailMessage) {
        super(detailMessage);
    }
}
