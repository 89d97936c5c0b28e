/*
 * An immutable tab entry made of three non-null Strings, selected included, and preserved by
 * @Keep.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class TabBean(
    val id: String,
    val name: String,
    val selected: String
)
