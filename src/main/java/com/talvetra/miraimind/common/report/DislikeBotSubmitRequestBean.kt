package com.talvetra.miraimind.common.report

import androidx.annotation.Keep

/**
 * 提交不喜欢Bot的请求
 */
@Keep
data class DislikeBotSubmitRequestBean(
    val source: String? = null,
    val botId: String? = null,
    val reasons: List<String>? = null,
    val labels: List<String>? = null,
)
