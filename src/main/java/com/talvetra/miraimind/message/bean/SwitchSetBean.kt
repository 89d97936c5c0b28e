/*
 * Wraps one required switch text string, with no default.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class SwitchSetBean(
    val switchText: String
)
