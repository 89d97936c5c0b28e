/*
 * Holds one role's avatar, id, name and info items; every field defaults to null.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class BotInfoRoleItem(
    val avatar: String? = null,
    val roleId: String? = null,
    val name: String? = null,
    val infoList: List<BotInfoRoleInfoItem>? = null
)
