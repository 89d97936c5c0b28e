/*
 * Holds one selectable entry whose weight, status and flags can change after creation.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class SelectLoraBean(
    val loraId: String?,
    val title: String?,
    val icon: String?,
    val tagText: String?,
    val type: String?,
    var weight: Double?,
    var status: Int,
    var dismiss: Boolean = false,
    var isChanged: String? = "0"
){
    /**
     * These body properties are left out of equals, hashCode and copy, since a data class only
     * uses its constructor properties for those.
     */
    var originWeight: Double? = null

    var showRed: Boolean = false
}
