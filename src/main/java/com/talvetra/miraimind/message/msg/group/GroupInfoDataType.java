package com.talvetra.miraimind.message.msg.group;

import app.enums.EnumEntryList;
import enums.EventBus;

import org.jetbrains.annotations.NotNull;

/**
 * Marks whether group info came from local storage or from the network.
 */
public enum GroupInfoDataType {
  LOCAL,
  NET;

  private static final EnumEntryList entries;

  static {
    entries = EventBus.c(values());
  }

  @NotNull
  public static EnumEntryList<GroupInfoDataType> getEntries() {
    return entries;
  }
}
