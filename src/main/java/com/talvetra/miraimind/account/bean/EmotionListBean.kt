/*
 * Holds an id, name and icon, plus a mutable select flag starting false.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EmotionListBean(
    val id: String?,
    val name: String?,
    val icon: String?,
    var select:Boolean = false,
)
