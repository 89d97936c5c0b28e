/*
 * Describes one voice entry with its length, model and tags; isPlaying and select are mutable and
 * declared outside the constructor, so equals, hashCode and copy ignore them.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class VoiceListBean constructor(
    val voiceId: String,
    val timeLength: Int,
    val title: String,
    val modelId: String,
    val voiceModel: String,
    val voiceUrl: String?=null,
    val tagList: List<String>?=null,
    val iconTagList: List<VoiceIconTagBean>?=null,
    val voiceType: Int
) {
    var isPlaying: Boolean=false // 是否播放中
    var select: Boolean=false
}
