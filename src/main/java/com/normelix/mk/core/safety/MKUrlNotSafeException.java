/*
 * Checked exception holding just a message; callers must catch or declare it.
 */
package com.normelix.mk.core.safety;

public class MKUrlNotSafeException extends Exception {

    public MKUrlNotSafeException(String msg) {
        super(msg);
    }
}
