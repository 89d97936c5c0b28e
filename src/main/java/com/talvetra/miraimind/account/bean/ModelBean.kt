/*
 * Holds one model entry: nullable display fields, two mutable selection flags, and a non-null
 * gotoAction.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ModelBean(
    val modelId: String?,
    val title: String?,
    val icon: String?,
    val tagText: String?,
    val type: String?,
    var select: Boolean,
    var enhanceModelSelect : Boolean,
    var gotoAction: String
)
