/*
 * Lists the content kinds a share can carry, each with a type string equal to its constant name;
 * getEntries returns one list built from values() when the class loads.
 */
package com.talvetra.miraimind.mk.bridge.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MkShareType {
    ALL("ALL"),
    IMAGE("IMAGE"),
    TEXT("TEXT");

    private static final EnumEntries<MkShareType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    @NotNull
    public static EnumEntries<MkShareType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
    private MkShareType(String type) {
        this.type = type;
    }

}
