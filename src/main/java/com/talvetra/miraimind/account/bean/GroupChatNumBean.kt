/*
 * Used and total group chat counts; both are required, with no defaults.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class GroupChatNumBean (
    val groupChatNumUsed: Int,
    val groupChatNumTotal: Int
)
