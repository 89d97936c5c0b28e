/*
 * The stored conversations of the server stand-in (see StandInServer), shared by the IM server stand-in (ImServer) and
 * the chat paths (ChatRoutes); callers hold the lock on StandInServer.state.
 * - "conversations": one per user and chat partner (a character's botId, or a group's groupId): its chat type
 *   (1 single, 2 group), last message, unread count, top flag, name and background.
 * - "messages": each message of a conversation (id, owner, chatWith, chatType, fr, to, text, time, extra).
 * A character's reply: no model runs here, so it is a plain stand-in made from the user's message and the character:
 * the character repeats what it heard and adds its own greeting (its `greeting` in data.json), e.g.
 * `"Hello" — Aiko heard you. Welcome back! The usual latte?`. An empty message gets the greeting alone; a regenerated
 * reply numbers its take.
 */
package server

import com.google.gson.JsonObject
import server.Beans.str

object Replies {
    /** The user whose IM token [token] is (the one sign-in handed out), if [imUserId] is that user's IM id. */
    fun userOfImToken(token: String?, imUserId: String?): JsonObject? {
        if (token.isNullOrEmpty()) return null
        val state = StandInServer.state
        val session = state.items("sessions").firstOrNull { it.str("imToken") == token || it.str("sessionId") == token }
        val user = session?.let { state.find("users", "userId", it.str("userId")) }
            ?: state.items("users").firstOrNull { it.str("imToken") == token }
            ?: return null
        return user.takeIf { imUserId == null || imUserId == it.str("userId") || imUserId == it.str("chatUserId") }
    }

    /** The character [botId] of the data, or null. */
    fun character(botId: String?): JsonObject? = StandInServer.state.find("characters", "botId", botId)

    /** The group [groupId], or null. */
    fun group(groupId: String?): JsonObject? = StandInServer.state.find("groups", "groupId", groupId)

    /** Who answers in the conversation with [chatWith]: the character, or each character of the group. */
    fun speakers(chatWith: String, chatType: Int): List<JsonObject> =
        if (chatType == 2) group(chatWith)?.getAsJsonArray("members")?.mapNotNull { character(it.asString) }.orEmpty()
        else listOfNotNull(character(chatWith))

    /** The stand-in reply of [bot] to [text]; [take] > 0 for a regenerated or later reply. */
    fun replyText(bot: JsonObject, text: String, take: Int = 0): String {
        val name = bot.str("name") ?: "The character"
        val greeting = bot.str("greeting").orEmpty()
        val heard = text.trim().take(120)
        val reply = if (heard.isEmpty()) greeting else "\"$heard\" — $name heard you. $greeting".trim()
        return if (take > 0) "$reply (take ${take + 1})" else reply
    }

    /**
     * The data of a reply message as the app reads it (a finished stream): its text, the message it refers to (itself),
     * the user's message [replyTo] it answers, and whether it was [rewritten].
     */
    fun replyData(id: String, text: String, replyTo: String, rewritten: Boolean = false): JsonObject = JsonObject().apply {
        addProperty("refMsgId", id); addProperty("hasReWrite", rewritten); addProperty("streamStatus", "finished"); addProperty("seq", 1); addProperty("text", text)
        addProperty("replyUserMsgId", replyTo); addProperty("voice", ""); addProperty("voiceTimeLength", 0); addProperty("supportVoice", 0)
    }

    /** The conversation of [owner] with [chatWith], made when [create]. */
    fun conversation(owner: String, chatWith: String, chatType: Int = 1, create: Boolean = true): JsonObject? {
        StandInServer.state.items("conversations").firstOrNull { it.str("owner") == owner && it.str("chatWith") == chatWith }?.let { return it }
        if (!create) return null
        return StandInServer.state.add("conversations", JsonObject().apply {
            addProperty("owner", owner); addProperty("chatWith", chatWith); addProperty("chatType", chatType)
            addProperty("unread", 0); addProperty("top", false); addProperty("lastText", ""); addProperty("lastTime", 0L)
            addProperty("created", System.currentTimeMillis())
        })
    }

    /** Keeps a message in its conversation and makes it the conversation's last; an unread one counts. */
    fun keep(owner: String, chatWith: String, chatType: Int, id: String, fr: String, to: String, text: String, time: Long,
             extra: Map<String, String>, read: Boolean): JsonObject {
        val message = JsonObject().apply {
            addProperty("id", id); addProperty("owner", owner); addProperty("chatWith", chatWith); addProperty("chatType", chatType)
            addProperty("fr", fr); addProperty("to", to); addProperty("text", text); addProperty("time", time)
            add("extra", JsonObject().apply { extra.forEach { (k, v) -> addProperty(k, v) } })
        }
        StandInServer.state.add("messages", message)
        touch(conversation(owner, chatWith, chatType)!!, if (read) 0 else 1)
        return message
    }

    /** Makes the conversation's last message its newest stored one and adds [unread]. */
    fun touch(conversation: JsonObject, unread: Int = 0) {
        val last = messages(conversation.str("owner")!!, conversation.str("chatWith")!!).lastOrNull()
        conversation.addProperty("lastText", last?.str("text").orEmpty())
        conversation.addProperty("lastMsgId", last?.str("id").orEmpty())
        conversation.addProperty("lastFrom", last?.str("fr").orEmpty())
        conversation.addProperty("lastTime", last?.get("time")?.asLong ?: conversation.get("lastTime").asLong)
        conversation.addProperty("unread", conversation.get("unread").asInt + unread)
    }

    /** The stored messages of [owner]'s conversation with [chatWith], oldest first. */
    fun messages(owner: String, chatWith: String): List<JsonObject> =
        StandInServer.state.items("messages").filter { it.str("owner") == owner && it.str("chatWith") == chatWith }.sortedBy { it.get("time").asLong }

    /** The conversations of [owner], top ones first, then the newest. */
    fun conversations(owner: String): List<JsonObject> =
        StandInServer.state.items("conversations").filter { it.str("owner") == owner }
            .sortedWith(compareByDescending<JsonObject> { it.get("top").asBoolean }.thenByDescending { it.get("lastTime").asLong })

    fun markRead(owner: String, chatWith: String?) {
        conversation(owner, chatWith ?: return, create = false)?.addProperty("unread", 0)
    }

    /** Takes message [id] of [owner] out of its conversation; true when it was there. */
    fun removeMessage(owner: String, id: String?): Boolean {
        val message = StandInServer.state.items("messages").firstOrNull { it.str("owner") == owner && it.str("id") == id } ?: return false
        StandInServer.state.remove("messages") { it === message }
        conversation(owner, message.str("chatWith")!!, create = false)?.let { touch(it) }
        return true
    }

    /** The unread messages of all [owner]'s conversations. */
    fun unreadTotal(owner: String?): Long =
        StandInServer.state.items("conversations").filter { it.str("owner") == owner }.sumOf { it.get("unread").asLong }

    /** The user's IM id (the id the app's IM client logs in with and messages carry). */
    fun imId(user: JsonObject): String = user.str("chatUserId") ?: user.str("userId")!!
}
