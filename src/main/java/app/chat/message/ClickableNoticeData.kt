/*
 * Wraps the list of clickable link texts that NoticeMessage2 reads from and writes to JSON under
 * linkTexts.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class ClickableNoticeData(
    @SerializedName("linkTexts")
    var linkTexts: List<ClickableLinkText>? = null,
) {
    override fun toString(): String {
        return "ClickableNoticeDataBean(linkTexts=$linkTexts)"
    }
}
