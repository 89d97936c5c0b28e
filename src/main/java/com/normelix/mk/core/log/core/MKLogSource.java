/*
 * Tags log entries with their origin. Each constant carries a numeric code and a lowercase name.
 */
package com.normelix.mk.core.log.core;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum MKLogSource {
    NATIVE(0),
    JS(1),
    MWC(2);

    /**
     * 0, 1 and 2 for NATIVE, JS and MWC.
     */
    private final int value;

    MKLogSource(int value) {
        this.value = value;
    }

    @NotNull
    public final String getStringValue() {
        String ret;
        switch (this) {
            case NATIVE:
                ret = "native";
                break;
            case JS:
                ret = "js";
                break;
            case MWC:
                ret = "mwc";
                break;
            // Unreachable for the three constants; it mirrors Kotlin's exhaustive when.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return ret;
    }

    public final int getValue() {
        return this.value;
    }
}
