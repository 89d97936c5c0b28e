/*
 * Holds one nullable action string, the only field of this type.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class SaveArtworksBean(
    val action: String?,
)
