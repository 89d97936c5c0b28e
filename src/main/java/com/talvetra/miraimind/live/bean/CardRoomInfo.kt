/*
 * Carries one room's fields as a mutable data class; only countdown may be null.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CardRoomInfo(
    var status: Int,
    var liveId: String,
    var backgroundVideoUrl: String,
    var firstJoinVideoUrl: String,
    var anchorUrl: String,
    var anchorIntroImageUrl: String,
    var anchorName: String,
    var anchorId: String,
    var itineraryIconUrl: String,
    var pullStream: String,
    var reservation: Int,
    var countdown: Long?,
    var itineraryList: ArrayList<ItineraryBean>
)
