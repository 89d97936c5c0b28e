package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.AdvancedImageResult

/**
 * Every field is nullable, so any of them may be absent in the payload; hideImagePrompt and
 * imagePromptEnable are strings rather than booleans and need parsing before use.
 */
@Keep
data class ArtworksFeedDetail(
    val feedType:String?,
    // title
    val title:String?,
    // description
    val description:String?,
    // image url
    val imageUrl:String?,
    // hide prompt or not
    val hideImagePrompt:String?,
    // whether the prompt is enabled
    val imagePromptEnable:String?,
    // image generation result
    val generateImageBo: AdvancedImageResult?,

    val tagInfoList:List<ArtworksTagInfo>?,
)
