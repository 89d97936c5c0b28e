/*
 * Describes a session change, whose event field takes ADD, UPDATE or REMOVE.
 */
package com.dd.base.im.event

data class SessionUpdateEvent(
    val event: Int,
    val chatType: Int,
    val chatWith: String
) {

    companion object {
        const val ADD = 0
        const val UPDATE = 1
        const val REMOVE = 2
    }
}
