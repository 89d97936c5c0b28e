package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Nullable action and icon strings for a user's activity tag.
 */
public interface IUserActivityTag {
    @Nullable
    String action();

    @Nullable
    String icon();
}
