/*
 * Immutable group data with optional chat groups; only groupId, groupName and groupAvatar have no
 * null defaults.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class FeedGroupChatSource(
  val groupId: String,
  val groupIntro: String? = null,
  val groupName: String,
  val groupAvatar: String,
  val groupDetailGoto: String? = null,
  val groupSubTitle: String? = null,
  val backgroundUrl: String? = null,
  val chatGroupList: List<ChatGroup>? = null,
)
