/*
 * Wraps a single nullable goto URL string with no default.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class MainGotoBean(
    val gotoUrl: String?
)
