/*
 * Nullable bot id, name and owner, all defaulting to null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class UserScenarioCharacter(
    val botId: String? = null,
    val botName: String? = null,
    val owner: String? = null
)
