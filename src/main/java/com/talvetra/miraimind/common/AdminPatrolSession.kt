/*
 * Holds one process-wide snapshot of whether the user is a patrol admin, with per-content-type
 * counts and a timestamp. updateState and reset replace the whole immutable State at once, and
 * each getter reads the snapshot current at that moment.
 */
package com.talvetra.miraimind.common

import com.talvetra.miraimind.main.bean.AdminCountData

object AdminPatrolSession {

    enum class ContentType(val value: String) {
        BOT_CARD("bot_card"),
        GALLERY("gallery"),
        CHAT_SQUARE("chat_square");

        companion object {
            /**
             * The match is exact, so any string matching no entry, such as "Bot_Card", returns
             * null.
             */
            fun fromValue(value: String): ContentType? =
                entries.firstOrNull { it.value == value }
        }
    }

    data class State(
        val isPatrolAdmin: Boolean = false,
        val botCard: AdminCountData? = null,
        val gallery: AdminCountData? = null,
        val chatSquare: AdminCountData? = null,
        val timestamp: Long = 0L
    )

    /**
     * Volatile makes each newly assigned State visible to other threads.
     */
    @Volatile
    private var state = State()

    val isPatrolAdmin: Boolean get() = state.isPatrolAdmin
    val botCard: AdminCountData? get() = state.botCard
    val gallery: AdminCountData? get() = state.gallery
    val chatSquare: AdminCountData? get() = state.chatSquare
    val timestamp: Long get() = state.timestamp

    fun updateState(
        isPatrolAdmin: Boolean,
        botCard: AdminCountData?,
        gallery: AdminCountData?,
        chatSquare: AdminCountData?,
        timestamp: Long = 0L
    ) {
        state = State(isPatrolAdmin, botCard, gallery, chatSquare, timestamp)
    }

    fun reset() {
        state = State()
    }
}
