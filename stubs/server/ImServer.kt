/*
 * Stand-in for the app's IM server (the access points the IM client connects to), which can't be had here. It listens
 * on this machine at the IM client's own access-point ports (8001-8006, on the first loopback address where all are
 * free), speaks the IM core stand-in's framing (stubs/com/galravan/photon/im/core/gen/IMClientCross.java says it) and
 * reads and writes the app's own protobuf frames (com.galravan.photon.im.message.Frame and its messages) with the
 * app's classes.
 * - Auth: the token must be the IM token that the sign-in handed out for that user (see [Replies.userOfImToken]).
 * - Each message the app sends is acked and kept in its conversation ([Replies.keep]); a read receipt marks the
 *   conversation read; a recall or delete takes the message out.
 * - The character answers: no model runs here, so its reply is a plain stand-in made from the user's message and the
 *   character ([Replies.replyText]); it comes back as the app's reply message (a finished streamed reply, see
 *   [replyFrame]) from the character. In a group chat each character of the group answers in turn.
 * - A quick reply the server says for the user ([sayForUser]) is kept and sent to the user as their own message, then
 *   answered the same way.
 * Part of the server stand-in (see StandInServer): it shares its state, and every use of it locks on it.
 */
package server

import com.galravan.photon.im.message.ChatMessage
import com.galravan.photon.im.message.CustomMessage
import com.galravan.photon.im.message.Frame
import com.galravan.photon.im.message.GroupMessage
import com.galravan.photon.im.message.Payload
import com.galravan.photon.im.message.RoomMessage
import com.galravan.photon.im.message.TextMessage
import com.google.gson.JsonObject
import com.google.protobuf.ByteString
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

object ImServer {
    /** The IM client's access-point ports (its referee's port list). */
    val PORTS = 8001..8006
    private const val AUTH = 1
    private const val PACKET = 2
    private const val PING = 3
    private const val AUTHRET = 11
    private const val ACK = 12
    private const val PONG = 13
    private const val PUSH = 14

    /** How long a character takes before it answers, as a reply would. */
    private const val REPLY_DELAY_MS = 400L

    private val sockets = mutableListOf<ServerSocket>()
    private val connections = CopyOnWriteArrayList<Connection>()
    private val sequence = AtomicLong(0)
    private val replies = Executors.newSingleThreadScheduledExecutor { Thread(it, "im-stand-in-replies").apply { isDaemon = true } }
    // Pushes are written from here, in order, so that no caller holding the state lock waits on a connection's lock.
    private val pushes = Executors.newSingleThreadExecutor { Thread(it, "im-stand-in-pushes").apply { isDaemon = true } }

    /**
     * Binds the access-point ports on the first loopback address (127.0.0.1, then 127.0.0.2, …) where all are free, so
     * that a run beside another on this machine has its own; the HTTP stand-in listens on the same address, whose host
     * the IM client takes as its domain.
     */
    @Synchronized
    fun listen(): InetAddress {
        sockets.firstOrNull()?.let { return it.inetAddress }
        for (last in 1..254) {
            val address = InetAddress.getByAddress(byteArrayOf(127, 0, 0, last.toByte()))
            val bound = PORTS.mapNotNull { port ->
                try {
                    ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(address, port)) }
                } catch (e: IOException) {
                    null
                }
            }
            if (bound.size == PORTS.count()) return address.also { sockets += bound }
            bound.forEach { it.close() }
        }
        throw IOException("IM server stand-in: no loopback address with $PORTS free")
    }

    private var started = false

    /** Accepts the app's connections on the ports [listen] bound. */
    @Synchronized
    fun start() {
        if (started) return
        started = true
        listen()
        sockets.forEach { socket -> Thread({ accept(socket) }, "im-stand-in-${socket.localPort}").apply { isDaemon = true }.start() }
        // The live room's messages (DiscoverRoutes) reach the room's viewers as room messages.
        DiscoverRoutes.roomChannel = { userIds, payload -> userIds.forEach { pushRoom(it, payload) } }
    }

    private fun accept(server: ServerSocket) {
        while (true) {
            val socket = try { server.accept() } catch (e: IOException) { return }
            val connection = Connection(socket)
            Thread({ connection.run() }, "im-stand-in-conn").apply { isDaemon = true }.start()
        }
    }

    /** With -Dstandin.log=true, says what the IM server does. */
    private fun log(text: String) {
        if (System.getProperty("standin.log") == "true") System.err.println("im stand-in: $text")
    }

    /** Sends [frame] (an app frame) to every connection of [userId]. */
    fun push(userId: String, frame: Frame) {
        val bytes = frame.toByteArray()
        pushes.execute {
            val seq = sequence.incrementAndGet()
            connections.filter { it.userId == userId }.forEach { it.push(frame.payloadCase, seq, bytes) }
        }
    }

    /**
     * A live room's [payload] to [userId] as a room message: chat type 4, a custom body (message type 1) whose arg1 is
     * 10000 and whose data is the payload, from the room ([liveId] in the payload) to the user.
     */
    fun pushRoom(userId: String, payload: String) {
        val room = runCatching { com.google.gson.JsonParser.parseString(payload).asJsonObject.getAsJsonArray("events")[0].asJsonObject.get("liveId").asString }
            .getOrDefault("")
        val body = Payload.newBuilder().setArg1(10000).setData(ByteString.copyFromUtf8(payload)).setSize(payload.toByteArray().size).build()
        push(userId, Frame.newBuilder().setRoomMsg(RoomMessage.newBuilder().setId(UUID.randomUUID().toString())
            .setTime(System.currentTimeMillis()).setFrom(room).setTo(userId).setRaw(body).build()).build())
    }

    /** A card from character [botId] to [userId]: a chat message with a custom body whose arg1 is [type] and whose data is [data]. */
    fun pushCard(userId: String, botId: String, type: Int, data: String) {
        val body = Payload.newBuilder().setArg1(type).setData(ByteString.copyFromUtf8(data)).setSize(data.toByteArray().size).build()
        push(userId, Frame.newBuilder().setMsg(ChatMessage.newBuilder().setId(UUID.randomUUID().toString()).setTime(System.currentTimeMillis())
            .setFrom(botId).setTo(userId).putAllExtra(mapOf("arg2" to "0")).setRaw(body).build()).build())
    }

    private class Connection(val socket: Socket) {
        @Volatile var userId: String? = null
        private val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        private val output = DataOutputStream(BufferedOutputStream(socket.getOutputStream()))

        fun run() {
            connections += this
            log("connection on port ${socket.localPort}")
            try {
                while (true) {
                    when (val kind = input.readUnsignedByte()) {
                        AUTH -> auth(Frame.parseFrom(readPacket()))
                        PACKET -> {
                            val id = input.readUTF()
                            val wantsAck = input.readBoolean()
                            val frame = Frame.parseFrom(readPacket())
                            val (ec, em) = if (userId == null) 401 to "not authenticated" else packet(frame)
                            // The unread count is read before the write: the state lock is never taken under the connection's.
                            if (wantsAck) unread().let { count -> write { writeByte(ACK); writeUTF(id); writeInt(ec); writeUTF(em); writeLong(count) } }
                        }
                        PING -> write { writeByte(PONG) }
                        else -> throw IOException("unknown frame $kind")
                    }
                }
            } catch (e: IOException) {
                // the client went away
            } finally {
                connections -= this
                runCatching { socket.close() }
            }
        }

        private fun readPacket(): ByteArray = ByteArray(input.readInt()).also { input.readFully(it) }

        private fun auth(frame: Frame) {
            val auth = frame.auth
            val user = synchronized(StandInServer.state) { Replies.userOfImToken(auth.token, auth.userId) }
            log("auth of ${auth.userId}: ${if (user == null) "refused" else "ok"}")
            if (user == null) {
                write { writeByte(AUTHRET); writeInt(401); writeUTF("invalid token"); writeLong(0) }
                return
            }
            userId = auth.userId
            write { writeByte(AUTHRET); writeInt(0); writeUTF(""); writeLong(sequence.get()) }
        }

        /** Does the work of one packet from the app; returns the ack's code and message. */
        private fun packet(frame: Frame): Pair<Int, String> {
            val me = userId!!
            log("packet ${Frame.CommandType.forNumber(frame.payloadCase)} of $me")
            when (Frame.CommandType.forNumber(frame.payloadCase)) {
                Frame.CommandType.MSG -> {
                    val msg = frame.msg
                    val text = if (msg.contentCase == ChatMessage.ContentCase.TEXT.number) msg.text.content else ""
                    synchronized(StandInServer.state) {
                        Replies.keep(me, msg.to, 1, msg.id, msg.from, msg.to, text, msg.time, msg.extraMapField.map, read = true)
                    }
                    schedule { answer(me, msg.to, 1, text, msg.extraMapField.map) }
                    schedule { ChatRoutes.afterUserMessage(me, msg.to) }
                }
                Frame.CommandType.GMSG -> {
                    val msg = frame.gmsg
                    val text = if (msg.contentCase == GroupMessage.ContentCase.TEXT.number) msg.text.content else ""
                    synchronized(StandInServer.state) {
                        Replies.keep(me, msg.to, 2, msg.id, msg.from, msg.to, text, msg.time, msg.extraMapField.map, read = true)
                    }
                    schedule { answer(me, msg.to, 2, text, msg.extraMapField.map) }
                }
                Frame.CommandType.MSGREAD -> synchronized(StandInServer.state) { Replies.markRead(me, frame.msgRead.to) }
                Frame.CommandType.RECALLMSG -> synchronized(StandInServer.state) { Replies.removeMessage(me, frame.recallMsg.msgId) }
                Frame.CommandType.RECALLGMSG -> synchronized(StandInServer.state) { Replies.removeMessage(me, frame.recallGmsg.msgId) }
                else -> Unit
            }
            return 0 to ""
        }

        private fun unread(): Long = synchronized(StandInServer.state) { Replies.unreadTotal(userId) }

        fun push(type: Int, seq: Long, bytes: ByteArray) = write { writeByte(PUSH); writeInt(type); writeLong(seq); writeInt(bytes.size); write(bytes) }

        @Synchronized
        fun write(block: DataOutputStream.() -> Unit) {
            try {
                output.block()
                output.flush()
            } catch (e: IOException) {
                runCatching { socket.close() }
            }
        }
    }

    private fun schedule(block: () -> Unit) {
        replies.schedule({ runCatching(block).onFailure { it.printStackTrace() } }, REPLY_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    /**
     * [text] said for [userId] to character [botId] by the server (a quick reply): kept as the user's message, sent to
     * the user's connections as their own, and answered by the character after a moment.
     */
    fun sayForUser(userId: String, botId: String, text: String, scene: String) {
        val id = UUID.randomUUID().toString()
        val time = System.currentTimeMillis()
        Replies.keep(userId, botId, 1, id, userId, botId, text, time, mapOf("arg2" to scene), read = true)
        push(userId, Frame.newBuilder().setMsg(ChatMessage.newBuilder().setId(id).setTime(time).setFrom(userId).setTo(botId)
            .putAllExtra(mapOf("arg2" to scene)).setText(TextMessage.newBuilder().setContent(text).build()).build()).build())
        schedule { answer(userId, botId, 1, text, mapOf("arg2" to scene)) }
    }

    /** [speakers] of the group [chatWith] answer [text] from [userId] after a moment, as [answer]. */
    fun answerLater(userId: String, chatWith: String, chatType: Int, text: String, speakers: List<JsonObject>) =
        schedule { answer(userId, chatWith, chatType, text, emptyMap(), speakers) }

    /** The character (or each character of the group, or only [speakers]) [chatWith] answers [text] from [userId]. */
    fun answer(
        userId: String, chatWith: String, chatType: Int, text: String, extra: Map<String, String>,
        speakers: List<JsonObject> = synchronized(StandInServer.state) { Replies.speakers(chatWith, chatType) },
    ) {
        val scene = extra["arg2"] ?: "0"
        speakers.forEachIndexed { index, bot ->
            val reply = synchronized(StandInServer.state) {
                val body = Replies.replyText(bot, text)
                val id = UUID.randomUUID().toString()
                // After the conversation's last message (the one it answers), whatever the app's clock said for that.
                val messages = Replies.messages(userId, chatWith)
                val time = maxOf(System.currentTimeMillis(), (messages.lastOrNull()?.get("time")?.asLong ?: 0L) + 1)
                val botId = bot.get("botId").asString
                val to = if (chatType == 1) userId else chatWith
                // The user's message it answers (in a group, the one every member answers in turn).
                val replyTo = messages.lastOrNull { it.get("fr").asString == userId }?.get("id")?.asString.orEmpty()
                Replies.keep(userId, chatWith, chatType, id, botId, to, body, time, mapOf("arg2" to scene), read = false)
                    .addProperty("replyTo", replyTo)
                replyFrame(id, time, botId, to, chatType, body, replyTo, scene)
            }
            log("reply of ${bot.get("botId").asString} to $userId")
            push(userId, reply)
            if (index < speakers.size - 1) Thread.sleep(REPLY_DELAY_MS)
        }
    }

    /**
     * A control push to [userId]: a custom message (the app's chat type 3) whose payload is [code] with [data] as its
     * JSON, which the app handles by its code (e.g. 4044, an edit is done; 4038, a reply's stream); sent [delayMs] later
     * when the app waits for the answer of the call that causes it first.
     */
    fun control(userId: String, code: Int, data: JsonObject, delayMs: Long = 0) {
        if (delayMs > 0) {
            replies.schedule({ control(userId, code, data) }, delayMs, TimeUnit.MILLISECONDS)
            return
        }
        val bytes = data.toString().toByteArray()
        push(userId, Frame.newBuilder().setCustomMsg(CustomMessage.newBuilder().setId(UUID.randomUUID().toString())
            .setTime(System.currentTimeMillis()).setFrom(ChatRoutes.IM_APP_ID).setTo(userId)
            .setPayload(Payload.newBuilder().setArg1(code).setData(ByteString.copyFrom(bytes)).setSize(bytes.size).build()).build()).build())
    }

    /**
     * Stored reply [message] of [userId] changed (rewritten or regenerated): it is sent again under its id, which the
     * app's IM client keeps in its store, and as a finished stream of that reply (4038, a FlowMessageBean) that the
     * chat page shows in the reply's row.
     */
    fun replyChanged(userId: String, message: JsonObject) {
        val id = message.get("id").asString
        val from = message.get("fr").asString
        val to = message.get("to").asString
        val chatType = message.get("chatType").asInt
        val text = message.get("text").asString
        val replyTo = message.get("replyTo")?.asString.orEmpty()
        val scene = message.getAsJsonObject("extra")?.get("arg2")?.asString ?: "0"
        push(userId, replyFrame(id, message.get("time").asLong, from, to, chatType, text, replyTo, scene, rewritten = true))
        control(userId, 4038, Replies.replyData(id, text, replyTo, rewritten = true).apply {
            addProperty("id", id); addProperty("chatWith", message.get("chatWith").asString); addProperty("time", message.get("time").asLong)
            addProperty("chatType", chatType); addProperty("status", 0); addProperty("from", from); addProperty("to", to)
            addProperty("sceneId", scene); add("extra", JsonObject().apply { addProperty("arg2", scene) }); addProperty("streamTag", 0)
        })
    }

    /**
     * A picture of the chat moment [moment] (a stored convoMoment) for [userId]: the character sends it as a picture
     * message (custom body 5001) while it is made, and when it is done ([Files] placeholder named after it, two seconds
     * later) the picture's result (4052) with its image.
     */
    fun convoMoment(userId: String, moment: JsonObject) {
        val id = moment.get("picMsgId").asString
        val botId = moment.get("botId").asString
        fun pic(status: String, url: String) = JsonObject().apply {
            addProperty("status", status); addProperty("botId", botId); addProperty("imMsgId", id)
            addProperty("generateId", moment.get("generateId").asString); addProperty("imageUrl", url); addProperty("timestamp", System.currentTimeMillis() / 1000)
        }
        val data = pic("0", "").toString().toByteArray()
        val raw = Payload.newBuilder().setArg1(5001).setData(ByteString.copyFrom(data)).setSize(data.size).build()
        push(userId, Frame.newBuilder().setMsg(ChatMessage.newBuilder().setId(id).setTime(moment.get("time").asLong).setFrom(botId).setTo(userId)
            .putAllExtra(mapOf("arg2" to "0")).setRaw(raw).build()).build())
        replies.schedule({
            synchronized(StandInServer.state) { moment.addProperty("status", "1") }
            control(userId, 4052, pic("1", moment.get("imageUrl").asString))
        }, 2000L, TimeUnit.MILLISECONDS)
    }

    /**
     * A character's reply as the app's reply message: a custom body of type 1 (a streamed reply, FlowTextMessage) whose
     * data is the finished stream (its text, the message it refers to and the user's message it answers), in a chat
     * message, or a group message from the member in a group.
     */
    fun replyFrame(id: String, time: Long, from: String, to: String, chatType: Int, text: String, replyTo: String, scene: String,
                   rewritten: Boolean = false): Frame {
        val data = Replies.replyData(id, text, replyTo, rewritten).toString().toByteArray()
        val raw = Payload.newBuilder().setArg1(1).setData(ByteString.copyFrom(data)).setSize(data.size).build()
        val extra = mapOf("arg2" to scene)
        return if (chatType == 1) {
            Frame.newBuilder().setMsg(ChatMessage.newBuilder().setId(id).setTime(time).setFrom(from).setTo(to).putAllExtra(extra).setRaw(raw).build()).build()
        } else {
            Frame.newBuilder().setGmsg(GroupMessage.newBuilder().setId(id).setTime(time).setFrom(from).setTo(to).putAllExtra(extra).setRaw(raw).build()).build()
        }
    }
}
