package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

/** One tool tile of a character's profile: its look and the route it opens. */
@Keep
data class ToolsBean(
    val backgroundColor: String? = null,
    val backgroundImage: String? = null,
    val toolIcon: String? = null,
    val toolText: String? = null,
    val tagIcon: String? = null,
    val detailGoto: String? = null
)
