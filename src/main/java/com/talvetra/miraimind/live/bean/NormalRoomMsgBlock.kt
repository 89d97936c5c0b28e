/*
 * Holds one block of a room message: its type, text, optional icon data and styles.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NormalRoomMsgBlock: Serializable {
    var type: String = ""
    var text: String = ""
    var data: NormalRoomMsgIconData? = null
    var styles: List<NormalRoomMsgStyle>? = null
}
