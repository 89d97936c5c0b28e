/*
 * Holds the fields shared by room messages, which subclasses inherit and which stay Serializable.
 */
package com.talvetra.miraimind.live.bean

import com.talvetra.miraimind.live.CylaRaEventType
import java.io.Serializable

abstract class BaseNormalRoomMessage : Serializable {
    var id: String = ""
    var eventType: String? = null
    var showTime: Long = 0
    var liveId: String? = null
    var userId: String? = null
    var exclusiveUserIds: List<String>? = null
    var timeScore = 40
    var receivedTime: Long = System.currentTimeMillis()

    /**
     * A null eventType is looked up as an empty string.
     */
    val cylaRaEventType: CylaRaEventType?
        get() = CylaRaEventType.fromValue(eventType ?: "")
}
