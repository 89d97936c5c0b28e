/*
 * Serializable mutable holder whose fields default to empty strings or zero.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ComingRoomMsgData : Serializable {
    var icon: String = ""
    var count: Int = 0
    var score: Int = 0
    var userName: String = ""
}
