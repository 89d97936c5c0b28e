/*
 * Enumerates merge-message kinds, each holding a fixed integer code; the declaration order differs
 * from the code order, so callers should use getCode rather than the ordinal.
 */
package com.talvetra.miraimind.message.msg.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MergeMsgTypeEnum {

    NARRATION(1),
    BOT(3),
    NPC(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    private MergeMsgTypeEnum(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<MergeMsgTypeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the stored code: BOT gives 3 although its ordinal is 1.
     */
    public final int getCode() {
        return code;
    }
}
