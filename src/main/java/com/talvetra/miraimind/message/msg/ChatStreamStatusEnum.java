/*
 * States of a streamed chat reply, each paired with a lowercase status string; CANCEL maps to
 * "canceled", so compare status values through getStatus() rather than name().
 */
package com.talvetra.miraimind.message.msg;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatStreamStatusEnum {
  STREAMING("streaming"),
  CANCEL("canceled"),
  FINISHED("finished"),
  FAILED("failed");

  private static final EnumEntries entries;

  @NotNull
  private final String status;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  ChatStreamStatusEnum(String status) {
    this.status = status;
  }

  @NotNull
  public static EnumEntries<ChatStreamStatusEnum> getEntries() {
    return entries;
  }

  @NotNull
  public final String getStatus() {
    return status;
  }
}
