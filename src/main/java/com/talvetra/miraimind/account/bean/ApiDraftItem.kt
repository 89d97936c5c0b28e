/*
 * Holds one draft record; every field has a default, so an absent value stays null, or 0 for
 * updateTime.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ApiDraftItem(
    val draftId: String? = null,
    val botId: String? = null,
    val botName: String? = null,
    val backgroundColor: String? = null,
    val avatar: String? = null,
    val updateTime: Long = 0L,
    val action: String? = null,
)
