/*
 * Immutable bot-count value; @Keep stops code shrinking from renaming its fields.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class UserBotCreateInfo(
    val maxBotNum: Int,
    val currentBotNum: Int,
    val desc: String,
    val gotoCreationAction: String? = null
)
