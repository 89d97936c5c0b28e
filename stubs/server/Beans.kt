/*
 * The server stand-in's shapes of its stored items as the app's beans read them (see StandInServer): a character as
 * the app's bot info (FriendUserInfo), a creator as its CreatorBean, a group's members, and a list paged by the app's
 * `transmit` cursor. Shared by the route files.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object Beans {
    private val state get() = StandInServer.state

    /** The user [user] follows creator [creatorId]. */
    fun follows(user: JsonObject?, creatorId: String): Boolean =
        user != null && state.items("follows").any { it.str("userId") == user.str("userId") && it.str("targetId") == creatorId }

    /** The user [user] keeps character [botId] among their favourites. */
    fun favourite(user: JsonObject?, botId: String?): Boolean =
        user != null && state.items("favourites").any { it.str("userId") == user.str("userId") && it.str("botId") == botId }

    /** Character [bot] as the app's bot info (FriendUserInfo), seen by [user]. */
    fun bot(bot: JsonObject, user: JsonObject?): JsonObject = JsonObject().apply {
        val botId = bot.str("botId")
        addProperty("botId", botId)
        addProperty("botName", bot.str("name"))
        addProperty("avatar", bot.str("avatar"))
        addProperty("backgroundPicUrl", bot.str("cover"))
        addProperty("helloText", bot.str("greeting"))
        addProperty("cardDesc", bot.str("intro"))
        addProperty("backgroundDesc", bot.str("intro"))
        addProperty("msgCount", bot.str("chats"))
        addProperty("connectorCnt", bot.str("chats"))
        addProperty("fansCnt", bot.str("favourites"))
        addProperty("favorite", if (favourite(user, botId)) 1 else 0)
        val tags = bot.getAsJsonArray("tags") ?: JsonArray()
        add("labels", JsonArray().also { a -> tags.forEach { t -> a.add(JsonObject().apply { addProperty("name", t.asString) }) } })
        add("tags", JsonArray().also { a -> tags.forEach { t -> a.add(tag(t.asString)) } })
        add("samplingLabels", JsonArray().also { a -> tags.forEach { t -> a.add(obj("text" to t.asString)) } })
        state.find("creators", "userId", bot.str("creatorId"))?.let { add("creator", creator(it, user)) }
    }

    /** Group chat [group] as the app's bot info of a group (FriendUserInfo with its chatGroup fields and members). */
    fun group(group: JsonObject): JsonObject = JsonObject().apply {
        addProperty("chatGroupId", group.str("groupId"))
        addProperty("chatGroupName", group.str("name"))
        addProperty("chatGroupTitle", group.str("name"))
        addProperty("chatGroupIntro", group.str("intro"))
        addProperty("avatar", group.str("avatar"))
        addProperty("backgroundPicUrl", group.str("avatar"))
        val members = group.getAsJsonArray("members")?.mapNotNull { state.find("characters", "botId", it.asString) }.orEmpty()
        addProperty("chatGroupMsgCount", members.sumOf { it.get("chats")?.asInt ?: 0 }.toString())
        add("chatGroupMembers", JsonArray().also { a ->
            members.forEach { bot ->
                a.add(JsonObject().apply {
                    addProperty("botId", bot.str("botId"))
                    addProperty("botName", bot.str("name"))
                    addProperty("botAvatar", bot.str("avatar"))
                    addProperty("botStatus", 1)
                })
            }
        })
    }

    /** A tag as the app's session label (SessionLabelBean). */
    fun tag(name: String): JsonObject = JsonObject().apply {
        addProperty("text", name)
        addProperty("textColor", "#FFFFFF")
        add("backgroundColors", JsonArray().apply { add("#" + Integer.toHexString(Files.colorOf(name).rgb and 0xffffff).padStart(6, '0')) })
        addProperty("icon", "")
    }

    /** Creator [creator] as the app's CreatorBean, seen by [user] (followStatus 1 followed, 2 not). */
    fun creator(creator: JsonObject, user: JsonObject?): JsonObject = JsonObject().apply {
        addProperty("userId", creator.str("userId"))
        addProperty("userName", creator.str("nickname"))
        addProperty("avatar", creator.str("avatar"))
        addProperty("intro", creator.str("bio"))
        addProperty("bio", creator.str("bio"))
        addProperty("followStatus", if (follows(user, creator.str("userId").orEmpty())) 1 else 2)
    }

    /**
     * One page of [items] from the call's `transmit` cursor (where the last page ended; empty for the first), in the
     * app's page shape: `list`, `transmit` for the next page, `remain` 1 while more follow, `page` and `total`.
     */
    fun page(call: Call, items: List<JsonElement>, size: Int = 10): JsonObject {
        val from = call.str("transmit")?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val to = (from + size).coerceAtMost(items.size)
        return JsonObject().apply {
            add("list", JsonArray().also { a -> items.subList(from, to).forEach { a.add(it) } })
            addProperty("transmit", to.toString())
            addProperty("remain", if (to < items.size) 1 else 0)
            addProperty("page", from / size + 1)
            addProperty("total", items.size)
        }
    }

    /** A string field of this item, or null. */
    fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /** A string field of this item, or "" when it has none. */
    fun JsonObject.s(name: String): String = str(name).orEmpty()

    /** A JSON object of [pairs]; values are JSON, strings, numbers, booleans, lists, other objects (as Gson writes them) or null. */
    fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { add(it.first, json(it.second)) } }

    private fun json(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
        else -> StandInServer.gson.toJsonTree(value)
    }
}
