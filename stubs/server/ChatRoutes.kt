/*
 * The server stand-in's paths for chat (see StandInServer): each works on the stored conversations and messages
 * (Replies) that the IM server stand-in (ImServer, started here with the HTTP server) fills as the app chats.
 * A rewritten, retried or regenerated reply is the same plain stand-in as the IM server's (Replies.replyText), made
 * again from the user's message before it and numbered by its take; a memo lists the messages it sums up.
 * Reports and dislikes are stored with their reason; chat settings are kept per user and read back; the chat tab's
 * notices entry reads the user's stored notices (publishing a character stores one, see notice).
 * The chat page's panels come from data.json's plain defaults (quickReplies, chatToolbars, chatSettingPage), filled from
 * the user's kept settings and the character; a quick reply is said for the user in the chat and answered as above.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import server.Beans.obj
import server.Beans.str

object ChatRoutes {
    /** The IM app id the IM server stand-in serves; the app's IM client authenticates with it (EnvConfig.cosmosId). */
    const val IM_APP_ID = "miraimind-stand-in"
    private const val PAGE = 20
    /** How long after its answer a push that follows a call is sent. */
    private const val REPLY_PUSH_DELAY_MS = 300L


    /** The signed-in user's IM id, the owner of their conversations. */
    private fun me(call: Call): String = Replies.imId(call.requireUser())

    /** The message ids a call names (a JSON array, or one id). */
    private fun ids(call: Call, name: String): List<String> {
        val value = call.params.get(name) ?: return emptyList()
        return when {
            value.isJsonArray -> value.asJsonArray.map { it.asString }
            value.isJsonPrimitive && value.asString.startsWith("[") -> com.google.gson.JsonParser.parseString(value.asString).asJsonArray.map { it.asString }
            value.isJsonPrimitive -> value.asString.split(',').filter { it.isNotBlank() }
            // An org.json JSONArray as the app's Gson writes it: {"values": [..]}.
            value.isJsonObject && value.asJsonObject.get("values")?.isJsonArray == true -> value.asJsonObject.getAsJsonArray("values").map { it.asString }
            else -> emptyList()
        }
    }

    private fun message(owner: String, id: String?): JsonObject? =
        StandInServer.state.items("messages").firstOrNull { it.str("owner") == owner && it.str("id") == id }

    /** The user's chat moment the call names by its generateId. */
    private fun moment(call: Call): JsonObject? =
        StandInServer.state.items("convoMoments").firstOrNull { it.str("owner") == me(call) && it.str("generateId") == call.str("generateId") }

    /** The session row of the conversation list for [conversation]. */
    private fun sessionRow(conversation: JsonObject): JsonObject {
        val chatWith = conversation.str("chatWith")!!
        val group = conversation.get("chatType").asInt == 2
        val item = if (group) Replies.group(chatWith) else Replies.character(chatWith)
        return obj(
            "sessionId" to chatWith,
            "sessionName" to (item?.str("name") ?: chatWith),
            "aliasName" to conversation.str("aliasName").orEmpty(),
            "sceneId" to "0",
            "avatar" to item?.str("avatar").orEmpty(),
            "desc" to item?.str("intro").orEmpty(),
            "sessionType" to if (group) "group" else "bot",
            "lastChatTime" to conversation.get("lastTime").asLong,
            "status" to 1,
            "ontop" to if (conversation.get("top").asBoolean) 1 else 0,
            "lastMessageText" to conversation.str("lastText").orEmpty(),
        ).let { StandInServer.state.out(it).asJsonObject }
    }


    /**
     * The chat tab's notices entry for [userId]: the newest of their stored notices (none for a new user), its time, and
     * the unread count of all and of each kind (creation, following, comment, notification).
     */
    private fun entrance(userId: String): JsonObject {
        val notices = StandInServer.state.items("notices").filter { it.str("userId") == userId }.sortedByDescending { it.get("time")?.asLong ?: 0L }
        val unread = notices.filter { it.get("read")?.asBoolean != true }
        fun unreadOf(kind: String) = unread.count { it.str("kind") == kind }
        return obj("notifyTime" to (notices.firstOrNull()?.get("time")?.asLong ?: 0L), "text" to notices.firstOrNull()?.str("text").orEmpty(),
            "unReadCount" to unread.size, "updateTime" to System.currentTimeMillis(), "creationUnread" to unreadOf("creation"),
            "followingUnread" to unreadOf("following"), "commentUnread" to unreadOf("comment"), "notificationUnread" to unreadOf("notification"))
    }

    /**
     * Stores a notice of [kind] for [user] and tells their app of the new entry (4011, the entrance's counts), as the
     * service does when something it tells of happens: data.json's `noticeTexts` [kind] text, {name} filled.
     */
    fun notice(user: JsonObject, kind: String, name: String) {
        val text = StandInServer.state.data.getAsJsonObject("noticeTexts").get(kind).asString.replace("{name}", name)
        StandInServer.state.add("notices", obj("userId" to user.str("userId"), "kind" to kind, "text" to text, "time" to System.currentTimeMillis(), "read" to false))
        ImServer.control(Replies.imId(user), 4011, entrance(user.str("userId")!!))
    }

    /** The settings the user keeps for the chat pages. */
    private fun settings(owner: String): JsonObject = StandInServer.state.find("chatSettings", "owner", owner)
        ?: StandInServer.state.add("chatSettings", obj("owner" to owner, "colorMode" to "default", "hideMyAvatar" to 0))

    /** The custom message type of a story task's card (the app's StoryTaskMessage2). */
    private const val STORY_TASK_CARD = 1001

    /** The days (UTC) on which [owner] wrote to character [botId]. */
    private fun chatDays(owner: String, botId: String): Int =
        Replies.messages(owner, botId).filter { it.str("fr") == owner }.map { it.get("time").asLong / 86_400_000L }.distinct().size

    /** The story tasks of character [botId] that [owner] has opened by writing to it. */
    private fun openTasks(owner: String, botId: String): List<JsonObject> {
        val sent = Replies.messages(owner, botId).count { it.str("fr") == owner }
        return StandInServer.state.items("storyTasks").filter { it.str("botId") == botId && sent >= (it.get("afterRounds")?.asInt ?: 0) }
    }

    private fun startOf(owner: String, task: JsonObject): JsonObject? =
        StandInServer.state.items("storyTaskStarts").firstOrNull { it.str("owner") == owner && it.str("taskId") == task.str("taskId") }

    /**
     * After [owner]'s message to character [botId] (the IM server stand-in calls this): the control pushes the chat page
     * waits for. The first message of a day changes the relationship level (4031); a message that opens a story task
     * says the task can start (4003).
     */
    fun afterUserMessage(owner: String, botId: String) {
        val pushes = synchronized(StandInServer.state) {
            val bot = Replies.character(botId) ?: return
            val today = System.currentTimeMillis() / 86_400_000L
            val mine = Replies.messages(owner, botId).filter { it.str("fr") == owner }
            listOfNotNull(
                if (mine.count { it.get("time").asLong / 86_400_000L == today } == 1) 4031 to obj("type" to 2, "botId" to bot.str("botId")) else null,
                StandInServer.state.items("storyTasks").firstOrNull { it.str("botId") == botId && it.get("afterRounds")?.asInt == mine.size }
                    ?.takeIf { startOf(owner, it) == null }?.let { 4003 to obj("botId" to botId, "taskId" to it.str("taskId"), "taskStatus" to "start") },
            )
        }
        pushes.forEach { (code, param) -> ImServer.control(owner, code, param) }
    }

    /** How many quick replies [owner] sent today (UTC). */
    private fun quickRepliesToday(owner: String): Int {
        val today = System.currentTimeMillis() / 86_400_000L
        return StandInServer.state.items("quickReplyUses").count { it.str("owner") == owner && it.get("time").asLong / 86_400_000L == today }
    }

    /** The app's page link ({"pageName":..,"param":{..}}) to page [page] of character [bot]. */
    private fun goto(page: String, bot: JsonObject): String = obj("pageName" to page,
        "param" to obj("botId" to bot.str("botId"), "sceneId" to "0", "helloText" to bot.str("greeting"), "source" to "chat")).toString()

    /** The reply that answers the user's message before [messageId], again ([take] > 0 numbers it). */
    private fun reanswer(owner: String, messageId: String?, take: Int): String {
        val target = message(owner, messageId) ?: throw ApiError(404, "No such message")
        val messages = Replies.messages(owner, target.str("chatWith")!!)
        val asked = messages.takeWhile { it !== target }.lastOrNull { it.str("fr") == owner }?.str("text").orEmpty()
        val bot = Replies.character(target.str("fr")) ?: Replies.speakers(target.str("chatWith")!!, target.get("chatType").asInt).firstOrNull()
            ?: throw ApiError(404, "No such character")
        return Replies.replyText(bot, asked, take)
    }

    /**
     * Replaces the text of reply [messageId] with a new take, or with the user's own [edited] text (a rewrite); the new
     * text joins the reply's candidates and the app is sent the changed reply. Returns the app's rewrite answer.
     */
    private fun rewrite(owner: String, messageId: String?, edited: String? = null): JsonObject {
        val target = message(owner, messageId) ?: throw ApiError(404, "No such message")
        val take = (target.get("takes")?.asInt ?: 0) + 1
        val text = edited?.trim()?.takeIf { it.isNotEmpty() } ?: reanswer(owner, messageId, take)
        target.addProperty("takes", take)
        target.add("candidates", (target.getAsJsonArray("candidates") ?: JsonArray().apply { add(target.str("text")) }).apply { add(text) })
        target.addProperty("text", text)
        Replies.conversation(owner, target.str("chatWith")!!, create = false)?.let { Replies.touch(it) }
        ImServer.replyChanged(owner, target)
        return obj("content" to text, "popRewriter" to 0, "delay" to 0, "imMsgId" to target.str("id"), "contentMode" to 0)
    }

    /** The app's group info of stored [group]: its members are its characters. */
    private fun groupInfo(call: Call, group: JsonObject): JsonObject {
        val members = group.getAsJsonArray("members")?.mapNotNull { Replies.character(it.asString) }.orEmpty()
        val owner = StandInServer.state.find("creators", "userId", group.str("creatorId")) ?: StandInServer.state.find("users", "userId", group.str("creatorId"))
        return StandInServer.state.out(obj(
            "groupId" to group.str("groupId"), "masterGroupId" to (group.str("masterGroupId") ?: group.str("groupId")), "groupType" to 1,
            "groupName" to group.str("name"), "intro" to group.str("intro"), "prologue" to group.str("intro"), "backgroundImage" to group.str("avatar"),
            "owner" to group.str("creatorId"), "ownerAvatar" to owner?.str("avatar"), "bandStatus" to 0, "visitStatus" to 0, "groupStatus" to 0,
            "hasCreated" to if (group.str("creatorId") == call.user?.str("userId")) "1" else "0",
            "groupMembers" to JsonArray().apply {
                members.forEach { add(obj("botId" to it.str("botId"), "botName" to it.str("name"), "botAvatar" to it.str("avatar"), "botStatus" to 1)) }
            },
        )).asJsonObject
    }

    fun register() {
        if (System.getProperty("miraimind.cosmosId").isNullOrEmpty()) System.setProperty("miraimind.cosmosId", IM_APP_ID)
        ImServer.start()
        val api = StandInServer::api

        // The IM token again, after the IM server dropped the old one: the user's, as sign-in handed it out.
        StandInServer.route("/mdp/app/im/refreshToken") { call -> obj("imToken" to call.requireUser().str("imToken")) }

        // The conversation list.
        api("/session/sessionList") { call -> Beans.page(call, Replies.conversations(me(call)).map(::sessionRow), call.int("count", PAGE).coerceIn(1, 200)) }
        api("/session/del") { call ->
            val owner = me(call)
            val chatWith = call.str("botId") ?: call.str("sessionId") ?: call.str("groupId") ?: call.str("chatWith")
            StandInServer.state.remove("conversations") { it.str("owner") == owner && it.str("chatWith") == chatWith }
            StandInServer.state.remove("messages") { it.str("owner") == owner && it.str("chatWith") == chatWith }
            null
        }
        for ((path, top) in listOf("/session/ontop" to true, "/session/untop" to false)) api(path) { call ->
            val chatWith = call.str("botId") ?: call.str("sessionId") ?: call.str("groupId") ?: call.str("chatWith")
            (Replies.conversation(me(call), chatWith ?: throw ApiError(400, "No chat"), create = false)
                ?: throw ApiError(404, "No such chat")).addProperty("top", top)
            null
        }
        api("/session/setSessionName") { call ->
            val chatWith = call.str("botId") ?: call.str("sessionId") ?: throw ApiError(400, "No chat")
            Replies.conversation(me(call), chatWith)!!.addProperty("aliasName", call.str("name") ?: call.str("sessionName").orEmpty())
            null
        }

        // The chat tab's notices entry.
        api("/notify/v1/entrance") { call -> entrance(call.requireUser().str("userId")!!) }

        // The chat page: the character's card as the chat shows it, and its history.
        api("/session/getBotInfo") { call ->
            val botId = call.str("botId")
            val bot = Replies.character(botId) ?: throw ApiError(404, "No such character")
            val conversation = call.user?.let { Replies.conversation(Replies.imId(it), botId!!, create = false) }
            StandInServer.state.out(obj(
                "botId" to botId, "originalBotId" to botId, "botName" to bot.str("name"), "aliasName" to conversation?.str("aliasName"), "avatar" to bot.str("avatar"),
                // The background the chat shows: the album the user set as this chat's background, else the character's own.
                "backgroundPicUrl" to bot.str("cover"), "customBackgroundPicUrl" to (call.user?.let { u -> StandInServer.state.items("chatBackgrounds")
                    .firstOrNull { it.str("userId") == u.str("userId") && it.str("botId") == botId }?.str("url") } ?: bot.str("cover")),
                "cardDesc" to bot.str("intro"), "helloText" to bot.str("greeting"),
                "msgCount" to bot.get("chats")?.asString, "favorite" to 0, "inputBoxAllow" to 1, "sceneId" to 0,
                "hideMyAvatar" to (call.user?.let { settings(Replies.imId(it)).get("hideMyAvatar").asInt } ?: 0),
                "labels" to JsonArray().apply { bot.getAsJsonArray("tags")?.forEach { add(obj("name" to it.asString)) } },
                // The card page's tag row (ValriRiaContentItemModel) reads the tags as samplingLabels.
                "samplingLabels" to JsonArray().apply { bot.getAsJsonArray("tags")?.forEach { add(obj("text" to it.asString)) } },
                "creator" to StandInServer.state.find("creators", "userId", bot.str("creatorId")),
                // The link a share of this character or chat carries: the character's page on this server.
                "shareInfo" to obj("url" to "${StandInServer.baseUrl}/stand-in/share/bot/$botId", "content" to "Chat with ${bot.str("name")}"),
            ))
        }
        // The user's card for this chat (who they are to the character): none chosen yet, so the chat opens with the
        // character itself.
        api("/im/msg/fetchHisMsgByPage") { call ->
            val owner = me(call)
            val known = ids(call, "msgIds").toSet()
            val rows = Replies.messages(owner, call.str("botId") ?: call.str("groupId").orEmpty()).filter { it.str("id") !in known }.map { m ->
                // The user's messages as text (302), the characters' replies as the reply messages the IM server sent (301).
                val data = if (m.str("fr") == owner) obj("dataType" to "302", "text" to m.str("text"))
                    else obj("dataType" to "301", "arg1" to 1, "data" to Replies.replyData(m.str("id")!!, m.str("text").orEmpty(), m.str("replyTo").orEmpty(), m.has("takes")))
                obj("id" to m.str("id"), "messageType" to m.get("chatType").asInt, "fr" to m.str("fr"), "to" to m.str("to"), "time" to m.get("time").asLong,
                    "data" to data, "extra" to m.get("extra"))
            }
            Beans.page(call, rows, call.int("count", PAGE).coerceIn(1, 200))
        }
        api("/im/msg/hisMsgStatus") { call ->
            val owner = me(call)
            val known = ids(call, "msgIds").toSet()
            val unseen = Replies.messages(owner, call.str("botId").orEmpty()).any { it.str("fr") != owner && it.str("id") !in known }
            obj("hasMsg" to if (unseen) 1 else 0)
        }

        // A group chat: the stored group with its members, and a copy of it that the user makes their own.
        // Who speaks next in a group chat. After the user's message the IM stand-in has every member answer in the
        // group's order, so the first member leads. Asked with no message, the member the user picked (else the one
        // after the last to speak) speaks, answering the user's last message in the group.
        api("/groupchat/getBotSpeech") { call ->
            val owner = me(call)
            val groupId = call.str("groupId") ?: throw ApiError(400, "No group")
            val members = Replies.speakers(groupId, 2).ifEmpty { throw ApiError(404, "No such group") }
            val messages = Replies.messages(owner, groupId)
            val speaker = if (!call.str("userText").isNullOrEmpty()) members.first() else {
                val last = members.indexOfFirst { m -> m.str("botId") == messages.lastOrNull { it.str("fr") != owner }?.str("fr") }
                (members.firstOrNull { it.str("botId") == call.str("botId") } ?: members[(last + 1) % members.size]).also { bot ->
                    val asked = messages.lastOrNull { it.str("fr") == owner }?.str("text").orEmpty()
                    ImServer.answerLater(owner, groupId, 2, asked, listOf(bot))
                }
            }
            obj("mgsId" to call.str("userTextMsgId").orEmpty(), "botId" to speaker.str("botId"), "waitTime" to 0)
        }
        // A page the chat asks to open as it shows: the stand-in has none to send the user to.
        api("/common/getChatGoto") { _ -> obj("clickGoto" to null) }
        api("/groupchat/getGroupChatInfo") { call -> groupInfo(call, Replies.group(call.str("groupId")) ?: throw ApiError(404, "No such group")) }
        api("/groupchat/copyGroupChatInfo") { call ->
            val from = Replies.group(call.str("groupId")) ?: throw ApiError(404, "No such group")
            val copy = from.deepCopy().apply {
                addProperty("groupId", "g" + StandInServer.state.newId()); addProperty("creatorId", call.requireUser().str("userId"))
                addProperty("masterGroupId", from.str("groupId"))
            }
            groupInfo(call, StandInServer.state.add("groups", copy))
        }

        // Work on one message: delete, recall, edit, and a reply's retry, rewrites and choice.
        api("/chat/deleteMsg") { call -> if (!Replies.removeMessage(me(call), call.str("msgId"))) throw ApiError(404, "No such message"); null }
        for (path in listOf("/chat/doRecall", "/groupchat/doRecall")) api(path) { call ->
            val owner = me(call)
            val target = message(owner, call.str("msgId")) ?: throw ApiError(404, "No such message")
            // What the user's message brought goes with it: the replies after it.
            val after = Replies.messages(owner, target.str("chatWith")!!).dropWhile { it !== target }
            after.forEach { Replies.removeMessage(owner, it.str("id")) }
            null
        }
        api("/chat/editUserMsg") { call ->
            val owner = me(call)
            val target = message(owner, call.str("msgId")) ?: throw ApiError(404, "No such message")
            // The edited message is sent again by the app; the old one and what followed it go.
            Replies.messages(owner, target.str("chatWith")!!).dropWhile { it !== target }.forEach { Replies.removeMessage(owner, it.str("id")) }
            // The edit is done: after this answer the chat page waits for this push (4044, the message id without its
            // dashes) to send the new text.
            ImServer.control(owner, 4044, obj("botId" to target.str("chatWith"), "msgId" to target.str("id")!!.replace("-", "")), delayMs = REPLY_PUSH_DELAY_MS)
            null
        }
        api("/chat/retry") { call ->
            val r = rewrite(me(call), call.str("imMsgId"))
            obj("imMsgId" to r.str("imMsgId"), "content" to r.str("content"), "type" to 0, "selected" to 1, "contentMode" to 0)
        }
        // A reply again: "edit" puts the user's text in its place, any other type (reTalk) makes a new take.
        for (path in listOf("/chat/change", "/groupchat/change")) api(path) { call ->
            rewrite(me(call), call.str("imMsgId"), call.str("text").takeIf { call.str("type") == "edit" })
        }
        for (path in listOf("/chat/changeList", "/groupchat/changeList")) api(path) { call ->
            val target = message(me(call), call.str("imMsgId")) ?: throw ApiError(404, "No such message")
            val candidates = target.getAsJsonArray("candidates") ?: JsonArray().apply { add(target.str("text")) }
            obj("changList" to JsonArray().apply {
                candidates.forEachIndexed { i, c -> add(obj("id" to i.toString(), "content" to c.asString, "selected" to if (c.asString == target.str("text")) 1 else 0)) }
            })
        }
        for (path in listOf("/chat/select", "/groupchat/select")) api(path) { call ->
            val owner = me(call)
            val target = message(owner, call.str("imMsgId")) ?: throw ApiError(404, "No such message")
            val text = target.getAsJsonArray("candidates")?.get(call.int("id"))?.asString ?: throw ApiError(404, "No such reply")
            target.addProperty("text", text)
            Replies.conversation(owner, target.str("chatWith")!!, create = false)?.let { Replies.touch(it) }
            obj("content" to text, "popRewriter" to 0, "delay" to 0, "imMsgId" to target.str("id"))
        }
        for (path in listOf("/chat/multiCandidate/regenerate", "/chat/multiCandidate/retry")) api(path) { call -> rewrite(me(call), call.str("controlMsgId")); true }

        // Reset: the conversation starts again, empty.
        for (path in listOf("/chat/resetChat", "/groupchat/resetChat")) api(path) { call ->
            val owner = me(call)
            val chatWith = call.str("botId") ?: call.str("groupId") ?: throw ApiError(400, "No chat")
            StandInServer.state.remove("messages") { it.str("owner") == owner && it.str("chatWith") == chatWith }
            Replies.conversation(owner, chatWith, create = false)?.let { it.addProperty("unread", 0); Replies.touch(it) }
            null
        }

        // Report and dislike, stored with their reason.
        api("/bot/report") { call ->
            StandInServer.state.add("reports", obj("id" to StandInServer.state.newId(), "owner" to me(call), "botId" to call.str("botId"),
                "scene" to call.str("scene"), "issueIds" to call.str("issueIds"), "reason" to call.str("content"), "time" to System.currentTimeMillis()))
            null
        }
        // A character's dislike sheet: the data file's reasons, then the character's own tags to mark.
        api("/dislike/bot/options") { call ->
            val tags = StandInServer.state.find("characters", "botId", call.str("botId"))?.getAsJsonArray("tags")?.map { it.asString }.orEmpty()
            StandInServer.state.list("dislikeBotOptions").deepCopy().apply {
                if (tags.isNotEmpty()) add(obj("title" to "Tags you'd rather not see", "alias" to "bot_label", "options" to tags.map { obj("id" to it, "name" to it) }))
            }
        }
        api("/dislike/bot/submit") { call ->
            StandInServer.state.add("dislikes", obj("id" to StandInServer.state.newId(), "owner" to me(call), "params" to call.params.deepCopy(),
                "time" to System.currentTimeMillis()))
            null
        }
        api("/convoMoment/behavior/dislike") { call ->
            StandInServer.state.add("dislikes", obj("id" to StandInServer.state.newId(), "owner" to me(call), "params" to call.params.deepCopy(),
                "time" to System.currentTimeMillis()))
            moment(call)?.addProperty("behaviorType", 2)
            null
        }

        // Chat settings, kept and read back.
        api("/chatSettings/setChatColorMode") { call -> settings(me(call)).addProperty("colorMode", call.str("colorMode").orEmpty()); true }
        api("/chatSettings/setHideMyAvatar") { call -> settings(me(call)).addProperty("hideMyAvatar", call.int("switchStatus")); true }

        // The chat page's panels. The settings sidebar: the data file's sections, each item filled from what the user
        // keeps (the background style and its option's name, the avatar switch) and the character (its name, and its
        // page to open). The tool bar: the data file's tools, a page tool opening its page for the character. No
        // bottom options.
        api("/chatSettings/getSettingPage") { call ->
            val kept = settings(me(call))
            val bot = Replies.character(call.str("botId"))
            val page = StandInServer.state.data.getAsJsonObject("chatSettingPage").deepCopy()
            for (section in listOf("currentChatSettings", "globalSettings")) page.getAsJsonArray(section)?.forEach { card ->
                card.asJsonArray.map { it.asJsonObject }.forEach { item ->
                    when (item.str("type")) {
                        "colorMode" -> {
                            item.addProperty("selectedValue", kept.str("colorMode"))
                            item.addProperty("text", item.getAsJsonArray("options").map { it.asJsonObject }.firstOrNull { it.str("value") == kept.str("colorMode") }?.str("text"))
                        }
                        "hideMyAvatar" -> item.addProperty("switchStatus", kept.get("hideMyAvatar").asInt)
                        "characterSetting" -> item.addProperty("text", bot?.str("name"))
                    }
                    item.remove("page")?.let { target -> bot?.let { item.addProperty("clickGoto", goto(target.asString, it)) } }
                }
            }
            StandInServer.state.out(page)
        }
        api("/chatSettings/getBottomOptions") { call -> call.requireUser(); obj("options" to JsonArray()) }
        api("/chatSettings/getToolbars") { call ->
            call.requireUser()
            val bot = Replies.character(call.str("sessionId"))
            // The panel's own tools, or those of its "more" page (source "more"): the tools data.json marks "more".
            val more = call.str("source") == "more"
            val tools = StandInServer.state.items("chatToolbars").filter { (it.get("more")?.asBoolean == true) == more && (it.get("botOnly") == null || bot != null) }
            StandInServer.state.out(obj("redDot" to "0", "toolbarBos" to JsonArray().apply {
                tools.forEach { tool ->
                    add(obj(*listOf("key", "title", "openTitle", "closeTitle", "icon", "openIcon", "closeIcon").map { it to tool.str(it).orEmpty() }.toTypedArray(),
                        "clickGoto" to (tool.str("page")?.let { page -> bot?.let { goto(page, it) } }).orEmpty(),
                        "redDot" to 0, "switchStatus" to 0, "popUpStyle" to (tool.get("popUpStyle")?.asInt ?: 0), "storeArea" to ""))
                }
            }))
        }
        api("/chatSettings/toolbarExposure") { call -> call.requireUser(); null }
        api("/chat/getUserChatPrivilege") { call ->
            obj("userId" to call.requireUser().str("userId"), "reTalkCount" to 0, "reTalkPrice" to 0, "fastForwardCount" to 0, "fastForwardPrice" to 0)
        }
        // Free long messages: the stand-in's users have none.
        api("/mall/getNewChatFreeCount") { call -> call.requireUser(); obj("hasFree" to 0, "usedCount" to 0, "totalCount" to 0, "desc" to "", "numDesc" to "") }
        api("/chat/leavePopup/check") { call ->
            val rounds = Replies.messages(me(call), call.str("botSessionId").orEmpty()).count { it.str("fr") == me(call) }
            obj("showOnLeave" to 0, "popupId" to "", "gotoAction" to "", "maxChatRound" to rounds)
        }
        for (path in listOf("/chat/exposure", "/chat/chatPageExposed", "/chat/trackImChatPageExposure", "/chat/TrackResumeForeground")) api(path) { null }

        // Story tasks and relationship levels, read where the chat page shows them. A character's tasks (data.json's
        // storyTasks) open to the user once they have sent the task's number of messages (afterRounds); the tasks
        // not started yet are listed, and starting one sends its card into the chat.
        api("/intimacy/task/unStartList") { call ->
            val owner = me(call)
            val botId = call.str("botId").orEmpty()
            obj("list" to JsonArray().apply {
                openTasks(owner, botId).filter { startOf(owner, it) == null }.forEach { task ->
                    add(obj("taskId" to task.str("taskId"), "status" to "unstart", "name" to task.str("name"), "introduction" to task.str("introduction")))
                }
            })
        }
        api("/intimacy/task/start") { call ->
            val owner = me(call)
            val botId = call.str("botId").orEmpty()
            val task = openTasks(owner, botId).firstOrNull { it.str("taskId") == call.str("taskId") } ?: throw ApiError(404, "No such task")
            if (startOf(owner, task) != null) return@api obj("result" to false)
            StandInServer.state.add("storyTaskStarts", obj("owner" to owner, "taskId" to task.str("taskId"), "time" to System.currentTimeMillis()))
            ImServer.pushCard(owner, botId, STORY_TASK_CARD, StandInServer.state.out(obj("taskId" to task.str("taskId"), "taskStatus" to "progress",
                *listOf("icon", "title", "subtitle", "subtitleIcon").map { it to task.getAsJsonObject("card")?.str(it) }.toTypedArray())).toString())
            obj("result" to true)
        }
        // The level shows for a character that has levels (relationLevelSwitch) once the user has chatted with it; it
        // counts the days the user chatted with the character.
        api("/relation/level/continuousDays") { call ->
            val owner = me(call)
            val days = chatDays(owner, call.str("botId").orEmpty())
            val shown = days > 0 && Replies.character(call.str("botId"))?.get("relationLevelSwitch")?.asBoolean == true
            val level = StandInServer.state.data.getAsJsonObject("relationLevel")
            StandInServer.state.out(obj("continuousDays" to days, "isContinuous" to if (days > 0) 1 else 0, "isShow" to if (shown) 1 else 0,
                "text" to "$days", "icon" to level.str("icon"), "continuousChatDaysColor" to level.str("daysColor"),
                "continuousDaysColor" to level.str("daysColor"), "textColor" to level.str("daysColor")))
        }

        // Before a voice call: until the user has chosen the voice the character speaks with, the check sends them to
        // choose it (the voice page, which goes on with the call); then the call may start (the call engine itself is
        // the stand-in, where no agent answers).
        api("/voiceCall/check") { call ->
            val user = call.requireUser()
            val bot = Replies.character(call.str("botId")) ?: throw ApiError(404, "No such character")
            val chosen = !bot.str("voiceId").isNullOrEmpty() || StandInServer.state.items("voiceChoices")
                .any { it.str("userId") == user.str("userId") && it.str("botId") == bot.str("botId") }
            obj("goto" to if (chosen) null else obj("pageName" to "MoreRoleChooseVoice",
                "param" to obj("botId" to bot.str("botId"), "roleId" to bot.str("botId"), "openVoiceCall" to "1")).toString(), "toast" to null)
        }

        // Before a voice call, the call's minutes (a new user has bought none, so none remain) and the engine's channel
        // of this call, which the engine stand-in joins.
        api("/voiceCall/prepare") { call ->
            val bot = Replies.character(call.str("botId")) ?: throw ApiError(404, "No such character")
            val user = call.requireUser()
            val conversationId = StandInServer.state.newId()
            StandInServer.state.out(obj("conversationId" to conversationId, "insufficientGoto" to "", "remaining" to 0,
                "voiceCallConfig" to obj("rtc_auth_token" to "rtc-${user.str("userId")}-$conversationId", "ai_agent_instance_id" to "agent-$conversationId",
                    "ai_agent_user_id" to bot.str("botId"), "channel_id" to "call-$conversationId"),
                "roleName" to bot.str("name"), "backgroundImage" to bot.str("cover")))
        }

        // A chat moment: a picture of a reply, made as an image task is (its result Files.kt's placeholder named after
        // it); the character sends it into the chat (ImServer.convoMoment). No page to go to.
        api("/convoMoment/client/generate") { call ->
            val owner = me(call)
            val reply = message(owner, call.str("imMsgId")) ?: throw ApiError(404, "No such message")
            val bot = Replies.character(call.str("botId") ?: reply.str("fr")) ?: throw ApiError(404, "No such character")
            val generateId = "m" + StandInServer.state.newId()
            val moment = StandInServer.state.add("convoMoments", obj("generateId" to generateId, "owner" to owner, "botId" to bot.str("botId"),
                "imMsgId" to reply.str("id"), "picMsgId" to java.util.UUID.randomUUID().toString(), "status" to "0",
                "imageUrl" to Files.placeholder("moment-$generateId"), "time" to System.currentTimeMillis()))
            ImServer.convoMoment(owner, moment)
            obj("gotoUrl" to null)
        }
        // What the user did with a chat moment's picture: 1 liked, 2 disliked, 0 nothing.
        api("/convoMoment/behavior") { call ->
            val moment = moment(call)
            obj("behaviorType" to (moment?.get("behaviorType")?.asInt ?: 0), "chatRecordId" to moment?.str("imMsgId"), "generateId" to moment?.str("generateId"))
        }
        api("/convoMoment/behavior/like") { call -> moment(call)?.addProperty("behaviorType", 1); null }
        api("/convoMoment/behavior/delete") { call -> moment(call)?.addProperty("behaviorType", 0); null }

        // The share of a chat moment: a link to it on this server and the words that go with it.
        api("/convoMoment/shareInfo") { call ->
            val bot = Replies.character(call.str("botId")) ?: throw ApiError(404, "No such character")
            val share = StandInServer.state.add("shares", obj("id" to StandInServer.state.newId(), "owner" to me(call), "botId" to call.str("botId"),
                "generateId" to call.str("generateId")))
            obj("url" to "${StandInServer.baseUrl}/stand-in/share/${share.str("id")}", "content" to "A moment with ${bot.str("name")}", "source" to "chat")
        }

        // A short link for a long one: kept under a new code on this server.
        api("/feed/shortUrl") { call ->
            call.requireUser()
            val longUrl = call.str("longUrl")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "No link to shorten")
            val link = StandInServer.state.add("shortUrls", obj("code" to StandInServer.state.newId(), "longUrl" to longUrl, "source" to call.str("source")))
            obj("shortUrl" to "${StandInServer.baseUrl}/s/${link.str("code")}")
        }

        // Chat tips: lines the user could say next, made from the character's greeting (no model here).
        for (path in listOf("/chat/chatTips", "/groupchat/chatTips")) api(path) { call ->
            call.requireUser()
            val bots = Replies.character(call.str("botId"))?.let { listOf(it) } ?: Replies.speakers(call.str("groupId").orEmpty(), 2)
            obj("list" to JsonArray().apply { bots.forEach { add("Tell me more, ${it.str("name")}.") } }, "chatTipsPrice" to 0)
        }

        // Quick replies: the data file's ready replies, so many a day (perDay); the count left is what the user has not
        // sent today. Sending one says its content for the user in the chat (the IM stand-in keeps it, shows it to the
        // user and the character answers it).
        api("/chat/quickReplyList") { call ->
            val owner = me(call)
            val replies = StandInServer.state.data.getAsJsonObject("quickReplies")
            val total = replies.get("perDay").asInt
            obj("totalCount" to total, "remainCount" to (total - quickRepliesToday(owner)).coerceAtLeast(0), "coinCount" to 0,
                "list" to JsonArray().apply { replies.getAsJsonArray("list").forEach { r -> add(obj("quickReplyId" to r.asJsonObject.str("quickReplyId"), "title" to r.asJsonObject.str("title"))) } })
        }
        api("/chat/quickReply") { call ->
            val owner = me(call)
            val replies = StandInServer.state.data.getAsJsonObject("quickReplies")
            val reply = replies.getAsJsonArray("list").map { it.asJsonObject }.firstOrNull { it.str("quickReplyId") == call.str("quickReplyId") }
                ?: throw ApiError(404, "No such quick reply")
            val botId = call.str("botId")?.takeIf { Replies.character(it) != null } ?: throw ApiError(404, "No such character")
            if (quickRepliesToday(owner) >= replies.get("perDay").asInt) throw ApiError(403, "No quick replies left today")
            StandInServer.state.add("quickReplyUses", obj("owner" to owner, "quickReplyId" to reply.str("quickReplyId"), "time" to System.currentTimeMillis()))
            ImServer.sayForUser(owner, botId, reply.str("content").orEmpty(), call.str("sceneId") ?: "0")
            null
        }

        // The memo: a summary of the chosen messages, as the plain text they hold.
        api("/memo/aiSummary") { call ->
            val owner = me(call)
            val picked = ids(call, "msgIds").mapNotNull { message(owner, it) }
            val memo = StandInServer.state.add("memos", obj("id" to StandInServer.state.newId(), "owner" to owner, "botId" to call.str("botId"),
                "text" to picked.joinToString("\n") { it.str("text").orEmpty() }))
            obj("expireCount" to 0, "id" to memo.str("id"))
        }
    }
}
