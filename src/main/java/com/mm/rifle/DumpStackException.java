/*
 * Checked exception for a stack dump that fails, wrapping the underlying cause.
 */
package com.mm.rifle;

/**
 * Raised when a crash's stack can't be written to its crash directory.
 */
public class DumpStackException extends Exception {
    public DumpStackException(Throwable cause) {
        super(cause);
    }

    public DumpStackException(String message, Throwable cause) {
        super(message, cause);
    }
}
