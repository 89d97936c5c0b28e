/*
 * Holds one selectable choice for a setting item, with an optional icon.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ChatSettingOption(
    val value: String,
    val text: String,
    val icon: String?
)
