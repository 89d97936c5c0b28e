/*
 * Holds optional no-group text and icon strings, both defaulting to null.
 */
package com.talvetra.miraimind.profile.bean

import androidx.annotation.Keep

@Keep
data class EmptyGroupInfo (
    val noGroupText: String? = null,
    val noGroupIcon: String? = null,
)
