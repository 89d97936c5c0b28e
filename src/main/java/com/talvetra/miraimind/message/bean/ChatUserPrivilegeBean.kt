/*
 * Holds a user's counts and prices for re-talk and fast-forward, plus optional re-talk text.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ChatUserPrivilegeBean(
    val userId: String,
    val reTalkCount: Int,
    val reTalkPrice: Int,
    val fastForwardCount:Int,
    val fastForwardPrice:Int,
    val reTalkText: String? = null
)
