/*
 * Immutable wrapper that hands one UserBotData, which may be null, to receivers of this event.
 */
package com.talvetra.miraimind.event;

import com.talvetra.miraimind.account.bean.UserBotData;

import org.jetbrains.annotations.Nullable;

public final class UserBotListEvent {
   @Nullable
   private final UserBotData userBotData;

   @Nullable
   public final UserBotData getUserBotData() {
      return this.userBotData;
   }

   /**
    * Stored as given with no null check; receivers must handle null.
    */
   public UserBotListEvent(@Nullable UserBotData userBotData) {
      this.userBotData = userBotData;
   }
}
