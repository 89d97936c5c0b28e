/*
 * Holds one lora entry whose weight, select flag and isChanged value can change after creation.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class LoraBean(
    val loraId: String?, val title: String?,
    val icon: String?,
    val tagText: String?,
    val type: String?,
    val subCategoryName: String?,
    val categoryName: String?,
    var weight: Double?,
    var select: Boolean,
    var isChanged: String? = "0",
    var newBadge: LoraLabel?
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * with null here.
     */
    var originWeight: Double? = null
}
