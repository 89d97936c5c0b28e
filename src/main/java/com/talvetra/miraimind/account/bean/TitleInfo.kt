/*
 * Holds a title's icon, name, background colour and goto target, each possibly null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class TitleInfo(
    val titleIcon: String?,
    val titleName: String?,
    val titleBgColor: String?,
    val gotoUrl: String?
)
