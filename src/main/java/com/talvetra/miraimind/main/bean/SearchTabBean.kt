/*
 * Describes a search tab by id, name, type, h5Url and red-dot fields, all nullable with defaults.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class SearchTabBean(
    val id: String? = "",
    val name: String? = "",
    val type: String? = "",
    val h5Url: String? = "",
    val redDot: Int? = 0,
    val redDotType: String? = ""

)
