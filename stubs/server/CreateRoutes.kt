/*
 * The server stand-in's paths for create, a character's profile and the Me tab (see StandInServer): each works on the
 * stored state. Characters users make are stored in the shared `characters` collection, in the seeded shape, so
 * discover and chat see them; drafts, favourites, follows, persona cards, image tasks, albums and settings are
 * collections of their own. What a model makes on the real server is a plain stand-in computed from the request: a
 * generated, enhanced or edited image is a placeholder PNG (Files.kt) named after its task, a voice sample is a short
 * silent WAV made here, a prompt or an intro is the request's own words put together.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import server.Beans.obj
import server.Beans.s
import java.io.ByteArrayOutputStream

object CreateRoutes {
    private val state get() = StandInServer.state
    private const val FREE_IMAGES_A_DAY = 3
    private const val IMAGE_PRICE = 10

    fun register() {
        profile()
        createMenu()
        createForm()
        drafts()
        publish()
        persona()
        images()
        uploads()
        albums()
        artworks()
        me()
    }

    // ---- helpers ----

    /** Registers [path] under the API; the data goes out through [State.out] so stored `{host}`s are filled in. */
    private fun on(path: String, handler: (Call) -> Any?) = StandInServer.api(path) { call ->
        when (val data = handler(call)) {
            null, Unit -> JsonObject()
            is JsonElement -> state.out(data)
            else -> state.out(StandInServer.gson.toJsonTree(data))
        }
    }

    private fun JsonObject.i(name: String): Int = s(name).toDoubleOrNull()?.toInt() ?: 0

    private fun uid(call: Call): String = call.requireUser().s("userId")

    /** data.json's mePage: the texts of the Me tab's count rows (one's own lists only) and of its empty scenario list. */
    private fun meTexts(): JsonObject = state.data.getAsJsonObject("mePage") ?: JsonObject()

    /** A page of [items] from the call's `transmit` (an offset) on: the items and the app's pageInfo. */
    private fun <T> page(call: Call, items: List<T>, size: Int = 20): Pair<List<T>, JsonObject> {
        val from = call.str("transmit")?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val to = minOf(items.size, from + size)
        return items.subList(from, to) to obj("total" to items.size, "len" to to - from, "remain" to if (to < items.size) 1 else 0,
            "count" to size, "transmit" to to.toString(), "page" to from / size)
    }

    private fun bot(botId: String?): JsonObject = state.find("characters", "botId", botId) ?: throw ApiError(404, "This character doesn't exist")

    /** A character of [userId]'s own; another's is refused. */
    private fun ownBot(call: Call, botId: String?): JsonObject = bot(botId).also {
        if (it.s("creatorId") != uid(call)) throw ApiError(403, "You can only change your own characters")
    }

    private fun userName(user: JsonObject?): String = user?.let { it.s("userName").ifEmpty { it.s("nickname") } } ?: ""

    private fun creatorOf(bot: JsonObject): JsonObject? =
        state.find("creators", "userId", bot.s("creatorId")) ?: state.find("users", "userId", bot.s("creatorId"))

    private fun isFavourite(userId: String, botId: String) = state.items("favourites").any { it.s("userId") == userId && it.s("botId") == botId }

    private fun tags(bot: JsonObject): List<String> = bot.getAsJsonArray("tags")?.map { it.asString }.orEmpty()

    private fun labels(bot: JsonObject) = tags(bot).map { name ->
        obj("id" to (state.find("tags", "name", name)?.s("tagId") ?: ""), "icon" to "", "name" to name)
    }

    /** The goto string the app's router opens (`{"pageName":..,"param":{..}}`). */
    private fun goto(page: String, vararg params: Pair<String, Any?>) = StandInServer.gson.toJson(mapOf("pageName" to page, "param" to mapOf(*params)))

    /** A character as a card on the Me tab's lists (UserBotBean). */
    private fun botCard(bot: JsonObject, userId: String) = obj(
        "botId" to bot.s("botId"), "botName" to bot.s("name"), "gifAvatar" to "", "avatar" to bot.s("avatar"),
        "backgroundColor" to bot.s("backgroundColor").ifEmpty { "#393C3D" }, "connectorCnt" to bot.i("chats").toString(),
        "visibleStatus" to (bot.get("visibleStatus")?.asInt ?: 1), "statusText" to "", "msgCount" to bot.i("chats").toString(),
        "popularity" to bot.i("favourites").toString(), "connectorNum" to bot.i("favourites").toString(), "displayType" to 0,
        "labels" to labels(bot), "paid" to 0,
        "editGoto" to if (bot.s("creatorId") == userId) goto("EditCharacterPage", "botId" to bot.s("botId")) else null)

    // ---- a character's profile ----

    private fun profile() {
        on("/bot/profile") { call ->
            val userId = call.user?.s("userId") ?: ""
            val bot = bot(call.str("botId"))
            val creator = creatorOf(bot)
            val own = bot.s("creatorId") == userId
            obj("botInfoResp" to obj("botId" to bot.s("botId"), "botName" to bot.s("name"), "avatar" to bot.s("avatar"),
                    "backgroundColor" to bot.s("backgroundColor").ifEmpty { "#393C3D" },
                    "backgroundPicUrl" to (bot.s("chatBackground").ifEmpty { bot.s("cover") }), "helloText" to bot.s("greeting"),
                    "labelNames" to tags(bot), "longIntro" to bot.s("intro"), "originalBotId" to bot.s("botId"), "displayType" to 0,
                    "statusText" to "", "statusTextProfile" to ""),
                "creatorResp" to obj("userInfoResp" to obj("userId" to bot.s("creatorId"), "userName" to userName(creator),
                    "nickname" to userName(creator), "avatar" to (creator?.s("avatar") ?: "")), "userGotoAction" to null),
                "favorite" to if (isFavourite(userId, bot.s("botId"))) 1 else 0,
                "metricCollect" to obj("msgCount" to bot.i("chats").toString(), "popularity" to bot.i("favourites").toString(),
                    "connectorNum" to bot.i("favourites").toString()),
                "tabResp" to obj("chatGroupNum" to "0", "scenarioNum" to "0",
                    "albumNum" to albumsOf(bot.s("botId")).size.toString()),
                "editGoto" to if (own) goto("EditCharacterPage", "botId" to bot.s("botId")) else null,
                "relationLevelSwitch" to false)
        }
        // action 1 adds the character to the user's favourites, 2 takes it out; the character's count follows.
        on("/user/updateFavorite") { call ->
            val userId = uid(call)
            val bot = bot(call.str("botId"))
            val had = isFavourite(userId, bot.s("botId"))
            when (call.int("action")) {
                1 -> if (!had) {
                    state.add("favourites", obj("userId" to userId, "botId" to bot.s("botId"), "time" to System.currentTimeMillis()))
                    bot.addProperty("favourites", bot.i("favourites") + 1)
                }
                2 -> if (had) {
                    state.remove("favourites") { it.s("userId") == userId && it.s("botId") == bot.s("botId") }
                    bot.addProperty("favourites", maxOf(0, bot.i("favourites") - 1))
                }
                else -> throw ApiError(400, "Unknown action")
            }
            obj("favorite" to if (call.int("action") == 1) 1 else 0, "favourites" to bot.i("favourites"))
        }
        on("/createBot/information") { call ->
            val bot = bot(call.str("botId"))
            // A character seeded with roles (the people of its story) gets a card of them: roleList.
            obj("list" to listOfNotNull(obj("title" to "Introduction", "desc" to bot.s("intro")), obj("title" to "Greeting", "desc" to bot.s("greeting")),
                obj("title" to "Tags", "desc" to tags(bot).joinToString(", ")), bot.getAsJsonArray("roles")?.let { obj("title" to "Relationships", "roleList" to it) }))
        }
        on("/scenario/botScenarioListV2") { call -> bot(call.str("botId")); obj("scenarioList" to JsonArray(), "pageInfo" to page(call, emptyList<Any>()).second) }
        on("/createGroup/botPublicGroupList") { call ->
            val botId = call.str("botSessionId").orEmpty().ifEmpty { call.str("botId").orEmpty() }
            val (items, info) = page(call, state.items("groups").filter { g -> g.getAsJsonArray("members")?.any { it.asString == botId } == true })
            obj("list" to items.map { g ->
                obj("groupId" to g.s("groupId"), "groupName" to g.s("name"), "displayType" to 0, "groupStatus" to 1, "visitStatus" to 1, "owner" to g.s("creatorId"),
                    "ownerAvatar" to (creatorOf(g)?.s("avatar") ?: ""), "ownerName" to userName(creatorOf(g)), "memberList" to JsonArray(), "gotoUrl" to "")
            }, "pageInfo" to info, "emptyGroupInfo" to state.out(state.data.getAsJsonObject("emptyGroupInfo")))
        }
        // A character's settings (who may make scenarios with it, its comment area), kept on the character by its owner.
        on("/bot/setting/getSettingInfo") { call ->
            val bot = bot(call.str("botId"))
            obj("scenario_permission_setting" to (bot.getAsJsonObject("settings")?.s("scenario_permission_setting")?.ifEmpty { null } ?: "1"))
        }
        val updateSetting: (Call) -> Any? = { call ->
            val bot = ownBot(call, call.str("botId"))
            val settings = bot.getAsJsonObject("settings") ?: JsonObject().also { bot.add("settings", it) }
            settings.addProperty(call.str("settingKey") ?: throw ApiError(400, "No setting"), call.str("settingValue").orEmpty())
            true
        }
        on("/bot/setting/updateSetting", updateSetting)
        on("/bot/comment/settingUpdate", updateSetting)
        on("/bot/delete") { call ->
            val bot = ownBot(call, call.str("botId"))
            state.remove("characters") { it.s("botId") == bot.s("botId") }
            state.remove("favourites") { it.s("botId") == bot.s("botId") }
            state.remove("albums") { it.s("botId") == bot.s("botId") }
            true
        }
        // Unbinding gives the character up: it stays, no longer the user's.
        on("/createBot/unbundleBot") { call ->
            val bot = ownBot(call, call.str("botId"))
            bot.addProperty("creatorId", "")
            bot.addProperty("unbound", true)
            true
        }
        on("/createBot/checkBotEdit") { call ->
            ownBot(call, call.str("botId"))
            obj("canEdit" to 1, "desc" to "Save the changes to this character?")
        }
    }

    // ---- the create menu ----

    private fun ownCount(userId: String) = state.items("characters").count { it.s("creatorId") == userId }
    private const val MAX_BOTS = 50

    private fun createMenu() {
        on("/createBot/templates") { call ->
            val userId = uid(call)
            val botId = call.str("botId").orEmpty()
            val themes = if (botId.isNotEmpty()) filledForm(ownBot(call, botId)) else form()
            val basic = obj("id" to "basic", "title" to "Create a character", "subTitle" to "Design one from scratch",
                "icon" to Files.placeholder("create-basic"), "themes" to themes, "warningText" to "",
                "themeTabs" to listOf(obj("id" to "info", "title" to "Character", "keys" to themes.map { it.asJsonObject.s("key") }, "showCharacterLevel" to 0)),
                "characterConfig" to null)
            // The start part's create menu (quick creates today, the worlds as banners, the group-chat limit) with the form's themes.
            val limits = state.data.getAsJsonObject("createLimits") ?: JsonObject()
            obj("basic" to basic, "list" to JsonArray(),
                "quickCreateBotNum" to obj("gotoUrl" to "", "quickCreateNumTotal" to limits.i("quickCreatesPerDay"),
                    "quickCreateNumUsed" to state.items("characters").count { it.s("creatorId") == userId && it.s("quickCreated") == "true" &&
                        (it.s("createdAt").toLongOrNull() ?: 0) / 86_400_000 == today() }),
                "bannerList" to state.items("worlds").map { obj("iconUrl" to it.s("cover"), "gotoUrl" to goto("WorldDetailPage", "storyId" to it.s("worldId"), "storyName" to it.s("name"))) },
                "edit" to if (botId.isNotEmpty()) basic else null,
                "draftCount" to state.items("drafts").count { it.s("userId") == userId },
                "groupChatNum" to obj("groupChatNumUsed" to state.items("groups").count { it.s("creatorId") == userId }, "groupChatNumTotal" to limits.i("groupChats")),
                "worldviewNum" to obj("gotoCreationAction" to ""))
        }
        on("/createBot/ugcBotNumThreshold") { call ->
            val used = ownCount(uid(call))
            val available = used < MAX_BOTS
            obj("reachLimitLevel" to if (available) 0 else 1, "reachLimitMsg" to if (available) "" else "You have made $MAX_BOTS characters",
                "ugcGoto" to "", "isAvailable" to available,
                "notAvailableReason" to if (available) null else "You have made $MAX_BOTS characters, the most one can have")
        }
        on("/groupchat/groupChatPreCheck") { call ->
            uid(call)
            obj("popupShow" to obj("allow" to true, "text" to ""), "jump" to obj("action" to ""))
        }
    }

    // ---- the create form's options ----

    private fun form(): JsonArray = state.list("createForm").deepCopy()

    /** The form filled with a stored character's values, for editing it. */
    private fun filledForm(bot: JsonObject): JsonArray = form().onEach { element ->
        val t = element.asJsonObject
        when (t.s("theme")) {
            "avatar" -> { t.addProperty("avatar", bot.s("avatar")); t.addProperty("backgroundColor", bot.s("backgroundColor").ifEmpty { "#393C3D" }) }
            "gender" -> t.addProperty("gender", bot.i("gender"))
            "tag" -> t.add("labelList", StandInServer.gson.toJsonTree(labels(bot).map { obj("id" to it.s("id"), "tagName" to it.s("name")) }))
            "voice" -> { t.addProperty("voiceId", bot.s("voiceId")); t.addProperty("voiceText", bot.s("voiceText")); t.addProperty("voiceModel", bot.s("voiceModel")) }
            "visibleStatus" -> t.addProperty("visibleStatus", bot.get("visibleStatus")?.asInt ?: 1)
            // A row without options (the dialogue style) shows the chosen style's description.
            "select" -> bot.s(t.s("key")).takeIf { it.isNotEmpty() }?.let { id ->
                t.addProperty("selectId", id)
                if (t.getAsJsonObject("options")?.getAsJsonArray("items") == null) talkStyle(id)?.let { st ->
                    t.add("selectBean", obj("id" to id, "title" to st.s("title"), "subTitle" to st.s("desc"), "canSelect" to 1))
                }
            }
            else -> t.addProperty("inputContent", bot.s(t.s("key")))
        }
    }

    private fun talkStyle(styleId: String): JsonObject? = state.items("talkStyles").flatMap { c -> c.getAsJsonArray("styles")?.map { it.asJsonObject }.orEmpty() }
        .firstOrNull { it.s("styleId") == styleId }

    private fun voiceJson(v: JsonObject) = obj("voiceId" to v.s("voiceId"), "timeLength" to v.i("timeLength"), "title" to v.s("title"),
        "modelId" to v.s("modelId"), "voiceModel" to v.s("voiceModel"), "voiceUrl" to "${StandInServer.baseUrl}/stand-in/voices/${v.s("voiceId")}.wav",
        "tagList" to v.getAsJsonArray("tags"), "iconTagList" to JsonArray(), "voiceType" to 0)

    private fun createForm() {
        on("/createBot/config/list") { call ->
            uid(call)
            // The tags in their groups (a tag without a group goes under "Tags").
            val groups = state.items("tags").groupBy { it.s("group").ifEmpty { "Tags" } }
            obj("list" to groups.map { (title, tags) ->
                obj("title" to title, "subtitle" to "Pick what your character is about", "selectColor" to "#FF7A45", "multiple" to 1,
                    "nodes" to tags.map { obj("id" to it.s("tagId"), "tagName" to it.s("name")) })
            }, "createInfo" to obj("maxCount" to 5, "showCreate" to 1, "selectColor" to "#FF7A45"))
        }
        // cateId is the voice tab: 1 male voices, 2 female.
        on("/createBot/voiceList") { call ->
            obj("list" to state.items("voices").filter { it.i("gender") == call.int("cateId") }.map(::voiceJson), "helpText" to null)
        }
        on("/createBot/voiceListV2") { call ->
            val bot = state.find("characters", "botId", call.str("botId"))
            val voices = state.items("voices")
            obj("roles" to listOfNotNull(bot?.let {
                    obj("roleId" to it.s("botId"), "roleName" to it.s("name"), "avatar" to it.s("avatar"), "gender" to it.i("gender"),
                        "selectedVoice" to obj("voiceId" to it.s("voiceId"), "voiceModel" to it.s("voiceModel")))
                }),
                "tabs" to listOf(obj("tabType" to "male", "list" to voices.filter { it.i("gender") == 1 }.map(::voiceJson)),
                    obj("tabType" to "female", "list" to voices.filter { it.i("gender") == 2 }.map(::voiceJson))))
        }
        // A voice reading a text: a silent clip as long as the text takes to say (a word a third of a second).
        on("/createBot/text2Speech") { call ->
            val seconds = maxOf(1, (call.str("text").orEmpty().split(Regex("\\s+")).count { it.isNotEmpty() } + 2) / 3)
            obj("voice" to "${StandInServer.baseUrl}/stand-in/voices/${call.str("voiceId").orEmpty()}-$seconds.wav", "voiceTimeLength" to seconds,
                "hasData" to 1, "generateId" to state.newId(), "maxReqTime" to 0)
        }
        on("/createBot/customVoice") { call -> setVoice(call, call.str("botId"), call.str("voiceId"), call.str("voiceModel") ?: call.str("modelId")) }
        on("/createBot/customVoices") { call ->
            val roles = call.params.get("roleVoices")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it }?.asJsonArray
            roles?.forEach { r ->
                val o = r.asJsonObject
                val botId = o.s("roleId").ifEmpty { call.str("botId").orEmpty() }
                // Another's character keeps its voice: the choice is the user's own, the voice it speaks with to them.
                if (bot(botId).s("creatorId") == uid(call)) setVoice(call, botId, o.s("voiceId"), o.s("voiceModel")) else {
                    val voice = state.find("voices", "voiceId", o.s("voiceId")) ?: throw ApiError(404, "No such voice")
                    state.remove("voiceChoices") { it.s("userId") == uid(call) && it.s("botId") == botId }
                    state.add("voiceChoices", obj("userId" to uid(call), "botId" to botId, "voiceId" to voice.s("voiceId")))
                }
            }
            true
        }
        on("/createBot/talkCateList") { _ -> obj("list" to state.items("talkStyles").map { obj("cateId" to it.i("cateId"), "cateName" to it.s("cateName")) }) }
        on("/createBot/talkStyle") { call ->
            val cate = state.items("talkStyles").firstOrNull { it.i("cateId") == call.int("cateId") }
            val styles = cate?.getAsJsonArray("styles")?.map { it.asJsonObject }.orEmpty().filter { it.i("styleId") > call.int("lastId") }
            obj("list" to styles.map { st ->
                obj("styleId" to st.i("styleId"), "round" to st.getAsJsonArray("demo").size() / 2, "title" to st.s("title"), "desc" to st.s("desc"),
                    "message" to st.getAsJsonArray("demo").map { m ->
                        // The page puts the character's lines on the left and the user's on the right.
                        obj("role" to if (m.asJsonArray[0].asString == "bot") "left" else "right", "text" to m.asJsonArray[1].asString) })
            })
        }
        on("/createBot/longDescQuickGuide") { _ ->
            obj("quickGuideList" to listOf("Personality", "Appearance", "Background", "Likes and dislikes").mapIndexed { i, t -> obj("id" to "$i", "title" to t, "content" to "$t: ") })
        }
        on("/common/nameLengthConfig") { _ -> obj("groupChatName" to 30, "worldViewName" to 30, "scenariotName" to 30, "characterSettingName" to 30) }
        // An intro or a prompt "written" from the request's own words.
        on("/createBot/getIntroPrompt") { call ->
            obj("botName" to call.str("name").orEmpty(), "cardDesc" to words(call), "backgroundDesc" to words(call), "longIntro" to words(call),
                "helloText" to "Hello, I'm ${call.str("name").orEmpty().ifEmpty { "here" }}.", "hasData" to 1, "generateId" to state.newId(), "maxReqTime" to 0)
        }
        on("/createBot/getImagePrompt") { call -> obj("prompt" to words(call), "hasData" to 1, "generateId" to state.newId(), "maxReqTime" to 0) }
        on("/createBot/getPromptByType") { call -> obj("prompt" to words(call), "hasData" to 1, "generateId" to state.newId(), "maxReqTime" to 0) }
        on("/createBot/imageStyle") { call ->
            obj("list" to state.items("imageModels").map { obj("url" to Files.placeholder("style-" + it.s("modelId")), "tagUrl" to "", "styleId" to it.s("modelId"),
                "title" to it.s("title"), "coinCount" to 0, "gender" to call.str("gender").orEmpty(), "type" to 0, "coinUnitCount" to 0) })
        }
        StandInServer.route("/stand-in/voices/*") { call ->
            val seconds = call.path.substringAfterLast('-', "1").removeSuffix(".wav").toIntOrNull() ?: 1
            RawReply("audio/wav", silentWav(seconds.coerceIn(1, 30)))
        }
    }

    private fun words(call: Call): String = call.params.entrySet().filter { it.value.isJsonPrimitive && it.value.asString.length > 1 && it.key !in setOf("generateId", "type", "source") }
        .joinToString(", ") { it.value.asString }.ifEmpty { "A character of few words." }

    private fun setVoice(call: Call, botId: String?, voiceId: String?, voiceModel: String?): Any {
        val voice = state.find("voices", "voiceId", voiceId) ?: throw ApiError(404, "No such voice")
        if (!botId.isNullOrEmpty()) ownBot(call, botId).apply {
            addProperty("voiceId", voice.s("voiceId")); addProperty("voiceModel", voiceModel ?: voice.s("voiceModel")); addProperty("voiceText", voice.s("title"))
        }
        return true
    }

    /** A 16-bit mono 8 kHz WAV of [seconds] of silence. */
    private fun silentWav(seconds: Int): ByteArray {
        val rate = 8000
        val data = rate * 2 * seconds
        val out = ByteArrayOutputStream()
        fun int(v: Int) = repeat(4) { out.write((v shr (8 * it)) and 0xff) }
        fun short(v: Int) = repeat(2) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + data); out.write("WAVEfmt ".toByteArray())
        int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
        out.write("data".toByteArray()); int(data); out.write(ByteArray(data))
        return out.toByteArray()
    }

    // ---- drafts ----

    private fun drafts() {
        on("/draft/upload") { call ->
            val userId = uid(call)
            val themes = call.params.get("themes")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it } ?: JsonArray()
            val draftId = call.str("draftId").orEmpty().ifEmpty { "d" + state.newId() }
            val draft = state.items("drafts").firstOrNull { it.s("draftId") == draftId && it.s("userId") == userId }
                ?: state.add("drafts", obj("draftId" to draftId, "userId" to userId))
            draft.add("themes", themes)
            draft.addProperty("botId", call.str("botId").orEmpty())
            draft.addProperty("updateTime", call.str("timestamp")?.toLongOrNull() ?: System.currentTimeMillis())
            obj("draftId" to draftId)
        }
        on("/draft/list") { call ->
            val userId = uid(call)
            obj("list" to state.items("drafts").filter { it.s("userId") == userId }.sortedByDescending { it.s("updateTime").toLongOrNull() ?: 0 }.map { d ->
                val themes = d.getAsJsonArray("themes")?.map { it.asJsonObject }.orEmpty()
                val avatar = themes.firstOrNull { it.s("theme") == "avatar" }
                obj("draftId" to d.s("draftId"), "botId" to d.s("botId"), "botName" to (themes.firstOrNull { it.s("theme") == "name" }?.s("inputContent") ?: ""),
                    "backgroundColor" to (avatar?.s("backgroundColor") ?: ""), "avatar" to (avatar?.s("avatar") ?: ""),
                    "updateTime" to (d.s("updateTime").toLongOrNull() ?: 0L),
                    "action" to if (d.s("botId").isNotEmpty()) goto("EditCharacterPage", "botId" to d.s("botId")) else goto("CreateCharacter", "source" to "draft"))
            })
        }
        on("/draft/delete") { call ->
            val userId = uid(call)
            if (state.remove("drafts") { it.s("userId") == userId && it.s("draftId") == call.str("draftId") } == 0) throw ApiError(404, "No such draft")
            true
        }
    }

    // ---- publishing and editing a character ----

    private fun publish() {
        on("/createBot/saveBotInfo") { call ->
            val user = call.requireUser()
            val userId = user.s("userId")
            val name = call.str("name").orEmpty().trim()
            if (name.isEmpty()) throw ApiError(400, "Please give your character a name")
            val editing = call.int("operationType") == 2
            if (!editing && ownCount(userId) >= MAX_BOTS) throw ApiError(403, "You have made $MAX_BOTS characters, the most one can have")
            val bot = if (editing) ownBot(call, call.str("botId")) else state.newId().let { id ->
                state.add("characters", obj("botId" to "u$id", "creatorId" to userId, "chats" to 0, "favourites" to 0, "createdAt" to System.currentTimeMillis(),
                    "cover" to Files.placeholder("cover-u$id"), "avatar" to Files.placeholder("bot-u$id")))
            }
            val tagNames = call.str("officialLabelIds").orEmpty().split(',').filter { it.isNotEmpty() }
                .mapNotNull { state.find("tags", "tagId", it)?.s("name") } + call.str("labels").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            bot.addProperty("name", name)
            bot.add("tags", StandInServer.gson.toJsonTree(tagNames.distinct()))
            listOf("greeting", "intro", "voiceId", "voiceText", "voiceModel", "backgroundColor").forEach { k -> call.str(k)?.let { bot.addProperty(k, it) } }
            call.str("avatar")?.takeIf { it.isNotEmpty() }?.let { bot.addProperty("avatar", it); bot.addProperty("cover", it) }
            call.str("gender")?.toIntOrNull()?.let { bot.addProperty("gender", it) }
            call.str("visibleStatus")?.toIntOrNull()?.let { bot.addProperty("visibleStatus", it) }
            form().map { it.asJsonObject }.filter { it.s("theme") == "select" }.forEach { t -> call.str(t.s("key"))?.let { bot.addProperty(t.s("key"), it) } }
            call.params.get("templateExt")?.let { bot.add("templateExt", if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it) }
            // The service tells the creator that the new character is out.
            if (!editing) ChatRoutes.notice(user, "creation", name)
            obj("id" to bot.s("botId"), "hasData" to 1, "generateId" to "", "maxReqTime" to 0)
        }
    }

    // ---- the user's persona cards ----

    private fun persona() {
        on("/characterSetting/save") { call ->
            val userId = uid(call)
            val name = call.str("name").orEmpty().trim()
            if (name.isEmpty()) throw ApiError(100001, "The name can't be empty")
            val id = call.str("id").orEmpty()
            val card = if (id.isNotEmpty()) state.items("personaCards").firstOrNull { it.s("id") == id && it.s("userId") == userId } ?: throw ApiError(404, "No such card")
                else state.add("personaCards", obj("id" to "p" + state.newId(), "userId" to userId))
            listOf("avatar", "name", "identity", "relation", "pronoun", "description", "callUserName").forEach { card.addProperty(it, call.str(it).orEmpty()) }
            card.addProperty("gender", call.int("gender"))
            obj("id" to card.s("id"))
        }
        on("/characterSetting/getOne") { call ->
            val user = call.requireUser()
            // No id: a new card, with the user's own avatar to start from.
            if (call.str("id").isNullOrEmpty()) return@on obj("id" to "", "avatar" to user.s("avatar"), "name" to "", "maxCount" to 10)
            val card = state.items("personaCards").firstOrNull { it.s("id") == call.str("id") && it.s("userId") == user.s("userId") } ?: throw ApiError(404, "No such card")
            card.deepCopy().apply { addProperty("maxCount", 10); remove("userId") }
        }
        // The card the user talks to a character as: the last one saved, or the user's own name. A character that asks for
        // a card (data.json's askPersona) sends a user who has none to make one first.
        on("/characterSetting/getSelectedCard") { call ->
            val user = call.requireUser()
            val bot = bot(call.str("botId"))
            val card = state.items("personaCards").lastOrNull { it.s("userId") == user.s("userId") }
            obj("selected" to (if (card != null) 1 else 0), "id" to (card?.s("id") ?: ""), "showPopups" to 0,
                "clickGoto" to if (card == null && bot.get("askPersona")?.asBoolean == true) goto("CreateCharacterCards", "cardId" to "", "source" to call.str("source").orEmpty()) else null, "type" to 0,
                "gender" to (card?.i("gender") ?: 0), "status" to 1, "showInputBox" to 1, "avatar" to (card?.s("avatar") ?: user.s("avatar")),
                "name" to (card?.s("name") ?: userName(user)), "identity" to (card?.s("identity") ?: ""), "relation" to (card?.s("relation") ?: ""),
                "description" to (card?.s("description") ?: ""), "prelude" to bot.s("greeting").orEmpty(), "pronoun" to (card?.s("pronoun") ?: ""),
                "callUserName" to (card?.s("callUserName") ?: ""), "preDialogueListV2" to JsonArray(), "lastChatBotId" to bot.s("botId"))
        }
    }

    // ---- AI images: tasks whose results are placeholder PNGs ----

    private fun today() = System.currentTimeMillis() / 86_400_000

    private fun usedToday(userId: String) = state.items("imageTasks").filter { it.s("userId") == userId && it.s("day").toLongOrNull() == today() }
        .sumOf { it.i("quantity") }

    /** What [quantity] images cost [userId] now: free within the day's allowance, then coins each. */
    private fun price(userId: String, quantity: Int): Int = maxOf(0, usedToday(userId) + quantity - FREE_IMAGES_A_DAY) * IMAGE_PRICE

    private fun coins(user: JsonObject) = user.i("coins")

    /** Keeps a generation task for the user; it is refused when it costs more coins than the user has. */
    private fun newTask(call: Call, source: String, prompt: String, count: Int = call.int("quantity", 1)): JsonObject {
        val user = call.requireUser()
        val quantity = count.coerceIn(1, 4)
        val cost = price(user.s("userId"), quantity)
        if (cost > coins(user)) throw ApiError(40001, "Not enough coins: this costs $cost")
        if (cost > 0) user.addProperty("coins", coins(user) - cost)
        return state.add("imageTasks", obj("generateId" to "g" + state.newId(), "userId" to user.s("userId"), "source" to source,
            "prompt" to prompt, "quantity" to quantity, "aspectRatio" to call.str("aspectRatio").orEmpty().ifEmpty { "3:4" }, "modelId" to call.str("modelId").orEmpty(),
            "botId" to call.str("botId").orEmpty(), "status" to "0", "day" to today(), "time" to System.currentTimeMillis()))
    }

    /** A task is done two seconds after it was made, or once its result is asked for: its images are placeholders named after it. */
    private fun follow(task: JsonObject, asked: Boolean = true): JsonObject = task.also {
        if (it.s("status") == "0" && (asked || System.currentTimeMillis() - it.s("time").toLong() >= 2000)) {
            it.add("images", StandInServer.gson.toJsonTree((1..it.i("quantity")).map { n -> Files.placeholder("${it.s("generateId")}-$n") }))
            it.addProperty("status", "1")
        }
    }

    private fun task(call: Call): JsonObject = state.items("imageTasks").firstOrNull { it.s("generateId") == call.str("generateId") && it.s("userId") == uid(call) }
        ?: throw ApiError(404, "No such generation")

    private fun size(ratio: String): Pair<Int, Int> = ratio.split(':').mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 }?.let { 256 * it[0] to 256 * it[1] } ?: (768 to 1024)

    private fun priceJson(userId: String, quantity: Int) = obj("price" to price(userId, quantity), "faceEnhancePrice" to 0, "nsfwEnhancePrice" to 0,
        "hiResPrice" to 0, "originalPrice" to quantity * IMAGE_PRICE)

    private fun images() {
        // With a generateId (a result's "apply settings"), the page opens with that generation's prompt, model, ratio and count.
        on("/generateImage/generateInfo") { call ->
            val userId = uid(call)
            val t = call.str("generateId")?.takeIf { it.isNotEmpty() }?.let { id -> state.items("imageTasks").firstOrNull { it.s("generateId") == id && it.s("userId") == userId } }
            val models = state.items("imageModels")
            val modelId = call.str("modelId").orEmpty().ifEmpty { t?.s("modelId").orEmpty() }.ifEmpty { models.first().s("modelId") }
            val ratio = t?.s("aspectRatio")?.ifEmpty { null } ?: "3:4"
            obj("imagePrompt" to (t?.s("prompt") ?: ""), "modelList" to models.map { obj("modelId" to it.s("modelId"), "title" to it.s("title"), "icon" to Files.placeholder("model-" + it.s("modelId")),
                    "tagText" to "", "type" to it.s("type"), "select" to (it.s("modelId") == modelId), "enhanceModelSelect" to false, "gotoAction" to "") },
                "modelId" to modelId, "aspectRatio" to ratio, "quantity" to (t?.i("quantity") ?: 1), "maxLoraCount" to 0, "loraList" to JsonArray(), "selectLoraList" to JsonArray(),
                "aspectRatioList" to listOf("1:1", "3:4", "9:16").map { obj("icon" to "", "tagUrl" to "", "ratio" to it, "tagText" to it, "pixel" to size(it).let { p -> "${p.first}x${p.second}" }, "selected" to (it == ratio), "value" to it) },
                "imagePromptTags" to JsonArray(), "qualityTags" to JsonArray(),
                "quantityList" to listOf(1, 2, 4).map { obj("tagText" to it.toString(), "value" to it) },
                "imageReference" to null, "negativePrompt" to "", "samplingMethod" to "Euler a", "seed" to "-1", "samplingSteps" to 20, "cfgScale" to "7",
                "hiResModel" to "", "hiResRatio" to "1.5", "showNsfw" to 0, "emotionList" to JsonArray(),
                "generateTips" to "$FREE_IMAGES_A_DAY free images a day, then $IMAGE_PRICE coins an image")
        }
        on("/generateImage/modelInfo") { call -> obj("modelId" to call.str("modelId"), "loraList" to JsonArray(), "maxLoraCount" to 0) }
        on("/generateImage/prices") { call -> priceJson(uid(call), call.int("quantity", 1)) }
        on("/generateImage/pricesByGenerateId") { call -> priceJson(uid(call), task(call).i("quantity")) }
        on("/generateImage/enhanceImagePrices") { call -> obj("price" to price(uid(call), call.int("quantity", 1)), "originalPrice" to call.int("quantity", 1) * IMAGE_PRICE) }
        on("/generateImage/editPrices") { call -> obj("price" to price(uid(call), call.int("imageCount", 1)), "originalPrice" to call.int("imageCount", 1) * IMAGE_PRICE) }
        on("/generateImage/generate") { call -> obj("generateId" to newTask(call, "0", call.str("imagePrompt").orEmpty()).s("generateId")) }
        on("/generateImage/enhanceImageGenerate") { call -> obj("generateId" to newTask(call, "6", call.str("prompt").orEmpty().ifEmpty { call.str("imageUrl").orEmpty() }).s("generateId")) }
        on("/generateImage/editGenerate") { call -> obj("generateId" to newTask(call, "5", call.str("prompt").orEmpty()).s("generateId")) }
        on("/generateImage/regenerate") { call -> val old = task(call); obj("generateId" to newTask(call, old.s("source"), old.s("prompt")).s("generateId")) }
        on("/generateImage/generateResult") { call ->
            val t = follow(task(call))
            val (w, h) = size(t.s("aspectRatio"))
            obj("generateId" to t.s("generateId"), "generateStatus" to t.s("status"), "generateSource" to t.s("source"), "images" to t.get("images"),
                "guids" to t.getAsJsonArray("images")?.map { it.asString.substringAfterLast('/').removeSuffix(".png") }, "quantity" to t.i("quantity"),
                "width" to w, "height" to h, "nsfwEnhance" to 0)
        }
        on("/generateImage/list") { call ->
            val userId = uid(call)
            val (items, info) = page(call, state.items("imageTasks").filter { it.s("userId") == userId }.sortedByDescending { it.s("time").toLong() })
            items.forEach { follow(it, asked = false) }
            obj("generateImageList" to items.map { t ->
                    obj("generateId" to t.s("generateId"), "title" to t.s("prompt").ifEmpty { "Image" }, "gotoResultAction" to goto("GenerateResult", "generateId" to t.s("generateId")),
                        "generateSource" to t.i("source"), "generateSourceText" to "", "dateTimeString" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(t.s("time").toLong()),
                        "generateStatus" to if (t.s("status") == "1") 1 else 0, "images" to (t.get("images") ?: JsonArray()))
                }, "generateImageNumInfo" to obj("desc" to "Today: ${usedToday(userId)} of $FREE_IMAGES_A_DAY free images", "gotoCreationAction" to ""), "pageInfo" to info)
        }
        on("/generateImage/images") { call ->
            val userId = uid(call)
            val (items, info) = page(call, state.items("imageTasks").filter { it.s("userId") == userId && it.s("status") == "1" }.sortedByDescending { it.s("time").toLong() })
            obj("transmit" to info.s("transmit"), "remain" to info.i("remain"), "list" to items.map { t ->
                obj("imageUrl" to t.getAsJsonArray("images")[0].asString, "generateId" to t.s("generateId"), "urlList" to t.get("images"),
                    "imagePromptAvailable" to true, "generateSource" to t.s("source"))
            })
        }
        on("/generateImage/delete") { call ->
            val userId = uid(call)
            if (state.remove("imageTasks") { it.s("userId") == userId && it.s("generateId") == call.str("generateId") } == 0) throw ApiError(404, "No such generation")
            true
        }
        on("/generateImage/generatingCount") { call ->
            obj("generatingCount" to state.items("imageTasks").count { it.s("userId") == (call.user?.s("userId") ?: "") && follow(it, asked = false).s("status") == "0" })
        }
        on("/createBot/generateImageThreshold") { call ->
            val userId = uid(call)
            obj("imageCount" to 1, "requestCount" to usedToday(userId), "requestLimit" to FREE_IMAGES_A_DAY, "reachLimitLevel" to 0, "pageLimit" to 0,
                "requestPrice" to price(userId, 1), "requestUnitPrice" to IMAGE_PRICE, "originalPrice" to IMAGE_PRICE, "imageCountChangeable" to false)
        }
        on("/createBot/setImageCount") { _ -> true }
        // Avatars for the create form: a task of imageCount images, answered done at once (the app waits on no IM event here).
        on("/createBot/generateImage") { call ->
            val t = follow(newTask(call, "2", call.str("prompt").orEmpty(), call.int("imageCount", 1)))
            obj("imageList" to t.getAsJsonArray("images").map { url -> obj("imageUrl" to url.asString, "guid" to url.asString.substringAfterLast('/').removeSuffix(".png"),
                    "isLoading" to false, "progress" to 100, "generateId" to t.s("generateId"), "gender" to call.str("gender"), "styleId" to call.str("styleId")) },
                "hasData" to 1, "generateId" to t.s("generateId"), "maxReqTime" to 0)
        }
        on("/createBot/pickImage") { call -> uid(call); obj("guid" to call.str("guid")) }
        on("/generateImage/image2Prompt") { call -> obj("prompt" to "An image like ${call.str("imageUrl").orEmpty().substringAfterLast('/')}") }
        on("/generateImage/enhanceImage2Text") { call -> obj("text" to "An image like ${call.str("imageUrl").orEmpty().substringAfterLast('/')}") }
        on("/generateImage/editModelList") { _ ->
            obj("models" to state.items("imageModels").map { obj("modelId" to it.s("modelId"), "displayName" to it.s("title"), "modelName" to it.s("title"),
                "icon" to Files.placeholder("model-" + it.s("modelId")), "cover" to Files.placeholder("model-" + it.s("modelId")), "tags" to JsonArray(),
                "maxImages" to 4, "supportedAspectRatios" to listOf("1:1", "3:4"), "resolution" to listOf("1K"), "quality" to listOf("standard"), "quantity" to listOf(1, 2, 4)) })
        }
    }

    // ---- uploads ----

    private fun uploads() {
        val upload: (Call) -> Any? = { call ->
            uid(call)
            val (field, bytes) = call.files.entries.firstOrNull()?.toPair() ?: throw ApiError(400, "No file")
            val image = runCatching { javax.imageio.ImageIO.read(bytes.inputStream()) }.getOrNull()
            val url = Files.store(bytes)
            obj("thumbnail" to url, "url" to url, "icon" to url, "width" to (image?.width ?: 0).toString(), "height" to (image?.height ?: 0).toString(),
                "filename" to field, "extension" to "png", "index" to 0, "picColor" to "#393C3D")
        }
        on("/upload/uploadByType", upload)
        on("/upload/uploadImage", upload)
    }

    // ---- albums: a character's images, unlocked free or for coins ----

    private fun albumsOf(botId: String) = state.items("albums").filter { it.s("botId") == botId }

    private fun unlockedBy(album: JsonObject, userId: String) = album.s("ownerId") == userId || album.s("unlockType") == "free" ||
        album.getAsJsonArray("unlockedBy")?.any { it.asString == userId } == true

    /** [user] unlocks [album] for its price in coins; without enough coins it is refused. */
    private fun unlock(user: JsonObject, album: JsonObject) {
        if (unlockedBy(album, user.s("userId"))) return
        if (coins(user) < album.i("price")) throw ApiError(40001, "Not enough coins: this album costs ${album.i("price")}")
        user.addProperty("coins", coins(user) - album.i("price"))
        album.getAsJsonArray("unlockedBy").add(user.s("userId"))
    }

    private fun albumJson(a: JsonObject, userId: String) = obj("id" to a.s("albumId"), "albumPid" to a.s("albumId"), "url" to a.s("url"),
        "unlockType" to a.s("unlockType"), "awardUnlockMethod" to "", "albumText" to a.s("text"), "levelIcon" to "", "colors" to JsonArray(),
        "unlocked" to if (unlockedBy(a, userId)) 1 else 0, "price" to a.i("price"), "auditStatus" to "pass", "generateId" to a.s("generateId"),
        "botId" to a.s("botId"), "status" to "", "userMsg" to a.s("text"), "botMsg" to JsonArray(), "dateTimeString" to "")

    private fun albums() {
        on("/generateImage/ipGenerateSetting") { call ->
            val bot = bot(call.str("botId"))
            obj("imageUrl" to bot.s("avatar"), "warnText" to "", "desc" to "Describe a moment of ${bot.s("name")}'s", "oneImagePrice" to price(uid(call), 1),
                "fourImagePrice" to price(uid(call), 4), "imageReference" to 0.5, "wordsMaxLength" to 500)
        }
        on("/generateImage/ipGenerate") { call ->
            val bot = bot(call.str("botId"))
            obj("generateId" to newTask(call, "1", call.str("desc").orEmpty().ifEmpty { bot.s("name") }).apply { addProperty("botId", bot.s("botId")) }.s("generateId"))
        }
        // Publishing one image of a generation as an album of the character: free, locked behind a price in coins
        // ("konpeito") or a level ("award"). The same sheet, opened by a locked album's unLockGotoAction for another's
        // album, asks to unlock that album: it costs the album's price in coins.
        on("/album/publish") { call ->
            val userId = uid(call)
            albumsOf(bot(call.str("botId")).s("botId")).firstOrNull { it.s("generateId") == call.str("generateId") && it.s("ownerId") != userId }
                ?.let { unlock(call.requireUser(), it); return@on true }
            val bot = ownBot(call, call.str("botId"))
            val unlockType = call.str("unlockType").orEmpty().ifEmpty { "free" }
            val price = call.int("price")
            if (unlockType == "konpeito" && price !in 10..100000) throw ApiError(400, "The price must be from 10 to 100000 coins")
            val url = call.str("url").orEmpty().ifEmpty { call.str("generateId")?.let { Files.placeholder("$it-1") }.orEmpty() }
            state.add("albums", obj("albumId" to "al" + state.newId(), "botId" to bot.s("botId"), "ownerId" to userId, "url" to url,
                "generateId" to call.str("generateId").orEmpty(), "unlockType" to unlockType, "price" to if (unlockType == "free") 0 else price,
                "text" to (state.items("imageTasks").firstOrNull { it.s("generateId") == call.str("generateId") }?.s("prompt") ?: ""), "unlockedBy" to JsonArray()))
            true
        }
        on("/album/getBotAlbums") { call ->
            val userId = call.user?.s("userId") ?: ""
            val bot = bot(call.str("botId"))
            // The album page's tabs: "convoMoment" (moments of the user's chat: none kept here) and "chatCollection" (the
            // albums the user has unlocked) are parts of all of them.
            val albums = albumsOf(bot.s("botId")).filter { call.str("source") != "chatCollection" || unlockedBy(it, userId) }
            val (items, info) = page(call, if (call.str("source") == "convoMoment") emptyList() else albums.reversed())
            obj("owner" to bot.s("creatorId"), "albums" to items.map { albumJson(it, userId) },
                "emptyAlbumsInfo" to obj("icon" to "", "buttonText" to "Create", "emptyText" to "No albums yet", "createText" to "Make an album",
                    "buttonGoto" to goto("MultiImagePage", "botId" to bot.s("botId"))), "pageInfo" to info)
        }
        on("/album/getCounter") { call ->
            val userId = call.user?.s("userId") ?: ""
            val all = albumsOf(bot(call.str("botId")).s("botId"))
            obj("all" to all.size, "unlocked" to all.count { unlockedBy(it, userId) }, "convoMoment" to 0)
        }
        // The owner edits a price ("price") or deletes ("delete").
        on("/album/update") { call ->
            val user = call.requireUser()
            val album = state.find("albums", "albumId", call.str("albumPid")) ?: throw ApiError(404, "No such album")
            val own = album.s("ownerId") == user.s("userId")
            when (call.str("action")) {
                "delete" -> if (own) state.remove("albums") { it === album } else throw ApiError(403, "Not your album")
                else -> {
                    if (!own) throw ApiError(403, "Not your album")
                    val price = call.int("price")
                    if (price !in 10..100000) throw ApiError(400, "The price must be from 10 to 100000 coins")
                    album.addProperty("price", price); album.addProperty("unlockType", "konpeito")
                }
            }
            true
        }
        // The preview: auditStatus "1" is a passed album; setBackground says it is already this chat's background; a
        // locked one's unLockGotoAction opens the unlock sheet ("UnlockImagePage", unlockMethod 1: for its price).
        on("/album/checkPermissionForSettingBackground") { call ->
            val userId = uid(call)
            val album = state.find("albums", "albumId", call.str("albumId")) ?: throw ApiError(404, "No such album")
            val unlocked = unlockedBy(album, userId)
            val unlockGoto = if (unlocked) null else goto("UnlockImagePage", "source" to "albumPreview", "generateId" to album.s("generateId"),
                "botId" to album.s("botId"), "imageUrl" to album.s("url"), "price" to album.i("price"), "unlockMethod" to 1)
            val isBackground = state.items("chatBackgrounds").any { it.s("userId") == userId && it.s("albumId") == album.s("albumId") }
            obj("owner" to album.s("ownerId"), "albumId" to album.s("albumId"), "albumUrl" to album.s("url"),
                "unLockGotoAction" to unlockGoto, "auditStatus" to "1", "price" to album.i("price"), "unlocked" to unlocked, "setBackground" to isBackground,
                "unlockType" to album.s("unlockType"), "unlockText" to if (unlocked) null else "Unlock for ${album.i("price")} coins", "levelAlbumToast" to null)
        }
        // An unlocked album becomes the character's chat background for this user; a locked one is refused.
        on("/album/setAlbumAsBackground") { call ->
            val userId = uid(call)
            val album = state.find("albums", "albumId", call.str("albumId")) ?: throw ApiError(404, "No such album")
            if (!unlockedBy(album, userId)) throw ApiError(40001, "Unlock this album first (${album.i("price")} coins)")
            state.remove("chatBackgrounds") { it.s("userId") == userId && it.s("botId") == album.s("botId") }
            state.add("chatBackgrounds", obj("userId" to userId, "botId" to album.s("botId"), "albumId" to album.s("albumId"), "url" to album.s("url")))
            true
        }
        on("/relation/level/levelList") { _ -> obj("levelList" to JsonArray()) }
    }

    // ---- artworks ----

    private fun artworkJson(a: JsonObject, me: String) = obj("feedId" to a.s("artworkId"), "feedName" to a.s("title"), "imageThumbnail" to a.s("image"),
        "displayType" to "0", "likeCount" to a.i("likes").toString(), "likeStatus" to "0", "themeColor" to "#393C3D", "imageRatio" to "0.75",
        "clickGoto" to artworkGoto(a), "feedDescription" to a.s("description"),
        "creatorInfo" to (creatorOf(a)?.let { c -> obj("userName" to userName(c), "userId" to a.s("creatorId"), "avatar" to c.s("avatar"), "bio" to c.s("bio")) }
            ?: obj("userId" to a.s("creatorId"), "userName" to if (a.s("creatorId") == me) "Me" else "")))

    /** An artwork opens as the app opens one from its lists: its image in the preview. */
    private fun artworkGoto(a: JsonObject) = goto("ImagePreviewPage", "images" to listOf(a.s("image")), "source" to "artworks")

    private fun artworkTags(call: Call) = call.str("tagIds").orEmpty().split(',').filter { it.isNotEmpty() }.mapNotNull { state.find("tags", "tagId", it)?.s("name") } +
        call.str("customTags").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    private fun artworks() {
        on("/feed/publish") { call ->
            val userId = uid(call)
            val image = call.str("imageUrl").orEmpty().ifEmpty { call.str("generateImageUrl").orEmpty() }
            if (image.isEmpty()) throw ApiError(400, "Pick an image to publish")
            if (call.str("title").isNullOrBlank()) throw ApiError(400, "Give your artwork a title")
            val a = state.add("artworks", obj("artworkId" to "a" + state.newId(), "creatorId" to userId, "botId" to call.str("botId").orEmpty(),
                "title" to call.str("title").orEmpty(), "description" to call.str("description").orEmpty(), "image" to image, "likes" to 0,
                "generateId" to call.str("generateId").orEmpty(), "tags" to artworkTags(call), "hideImagePrompt" to call.str("hideImagePrompt").orEmpty(),
                "feedType" to call.str("feedType").orEmpty()))
            obj("action" to artworkGoto(a))
        }
        on("/feed/edit") { call ->
            val userId = uid(call)
            val a = state.find("artworks", "artworkId", call.str("feedId")) ?: throw ApiError(404, "No such artwork")
            if (a.s("creatorId") != userId) throw ApiError(403, "Not your artwork")
            listOf("title", "description", "hideImagePrompt", "feedType").forEach { k -> call.str(k)?.let { a.addProperty(k, it) } }
            a.add("tags", StandInServer.gson.toJsonTree(artworkTags(call)))
            obj("action" to artworkGoto(a))
        }
        on("/feed/feedDetail") { call ->
            val a = state.find("artworks", "artworkId", call.str("feedId")) ?: throw ApiError(404, "No such artwork")
            obj("feedType" to a.s("feedType"), "title" to a.s("title"), "description" to a.s("description"), "imageUrl" to a.s("image"),
                "hideImagePrompt" to a.s("hideImagePrompt"), "imagePromptEnable" to "1",
                "generateImageBo" to obj("imageUrl" to a.s("image"), "generateId" to a.s("generateId")),
                "tagInfoList" to a.getAsJsonArray("tags")?.map { t -> obj("tagId" to (state.find("tags", "name", t.asString)?.s("tagId") ?: ""), "tagName" to t.asString) })
        }
        on("/feed/publishedFeedList") { call ->
            val me = call.user?.s("userId") ?: ""
            val userId = call.str("remoteUserId").orEmpty().ifEmpty { me }
            val (items, info) = page(call, state.items("artworks").filter { it.s("creatorId") == userId }.reversed())
            obj("list" to items.map { artworkJson(it, me) }, "pageInfo" to info, "remain" to info.i("remain"), "transmit" to info.s("transmit"),
                "publishInfo" to obj("gotoCreationAction" to goto("CreateOrEditArtworks"), "desc" to "Publish an artwork"))
        }
    }

    // ---- the Me tab ----

    private fun me() {
        // type "detail" is a user's own characters; "favorite" the ones the user keeps as favourites.
        on("/user/userBotList") { call ->
            val userId = uid(call)
            val remote = call.str("remoteUserId").orEmpty().ifEmpty { userId }
            val bots = when (call.str("type")) {
                "favorite" -> state.items("favourites").filter { it.s("userId") == remote }.sortedByDescending { it.s("time").toLongOrNull() ?: 0 }
                    .mapNotNull { f -> state.find("characters", "botId", f.s("botId")) }
                else -> state.items("characters").filter { it.s("creatorId") == remote && (remote == userId || (it.get("visibleStatus")?.asInt ?: 1) == 1) }
                    .filter { call.int("visibleType") == 0 || (it.get("visibleStatus")?.asInt ?: 1) == call.int("visibleType") }
                    .sortedByDescending { it.s("createdAt").toLongOrNull() ?: 0 }
            }
            val (items, info) = page(call, bots)
            obj("botList" to items.map { botCard(it, userId) }, "pageInfo" to info, "showPaidFilter" to false,
                "botCreateInfo" to obj("maxBotNum" to MAX_BOTS, "currentBotNum" to ownCount(remote), "desc" to meTexts().s("charactersDesc"),
                    "gotoCreationAction" to null))
        }
        on("/follow/followOne") { call ->
            val userId = uid(call)
            val target = call.str("targetId").orEmpty()
            if (target.isEmpty() || target == userId) throw ApiError(400, "You can't follow that")
            val follow = call.str("actionTypeEnum") != "UN_FOLLOW"
            state.remove("follows") { it.s("userId") == userId && it.s("targetId") == target }
            if (follow) state.add("follows", obj("userId" to userId, "targetId" to target, "time" to System.currentTimeMillis()))
            val followers = state.items("follows").count { it.s("targetId") == target } + (state.find("creators", "userId", target)?.i("followers") ?: 0)
            obj("flag" to true, "followStatus" to if (follow) 1 else 0, "targetType" to 1, "targetId" to target,
                "followingCount" to state.items("follows").count { it.s("userId") == userId }.toString(),
                "followersCount" to state.items("follows").count { it.s("targetId") == userId }.toString(), "targetFollowersCount" to followers.toString())
        }
        // A creator's page: the creator (a seeded creator or a user), the follow state and counts, and the characters the creator made.
        on("/creator/creatorInfo") { call ->
            val me = call.user?.s("userId") ?: ""
            val id = call.str("userId").orEmpty()
            val c = state.find("creators", "userId", id) ?: state.find("users", "userId", id) ?: throw ApiError(404, "No such creator")
            val followers = state.items("follows").count { it.s("targetId") == id } + c.i("followers")
            obj("creatorInfo" to obj("userName" to userName(c), "userId" to id, "accountId" to id, "bio" to c.s("bio"), "avatar" to c.s("avatar"), "sortType" to "Trend"),
                "vipInfo" to null, "followInfo" to obj("following" to state.items("follows").count { it.s("userId") == id }.toString(), "followers" to followers.toString(),
                    "interactions" to "0", "connectCount" to "0", "msgCount" to "0",
                    "followJudge" to if (state.items("follows").any { it.s("userId") == me && it.s("targetId") == id }) 1 else 2,
                    "popularity" to obj("total" to "0", "chatCount" to "0", "giftCount" to "0")),
                "currentBotNum" to ownCount(id).toString(), "currentArtworkNum" to state.items("artworks").count { it.s("creatorId") == id }.toString(),
                "currentGroupChatNum" to state.items("groups").count { it.s("creatorId") == id }.toString(),
                "currentWorldViewNum" to state.items("worlds").count { it.s("creatorId") == id }.toString(), "currentScenarioNum" to "0",
                "userBlockStatus" to if (state.items("blocks").any { it.s("userId") == me && it.s("targetId") == id }) 1 else 0)
        }
        on("/creator/pelnoRixList") { call ->
            val id = call.str("userId").orEmpty().ifEmpty { uid(call) }
            val (items, info) = page(call, state.items("characters").filter { it.s("creatorId") == id && (it.get("visibleStatus")?.asInt ?: 1) == 1 })
            obj("list" to items.map { b -> obj("botId" to b.s("botId"), "botName" to b.s("name"), "gifAvatar" to "", "avatar" to b.s("avatar"),
                    "msgCount" to b.i("chats").toString(), "popularity" to b.i("favourites").toString(), "backgroundColor" to b.s("backgroundColor"), "labels" to labels(b)) },
                "total" to info.i("total"), "remain" to info.i("remain"), "transmit" to info.s("transmit"))
        }
        on("/creator/block") { call ->
            val userId = uid(call)
            val target = call.str("userId").orEmpty().ifEmpty { call.str("targetId").orEmpty() }
            val blocked = state.remove("blocks") { it.s("userId") == userId && it.s("targetId") == target } > 0
            if (!blocked) state.add("blocks", obj("userId" to userId, "targetId" to target))
            true
        }
        on("/user/updateUserInfo") { call ->
            val user = call.requireUser()
            val name = call.str("userName")?.trim()
            if (name != null && name.isEmpty()) throw ApiError(400, "The name can't be empty")
            name?.let { user.addProperty("userName", it); if (user.has("nickname")) user.addProperty("nickname", it) }
            call.str("avatar")?.takeIf { it.isNotEmpty() }?.let { user.addProperty("avatar", it) }
            call.str("bio")?.let { user.addProperty("bio", it); user.addProperty("intro", it) }
            call.str("gender")?.toIntOrNull()?.let { user.addProperty("gender", it) }
            true
        }
        // The user's preference (which characters to be shown): upSetting keeps it, settingList reads the options back with it selected.
        on("/user/upSetting") { call ->
            val user = call.requireUser()
            val value = call.str("preference") ?: throw ApiError(400, "No preference")
            if (state.find("preferences", "value", value) == null) throw ApiError(400, "No such preference")
            user.addProperty("preference", value)
            true
        }
        on("/user/settingList") { call ->
            val chosen = call.requireUser().s("preference")
            obj("preference" to state.items("preferences").map { it.deepCopy().apply { addProperty("select", if (it.s("value") == chosen) 1 else 0) } })
        }
        on("/user/logOut") { call ->
            call.requireUser()
            state.remove("sessions") { it.s("sessionId") == call.sessionId }
            true
        }
        // The account goes, with everything it made; signing in again makes a new user.
        on("/user/cancelUser") { call ->
            val userId = uid(call)
            state.remove("sessions") { it.s("userId") == userId }
            state.remove("users") { it.s("userId") == userId }
            state.remove("characters") { it.s("creatorId") == userId }
            listOf("favourites", "follows", "drafts", "personaCards", "imageTasks", "chatBackgrounds").forEach { c -> state.remove(c) { it.s("userId") == userId } }
            state.remove("albums") { it.s("ownerId") == userId }
            state.remove("artworks") { it.s("creatorId") == userId }
            true
        }
        // The Me tab's other lists: the group chats and worlds a user made, with their count rows on one's own (scenarios are not made by anyone here).
        on("/groupchat/groupChatList") { call ->
            val remote = call.str("remoteUserId").orEmpty().ifEmpty { uid(call) }
            val (items, info) = page(call, state.items("groups").filter { it.s("creatorId") == remote })
            obj("groupChatList" to items.map { g ->
                obj("groupId" to g.s("groupId"), "groupName" to g.s("name"), "displayType" to 0, "groupStatus" to 1, "visitStatus" to 1, "owner" to g.s("creatorId"),
                    "ownerAvatar" to (creatorOf(g)?.s("avatar") ?: ""), "ownerName" to userName(creatorOf(g)), "memberList" to JsonArray(), "gotoUrl" to "")
            }, "pageInfo" to info, "groupChatNumInfo" to if (remote == call.user?.s("userId")) obj("desc" to meTexts().s("groupChatsDesc"),
                "groupChatNumUsed" to state.items("groups").count { it.s("creatorId") == remote }, "groupChatNumTotal" to (state.data.getAsJsonObject("createLimits")?.i("groupChats") ?: 0)) else null)
        }
        on("/worldview/list") { call ->
            val remote = call.str("remoteUserId").orEmpty().ifEmpty { uid(call) }
            val (items, info) = page(call, state.items("worlds").filter { it.s("creatorId") == remote })
            obj("worldviewList" to items.map { w ->
                obj("userId" to w.s("creatorId"), "worldviewId" to w.s("worldId"), "name" to w.s("name"), "description" to w.s("intro"),
                    "botCount" to (w.getAsJsonArray("characters")?.size() ?: 0), "visibleStatus" to 1)
            }, "pageInfo" to info, "worldviewNumInfo" to if (remote == call.user?.s("userId")) obj("desc" to meTexts().s("worldsDesc")) else null)
        }
        on("/scenario/userScenarioList") { call ->
            uid(call)
            val texts = meTexts().getAsJsonObject("scenarios")
            obj("scenarioList" to JsonArray(), "pageInfo" to page(call, emptyList<Any>()).second,
                "scenarioInfo" to obj("noScenarioText" to texts?.s("noScenarioText"), "noScenarioButtonText" to texts?.s("noScenarioButtonText")))
        }
        on("/user/aboutMe") { call ->
            val user = call.requireUser()
            val bot = bot(call.str("botId"))
            val about = state.items("aboutMe").firstOrNull { it.s("userId") == user.s("userId") && it.s("botId") == bot.s("botId") }
            obj("botId" to bot.s("botId"), "userName" to (about?.s("userName") ?: userName(user)), "intro" to (about?.s("intro") ?: ""), "sceneId" to call.str("sceneId"))
        }
        on("/user/updateAboutMe") { call ->
            val userId = uid(call)
            val botId = bot(call.str("botId")).s("botId")
            state.remove("aboutMe") { it.s("userId") == userId && it.s("botId") == botId }
            state.add("aboutMe", obj("userId" to userId, "botId" to botId, "userName" to call.str("userName").orEmpty(), "intro" to call.str("intro").orEmpty()))
            true
        }
    }
}
