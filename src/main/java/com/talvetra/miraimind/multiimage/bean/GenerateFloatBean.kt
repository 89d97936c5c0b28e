/*
 * Carries only a count of generations in progress, required at construction.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class GenerateFloatBean(
    val generatingCount: Int
)
