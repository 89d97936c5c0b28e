/*
 * Checked exception carrying only a message, so callers must handle it.
 */
package com.normelix.mk.core.safety;

public class MKPathNotSafeException extends Exception {
    public MKPathNotSafeException(String msg) {
        super(msg);
    }
}
