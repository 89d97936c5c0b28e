/*
 * Holds a reference image url with optional similarity and higher values.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CharacterReferenceBean(
      val url: String?,
      val similarity: Float?,
      val higher: Int?
)
