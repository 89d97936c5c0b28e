/*
 * Both sends and receives "CreateCharacter" navigation. openCreateCharacter packs tagList, source
 * and an optional GenerateImageResult into a page request, and canHandle unpacks the same keys
 * from the "params" JSON to start the character creation screen. The avatar info crosses between
 * them as a Gson-serialized JSON string, so both sides must keep using AVATAR_INFO_KEY and a
 * compatible GenerateImageResult shape.
 */
package app.chat.jump

import app.analytics.PageRouter
import android.content.Context
import com.google.gson.Gson
import com.talvetra.miraimind.account.CreateHandleActivity
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class CreateCharacterRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "CreateCharacter"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())

                val tagList = jsonObject.optString("tagList", "")
                val source = jsonObject.optString("source", "")
                val avatarInfo = jsonObject.optString(AVATAR_INFO_KEY, "")

                // An absent or empty avatarInfo yields null without calling Gson. Invalid JSON
                // here throws and is reported to Rifle, so no screen opens.
                val generateImageResult = if (!avatarInfo.isNullOrEmpty()) {
                    Gson().fromJson(avatarInfo, GenerateImageResult::class.java)
                } else {
                    null
                }

                CreateHandleActivity.start(context, tagList, source, generateImageResult)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    companion object {

        /**
         * Values that callers can pass as source to mark where creation started.
         */
        const val HOME_CREATE_SOURCE = "ugc_home_create"
        const val PROFILE_CREATE_SOURCE = "ugc_profile_create"
        const val FEED_CREATE_SOURCE = "ugc_feed_create"
        const val ADVANCED_IMAGE_SOURCE = "advanced_image"
        const val AVATAR_INFO_KEY = "avatarInfo"

        /**
         * The defaults allow a bare call, and a null avatarInfo is sent as "" so that canHandle
         * maps it back to null.
         */
        fun openCreateCharacter(
            context: Context,
            tagList: String = "",
            source: String = "",
            avatarInfo: GenerateImageResult? = null
        ) {
            // The page name matches getRouteName and the map keys match what canHandle reads.
            PageRouter.openPage(
                context,
                "CreateCharacter",
                mapOf(
                    "tagList" to tagList,
                    "source" to source,
                    AVATAR_INFO_KEY to if (avatarInfo == null) "" else Gson().toJson(avatarInfo),
                )
            )
        }
    }
}
