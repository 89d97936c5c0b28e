/*
 * Maps an event class, a page path and an optional action path to a require id, filled through a
 * builder lambda and read back with getId. Each setter writes under the key built by key(), and
 * putting a key that already exists overwrites its id.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.mmstatistics.event.Event.Action
import com.talvetra.mmstatistics.event.Event.Page

/**
 * 存储页面、动作路径参数的Map
 * @see ClickEvent
 * @see ExposureEvent
 */
class RequireInfoMap() {

    companion object {
        fun create(init: RequireInfoMap.() -> Unit): RequireInfoMap {
            return RequireInfoMap().apply(init)
        }

        fun key(clazz: Class<*>, page: Page, action: Action? = null): String {
            // A null action prints as "null": for example, PVEvent with page path "home" gives
            // "PVEvent-home-null". getId builds the same text, so a null action still matches.
            return "${clazz.simpleName}-${page.path}-${action?.path}"
        }
    }

    val infoMap: MutableMap<String, String> = mutableMapOf()

    fun click(page: Page, action: Action, requireId: String) =
        infoMap.put(key(ClickEvent::class.java, page, action), requireId)

    fun exposure(page: Page, action: Action, requireId: String) =
        infoMap.put(key(ExposureEvent::class.java, page, action), requireId)

    fun pv(page: Page, requireId: String) =
        infoMap.put(key(PVEvent::class.java, page), requireId)

    fun launch(page: Page, requireId: String) =
        infoMap.put(key(LaunchEvent::class.java, page), requireId)

    fun task(page: Page, action: Action, requireId: String) =
        infoMap.put(key(TaskEvent::class.java, page, action), requireId)

    fun append(other: RequireInfoMap) = apply {
        // Entries from other replace any existing entries with the same key.
        infoMap.putAll(other.infoMap)
    }

    fun getId(clazz: Class<*>, page: String?, action: String?): String {
        // An unknown key yields an empty string.
        return infoMap["${clazz.simpleName}-$page-$action"].orEmpty()
    }
}
