/*
 * Holds a nullable ad unit id and a nullable id, with no defaults.
 */
package com.talvetra.miraimind.main.bean

import androidx.annotation.Keep

@Keep
data class GoogleAdBean(
    val adUnitId: String?,
    val id: String?
)
