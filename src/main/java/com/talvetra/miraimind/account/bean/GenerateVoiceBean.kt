/*
 * Holds a generated voice string and its time length, returned as a LongFetchResponse.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.dd.base.LongFetchResponse

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class GenerateVoiceBean(
    val voice: String,
    val voiceTimeLength: Int,
): LongFetchResponse()
