package com.talvetra.miraimind.message.event;

/**
 * 重置聊天事件
 */
public final class ResetChatEvent {
}
