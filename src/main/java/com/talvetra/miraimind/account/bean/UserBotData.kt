/*
 * Bundles bots, creation info and paging; every field is nullable, defaulting to null or false.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class UserBotData(
    val botList: List<UserBotBean>? = null,
    val botCreateInfo: UserBotCreateInfo? = null,
    val pageInfo: PageInfo? = null,
    val showPaidFilter: Boolean? = false
)
