/*
 * Plain data holder whose five fields may all be null.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep

@Keep
data class LongMsgFreeNum(
    val desc : String?,
    val numDesc : String?,
    val usedCount : Int?,
    val totalCount : Int?,
    val hasFree : Int?
)
