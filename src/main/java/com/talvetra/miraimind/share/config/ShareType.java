package com.talvetra.miraimind.share.config;

import app.enums.a_2;
import app.enums.c_2;

import org.jetbrains.annotations.NotNull;

public enum ShareType {
    LINE,
    SAVE,
    MESSAGE,
    PHOTO,
    VIDEO,
    CHAT,
    CARD,
    MORE,
    LINK,
    X,
    INS;

    /**
     * Built once from values(), so the entries list follows declaration order; reordering
     * constants changes it.
     */
    private static final a_2 $ENTRIES = c_2.c(values());

    @NotNull
    public static a_2<ShareType> getEntries() {
        return $ENTRIES;
    }
}
