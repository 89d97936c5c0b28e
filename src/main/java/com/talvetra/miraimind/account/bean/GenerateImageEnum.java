/*
 * Maps three image-generation states to lowercase status strings, so FAIL gives "fail", and caches
 * the constants as a Kotlin EnumEntries list.
 */
package com.talvetra.miraimind.account.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GenerateImageEnum {
    GENERATING("generating"),
    SUCCESS("success"),
    FAIL("fail");
    
    @NotNull
    private final String status;
    /**
     * Built once from values() when the class loads, so getEntries always returns the same list in
     * declaration order.
     */
    private static final EnumEntries<GenerateImageEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    GenerateImageEnum(String status) {
        this.status = status;
    }

    @NotNull
    public static EnumEntries<GenerateImageEnum> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }
}
