/*
 * Immutable unlock-condition record of a type code, a condition id and a description.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class ChapterUnlockCondBean(
    val type: Int,
    val conditionId: String,
    val conditionDesc: String
)
