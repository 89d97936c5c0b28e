/*
 * Gson payload for guide messages. The JSON key goto maps to gotoTarget, and toString prints the
 * fields under the ImageNoticeDataBean label.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class ModelItem(

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("goto")
    var gotoTarget: String? = null,

    @SerializedName("icon")
    var icon: String? = null

) {
    override fun toString(): String {
        return "ImageNoticeDataBean(text=$text, color=$color, goto=$gotoTarget, icon=$icon)"
    }
}
