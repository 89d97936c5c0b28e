/*
 * Groups a user name, three score integers, a count and two Long time values.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class ComeMessageUploadBean(
    var userName: String,
    var totalScore: Int,
    var timeScore: Int,
    var remoteScore: Int,
    var count: Int,
    var receiveTime: Long,
    var currentTime: Long
)
