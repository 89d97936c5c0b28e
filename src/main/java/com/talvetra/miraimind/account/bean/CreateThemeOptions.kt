/*
 * Pairs a title with an optional item list, both Serializable together.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreateThemeOptions(
    val title: String,
    val items: List<CreateThemeOptionsItem>? = null
): Serializable
