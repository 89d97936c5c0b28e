package com.talvetra.miraimind.message.event;

/**
 * 打开自定义快捷回复
 */
public final class OpenCustomQuickReplyEvent {
}
