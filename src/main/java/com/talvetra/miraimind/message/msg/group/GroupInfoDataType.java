/*
 * Two-valued tag, LOCAL or NET, with no fields; getEntries() returns a list built once from
 * values() in declaration order.
 */
package com.talvetra.miraimind.message.msg.group;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GroupInfoDataType {
  LOCAL,
  NET;

  private static final EnumEntries entries;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  @NotNull
  public static EnumEntries<GroupInfoDataType> getEntries() {
    return entries;
  }
}
