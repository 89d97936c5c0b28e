/*
 * Holds one artwork tag: an optional id and a required, non-null name, serializable.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ArtworksTagInfo(var tagId:String?, var tagName:String):Serializable
