/*
 * Holds one styled, clickable text segment for Gson; each field stays null when its JSON key is
 * absent, and the key goto fills gotoUrl.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class ClickableLinkText(
    @SerializedName("fontSize")
    var fontSize: Int? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("goto")
    var gotoUrl: String? = null,
) {
    override fun toString(): String {
        return "ClickableNoticeData(fontSize=$fontSize, text=$text, color=$color, goto=$gotoUrl)"
    }
}
