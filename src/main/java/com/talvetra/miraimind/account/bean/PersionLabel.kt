/*
 * Pairs a mutable label id with its tagName, and is Serializable.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PersionLabel(
    var id: String,
    var tagName: String
): Serializable
