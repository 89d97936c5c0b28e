/*
 * Level code and name with two mutable flags, both false by default.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class LevelUnlockBean(
    val code: Int,
    val name: String,
    var isSelect : Boolean = false,//是否选中
    var imageLimitReached: Boolean = false
)
