/*
 * Maps the two search kinds to the strings "character" and "creator", which getType exposes.
 */
package com.talvetra.miraimind.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索的类型
 */
public enum SearchType {
    /**
     * 搜角色
     */
    CHARACTER("character"),

    /**
     * 搜创作者
     */
    CREATOR("creator");

    /**
     * Built once at class load. getEntries hands out this same list, CHARACTER before CREATOR,
     * instead of the new array that values() makes on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    SearchType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<SearchType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
