package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

/**
 * Wraps the rank payload, which is nullable, in a message envelope of its own.
 */
@Keep
data class CalculateRankMessageEventData @JvmOverloads constructor(
    var eventData: CalculateRankMessage? = null
) : BaseNormalRoomMessage()
