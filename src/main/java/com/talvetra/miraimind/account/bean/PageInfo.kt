/*
 * Holds paging counters; each field is nullable, defaulting to zero except count, which defaults
 * to ten.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class PageInfo(
    val total: Int? =0,
    val len: Int? =0,
    val remain: Int? =0,
    val count: Int? =10,
    val transmit: String? = null,
    val page: Int? =0
)
