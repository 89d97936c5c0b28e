/*
 * Describes one chat panel entry: its key and type, a plain title and icon, open and close
 * variants, and a red-dot flag.
 */
package com.talvetra.miraimind.message.msg.more

data class ChatPanelMoreBean(
    var title: String,
    var icon: String,
    val key: String,
    val type: ChatPanelMoreEnum,
    var showRed: Boolean = false,
    var clickGoto: String = "",
    var openTitle: String = "",
    var closeTitle: String = "",
    var openIcon: String? = null,
    var closeIcon: String? = null,
    var popUpStyle: String? = null,
)
