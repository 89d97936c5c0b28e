/*
 * Five nullable fields with no defaults, so every constructor call must pass each one, even if
 * only as null.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.annotation.Keep

@Keep
data class GroupFreeNum(
    val desc : String?,
    val numDesc : String?,
    val gotoUrl : String?,
    val visibleStatus : Int?,
    val tag : String?
)
