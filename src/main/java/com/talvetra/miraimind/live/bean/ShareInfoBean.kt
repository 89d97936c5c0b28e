package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

/**
 * desc:分享信息
 */
@Keep
data class ShareInfoBean(
    var shareBgImageUrl: String,
    var shareLink: String,
    var content: String
)
