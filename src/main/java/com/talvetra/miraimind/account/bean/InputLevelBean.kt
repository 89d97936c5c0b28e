/*
 * Immutable triple of coin count, level and text length, made Serializable for Java serialization.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class InputLevelBean(
    val coinCount: Int,
    val level: Int,
    val textLen: Int
) : Serializable
