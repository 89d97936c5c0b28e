/*
 * Immutable holder of seven read-only values: three strings, three integers and one float.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class MultiImageResBean(
  val imageUrl: String,
  val warnText: String,
  val desc: String,
  val oneImagePrice: Int,
  val fourImagePrice: Int,
  val imageReference: Float,
  val wordsMaxLength: Int,
)
