package com.talvetra.miraimind.event

/**
 * 关系等级开关变化事件
 * @param switchOn true-开启，false-关闭
 * @param botId 数字人ID
 */
data class RefreshRelationLevelSwitchChangeEvent(
    val switchOn: Boolean,
    val botId: String
)
