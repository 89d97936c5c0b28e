/*
 * Contract for a component that sends chat text messages and toggles whether sending is enabled,
 * with a static helper that fills in omitted arguments before calling the implementation.
 */
package com.talvetra.miraimind.message.msg;

import org.jetbrains.annotations.NotNull;

public interface ChatMessageSender {
  /**
   * Fills in default arguments selected by the mask: type = "normal", isAutoSend = false.
   */
  static void sendTextMessage$default(ChatMessageSender sender, String text, String type, boolean isAutoSend,
      int mask, Object handler) {
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendTextMessage");
    }
    // Mask bit 2 replaces type and bit 4 replaces isAutoSend; text has no default, so a mask of 6
    // calls sendTextMessage(text, "normal", false).
    sender.sendTextMessage(text, (mask & 2) != 0 ? "normal" : type, (mask & 4) != 0 ? false : isAutoSend);
  }

  void sendTextMessage(@NotNull String text, @NotNull String type, boolean isAutoSend);

  void setSendEnabled(boolean enable);

  final class DefaultImpls {
    /**
     * Forwards unchanged to the interface's static helper.
     */
    public static void sendTextMessage$default(ChatMessageSender sender, String text, String type,
        boolean isAutoSend, int mask, Object handler) {
      ChatMessageSender.sendTextMessage$default(sender, text, type, isAutoSend, mask, handler);
    }
  }
}
