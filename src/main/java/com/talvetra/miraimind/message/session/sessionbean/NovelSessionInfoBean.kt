/*
 * Holds one novel chat session's fields; every property has a default, so the class can be built
 * with no arguments.
 */
package com.talvetra.miraimind.message.session.sessionbean

import androidx.annotation.Keep

@Keep
data class NovelSessionInfoBean(
    val sessionType: String? = "",
    val sessionId: String? = "",
    val novelId: String? = "",
    val sessionName: String? = "",
    val avatar: String? = "",
    val ontop: Int = 0,
    val lastChatTime: Long = 0,
    val lastMessageText: String? = "",
    val label: String? = "",
    val goto: String? = "",
)
