/*
 * Holds a label id and name plus a mutable selection flag.
 */
package com.talvetra.logic.bean

import androidx.annotation.Keep

@Keep
data class VisitorPreferenceLabelBean(
    val labelId: String = "",
    val labelName: String = "",
    var isSelected: Boolean = false
)
