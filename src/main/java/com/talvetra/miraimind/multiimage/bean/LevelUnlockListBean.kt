/*
 * Wraps a required, non-null list of levels, which may be empty.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class LevelUnlockListBean(
    val levelList: List<LevelUnlockBean>
)
