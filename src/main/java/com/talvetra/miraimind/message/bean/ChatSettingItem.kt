/*
 * Holds one chat setting row parsed from data; its helpers classify the row by theme or type and
 * read switchStatus, where only 1 means on.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ChatSettingItem(
    val theme: String, // 主题，如 switch
    val type: String, // 类型，如 colorMode
    val title: String, // 标题
    val text: String?, // 文本
    val clickGoto: String?, // 点击跳转链接
    var switchStatus: Int?, // 开关状态: 1-开
    val badge: String?,
    val tip: String?,
    val selectedValue: String? = null, // 设置项的选中值
    val options: List<ChatSettingOption>? = null // 可选值的选项
) {
    fun isColorModeType() = type == "colorMode"

    fun isSwitchOn(): Boolean {
        // A null status, or any value other than 1 (such as 0), yields false.
        switchStatus?.let { return it == 1 }
        return false
    }

    fun isSwitchType() = theme == "switch"
}
