/*
 * Enumerates five payment outcomes, each carrying a fixed integer code from 1 to 5 that getCode
 * exposes.
 */
package com.talvetra.miraimind.pay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PayResult {
    /**
     * 成功
     */
    SUCCESS(1),

    /**
     * 失败
     */
    FAIL(2),

    /**
     * 取消
     */
    CANCEL(3),

    /**
     * 错误 其他错误码
     */
    ERROR(4),

    /**
     * 已购买
     */
    ALREADY_OWNED(5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Codes are set per constant, not taken from ordinal(). Reordering the constants would change
     * ordinal() but would leave FAIL at 2.
     */
    private final int code;

    PayResult(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<PayResult> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }
}
