/*
 * The server stand-in's state for one run, kept in memory: users and their sessions, and the collections seeded from
 * data.json beside this file (characters, creators, groups, worlds, live rooms, artworks) together with those the
 * paths fill (follows, favourites, drafts, albums, images, conversations, messages, settings). Part of the server
 * stand-in (see StandInServer).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class State(val data: JsonObject) {
    /** The server's own address; a seeded string's `{host}` stands for it. */
    var host: String = ""

    private val ids = AtomicLong(100_000)

    /** The stored collection [name] (a JSON array of objects in [data]), made empty on first use. */
    fun list(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    /** The stored objects of collection [name]. */
    fun items(name: String): List<JsonObject> = list(name).map { it.asJsonObject }

    /** The first object of collection [name] whose [key] is [value], or null. */
    fun find(name: String, key: String, value: String?): JsonObject? =
        value?.let { v -> items(name).firstOrNull { it.get(key)?.takeUnless(JsonElement::isJsonNull)?.asString == v } }

    /** Stores [item] in collection [name] and returns it. */
    fun add(name: String, item: JsonObject): JsonObject = item.also { list(name).add(it) }

    /** Removes the objects of collection [name] that [which] picks; returns how many went. */
    fun remove(name: String, which: (JsonObject) -> Boolean): Int {
        val array = list(name)
        val gone = array.filter { which(it.asJsonObject) }
        gone.forEach { array.remove(it) }
        return gone.size
    }

    /** A new id, unique in this run. */
    fun newId(): String = ids.incrementAndGet().toString()

    /** Makes a session for [userId] and returns its id. */
    fun newSession(userId: String): String = UUID.randomUUID().toString().replace("-", "").also {
        add("sessions", JsonObject().apply { addProperty("sessionId", it); addProperty("userId", userId) })
    }

    /** The user whose session [sessionId] is, or null. */
    fun userOfSession(sessionId: String?): JsonObject? = find("sessions", "sessionId", sessionId)?.let { find("users", "userId", it.get("userId").asString) }

    /** [text] with `{host}` replaced by the server's address. */
    fun hosted(text: String): String = text.replace("{host}", host)

    /** A deep copy of [item] with every `{host}` replaced, as the app is to see it. */
    fun out(item: JsonElement): JsonElement = JsonParser.parseString(hosted(StandInServer.gson.toJson(item)))

    companion object {
        /** The data file beside this source, read from the project's folder. */
        fun load(): State {
            val file = File(System.getProperty("standin.data", "stubs/server/data.json"))
            return State(JsonParser.parseString(file.readText()).asJsonObject)
        }
    }
}
