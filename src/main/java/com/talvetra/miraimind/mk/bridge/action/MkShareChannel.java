/*
 * Lists the share targets as constants, each carrying a type string equal to its constant name;
 * for example, INS gives "INS".
 */
package com.talvetra.miraimind.mk.bridge.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MkShareChannel {
    X("X"),
    LINE("LINE"),
    LINK("LINK"),
    IMAGE("IMAGE"),
    MORE("MORE"),
    SAVE("SAVE"),
    INS("INS");

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries<MkShareChannel> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    @NotNull
    public static EnumEntries<MkShareChannel> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
    private MkShareChannel(String type) {
        this.type = type;
    }

}
