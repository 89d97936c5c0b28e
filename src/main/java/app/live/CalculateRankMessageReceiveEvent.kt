/*
 * Wraps a possibly null CalculateRankMessageEventData payload as one event object.
 */
package app.live

import com.talvetra.miraimind.live.bean.CalculateRankMessageEventData

data class CalculateRankMessageReceiveEvent(
    val message: CalculateRankMessageEventData?
)
