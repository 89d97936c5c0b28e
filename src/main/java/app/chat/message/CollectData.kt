/*
 * Gson-mapped text and action pair; either stays null when absent.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class CollectData(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("action")
    var action: String? = null,
)
