/*
 * Describes one voice clip; voiceTimeLength defaults to 0 only when omitted.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ReWriteVoice(val voiceTimeLength: Int? = 0, val voiceId: String?, val voice: String?, val msgId: String?)
