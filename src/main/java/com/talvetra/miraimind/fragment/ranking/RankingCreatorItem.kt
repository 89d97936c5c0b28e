/*
 * Immutable data class for one ranked creator entry, with profile text, counts stored as strings,
 * and optional title, VIP and bot avatar data.
 */
package com.talvetra.miraimind.fragment.ranking

import androidx.annotation.Keep

@Keep
data class RankingCreatorItem(
    val userId: String,
    val userName: String,
    val avatar: String,
    val avatarFrame: String? = null,
    val bio: String? = null,
    val userTitleBo: UserTitleBo? = null,
    val interaction: String,
    val botCount: String,
    val followerCount: String,
    val vipInfo: VipInfo? = null,
    val rankIcon: String? = null,
    val rankText: String? = null,
    val rank: Int,
    val orderId: Int,
    val botAvatars: List<BotBean>? = null,
)
