/*
 * Holds named float layout values, grouped by prefix into sizes, distances and radii for one,
 * large and small notice and share variants.
 */
package com.talvetra.miraimind.message.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GroupAvatarEnum {

    NOTICE_ONE(72f),
    NOTICE_LARGE(28F),
    NOTICE_SMALL(18F),

    SHARE_ONE(32F),
    SHARE_LARGE(9F),
    SHARE_SMALL(8F),

    /**
     * Several entries share a value (both ONE_DISTANCE entries are 0), so a value cannot be mapped
     * back to a unique constant.
     */
    SHARE_ONE_DISTANCE(0F),
    SHARE_LARGE_DISTANCE(1F),
    SHARE_SMALL_DISTANCE(0.5F),

    NOTICE_ONE_DISTANCE(0F),
    NOTICE_DISTANCE(1.5F),
    NOTICE_RADIUS_ONE(12F),
    NOTICE_RADIUS_LARGE(8F),
    NOTICE_RADIUS_SMALL(4F),
    SHARE_RADIUS_ONE(16f),
    SHARE_RADIUS(4f);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float size;

    private GroupAvatarEnum(float size) {
        this.size = size;
    }

    @NotNull
    public static EnumEntries<GroupAvatarEnum> getEntries() {
        return $ENTRIES;
    }

    public final float getSize() {
        return size;
    }
}
