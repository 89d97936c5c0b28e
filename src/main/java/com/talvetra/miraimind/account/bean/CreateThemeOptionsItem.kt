/*
 * Serializable option whose canSelect alone can change after construction; value defaults to null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreateThemeOptionsItem(
    val id: String,
    val title: String,
    val subTitle: String,
    var canSelect: Int,
    val value: Int? = null
): Serializable
