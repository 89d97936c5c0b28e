/*
 * User tag with nullable name, type, background colour and text colour strings.
 */
package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Define class: User tag.
 */
public interface IUserTag {
    @Nullable
    String getName();

    @Nullable
    String getType();

    @Nullable
    String getBgColor();

    @Nullable
    String getTextColor();
}
