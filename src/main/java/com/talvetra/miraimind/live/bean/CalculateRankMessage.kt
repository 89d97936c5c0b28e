/*
 * A rank message carrying a display duration and optional RankItem entries.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class CalculateRankMessage(
    val displayDuration: Long = 0, val calculateInfos: List<RankItem>? = null
) : BaseNormalRoomMessage()
