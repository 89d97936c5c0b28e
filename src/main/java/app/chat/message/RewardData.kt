/*
 * Gson-mapped root of a reward message body, grouping the award, collect, button, more and card
 * sections; any missing section stays null.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class RewardData(
    @SerializedName("award")
    var award: AwardData? = null,
    @SerializedName("collect")
    var collect: CollectData? = null,
    @SerializedName("button")
    var button: ButtonData? = null,
    @SerializedName("more")
    var more: MoreData? = null,
    @SerializedName("card")
    var card: CardData? = null
)
