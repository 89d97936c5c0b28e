/*
 * Holds notice fields from JSON; the showText property maps to the "show" key.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class NoticeData(
        @SerializedName("show")
        var showText: String? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("url")
        var url: String? = null,
)
