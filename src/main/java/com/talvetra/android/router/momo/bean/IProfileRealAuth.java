/*
 * Read-only authentication details for a profile. Every value is nullable, including the boxed
 * status and haveBaseFace integers, so a missing value differs from zero.
 */
package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Define class: User real authentication interface.
 */
public interface IProfileRealAuth {

    @Nullable
    String getGotoStr();

    @Nullable
    String getIcon();

    @Nullable
    String getHighProfileHead();

    @Nullable
    Integer getStatus();

    @Nullable
    Integer getHaveBaseFace();
}
