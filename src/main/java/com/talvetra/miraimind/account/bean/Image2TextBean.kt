/*
 * Holds optional text; @Keep protects it from code shrinking.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class Image2TextBean (
    val text: String?
)
