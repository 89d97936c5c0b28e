/*
 * Pairs a non-null description text with a gotoCreationAction string.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class GenerateImageNumInfo(
    val desc: String,
    val gotoCreationAction: String
)
