package com.talvetra.miraimind.user

import androidx.annotation.Keep

/**
 * 开场白段信息
 */
@Keep
data class PrologueSegment(
    val segType: Int = 0, // 段类型
    val roleId: String? = null,
    val roleName: String? = null,
    val content: String? = null, // 文字内容
    val voice: String? = null, // 语音内容
    val voiceType: Int? = null, // 语音类型
    val voiceId: String? = null, // 语音音色ID
    val voiceTimeLength: Int = 0, // 语音时长
)
