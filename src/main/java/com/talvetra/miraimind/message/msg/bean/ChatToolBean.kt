/*
 * Holds a chat tool's title and resource id, with mutable counts and prices defaulting to -1.
 */
package com.talvetra.miraimind.message.msg.bean

class ChatToolBean(
    val title: String,
    val resId: Int,
    var reTalkCount: Int = -1,
    var reTalkPrice: Int = -1,
    var fastForwardCount: Int = -1,
    var fastForwardPrice: Int = -1,
    var reTalkText: String = "",
) {

}
