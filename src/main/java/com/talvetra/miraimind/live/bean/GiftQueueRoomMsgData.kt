/*
 * A mutable, Serializable record of one queued gift message in a room.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class GiftQueueRoomMsgData : Serializable {
    var userName: String? = null
    var avatar: String? = null
    var giftId: String? = null
    var giftCount = 0
    var sendIndex = 0
    /**
     * The colour strings stay null until they are set, and the numeric fields start at zero.
     */
    var backgroundColors: List<String>? = null
    var score = 0
    var ifValue: String = ""
}
