/*
 * Gson-mapped button settings for a reward message: label, action, color list and pop-up fields,
 * each null when absent from the JSON.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class ButtonData(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("colors")
    var colors: List<String>? = null,
    @SerializedName("popUpId")
    var popUpId: String? = null,
    @SerializedName("popUpGoto")
    var popUpGoto: String? = null
)
