/*
 * Holds one count: the number of chat coins received.
 */
package com.talvetra.miraimind.pay.bean

import androidx.annotation.Keep

@Keep
data class GetGoldCoinBean(
    val receiveChatCoinNum: Int
)
