/*
 * Accepts a botId only when its source page is non-blank and not blocked, and only the first time
 * that trimmed botId is seen by this shared object.
 */
package com.talvetra.miraimind.message.msg

import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import java.util.Collections

/**
 * 按来源页过滤 botId，并对 botId 去重：每个 botId 仅首次被接受。
 */
internal object BotIdFilter {

    private val blockedSources = setOf(
        ChatSourcePage.MAIN.page,
        ChatSourcePage.CHAT_PAGE_SWITCH.page,
        ChatSourcePage.SEARCH_PREMIUM.page,
        ChatSourcePage.RANKING_CREATOR.page,
        ChatSourcePage.RANKING_BOT.page,
    )

    private val seenBotIds: MutableSet<String> =
        Collections.synchronizedSet(linkedSetOf())

    fun registerBotId(botId: String): Boolean {
        // Ids that are empty after trimming are refused; add returns false for an id already in
        // the set, so repeats are refused.
        val id = botId.trim().takeIf { it.isNotEmpty() } ?: return false
        return seenBotIds.add(id)
    }

    fun acceptBotId(source: String, botId: String): Boolean {
        val trimmedSource = source.trim()
        if (trimmedSource.isEmpty()) return false
        if (trimmedSource in blockedSources) return false
        return registerBotId(botId)
    }
}
