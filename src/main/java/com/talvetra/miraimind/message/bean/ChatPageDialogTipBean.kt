/*
 * Carries one integer flag, hasMsg, which is 0 unless set.
 */
package com.talvetra.miraimind.message.bean

data class ChatPageDialogTipBean(
    val hasMsg:Int = 0 //是否有未读回复消息
)
