/*
 * Carries a description and a nullable integer edit flag, canEdit.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class BotCheckBean(
    val desc: String?,
    val canEdit: Int?
)
