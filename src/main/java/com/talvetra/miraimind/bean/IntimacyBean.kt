/*
 * Five immutable String fields, kept with their names through code shrinking by @Keep.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class IntimacyBean(
    val bgColor: String,
    val lockUrl : String,
    val level : String,
    val title : String,
    val content : String
)
