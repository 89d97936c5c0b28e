/*
 * Wraps a mutable list of awards, declared non-null with no default.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class WorldDetailMk(
    val awards: ArrayList<AwardsBean>,
)
