/*
 * Per-tab counts for chat groups, scenarios and albums, each given as a nullable string.
 */
package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

@Keep
data class TabResp(
    val chatGroupNum: String?,
    val scenarioNum: String?,
    val albumNum: String?
)
