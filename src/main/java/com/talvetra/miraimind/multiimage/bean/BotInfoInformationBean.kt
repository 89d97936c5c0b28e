/*
 * Carries a bot's title, description, worldview, roles and prologue data; every field defaults to
 * null, so any of them may be absent when parsed.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.user.PrologueSegment
import com.talvetra.miraimind.user.RoleInfo

@Keep
data class BotInfoInformationBean(
    val title: String? = null,
    val desc: String? = null,
    val worldviewList: List<BotInfoWorldviewItem>? = null,
    val oldWorldview: BotInfoOldWorldview?= null,
    val roleList: List<BotInfoRoleItem>? = null,
    val prologueSegments: List<PrologueSegment>? = null,
    val roleInfoList: List<RoleInfo>? = null,
)
