/*
 * Assigns three membership tiers the integer codes 0 to 2, NORMAL being 0, read through getType,
 * and caches the constants as Kotlin EnumEntries.
 */
package com.talvetra.miraimind.account.fragment.vip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VipType {
    NORMAL(0),
    VIP(1),
    VIP_PLUS(2);
    
    private final int type;
    private static final EnumEntries<VipType> ENTRIES = EnumEntriesKt.enumEntries(values());

    VipType(int i) {
        this.type = i;
    }

    @NotNull
    public static EnumEntries<VipType> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the code fixed at construction; VIP_PLUS gives 2.
     */
    public final int getType() {
        return this.type;
    }
}
