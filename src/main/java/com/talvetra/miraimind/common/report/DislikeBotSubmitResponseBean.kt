package com.talvetra.miraimind.common.report

import androidx.annotation.Keep

/**
 * 提交不喜欢Bot的响应
 */
@Keep
data class DislikeBotSubmitResponseBean(
    val result: String? = null,
)
