/*
 * Turns a list of raw JSON theme elements into FeedThemeBean objects. Each element's "theme" id is
 * looked up in a fixed table of source classes, and Gson fills an instance of that class from the
 * element's "source" object. Elements whose id is not in the table are dropped, and the rest keep
 * their input order.
 */
package us

import app.common2.stringOrDefault
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.talvetra.miraimind.bean.FeedGroupChatSource
import com.talvetra.miraimind.bean.FeedGroupChatTheme14
import com.talvetra.miraimind.bean.FeedTheme13Bean
import com.talvetra.miraimind.bean.FeedTheme22Bean
import com.talvetra.miraimind.feed.bean.FeedRankingEntranceListBean
import com.talvetra.miraimind.feed.bean.FeedSource
import com.talvetra.miraimind.search.SearchCreator
import com.talvetra.miraimind.theme.FeedThemeBean
import com.talvetra.miraimind.world.bean.WorldDetailSource
import com.talvetra.miraimind.world.list.WorldLastTimeSource
import com.talvetra.miraimind.world.list.WorldSource
import org.json.JSONObject

object FeedThemeParser {

    // Source class that each supported theme id is parsed into.
    private val themeSourceTypes: Lazy<Map<Int, Class<*>>> = lazy {
        // Ids not listed here, such as 0 or 15 through 19, are absent from the table, so
        // parseThemes skips elements with those ids.
        mapOf(
            (1 to FeedSource::class.java),
            (2 to FeedSource::class.java),
            (3 to FeedSource::class.java),
            (4 to FeedSource::class.java),
            (5 to FeedSource::class.java),
            (6 to WorldLastTimeSource::class.java),
            (7 to WorldSource::class.java),
            (8 to WorldDetailSource::class.java),
            (9 to WorldDetailSource::class.java),
            (10 to WorldDetailSource::class.java),
            (11 to WorldDetailSource::class.java),
            (12 to FeedTheme13Bean::class.java),
            (13 to FeedGroupChatSource::class.java),
            (14 to FeedGroupChatTheme14::class.java),
            (20 to FeedRankingEntranceListBean::class.java),
            (21 to SearchCreator::class.java),
            (22 to FeedTheme22Bean::class.java),
            (30 to FeedSource::class.java),
        )
    }

    /**
     * Delegates to the Lazy, so the map is built on the first read of sourceTypes and that one
     * instance is reused afterwards.
     */
    val sourceTypes: Map<Int, Class<*>> by themeSourceTypes

    fun parseThemes(
        elementList: List<JsonElement>,
        extra: Map<String, Any>? = null,
    ): List<FeedThemeBean<*>> {
        val themeList = ArrayList<FeedThemeBean<*>>()
        for (element in elementList) {
            // The element is re-serialized and parsed again with org.json, and the JSONObject
            // constructor throws JSONException if the text is not a JSON object, for example a
            // JsonArray element.
            val elementJson = JSONObject(element.toString())
            // A missing or non-numeric "theme" gives 0, which has no entry in the table, so such
            // elements are skipped.
            val theme = elementJson.optInt("theme", 0)
            val sourceStrForClass = sourceTypes
            if (sourceStrForClass.containsKey(theme)) {
                // When "source" is missing or is not an object, optJSONObject returns null and
                // "{}" is the fallback handed to stringOrDefault.
                val sourceStr = (elementJson.optJSONObject("source")?.toString()).stringOrDefault("{}")
                val sourceClass = sourceStrForClass.getValue(theme)
                val bean =
                    (Gson().fromJson<Any>(sourceStr, sourceClass))
                // The same extra map reference is attached to every bean produced in this call.
                themeList.add(FeedThemeBean(theme, bean, extra))
            }
        }
        return themeList
    }
}
