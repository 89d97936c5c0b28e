/*
 * Holds string keys for analytics events and one counter map shared by everything that uses the
 * class. The constants are plain literals. The chat-text-size getter instead runs its literal
 * through CommonKt.appendUserId on each call, so it can differ from the constant of the same name.
 */
package app.evaluation;

import app.common2.CommonKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsKeys {
   @NotNull
   public static final String KEY_MANUAL_INSERT = "manual_insert";
   @NotNull
   public static final String KEY_INSERT_MESSAGE_TYPE = "insert_message_type";
   @NotNull
   public static final String KEY_HAS_NICKNAME = "has_nickname";
   @NotNull
   public static final String KEY_ROLE_ID = "role_id";
   @NotNull
   public static final String KEY_CHAT_BGM_CLOSE = "chat_bgm_close";
   @NotNull
   public static final String KEY_CHAT_TEXT_LARGE_SIZE = "chat_text_large_size";
   @NotNull
   public static final String KEY_CHAT_WITH = "chat_with";
   @NotNull
   public static final String KEY_SCENE_ID = "key_sceneId";
   @NotNull
   public static final String KEY_FROM_BOT_FEED_ACTIVITY = "key_from_bot_feed_activity";
   @NotNull
   public static final String KEY_CHAT_TYPE = "chat_type";
   @NotNull
   public static final String KEY_CHAT_SOURCE = "chat_source";
   @NotNull
   public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();
   /**
    * Shared static map; LinkedHashMap keeps insertion order and has no synchronization of its own.
    */
   @NotNull
   public static final Map<String, Long> counters = new LinkedHashMap<>();

   @NotNull
   public final String getKEY_CHAT_TEXT_LARGE_SIZE() {
      // Built on every call, unlike the constant KEY_CHAT_TEXT_LARGE_SIZE, which is the bare
      // literal.
      return CommonKt.appendUserId("chat_text_large_size");
   }

   @NotNull
   public final Map<String, Long> getCounters() {
      return counters;
   }
}
