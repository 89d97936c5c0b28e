/*
 * Enumerates the share targets.
 */
package com.talvetra.miraimind.share.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShareType {
    LINE,
    SAVE,
    MESSAGE,
    PHOTO,
    VIDEO,
    CHAT,
    CARD,
    MORE,
    LINK,
    X,
    INS;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries<ShareType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ShareType> getEntries() {
        return $ENTRIES;
    }
}
