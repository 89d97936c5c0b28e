/*
 * Read-only view of a group feed item: text and group id that are never null, plus an optional
 * group object.
 */
package com.talvetra.android.router.momo.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Define class: Group feed.
 */
public interface IGroupFeed {

    @NotNull
    String getTextContent();

    @Nullable
    IGroup getGroup();

    @NotNull
    String getGroupId();
}
