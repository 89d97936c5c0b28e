/*
 * Preference key strings that record one-time chat-setting hints: whether the setting popups and
 * bubbles were shown, and whether the colour-mode red dot was dismissed.
 */
package com.talvetra.miraimind.message.msg.single

object ChatSettingPrefKeys {
    /**
     * 是否显示过聊天设置弹窗气泡
     */
    const val chatSettingPopShown = "chat_setting_pop_shown"

    /**
     * 是否显示过聊天设置中的角色卡气泡
     */
    const val chatSettingCharacterCardPopShown = "chat_setting_character_card_pop_shown"

    /**
     * 是否显示过聊天设置气泡
     */
    const val chatSettingsBubbleShown = "chat_settings_bubble_shown"

    /**
     * 聊天背景选择的红点是否已消除
     */
    const val colorModeRedDotDismissed = "color_mode_red_dot_dismissed"
}
