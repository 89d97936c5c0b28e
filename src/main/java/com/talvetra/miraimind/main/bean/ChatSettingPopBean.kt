/*
 * Holds an integer show flag and text, defaulting to zero and empty.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class ChatSettingPopBean(
    val show: Int = 0,
    val text: String = ""
)
