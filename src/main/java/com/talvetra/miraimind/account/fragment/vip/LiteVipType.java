/*
 * Assigns three lite membership tiers the integer codes 1 to 3, read through getType, and caches
 * the constants as Kotlin EnumEntries.
 */
package com.talvetra.miraimind.account.fragment.vip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LiteVipType {
    LITE(1),
    VIP(2),
    VIP_PLUS(3);
    
    /**
     * Codes start at 1 here, while VipType starts at 0, so the two sets of codes cannot be
     * swapped.
     */
    private final int type;
    private static final EnumEntries<LiteVipType> ENTRIES = EnumEntriesKt.enumEntries(values());

    LiteVipType(int i) {
        this.type = i;
    }

    @NotNull
    public static EnumEntries<LiteVipType> getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
