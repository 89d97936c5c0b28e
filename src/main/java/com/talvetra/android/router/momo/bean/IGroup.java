/*
 * Read-only view of a group: a nullable name, image id and sign, plus a membership flag.
 */
package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Define class: Group.
 */
public interface IGroup {

    @Nullable
    String getName();

    boolean isMember();

    @Nullable
    String getLoadImageId();

    @Nullable
    String getSign();
}
