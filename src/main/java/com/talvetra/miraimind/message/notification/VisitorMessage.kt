/*
 * Holds a visitor message from a bot and stores pending messages as a JSON map from bot id to
 * message under a per-user key. parse writes the message into that map and saves a conversation
 * row for the bot. loadMessages, saveMessages and removeMessage each read, change and rewrite the
 * whole map.
 */
package com.talvetra.miraimind.message.notification

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import app.common2.appendUserId
import app.message.db.SessionDbHelper
import app.storage.KvDelegate
import session.ImSessionModel

/**
 * Keeps field names intact for Gson's reflective (de)serialization when code is shrunk.
 */
@Keep
data class VisitorMessage(
    val botId: String,
    val botName: String,
    val avatar: String,

    val text: String,
    var sessionText: String = "",
    var time: Long,
) {

    /**
     * Keeps the visit and gives the visiting bot a row in the conversation list, which shows it
     * on its next load.
     */
    suspend fun parse(context: Context) {
        saveMessages(mapOf(botId to this))
        SessionDbHelper.saveSession(ImSessionModel().also {
            it.chatWith = botId
            it.sessionName = botName
            it.avatarUrl = avatar
            // Falls back to the message text when no separate session text was given.
            it.lastMessageText = sessionText.ifEmpty { text }
            it.lastMsgTime = time
            it.createTime = time
        })
    }

    companion object {
        private const val VISITOR_MESSAGE_KEY = "VISITOR_MESSAGE_KEY"

        fun loadMessages(): HashMap<String, VisitorMessage>? {
            val messageJson = KvDelegate.getInstance().getString(VISITOR_MESSAGE_KEY.appendUserId(), "")
            return if (messageJson.isNullOrEmpty()) {
                null
            } else {
                try {
                    // Malformed JSON gives null, the same result as nothing stored.
                    Gson().fromJson(messageJson, VisitorMessageMapToken().type)
                } catch (e: Exception) {
                    null
                }
            }
        }

        fun saveMessages(visitorMessage: Map<String, VisitorMessage>, clearBeforeSave: Boolean = false) {
            // Any failure while loading, merging or writing is swallowed, so callers never see an
            // exception.
            runCatching {
                val map = loadMessages() ?: run { HashMap() }
                if (clearBeforeSave) {
                    map.clear()
                }
                // An entry for an existing bot id is overwritten, so each bot keeps only its
                // latest message.
                map.putAll(visitorMessage)
                KvDelegate.getInstance().saveValue(VISITOR_MESSAGE_KEY.appendUserId(), Gson().toJson(map))
            }
        }

        fun removeMessage(botId: String) {
            loadMessages()?.let {
                if (it.containsKey(botId)) {
                    it.remove(botId)
                    // Clearing first makes the stored map exactly the map with the entry removed,
                    // rather than a merge with the old one.
                    saveMessages(it, true)
                }
            }
        }
    }

}
