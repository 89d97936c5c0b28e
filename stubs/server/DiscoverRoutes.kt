/*
 * The server stand-in's paths for discover (see StandInServer): the home cards' exposure (a card seen is kept), the
 * characters page (the for-you list: a card of each tag data.json marks featured, which opens the tag's page, then the
 * characters it marks premium; tags, a tag's characters, ranking, group chats), search, the artworks feed, its exposures
 * and likes, a story world (its characters open to every user, its chapters in their stored states), the live room
 * (whose show closes after data.json's showSeconds), and the main screen's popup look and live push. The first pages
 * of the main tabs, the banners, the gift list and the popup queue are the start part's (StartRoutes), the notices the
 * chat part's (ChatRoutes); a creator's page, block, follow, a card's favourite and an artwork's detail the create
 * part's (CreateRoutes). Each works on the stored state: the
 * characters, creators, tags, groups, worlds, live rooms and artworks of data.json, and what the user's steps store
 * beside them (seen cards, artwork likes, searches, search dislikes, live messages and viewers, reminders; the
 * favourites, follows and blocks that the create part keeps are read here). Counts are the stored numbers plus what
 * this run's users did. Nothing here is made by a model.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import server.Beans.obj
import server.Beans.s

object DiscoverRoutes {
    private val state get() = StandInServer.state

    fun register() {
        home()
        characters()
        search()
        artworks()
        worlds()
        live()
        popups()
    }

    // ---- helpers ----

    /** A goto the app's router opens: the page's name and its parameters. */
    private fun goto(page: String, vararg params: Pair<String, Any?>): String = obj("pageName" to page, "param" to obj(*params)).toString()

    private fun JsonObject.n(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.strings(key: String): List<String> = getAsJsonArray(key)?.map { it.asString } ?: emptyList()

    /** A request parameter: the app sends its parameters in a `param` object beside the common ones. */
    private fun Call.arg(name: String): String? = (params.get("param") as? JsonObject)?.get(name)?.takeUnless { it.isJsonNull }
        ?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: str(name)
    private fun Call.argInt(name: String, default: Int = 0): Int = arg(name)?.toDoubleOrNull()?.toInt() ?: default

    private fun uid(call: Call): String = call.user?.s("userId") ?: ""

    /** One page of [items]: `transmit` is the offset the last page handed out, `count` the page size. */
    private fun <T> page(call: Call, items: List<T>, size: Int = 10): Triple<List<T>, String, Int> {
        val from = call.arg("transmit")?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val count = call.argInt("count", size).let { if (it <= 0) size else it }
        val to = minOf(items.size, from + count)
        return Triple(items.subList(from, to), to.toString(), if (to < items.size) 1 else 0)
    }

    /** The stored records of [name] that [user] made about [key] = [value]. */
    private fun mine(name: String, user: String, key: String, value: String) =
        state.items(name).filter { it.s("userId") == user && it.s(key) == value }

    private fun creator(id: String?): JsonObject? = state.find("creators", "userId", id)
    private fun character(id: String?): JsonObject? = state.find("characters", "botId", id)

    /** The characters a user sees: none of a creator they blocked (the create part's /creator/block keeps the blocks). */
    private fun visibleCharacters(user: String): List<JsonObject> {
        val blocked = state.items("blocks").filter { it.s("userId") == user }.map { it.s("targetId") }.toSet()
        return state.items("characters").filter { it.s("creatorId") !in blocked }
    }

    /** A character's likes: its stored count, which the create part's /user/updateFavorite keeps (with the per-user "favourites"). */
    private fun favourites(botId: String) = character(botId)?.n("favourites") ?: 0
    private fun followers(creatorId: String) = (creator(creatorId)?.n("followers") ?: 0) + state.items("follows").count { it.s("targetId") == creatorId }
    private fun following(user: String) = state.items("follows").count { it.s("userId") == user }
    private fun follows(user: String, creatorId: String) = mine("follows", user, "targetId", creatorId).isNotEmpty()
    private fun likes(artworkId: String) = (state.find("artworks", "artworkId", artworkId)?.n("likes") ?: 0) + state.items("artworkLikes").count { it.s("artworkId") == artworkId }

    /** A tag's id in the tag list, by its name. */
    private fun tagId(name: String) = state.find("tags", "name", name)?.s("tagId") ?: name

    private fun cardGoto(botId: String, source: String) = goto("SingleValriRiaPage", "chatWith" to botId, "sceneId" to "0", "source" to source)
    private fun creatorGoto(userId: String, source: String) = goto("creator_detail", "userId" to userId, "source" to source)

    /** A character as the discover lists read it (FeedSource). */
    private fun feedSource(bot: JsonObject, source: String): JsonObject {
        val id = bot.s("botId")
        return obj(
            "id" to id, "name" to bot.s("name"), "backgroundUrl" to bot.s("cover"), "gifBackgroundUrl" to "", "intro" to bot.s("intro"),
            "cardDesc" to bot.s("intro"), "groupIntro" to "", "groupId" to "", "groupName" to "", "groupAvatar" to bot.s("avatar"),
            "groupDetailGoto" to "", "characterCount" to 0, "characterCountDescr" to "", "fansCount" to favourites(id),
            "fansCountDescr" to favourites(id).toString(), "connectorCount" to bot.n("chats"), "connectorCountDescr" to bot.n("chats").toString(),
            "characterList" to emptyList<Any>(),
            "labelList" to bot.strings("tags").map { obj("id" to tagId(it), "icon" to "", "name" to it) },
            "msgCountDescr" to bot.n("chats").toString(), "backgroundColor" to "#FF74AFDC", "connectorNum" to favourites(id).toString(),
            "popularity" to (bot.n("chats") + favourites(id)).toString(), "price" to 0, "paid" to 0,
            "clickGoto" to cardGoto(id, source), "clickAction" to cardGoto(id, source), "logMap" to obj("botId" to id).toString(),
        )
    }

    /** A tag's characters that [user] sees, most chatted first. */
    private fun tagCharacters(tag: JsonObject, user: String) =
        visibleCharacters(user).filter { tag.s("name") in it.strings("tags") }.sortedByDescending { it.n("chats") }

    /** A tag as the theme-1 group card reads it (FeedSource): its name, counts and characters; it opens the tag's page. */
    private fun labelSource(tag: JsonObject, user: String): JsonObject {
        val bots = tagCharacters(tag, user)
        return obj("id" to tag.s("tagId"), "groupId" to tag.s("tagId"), "groupName" to tag.s("name"), "groupAvatar" to tag.s("cover"),
            "groupIntro" to "", "name" to tag.s("name"), "backgroundUrl" to tag.s("cover"), "groupDetailGoto" to "",
            "characterCount" to bots.size, "characterCountDescr" to "${bots.size} characters", "msgCountDescr" to "${bots.sumOf { it.n("chats") }} chats",
            "characterList" to bots.map { obj("id" to it.s("botId"), "name" to it.s("name"), "intro" to it.s("intro"), "cardDesc" to it.s("intro"),
                "avatar" to it.s("avatar"), "gifAvatar" to "", "backgroundColor" to "#FF74AFDC", "price" to 0, "paid" to 0) },
            "labelList" to emptyList<Any>(), "logMap" to obj("groupId" to tag.s("tagId")).toString())
    }

    /** A list answer the discover lists read (FeedResponse): themed items, paged. */
    private fun feedPage(call: Call, items: List<JsonObject>, size: Int = 10): JsonObject {
        val (part, transmit, remain) = page(call, items, size)
        return obj("transmit" to transmit, "page" to 0, "count" to part.size, "len" to items.size, "remain" to remain, "list" to part, "extra" to null)
    }

    // ---- home: the recommended cards ----

    private fun home() {
        // A card shown and swiped past: kept as seen, so the next load puts it after the unseen ones.
        StandInServer.api("/discover/exposure") { call ->
            val user = call.requireUser().s("userId")
            val botId = runCatching { com.google.gson.JsonParser.parseString(call.arg("logMap")).asJsonObject.s("botId") }.getOrNull()
                ?: call.arg("botId") ?: throw ApiError(400, "No card")
            state.remove("seenCards") { it.s("userId") == user && it.s("botId") == botId }
            state.add("seenCards", obj("userId" to user, "botId" to botId))
            null
        }
    }

    // ---- the characters page ----

    private fun characters() {
        StandInServer.api("/discover/home/tagList") { _ ->
            obj("tagList" to state.items("tags").map { obj("id" to it.s("tagId"), "tagName" to it.s("name")) })
        }
        // A tag's characters.
        StandInServer.api("/discover/group/label") { call ->
            val tag = state.find("tags", "tagId", call.arg("tagId"))?.s("name") ?: call.arg("tagId").orEmpty()
            val bots = tagCharacters(obj("name" to tag), uid(call))
            state.out(feedPage(call, bots.map { obj("theme" to 30, "source" to feedSource(it, "tag")) }))
        }
        // The "for you" tab: a card of each tag data.json marks featured (theme 1, its characters, opening the tag's page),
        // then the characters data.json marks premium, most chatted first.
        StandInServer.api("/discover/group/paidBot") { call ->
            val user = uid(call)
            val cards = state.items("tags").filter { it.get("featured")?.asBoolean == true }.map { obj("theme" to 1, "source" to labelSource(it, user)) }
            val bots = visibleCharacters(user).filter { it.get("premium")?.asBoolean == true }.sortedByDescending { it.n("chats") }
            state.out(feedPage(call, cards + bots.map { obj("theme" to 30, "source" to feedSource(it, "source_feed_tab_premium")) }))
        }
        // A tag's page (the theme-1 card's group): its characters as detail cards (theme 3), most chatted first, with the tag's counts.
        StandInServer.api("/discover/group/page") { call ->
            val user = uid(call)
            val tag = state.find("tags", "tagId", call.arg("groupId")) ?: throw ApiError(40002, "This group is not available")
            val bots = tagCharacters(tag, user)
            val chats = bots.sumOf { it.n("chats") }
            val answer = feedPage(call, bots.map { obj("theme" to 3, "source" to feedSource(it, "label")) })
            answer.add("extra", obj("groupId" to tag.s("tagId"), "groupName" to tag.s("name"), "groupBackgroundImg" to tag.s("cover"),
                "groupCharacterCount" to bots.size, "groupCharacterCountDescr" to "${bots.size} characters",
                "groupConnectorCount" to chats, "groupConnectorCountDescr" to chats.toString(), "groupLabelMsgCntDescr" to "$chats chats"))
            state.out(answer)
        }
        // The group chats.
        StandInServer.api("/discover/group/chatGroup") { call ->
            val groups = state.items("groups").map { g ->
                val members = g.strings("members").mapNotNull { character(it) }
                obj("theme" to 13, "source" to obj(
                    "groupId" to g.s("groupId"), "groupName" to g.s("name"), "groupIntro" to g.s("intro"), "groupAvatar" to g.s("avatar"),
                    "groupDetailGoto" to goto("GroupChatDetailPage", "groupId" to g.s("groupId"), "sceneId" to "0", "source" to "discover"),
                    "backgroundUrl" to g.s("avatar"), "groupSubTitle" to members.joinToString { it.s("name") },
                    "chatGroupList" to listOf(obj(
                        "chatGroupId" to g.s("groupId"), "originChatGroupId" to g.s("groupId"), "chatGroupName" to g.s("name"),
                        "chatGroupIntro" to g.s("intro"),
                        "chatGroupMembers" to members.map { obj("botId" to it.s("botId"), "botName" to it.s("name"), "avatar" to it.s("avatar")) },
                        "gotoUrl" to goto("GroupChatDetailPage", "groupId" to g.s("groupId"), "sceneId" to "0", "source" to "discover"),
                    )),
                ))
            }
            state.out(feedPage(call, groups))
        }
        // The ranking: creators by followers (or by their characters' chats for the month), characters by chats or by likes.
        StandInServer.api("/popularity/rankV3") { call ->
            val user = uid(call)
            if (call.arg("rankId") == "characters") {
                val bots = visibleCharacters(user).sortedByDescending { if (call.arg("tabsId") == "Popularity") favourites(it.s("botId")) else it.n("chats") }
                state.out(obj("characterList" to bots.mapIndexed { i, b ->
                    obj("botId" to b.s("botId"), "botName" to b.s("name"), "avatar" to b.s("avatar"), "cardDesc" to b.s("intro"),
                        "backgroundColor" to "#FF74AFDC", "msgCount" to b.n("chats").toString(), "connectCount" to favourites(b.s("botId")).toString(),
                        "creatorName" to (creator(b.s("creatorId"))?.s("nickname") ?: ""), "rank" to i + 1, "orderId" to i + 1,
                        "rankText" to (i + 1).toString(), "clickAction" to cardGoto(b.s("botId"), "ranking"))
                }))
            } else {
                val chats = { c: JsonObject -> state.items("characters").filter { it.s("creatorId") == c.s("userId") }.sumOf { it.n("chats") } }
                val makers = state.items("creators").sortedByDescending { if (call.arg("tabsId") == "Followers") followers(it.s("userId")) else chats(it) }
                state.out(obj("creatorList" to makers.mapIndexed { i, c ->
                    val bots = state.items("characters").filter { it.s("creatorId") == c.s("userId") }
                    obj("userId" to c.s("userId"), "userName" to c.s("nickname"), "avatar" to c.s("avatar"), "bio" to c.s("bio"),
                        "interaction" to chats(c).toString(), "botCount" to bots.size.toString(), "followerCount" to followers(c.s("userId")).toString(),
                        "rank" to i + 1, "orderId" to i + 1, "rankText" to (i + 1).toString(),
                        "botAvatars" to bots.map { obj("botId" to it.s("botId"), "avatar" to it.s("avatar"), "clickAction" to cardGoto(it.s("botId"), "ranking")) })
                }))
            }
        }
    }

    // ---- search ----

    /** Whether [text]'s words all appear in [fields] (case ignored). An empty text matches nothing. */
    private fun matches(text: String, fields: List<String>): Boolean {
        val words = text.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return words.isNotEmpty() && words.all { w -> fields.any { it.lowercase().contains(w) } }
    }

    private fun search() {
        // Characters whose name, intro or tags hold the typed words (the searched text is kept as the user's recent word).
        StandInServer.api("/discover/home/search") { call ->
            val user = uid(call)
            val text = (call.arg("text") ?: "").trim()
            if (text.isNotEmpty() && user.isNotEmpty() && call.arg("transmit").isNullOrEmpty()) {
                state.remove("searches") { it.s("userId") == user && it.s("text") == text }
                state.add("searches", obj("userId" to user, "text" to text))
            }
            val unwanted = state.items("searchDislikes").filter { it.s("userId") == user }.map { it.s("botId") }.toSet()
            val bots = visibleCharacters(user).filter { it.s("botId") !in unwanted && matches(text, listOf(it.s("name"), it.s("intro")) + it.strings("tags")) }
            state.out(feedPage(call, bots.map { obj("theme" to 5, "source" to feedSource(it, "search")) }, 30))
        }
        // A search result the user does not want: kept, and the character leaves that user's results.
        StandInServer.api("/dislike/search/submit") { call ->
            val user = call.requireUser().s("userId")
            val botId = call.arg("botId")?.takeIf { character(it) != null } ?: throw ApiError(40002, "This character is not available")
            state.add("searchDislikes", obj("userId" to user, "botId" to botId, "reasons" to call.arg("reasons"), "keywords" to call.arg("keywords")))
            null
        }
        // Creators whose name or bio holds the typed words.
        StandInServer.api("/discover/home/searchUser") { call ->
            val user = uid(call)
            val text = (call.arg("text") ?: "").trim()
            val makers = state.items("creators").filter { matches(text, listOf(it.s("nickname"), it.s("bio"))) }
            state.out(feedPage(call, makers.map {
                obj("theme" to 21, "source" to obj("id" to it.s("userId"), "name" to it.s("nickname"), "avatar" to it.s("avatar"),
                    "avatarFrame" to "", "vipIcon" to "", "fansCount" to followers(it.s("userId")).toString(),
                    "followStatus" to if (follows(user, it.s("userId"))) "1" else "0", "sign" to it.s("bio"),
                    "clickGoto" to creatorGoto(it.s("userId"), "search")))
            }, 30))
        }
    }

    // ---- artworks ----

    /** An artwork as the discover feed reads it (ApiFeedBean), liked or not by [user]. */
    private fun artworkSource(art: JsonObject, user: String): JsonObject {
        val maker = creator(art.s("creatorId"))
        val id = art.s("artworkId")
        return obj("theme" to 1, "feedId" to id, "feedName" to art.s("title"), "feedDescription" to art.s("title"),
            "feedThumbnail" to art.s("image"), "feedImage" to art.s("image"), "feedLikeCount" to likes(id).toString(),
            "creatorId" to art.s("creatorId"), "creatorName" to (maker?.s("nickname") ?: ""), "creatorAvatar" to (maker?.s("avatar") ?: ""),
            "clickGoto" to goto("ImagePreviewPage", "images" to listOf(art.s("image")), "source" to "artworks"),
            "logMap" to obj("feedId" to id).toString(), "userLikeStatus" to if (mine("artworkLikes", user, "artworkId", id).isNotEmpty()) "1" else "2",
            "imageRatio" to "3:4", "themeColor" to "#000000")
    }

    private fun artworks() {
        // The feed: by likes (Trend) or newest first.
        StandInServer.api("/discover/home/image") { call ->
            val user = uid(call)
            val arts = state.items("artworks").let { if (call.arg("sortType").equals("Trend", true)) it.sortedByDescending { a -> likes(a.s("artworkId")) } else it.reversed() }
            val items = if (call.arg("category") == "2") emptyList() else arts.map { obj("theme" to 1, "source" to artworkSource(it, user)) }
            val (part, transmit, remain) = page(call, items, 20)
            state.out(obj("remain" to remain, "transmit" to transmit, "list" to part))
        }
        // An artwork shown or opened in the feed: kept per user with its kind (exposure or click).
        StandInServer.api("/discover/home/exposure") { call ->
            val user = call.requireUser().s("userId")
            val id = runCatching { com.google.gson.JsonParser.parseString(call.arg("logMap")).asJsonObject.s("feedId") }.getOrNull() ?: throw ApiError(400, "No artwork")
            state.add("artworkViews", obj("userId" to user, "artworkId" to id, "type" to call.arg("type")))
            null
        }
        // Liking ("1") or unliking ("2") an artwork: kept per user, counted on the artwork.
        StandInServer.api("/feed/like") { call ->
            val user = call.requireUser().s("userId")
            val id = call.arg("feedId")?.takeIf { state.find("artworks", "artworkId", it) != null } ?: throw ApiError(40002, "This artwork is not available")
            state.remove("artworkLikes") { it.s("userId") == user && it.s("artworkId") == id }
            if (call.arg("actionEnumCode") == "1") state.add("artworkLikes", obj("userId" to user, "artworkId" to id))
            obj("feedId" to id, "likeCount" to likes(id).toString())
        }
    }

    // ---- worlds ----

    private fun worlds() {
        // A world's page: its header (theme 8), its intro (9), its characters (10) and its chapters (11) in their stored states
        // (completed, unlocked or locked); an open chapter goes to the chat with its character.
        StandInServer.api("/story/detail") { call ->
            val w = state.find("worlds", "worldId", call.arg("storyId")) ?: throw ApiError(40002, "This world is not available")
            val id = w.s("worldId")
            val cast = w.strings("characters").mapNotNull { character(it) }.map { b ->
                obj("storyId" to id, "characterId" to b.s("botId"), "lockStatus" to "unlocked", "intro" to b.s("intro"), "avatar" to b.s("avatar"),
                    "characterName" to b.s("name"), "coverColor" to "#FF74AFDC", "themeColor" to "#FFFFFF", "gender" to 0, "sceneId" to "0")
            }
            val base = arrayOf("backgroundColor" to "#FF1E2A3A", "storyName" to w.s("name"), "coverImageUrl" to w.s("cover"))
            val chapters = w.getAsJsonArray("chapters")?.map { it.asJsonObject } ?: emptyList()
            val items = listOf(
                obj("theme" to 8, "source" to obj(*base, "name" to w.s("name"), "intro" to w.s("intro"), "labels" to emptyList<Any>())),
                obj("theme" to 9, "source" to obj(*base, "name" to w.s("name"), "intro" to w.s("intro"))),
                obj("theme" to 10, "source" to obj(*base, "characters" to cast)),
            ) + chapters.mapIndexed { i, c ->
                obj("theme" to 11, "source" to obj(*base, "chapterId" to c.s("chapterId"), "name" to c.s("title"), "intro" to c.s("intro"),
                    "chapterOrderDesc" to "Chapter ${i + 1}", "readStatus" to c.s("readStatus"), "cardColor" to "#FF2E3A4A",
                    "gotoUrl" to goto("ChatDetailPage", "botId" to c.s("characterId"), "sceneId" to "0", "source" to "world")))
            }
            val (part, transmit, remain) = page(call, items, 20)
            state.out(obj("transmit" to transmit, "page" to 0, "count" to part.size, "len" to items.size, "remain" to remain, "list" to part,
                "extra" to obj("backgroundColor" to "#FF1E2A3A")))
        }
        StandInServer.api("/story/characterInfo") { call ->
            val b = character(call.arg("characterId")) ?: throw ApiError(40002, "This character is not available")
            state.out(obj("characterName" to b.s("name"), "characterId" to b.s("botId"), "avatar" to b.s("avatar"), "lockStatus" to "unlocked",
                "lockDesc" to "", "intro" to b.s("intro"), "themeColor" to "#FFFFFF", "coverColor" to "#FF74AFDC", "gender" to 0, "sceneId" to "0"))
        }
        // A locked chapter opens once the one before it is completed (it is then stored unlocked); else the answer names that chapter.
        StandInServer.api("/story/chapterUnlockCond") { call ->
            val w = state.find("worlds", "worldId", call.arg("storyId")) ?: throw ApiError(40002, "This world is not available")
            val chapters = w.getAsJsonArray("chapters")?.map { it.asJsonObject } ?: emptyList()
            val i = chapters.indexOfFirst { it.s("chapterId") == call.arg("chapterId") }
            val before = chapters.getOrNull(i - 1)
            if (i < 0 || chapters[i].s("readStatus") != "locked") obj("type" to 0, "conditionId" to "", "conditionDesc" to "")
            else if (before == null || before.s("readStatus") == "completed") {
                chapters[i].addProperty("readStatus", "unlocked")
                obj("type" to 0, "conditionId" to "", "conditionDesc" to "")
            } else obj("type" to 1, "conditionId" to before.s("chapterId"), "conditionDesc" to "Finish \"${before.s("title")}\" first")
        }
    }

    // ---- live ----

    private fun room(anchorId: String?): JsonObject = state.items("liveRooms").firstOrNull { it.s("botId") == anchorId || it.s("roomId") == anchorId }
        ?: throw ApiError(40002, "This live room is not available")

    private fun live() {
        // The live tab's card: the first room, and whether this user asked for a reminder.
        StandInServer.api("/live/getRoomCoverInfo") { call ->
            val r = state.items("liveRooms").firstOrNull() ?: throw ApiError(40002, "No live room")
            val bot = character(r.s("botId"))
            state.out(obj("roomInfo" to obj("status" to 1, "liveId" to r.s("roomId"), "backgroundVideoUrl" to "", "firstJoinVideoUrl" to r.s("welcomeVideo"),
                "anchorUrl" to (bot?.s("avatar") ?: ""), "anchorIntroImageUrl" to r.s("cover"), "anchorName" to (bot?.s("name") ?: ""),
                "anchorId" to r.s("botId"), "itineraryIconUrl" to "", "pullStream" to "",
                "reservation" to if (mine("liveReminders", uid(call), "roomId", r.s("roomId")).isNotEmpty()) 1 else 0,
                "countdown" to 0, "itineraryList" to emptyList<Any>())))
        }
        StandInServer.api("/live/appointmentLive") { call ->
            val user = call.requireUser().s("userId")
            val r = state.items("liveRooms").firstOrNull() ?: throw ApiError(40002, "No live room")
            state.remove("liveReminders") { it.s("userId") == user && it.s("roomId") == r.s("roomId") }
            if (call.argInt("action") == 1) state.add("liveReminders", obj("userId" to user, "roomId" to r.s("roomId")))
            obj("res" to call.argInt("action"))
        }
        // Inside a room: its info, who watches (the stored viewers and the users in it now).
        StandInServer.api("/live/getRoomInsideInfo") { call ->
            val r = room(call.arg("anchorId"))
            val bot = character(r.s("botId"))
            val inside = state.items("liveViewers").filter { it.s("roomId") == r.s("roomId") }
            state.out(obj("roomInfo" to obj("roomId" to r.s("roomId"), "status" to 1, "liveId" to r.s("roomId"), "anchorIntroImageUrl" to r.s("cover"),
                "introActionGoto" to cardGoto(r.s("botId"), "live"), "anchorName" to (bot?.s("name") ?: r.s("title")), "isManager" to 0,
                "pullStream" to "", "audienceList" to obj("total" to (r.n("viewers") + inside.size).toString(), "actionGoto" to "",
                    "list" to inside.mapNotNull { v -> state.find("users", "userId", v.s("userId"))?.s("avatar") })),
                "liveShareInfo" to obj("shareBgImageUrl" to r.s("cover"), "shareLink" to "", "content" to r.s("title"))))
        }
        // A message the user sends in a room: stored with the room's messages.
        StandInServer.api("/live/sendMsg") { call ->
            val user = call.requireUser()
            val text = call.arg("msg")?.trim().orEmpty().ifEmpty { throw ApiError(400, "Empty message") }
            val r = room(call.arg("liveId"))
            val messages = r.getAsJsonArray("messages") ?: JsonArray().also { r.add("messages", it) }
            val message = obj("from" to user.s("userId"), "name" to user.s("nickname"), "text" to text, "msgId" to state.newId())
            messages.add(message)
            roomChannel?.invoke(state.items("liveViewers").filter { it.s("roomId") == r.s("roomId") }.map { it.s("userId") }, roomEvents(r.s("roomId"), listOf(message)))
            null
        }
        // The room service the live SDK joins (its own paths on the same host): joining adds the user to the room's viewers.
        StandInServer.route("/miraimind-server/cosmos/room/joinRoom") { call ->
            val r = room(call.arg("roomId"))
            val user = call.arg("userId").orEmpty()
            state.remove("liveViewers") { it.s("roomId") == r.s("roomId") && it.s("userId") == user }
            state.add("liveViewers", obj("roomId" to r.s("roomId"), "userId" to user))
            startShow(r)
            roomChannel?.invoke(listOf(user), roomEvents(r.s("roomId"), roomMessages(r.s("roomId"))))
            state.out(obj("room" to obj("roomId" to r.s("roomId"), "ownerId" to r.s("botId"), "topic" to r.s("title"), "introduce" to r.s("title"),
                "coverUrl" to r.s("cover"), "roomMode" to "live"), "micDtos" to emptyList<Any>()))
        }
        StandInServer.route("/miraimind-server/cosmos/room/quitRoom") { call ->
            state.remove("liveViewers") { it.s("roomId") == call.arg("roomId") && it.s("userId") == call.arg("userId") }
            null
        }
    }

    private val shows = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-live-shows").apply { isDaemon = true } }

    /**
     * A room's show starts when a viewer joins a room that is not on, and closes the room data.json's `showSeconds` later:
     * its viewers get the close event and leave it; the next viewer starts the next show.
     */
    private fun startShow(room: JsonObject) {
        if (room.has("showStartedAt") || room.n("showSeconds") <= 0) return
        val started = System.currentTimeMillis()
        room.addProperty("showStartedAt", started)
        shows.schedule({
            synchronized(state) {
                if (room.get("showStartedAt")?.asLong != started) return@synchronized
                room.remove("showStartedAt")
                val id = room.s("roomId")
                val viewers = state.items("liveViewers").filter { it.s("roomId") == id }.map { it.s("userId") }
                state.remove("liveViewers") { it.s("roomId") == id }
                roomChannel?.invoke(viewers, obj("events" to listOf(obj("eventType" to "closeRoomEvent", "roomId" to id, "liveId" to id))).toString())
            }
        }, room.n("showSeconds").toLong(), java.util.concurrent.TimeUnit.SECONDS)
    }

    /**
     * The live room's message channel, set by the IM stand-in: it delivers [roomEvents]'s payload to the listed users as
     * a room message (chat type 4, message type 1, a custom body with arg1 10000 and the payload as its data). A user who
     * joins gets the room's stored messages; a sent message goes to everyone in the room.
     */
    @Volatile var roomChannel: ((userIds: List<String>, payload: String) -> Unit)? = null

    /** The live SDK's room payload for [messages] of room [roomId]: one chat event ("userMsg") each. */
    fun roomEvents(roomId: String, messages: List<JsonObject>): String = obj("events" to messages.map { m ->
        val name = state.find("users", "userId", m.s("from"))?.s("nickname")?.ifEmpty { null } ?: character(m.s("from"))?.s("name") ?: m.s("name")
        obj("eventType" to "userMsg", "liveId" to roomId, "userId" to m.s("from"),
            "eventData" to obj("blocks" to listOf(obj("type" to "paragraph", "text" to "$name: ${m.s("text")}"))))
    }).toString()

    /** The stored messages of live room [roomId], oldest first (for the room's message channel). */
    fun roomMessages(roomId: String): List<JsonObject> = state.items("liveRooms").firstOrNull { it.s("roomId") == roomId }
        ?.getAsJsonArray("messages")?.map { it.asJsonObject } ?: emptyList()

    // ---- the main screen's popups ----

    private fun popups() {
        // A popup the user looked at (the start part's /notify/queue/pull hands the queue out): kept.
        StandInServer.api("/notify/queue/look") { call ->
            val user = call.requireUser().s("userId")
            if (mine("popupsLooked", user, "id", call.arg("id").orEmpty()).isEmpty()) state.add("popupsLooked", obj("userId" to user, "id" to call.arg("id")))
            null
        }
        // A live push the main screen asks for: shown when the room it names is live.
        StandInServer.api("/live/pushShow") { call ->
            val anchor = runCatching { com.google.gson.JsonParser.parseString(call.arg("gotoAction")).asJsonObject.getAsJsonObject("param").s("anchorId") }.getOrNull()
            obj("show" to (state.items("liveRooms").any { it.s("botId") == anchor }))
        }
    }
}
