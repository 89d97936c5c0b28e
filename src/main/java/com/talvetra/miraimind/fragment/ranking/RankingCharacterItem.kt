/*
 * Immutable data class for one ranked character entry; its counts are stored as strings, not
 * numbers.
 */
package com.talvetra.miraimind.fragment.ranking

import androidx.annotation.Keep

/**
 * The clickAction field is nullable but has no default, so every constructor call must pass it.
 */
@Keep
data class RankingCharacterItem(
    val botId: String,
    val botName: String,
    val avatar: String,
    val gifAvatar: String? = null,
    val cardDesc: String,
    val backgroundColor: String,
    val msgCount: String,
    val connectCount: String,
    val creatorName: String,
    val rankIcon: String? = null,
    val rankText: String? = null,
    val rank: Int,
    val orderId: Int,
    val clickAction: String?,
)
