/*
 * Nullable worldview fields; implementing Serializable lets the whole entry be written as one
 * object.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BotInfoWorldviewItem(
    val id: String? = null,
    val title: String? = null,
    val version: String? = null,
    val gotoUrl: String? = null
) : Serializable
