/*
 * Holds the display data for one artwork in a user's feed list. Counts, status and ratio are kept
 * as strings, and imageRatio may be null.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.CreatorUserInfoBean

@Keep
data class ApiUserArtworksBean(
    val feedId: String,
    val feedName: String,
    val imageThumbnail: String,
    val displayType:String,
    val likeCount: String,
    val likeStatus: String,
    val themeColor: String,
    val imageRatio: String?,
    val clickGoto: String,
    var creatorInfo: CreatorUserInfoBean,
    val feedDescription:String
)
