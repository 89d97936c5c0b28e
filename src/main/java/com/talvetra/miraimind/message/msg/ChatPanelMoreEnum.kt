package com.talvetra.miraimind.message.msg

/**
 * Defines seven constants whose declaration order fixes each one's ordinal.
 */
enum class ChatPanelMoreEnum {
    CREATE_SCENARIO, SCENARIO, SHARE, BGM, BG_IMAGE, MEMO, RESET
}
