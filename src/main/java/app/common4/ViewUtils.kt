/*
 * Writes one boolean flag per bot id to the key-value store, keyed by the bot id.
 */
package app.common4

import prefs.KeyValueStore

object ViewUtils {
    /** Records, per bot, that the user has sent a quick reply in its chat. */
    fun updateQuickReplyState(botId: String, sent: Boolean) = KeyValueStore.putBoolean("quick_reply_sent_$botId", sent)
}
