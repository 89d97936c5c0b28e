/*
 * The server stand-in's paths for the start (see StandInServer): signing in with a third-party account, the signed-in
 * user's info. Each works on the stored state: a sign-in makes a user of the stand-in's account of its service (the
 * same user on the next sign-in) and a new session.
 */
package server

import com.google.gson.JsonObject

object StartRoutes {
    private val state get() = StandInServer.state

    fun register() {
        // The login after a third-party sign-in: the service's account id and token (X: its authorization code and
        // verifier), checked against the stand-in accounts of data.json's signInAccounts.
        StandInServer.api("/user/loginWeb") { call ->
            val type = call.str("mdpLoginType")
            val account = state.items("signInAccounts").firstOrNull { account ->
                account.get("mdpLoginType").asString == type && if (account.has("oauthCode"))
                    call.str("oauthCode") == account.get("oauthCode").asString && call.str("oauthCodeVerifier") == account.get("oauthCodeVerifier").asString
                else call.str("thirdUid") == account.get("thirdUid").asString && call.str("identifier") == account.get("token").asString
            } ?: throw ApiError(10001, "Sign-in failed, please try again")
            signIn(account)
        }
    }

    /** The user of the third-party [account] (made on the first sign-in), signed in with a new session. */
    private fun signIn(account: JsonObject): JsonObject {
        val key = account.get("service").asString + ":" + account.get("thirdUid").asString
        val known = state.find("users", "account", key)
        val user = known ?: state.add("users", JsonObject().apply {
            val id = state.newId()
            addProperty("userId", id)
            addProperty("account", key)
            addProperty("nickname", account.get("nickname").asString)
            addProperty("avatar", Files.placeholder("user-$id"))
            addProperty("imToken", "im-$id-" + state.newId())
            addProperty("userType", 2)
            addProperty("regionCode", "JP")
            addProperty("regionName", "Japan")
        })
        val userId = user.get("userId").asString
        return JsonObject().apply {
            addProperty("sessionId", state.newSession(userId))
            addProperty("complete", true)
            addProperty("imToken", user.get("imToken").asString)
            addProperty("chatUserId", userId)
            addProperty("userId", userId)
            addProperty("avatar", user.get("avatar").asString)
            addProperty("nickname", user.get("nickname").asString)
            addProperty("register", known == null)
            addProperty("regionName", user.get("regionName").asString)
            addProperty("regionCode", user.get("regionCode").asString)
            addProperty("userType", user.get("userType").asInt)
            addProperty("userCategory", 0)
            addProperty("userVipType", 0)
        }
    }
}
