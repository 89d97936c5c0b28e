/*
 * Four config fetch type constants, each holding a fixed integer code: NONE is -1, and LAUNCH,
 * TIMER and MANUAL are 0, 1 and 2.
 */
package com.normelix.fep.config.model;

public enum FepConfigFetchType {
    NONE(-1),
    LAUNCH(0),
    TIMER(1),
    MANUAL(2);

    private final int code;

    FepConfigFetchType(int code) {
        this.code = code;
    }

    /**
     * Returns the code fixed in the constructor, not the ordinal, so NONE gives -1 even though its
     * ordinal is 0.
     */
    public final int getCode() {
        return this.code;
    }
}
