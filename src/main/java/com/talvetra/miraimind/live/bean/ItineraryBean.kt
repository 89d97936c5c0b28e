/*
 * One schedule entry: a week, a live start time and a topic, all required strings.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class ItineraryBean(
    var week: String,
    var liveStartTime:String,
    var liveTopic:String
)
