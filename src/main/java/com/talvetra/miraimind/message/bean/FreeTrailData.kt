/*
 * Holds a guest chat total, the remaining count and a title, all required with no defaults.
 */
package com.talvetra.miraimind.message.bean

data class FreeTrailData (
    val guestChatTotal: Int,
    val guestChatRemain: Int,
    val title: String
) {
}
