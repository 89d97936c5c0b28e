/*
 * Gson-mapped background image fields of a reward card, each null when absent from the JSON.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class CardData(
    @SerializedName("rightTopBackgroundImage")
    var rightTopBackgroundImage: String? = null,
    @SerializedName("leftBottomBackgroundImage")
    var leftBottomBackgroundImage: String? = null
)
