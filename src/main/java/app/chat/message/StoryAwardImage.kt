/*
 * Holds the cover, user avatar, bot avatar and border colour strings of a story award image for
 * Gson, each null when its key is missing.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class StoryAwardImage(
    /**
     * 封面容器
     */
    @SerializedName("coverImage")
    var coverImage: String? = null,
    /**
     * 用户头像
     */
    @SerializedName("userAvatar")
    var userAvatar: String? = null,
    /**
     * 机器人头像
     */
    @SerializedName("botAvatar")
    var botAvatar: String? = null,
    /**
     * 边框颜色
     */
    @SerializedName("borderColor")
    var borderColor: String? = null,
)
