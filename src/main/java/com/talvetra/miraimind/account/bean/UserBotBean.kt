/*
 * Describes one bot with its avatars, counts, labels, paid state and navigation targets as a
 * single value.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.feed.bean.FeedDetailLabel
import com.talvetra.miraimind.user.CommentInfo

/**
 * Five fields have no default and are non-null, so Kotlin callers must pass them; counts are
 * strings, and paid falls back to 0 only when omitted.
 */
@Keep
data class UserBotBean(
    val botId: String? = null,
    val botName: String,
    val gifAvatar: String,
    val avatar: String,
    val backgroundColor: String? = null,
    val connectorCnt: String,//在线人数
    val visibleStatus: Int, //是否是星标
    val statusText: String?,//在线状态
    val msgCount: String?, //近期消息数
    val popularity: String?,// 人气值
    val connectorNum: String?,//粉丝数
    val displayType: Int?,//展示类型
    val labels: ArrayList<FeedDetailLabel>?,//标签
    val labelIcon: String? = null,//标签Icon
    val paid: Int? = 0,//是否付费
    val unlockedCount: String? = null, //解锁的bot数量
    val clickAction: String? = null,//点击跳转行为
    val editGoto: String? = null,//编辑跳转行为
    val commentInfo: CommentInfo? = null //评论信息
)
