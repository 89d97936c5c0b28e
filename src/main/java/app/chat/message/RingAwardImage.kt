/*
 * Gson-mapped set of three image fields for a ring award, each null when absent.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class RingAwardImage(

@SerializedName("ringImage")
var ringImage: String? = null,

@SerializedName("textureImage")
var textureImage: String? = null,

@SerializedName("backColorImage")
var backColorImage: String? = null
)
