package com.talvetra.miraimind.message.bean

/**
 * 离开时是否触发弹窗
 */
data class LeavePopupCheckBean (
    // 是否显示
    val showOnLeave: Int = 0,
    val popupId: String = "",
    val gotoAction: String = "" ,
    val maxChatRound: Int = 0   // 当前聊天最大轮次
    )
