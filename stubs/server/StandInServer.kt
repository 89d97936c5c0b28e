/*
 * Stand-in for the app's own server (the `/miraimind-server/...` paths on EnvConfig.hostName), which can't be had here.
 * A small HTTP server (the JDK's) on a free port of this machine answers the paths the app's screens call, in the
 * `ec`/`em`/`data` envelope the app's parsers read, working on the in-memory [State] seeded from data.json beside it.
 * Each part of the app registers its own paths from its own file (StartRoutes, ChatRoutes, DiscoverRoutes,
 * CreateRoutes); a path no part registered answers an error envelope. Compiled with the tests, not into the app.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** A failed call: the server answers the envelope with this [ec] and message. */
class ApiError(val ec: Int, message: String) : RuntimeException(message)

/** One request: its path, its parameters (query, form, JSON body and the app's `mdata` field merged) and its files. */
class Call(val method: String, val path: String, val headers: Map<String, String>, val params: JsonObject,
           val files: Map<String, ByteArray>) {
    /** The session the app sends (its SESSIONID header or cookie), or null. */
    val sessionId: String? get() = headers["sessionid"]?.takeIf { it.isNotEmpty() }
        ?: headers["cookie"]?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("SESSIONID=") }?.substringAfter('=')?.takeIf { it.isNotEmpty() }

    /** The signed-in user of this call, or null. */
    val user: JsonObject? get() = StandInServer.state.userOfSession(sessionId)

    /** The signed-in user; a call without one is refused as the server refuses it. */
    fun requireUser(): JsonObject = user ?: throw ApiError(StandInServer.NOT_SIGNED_IN, "Please log in")

    fun str(name: String): String? = params.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun int(name: String, default: Int = 0): Int = str(name)?.toDoubleOrNull()?.toInt() ?: default
}

object StandInServer {
    /** The `ec` of a call that needs a signed-in user and has none. */
    const val NOT_SIGNED_IN = 401
    const val API = "/miraimind-server/api/app"

    val gson: Gson = GsonBuilder().serializeNulls().create()
    val state: State by lazy { State.load() }
    private val routes = ConcurrentHashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null

    /** This machine's address of the running server, e.g. `http://127.0.0.1:41234`. */
    lateinit var baseUrl: String
        private set

    /** Answers [path] (exact, or every path under it when it ends with `/` and `*`) with [handler]'s data. */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path] = handler
    }

    /** Answers `API + path` with [handler]'s data. */
    fun api(path: String, handler: (Call) -> Any?) = route(API + path, handler)

    /** Starts the server on a free port of this machine and registers every part's paths; returns [baseUrl]. */
    @Synchronized
    fun start(): String {
        server?.let { return baseUrl }
        val host = ImServer.listen()
        val http = HttpServer.create(InetSocketAddress(host, 0), 0)
        http.executor = Executors.newFixedThreadPool(4) { Thread(it, "stand-in-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        baseUrl = "http://${host.hostAddress}:${http.address.port}"
        state.host = baseUrl
        Files.register()
        StartRoutes.register()
        ChatRoutes.register()
        DiscoverRoutes.register()
        CreateRoutes.register()
        http.start()
        server = http
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val handler = routes[path] ?: routes.entries.filter { it.key.endsWith("/*") && path.startsWith(it.key.dropLast(1)) }
            .maxByOrNull { it.key.length }?.value
        val call = try {
            Requests.read(exchange)
        } catch (e: Exception) {
            return envelope(exchange, 400, "Bad request: ${e.message}", JsonNull.INSTANCE)
        }
        // -Dstandin.log=true prints each call the app makes (its path and parameters).
        if (System.getProperty("standin.log") == "true") System.err.println("stand-in: ${call.method} $path ${call.params}")
        if (handler == null) return envelope(exchange, 404, "Unknown path $path", JsonNull.INSTANCE)
        try {
            when (val data = synchronized(state) { handler(call) }) {
                is RawReply -> reply(exchange, data.contentType, data.bytes)
                is JsonElement -> envelope(exchange, 0, "", data)
                else -> envelope(exchange, 0, "", if (data == null || data == Unit) JsonNull.INSTANCE else gson.toJsonTree(data))
            }
        } catch (e: ApiError) {
            envelope(exchange, e.ec, e.message ?: "", JsonNull.INSTANCE)
        } catch (e: Exception) {
            e.printStackTrace()
            envelope(exchange, 500, "Server error: $e", JsonNull.INSTANCE)
        }
    }

    private fun envelope(exchange: HttpExchange, ec: Int, em: String, data: JsonElement) {
        val body = JsonObject().apply { addProperty("ec", ec); addProperty("em", em); add("data", data) }
        // A call sent with `initEncrypt: 1` (the sign-in) reads its answer after a message key and its signature.
        val keyed = if (exchange.requestHeaders.getFirst("initEncrypt") == "1") "stand-in-key&stand-in-sign&" else ""
        reply(exchange, "application/json; charset=utf-8", (keyed + gson.toJson(body)).toByteArray())
    }

    private fun reply(exchange: HttpExchange, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** A reply that is not an envelope: a file's bytes. */
class RawReply(val contentType: String, val bytes: ByteArray)

/** Reads a request's parameters the way the app sends them. */
internal object Requests {
    fun read(exchange: HttpExchange): Call {
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(";") }
        val params = JsonObject()
        val files = LinkedHashMap<String, ByteArray>()
        exchange.requestURI.rawQuery?.let { formInto(params, it) }
        val body = exchange.requestBody.readBytes()
        val type = headers["content-type"].orEmpty()
        when {
            body.isEmpty() -> Unit
            type.startsWith("multipart/") -> multipartInto(params, files, body, type.substringAfter("boundary=").trim('"'))
            type.contains("json") || body.first() == '{'.code.toByte() -> jsonInto(params, String(body))
            else -> formInto(params, String(body))
        }
        // The app's request interceptor puts the parameters, as JSON, into one URL-encoded `mdata` field (with an
        // `&appId` after it when the call asks for it); a CommonParam's own fields stand under `param` in it.
        params.remove("mdata")?.takeIf { it.isJsonPrimitive }?.asString?.let { decode(it) }
            ?.let { jsonInto(params, it.substring(0, it.lastIndexOf('}') + 1)) }
        (params.get("param") as? JsonObject)?.entrySet()?.forEach { if (!params.has(it.key)) params.add(it.key, it.value) }
        return Call(exchange.requestMethod, exchange.requestURI.rawPath, headers, params, files)
    }

    private fun decode(value: String): String = if (value.trimStart().startsWith("{")) value else URLDecoder.decode(value, "UTF-8")

    private fun jsonInto(params: JsonObject, text: String) {
        val json = runCatching { JsonParser.parseString(text) }.getOrNull()
        if (json != null && json.isJsonObject) json.asJsonObject.entrySet().forEach { params.add(it.key, it.value) }
    }

    private fun formInto(params: JsonObject, text: String) {
        text.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            params.addProperty(URLDecoder.decode(pair.substringBefore('='), "UTF-8"), value)
            // A form whose value is a JSON object carries the parameters in it.
            if (value.startsWith("{")) jsonInto(params, value)
        }
    }

    private fun multipartInto(params: JsonObject, files: MutableMap<String, ByteArray>, body: ByteArray, boundary: String) {
        val text = String(body, Charsets.ISO_8859_1)
        text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            if (head.contains("filename=")) files[name] = content.toByteArray(Charsets.ISO_8859_1)
            else params.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
        }
    }
}
