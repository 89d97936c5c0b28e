/*
 * Describes one aspect-ratio choice; only selected is a var, so selection can be changed in place.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class AspectRatioBean(
    val icon: String?,
    val tagUrl: String?,
    val ratio: String?,
    val tagText: String?,
    val pixel: String?,
    var selected: Boolean?,
    val value: String?
)
