/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.ant.phrike.exception;

public class PhrikeException extends RuntimeException {
    public PhrikeException(String message) {
        super(message);
    }
}
