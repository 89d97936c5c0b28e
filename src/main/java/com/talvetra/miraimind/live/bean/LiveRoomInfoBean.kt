/*
 * Bundles room details and share details for a single live room.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class LiveRoomInfoBean (
    var roomInfo: RoomInfoBean,
    var liveShareInfo: ShareInfoBean
)
