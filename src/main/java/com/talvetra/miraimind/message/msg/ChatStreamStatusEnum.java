package com.talvetra.miraimind.message.msg;

import app.enums.EnumEntryList;
import enums.EventBus;

import org.jetbrains.annotations.NotNull;

public enum ChatStreamStatusEnum {
  /**
   * The wire string differs from the constant name for CANCEL, so matching must go through
   * getStatus rather than name().
   */
  STREAMING("streaming"),
  CANCEL("canceled"),
  FINISHED("finished"),
  FAILED("failed");

  private static final EnumEntryList entries;

  @NotNull
  private final String status;

  static {
    // Built once from values(), so it follows declaration order; reordering constants changes the
    // entry order.
    entries = EventBus.c(values());
  }

  ChatStreamStatusEnum(String status) {
    this.status = status;
  }

  @NotNull
  public static EnumEntryList<ChatStreamStatusEnum> getEntries() {
    return entries;
  }

  @NotNull
  public final String getStatus() {
    return status;
  }
}
