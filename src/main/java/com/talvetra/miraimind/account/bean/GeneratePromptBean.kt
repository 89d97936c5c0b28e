package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.dd.base.LongFetchResponse

/**
 * 生成的AI提示词
 */
@Keep
data class GeneratePromptBean(
    val prompt: String,
): LongFetchResponse()
