/*
 * Carries one generateId, which may be null and needs checking.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class GenerateImageBean(
    val generateId: String?
)
