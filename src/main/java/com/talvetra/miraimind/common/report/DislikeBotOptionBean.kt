/*
 * One bot dislike option, with id and name both defaulting to null.
 */
package com.talvetra.miraimind.common.report

import androidx.annotation.Keep

@Keep
data class DislikeBotOptionBean(
    val id: String? = null,
    val name: String? = null,
)
