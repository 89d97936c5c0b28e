/*
 * Enumerates two image sources, ALBUM and H5, and caches the constants as a Kotlin EnumEntries
 * list returned by getEntries.
 */
package com.talvetra.miraimind.account.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EditImageSource {
    ALBUM,
    H5;

    private static final EnumEntries<EditImageSource> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EditImageSource> getEntries() {
        return ENTRIES;
    }
}
