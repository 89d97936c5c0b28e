/*
 * Holds award details read from JSON; each property is bound by @SerializedName to a key of the
 * same spelling, so renaming a property keeps the mapping.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null; the two
 * image fields use their own nested types.
 */
data class AwardData(
        @SerializedName("awardType")
        var awardType: String? = null,
        @SerializedName("levelTitle")
        var levelTitle: String? = null,
        @SerializedName("awardTitle")
        var awardTitle: String? = null,
        @SerializedName("awardContent")
        var awardContent: String? = null,
        @SerializedName("awardBackgroundImage")
        var awardBackgroundImage: String? = null,
        @SerializedName("awardImage")
        var awardImage: String? = null,
        @SerializedName("levelTitleColor")
        var levelTitleColor: String? = null,
        @SerializedName("sessionText")
        var sessionText: String? = null,
        @SerializedName("awardLevel")
        var awardLevel: String? = null,
        @SerializedName("storyAwardImage")
        var storyAwardImage: StoryAwardImage? = null,
        @SerializedName("ringAwardImage")
        var ringAwardImage: RingAwardImage? = null
)
