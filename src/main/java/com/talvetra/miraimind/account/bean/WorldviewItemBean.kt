/*
 * Serializable item with an id, a title and a link target; each instance starts selected unless
 * told otherwise.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WorldviewItemBean(
    val id: String? = null,
    val title: String? = null,
    var selected: Boolean = true,
    val gotoUrl: String? = null,
) : Serializable
