/*
 * Pairs a nullable redDot string with a list of PanelToolbar entries.
 */
package com.talvetra.miraimind.message.msg.bean

import androidx.annotation.Keep

@Keep
data class PanelToolbarBos(
    val redDot: String?,
    val toolbarBos: List<PanelToolbar>
)
