/*
 * Serializable data for an image-generation entry; hiddenStatus defaults to 0 and generateSource
 * to null.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GenerateImageConfig(
    val icon: String,
    val title: String,
    val imageUrl: String,
    val generateId: String,
    val gotoUrl: String,
    val hiddenStatus : Int = 0,
    val generateSource : String? = null
) : Serializable
