/*
 * Immutable award record; being a data class, it gets equals, hashCode, copy and toString.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class AwardsBean(
    val awardType: Int,
    val awardId: String,
    val awardName: String,
    val sceneId: Int,
    val remain: Int,
    val sourceUrls: ArrayList<String>
)
