/*
 * Holds quick reply counts and an optional reply list, defaulting to zero and null.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class QuickReplyListBean(
    val totalCount: Int = 0,
    val remainCount: Int = 0,
    val coinCount: Int = 0,
    val list: List<QuickReplyBean>? = null
)
