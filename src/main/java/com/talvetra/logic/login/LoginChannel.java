/*
 * Lists six login channels; getEntries returns a Kotlin EnumEntries list built once from values()
 * when the enum is initialized.
 */
package com.talvetra.logic.login;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoginChannel {
    GOOGLE,

    APPLE,

    EMAIL,

    KAKAO,

    LINE,

    X;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoginChannel> getEntries() {
        return $ENTRIES;
    }
}
