/*
 * A titled group of ToolsBean entries, where the title defaults to empty and the list to null.
 */
package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

@Keep
data class CreatorTool(
    val toolTitle: String = "",
    val tools: List<ToolsBean>? = null
)
