/*
 * Pairs a theme number with the source data of one list entry.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class WorldDetailBean(
    val theme: Int,
    val source: WorldDetailSource,
)
