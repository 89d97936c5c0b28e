/*
 * Response carrying a title, an alias and a list of dislike options, each nullable.
 */
package com.talvetra.miraimind.common.report

import androidx.annotation.Keep

@Keep
data class DislikeBotOptionsResponseBean(
    val title: String? = null,
    val alias: String? = null,
    val options: List<DislikeBotOptionBean>? = null,
)
