/*
 * Immutable record of group display fields plus one chat group's ids, name, intro, members and
 * creator.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.user.CreatorBean

@Keep
data class FeedGroupChatTheme14(
  val chatGroupId: String,
  val originChatGroupId: String,
  val groupIntro: String? = null,
  val groupName: String,
  val groupAvatar: String,
  val chatGroupName: String,
  val chatGroupIntro: String,
  val groupDetailGoto: String? = null,
  val groupSubTitle: String? = null,
  val backgroundUrl: String? = null,
  val chatGroupMsgCount: String? = null,
  val connectorNum: String? = null,
  val clickGoto: String? = null,
  val chatGroupList: List<ChatGroup>? = null,
  val chatGroupMembers: List<ChatGroupMember>? = null,
  val creator: CreatorBean? = null,
  val logMap: String? = null,
)
