package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Online tag with nullable colour, name and action strings, plus an animation flag.
 */
public interface IUserOnlineTag {
    @Nullable
    String getTagColor();

    @Nullable
    String getName();

    @Nullable
    String getAction();

    boolean canShowAnim();
}
