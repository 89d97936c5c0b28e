/*
 * Lists the two search-history tag kinds, each holding the lowercase string that getType returns.
 */
package com.talvetra.miraimind.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchHistoryTagType {
    /**
     * 兴趣标签
     */
    TAG("tag"),

    /**
     * 扩展标签
     */
    EXPAND("expand");

    /**
     * Built once from values(), so getEntries returns the same list every time, in declaration
     * order, TAG then EXPAND.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    SearchHistoryTagType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<SearchHistoryTagType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
