/*
 * The server stand-in's paths for the start (see StandInServer): signing in with a third-party account, the configs
 * and the start ad the main screen asks for, the signed-in user's info, coins and membership, and the first page of
 * each main tab that the main screen loads when it opens. Each works on the stored state: a sign-in makes a user of
 * the stand-in's account of its service (the same user on the next sign-in) and a new session; a new user has no
 * coins and no membership; the configs are data.json's settings.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import server.Beans.str

object StartRoutes {
    private val state get() = StandInServer.state

    /** data.json's object [name] (the server's settings), or an empty one. */
    private fun setting(name: String): JsonElement = state.out(state.data.getAsJsonObject(name) ?: JsonObject())

    fun register() {
        // The login after a third-party sign-in: the service's account id and token (X: its authorization code and
        // verifier), checked against the stand-in accounts of data.json's signInAccounts.
        StandInServer.api("/user/loginWeb") { call ->
            val type = call.str("mdpLoginType")
            val account = state.items("signInAccounts").firstOrNull { account ->
                account.str("mdpLoginType") == type && if (account.has("oauthCode"))
                    call.str("oauthCode") == account.str("oauthCode") && call.str("oauthCodeVerifier") == account.str("oauthCodeVerifier")
                else call.str("thirdUid") == account.str("thirdUid") && call.str("identifier") == account.str("token")
            } ?: throw ApiError(10001, "Sign-in failed, please try again")
            signIn(account)
        }

        // The configs the app reads at the start: data.json's settings.
        StandInServer.api("/common/appConfig") { setting("appConfig") }
        // A user who has made a character is no longer new: no quick-create guide for them.
        StandInServer.api("/common/getConfig") { call ->
            setting("commonConfig").asJsonObject.apply {
                val userId = call.user?.str("userId")
                if (userId == null || state.items("characters").any { it.str("creatorId") == userId }) remove("quickCreateUgc")
            }
        }
        StandInServer.api("/common/abConfig") { JsonObject().apply { addProperty("version", 1); add("configs", setting("abConfigs")) } }
        StandInServer.api("/common/officialLinks") { JsonObject().apply { add("links", state.out(state.list("officialLinks"))) } }
        StandInServer.api("/dislike/search/options") { state.out(state.list("dislikeOptions")) }
        StandInServer.api("/gift/getLiveGiftConfig") {
            JsonObject().apply {
                add("giftList", JsonArray().also { list ->
                    state.items("gifts").forEach { gift ->
                        list.add(state.out(JsonObject().apply {
                            addProperty("giftId", gift.str("giftId"))
                            addProperty("giftName", gift.str("name"))
                            addProperty("coinNum", gift.get("price").asInt)
                            addProperty("imageUrl", gift.str("icon"))
                            addProperty("thumbnail", gift.str("icon"))
                        }))
                    }
                })
            }
        }
        // The start ad: the stored ads (none: no ad service here).
        StandInServer.api("/startAppAd/getStartAppAdConfig") {
            JsonObject().apply { addProperty("showTime", 3); add("adItems", state.out(state.list("startAppAds"))) }
        }
        // The dialogs queued for the user (a new user's are data.json's popups), each handed out once: its id, priority,
        // scenes, and its action (the goto that opens it) as the text of the goto.
        StandInServer.api("/notify/queue/pull") { call ->
            val userId = call.requireUser().str("userId")
            val queued = state.items("dialogQueue").filter { it.str("userId") == userId }
            state.remove("dialogQueue") { it in queued }
            JsonObject().apply {
                add("queue", JsonArray().also { a ->
                    queued.forEach { item ->
                        a.add((state.out(item) as JsonObject).apply { remove("userId"); addProperty("action", get("action").toString()) })
                    }
                })
            }
        }
        // A dialog the user has seen (its page loaded) is kept on the user's record.
        StandInServer.api("/notify/queue/look") { call ->
            val userId = call.requireUser().str("userId")
            state.add("dialogsSeen", JsonObject().apply { addProperty("userId", userId); addProperty("id", call.str("id")) }); null
        }
        // What the app reports is kept on the user: its push switch, when it came to the foreground.
        StandInServer.api("/notify/v1/reportSysPushSwitch") { call ->
            call.requireUser().addProperty("pushSwitch", call.int("switchStatus")); null
        }
        StandInServer.api("/chat/TrackResumeForeground") { call ->
            call.user?.addProperty("foreground", call.str("state") == "1"); null
        }

        // The signed-in user.
        StandInServer.api("/user/getUserInfo") { call -> userInfo(call.requireUser()) }
        StandInServer.api("/mall/getUserBalance") { call ->
            val user = call.requireUser()
            JsonObject().apply {
                addProperty("chatCoinNum", user.get("chatCoins")?.asInt ?: 0)
                addProperty("giftCoinNum", user.get("giftCoins")?.asInt ?: 0)
                addProperty("coinNum", user.get("coins")?.asInt ?: 0)
                addProperty("discountDesc", "")
            }
        }
        StandInServer.api("/mall/getUserVipInfo") { call ->
            val user = call.requireUser()
            val level = user.get("vipLevel")?.asInt ?: 0
            val card = state.data.getAsJsonObject("vipCard")
            JsonObject().apply {
                addProperty("userId", user.str("userId"))
                addProperty("vipLevel", level)
                addProperty("vipExpireDate", user.str("vipExpireDate") ?: "")
                // The card opens the VIP plan page.
                addProperty("gotoUrl", state.hosted(card.str("gotoUrl")!!))
                addProperty("vipTitleDesc", card.getAsJsonArray("titles")[level.coerceIn(0, 2)].asString)
                addProperty("chatCoinGetStatus", false)
                addProperty("chatCoinPendingNum", 0)
                addProperty("inSubscription", level > 0)
                addProperty("subscribeDesc", card.getAsJsonArray("subscribeDesc")[if (level > 0) 1 else 0].asString)
            }
        }
        // Nothing bought is waiting to be credited: the wallet shows no dot.
        StandInServer.api("/mall/checkPendingTask") { call ->
            val userId = call.requireUser().str("userId")
            JsonObject().apply { addProperty("walletDot", state.items("pendingPurchases").any { it.str("userId") == userId }) }
        }
        // The first-month membership offer: data.json's offer while the user has no membership.
        StandInServer.api("/firstMonthVipDiscount/info") { call ->
            val user = call.requireUser()
            if ((user.get("vipLevel")?.asInt ?: 0) > 0) JsonObject() else setting("firstMonthVipOffer")
        }

        // The search tab's head: its banners (the worlds and live rooms, theme 12, each opening the page its gotoUrl names) and its tabs (data.json's discoverTabs,
        // theme 22).
        StandInServer.api("/discover/home/banner") { call ->
            call.requireUser()
            val banners = JsonArray().also { a ->
                (state.items("worlds") + state.items("liveRooms")).forEach { item ->
                    a.add(JsonObject().apply { addProperty("iconUrl", item.str("cover")); addProperty("gotoUrl", item.get("gotoUrl")?.toString() ?: "") })
                }
            }
            JsonObject().apply {
                add("list", JsonArray().apply {
                    add(JsonObject().apply { addProperty("theme", 12); add("source", JsonObject().apply { add("list", banners) }) })
                    add(JsonObject().apply { addProperty("theme", 22); add("source", JsonObject().apply { add("list", state.list("discoverTabs")) }) })
                })
            }.let { state.out(it) }
        }
        // The pages the user opens, kept on the user's record.
        StandInServer.api("/common/page/exposure") { call ->
            val user = call.requireUser()
            state.add("pageExposures", JsonObject().apply {
                addProperty("userId", user.str("userId")); addProperty("page", call.str("page")); addProperty("time", System.currentTimeMillis())
            })
            // With it, how many of the user's image generations are still running.
            val running = state.items("generations").count { it.str("userId") == user.str("userId") && it.str("status") == "running" }
            JsonObject().apply { addProperty("generatingCount", running) }
        }

        // A home card's character: whether the user keeps it among their favourites.
        StandInServer.api("/session/getBotRealTimeStatus") { call ->
            val user = call.requireUser()
            val botId = call.str("botId") ?: throw ApiError(400, "No character")
            state.find("characters", "botId", botId) ?: throw ApiError(404, "This character is gone")
            JsonObject().apply { addProperty("botId", botId); addProperty("favorite", if (Beans.favourite(user, botId)) "1" else "0") }
        }

        // The create tab's entrance: the basic creation entry, the day's quick creations and group chats against
        // data.json's createLimits, the user's drafts, and the worlds as its banners.

        // The home tab's cards, paged: the characters (theme 4, a character's card), then the group chats (theme 15).
        StandInServer.api("/discover/home/sampling") { call ->
            val user = call.requireUser()
            val feeds = state.items("characters").map { bot ->
                JsonObject().apply { addProperty("theme", 4); add("source", state.out(Beans.bot(bot, user))) }
            } + state.items("groups").map { group ->
                JsonObject().apply { addProperty("theme", 15); add("source", state.out(Beans.group(group))) }
            }
            Beans.page(call, feeds)
        }
    }

    /** [user] as the app's UserBean, with the counts of what is stored for them. */
    private fun userInfo(user: JsonObject): JsonObject {
        val userId = user.str("userId")
        fun countOf(collection: String, key: String = "creatorId") = state.items(collection).count { it.str(key) == userId }.toString()
        return JsonObject().apply {
            addProperty("userType", user.get("userType").asInt)
            addProperty("userCategory", 0)
            addProperty("accountId", userId)
            addProperty("userId", userId)
            addProperty("userName", user.str("nickname"))
            addProperty("avatar", user.str("avatar"))
            addProperty("pronoun", user.get("pronoun")?.asInt ?: 0)
            addProperty("intro", user.str("intro") ?: "")
            addProperty("bio", user.str("bio") ?: "")
            addProperty("gender", user.get("gender")?.asInt ?: 0)
            addProperty("connectedBotCount", state.items("conversations").count { it.str("userId") == userId })
            addProperty("characterSettingCount", 0)
            addProperty("followingCount", countOf("follows", "userId"))
            addProperty("followersCount", state.items("follows").count { it.str("targetId") == userId }.toString())
            addProperty("currentBotNum", countOf("characters"))
            addProperty("currentGroupChatNum", countOf("groups"))
            addProperty("currentWorldViewNum", countOf("worlds"))
            addProperty("currentGeneratedArtNum", countOf("artworks"))
            addProperty("currentScenarioNum", countOf("scenarios"))
            addProperty("publishedFeedNum", countOf("artworks"))
            addProperty("favoriteCount", countOf("favourites", "userId"))
            addProperty("regionCode", user.str("regionCode"))
            addProperty("regionName", user.str("regionName"))
            addProperty("registerTime", user.get("registerTime").asLong)
            addProperty("loginType", user.str("loginType"))
            addProperty("loginTypeName", user.str("account")?.substringBefore(':'))
            add("interactionStats", JsonArray())
        }
    }

    /** The user of the third-party [account] (made on the first sign-in), signed in with a new session. */
    private fun signIn(account: JsonObject): JsonObject {
        val key = account.str("service") + ":" + account.str("thirdUid")
        val known = state.find("users", "account", key)
        val user = known ?: state.add("users", JsonObject().apply {
            val id = state.newId()
            addProperty("userId", id)
            addProperty("account", key)
            addProperty("loginType", account.str("mdpLoginType"))
            addProperty("nickname", account.str("nickname"))
            addProperty("avatar", Files.placeholder("user-$id"))
            addProperty("imToken", "im-$id-" + state.newId())
            addProperty("userType", 2)
            addProperty("regionCode", "JP")
            addProperty("regionName", "Japan")
            addProperty("registerTime", System.currentTimeMillis())
        })
        val userId = user.str("userId")!!
        // A new user is given data.json's popups.
        if (known == null) state.items("popups").forEach { state.add("dialogQueue", it.deepCopy().apply { addProperty("userId", userId) }) }
        return JsonObject().apply {
            addProperty("sessionId", state.newSession(userId))
            addProperty("complete", true)
            addProperty("imToken", user.str("imToken"))
            addProperty("chatUserId", userId)
            addProperty("userId", userId)
            addProperty("avatar", user.str("avatar"))
            addProperty("nickname", user.str("nickname"))
            addProperty("register", known == null)
            addProperty("regionName", user.str("regionName"))
            addProperty("regionCode", user.str("regionCode"))
            addProperty("userType", user.get("userType").asInt)
            addProperty("userCategory", 0)
            addProperty("userVipType", 0)
            add("jumpAction", JsonNull.INSTANCE)
        }
    }
}
