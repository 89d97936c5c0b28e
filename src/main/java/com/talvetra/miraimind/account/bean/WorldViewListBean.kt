/*
 * Holds one page of worldview cards, together with its paging data and count data.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a part left out of the data arrives as null.
 */
@Keep
data class WorldViewListBean(
    val pageInfo: PageInfo? = null,
    val worldviewList: List<WorldViewInfo>? = null,
    val worldviewNumInfo: WorldviewNumInfo? = null
)
