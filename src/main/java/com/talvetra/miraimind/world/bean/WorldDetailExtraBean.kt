/*
 * Carries one required background color string as a response's extra data.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class WorldDetailExtraBean (
    val backgroundColor: String
)
