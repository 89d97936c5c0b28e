/*
 * Holds a nullable text and action pair that Gson maps from JSON keys of the same names.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class MoreData(
    @SerializedName("text") var text: String? = null,
    @SerializedName("action") var action: String? = null
)
